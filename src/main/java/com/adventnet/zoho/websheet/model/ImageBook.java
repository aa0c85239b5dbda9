/*
 * Keeps a workbook's image objects, grouped by sheet name and keyed by an int draw id, together
 * with running counters for draw ids and z-indexes. Adding an image by id also moves the id
 * counter past that id and gives the image the next z-index. Every change sets the isImagesChanged
 * flag, and getImagesJson serialises each non-empty sheet's images in insertion order.
 */
package com.adventnet.zoho.websheet.model;

import com.adventnet.zoho.websheet.model.image.ImageBasic;
import com.adventnet.zoho.websheet.model.image.ImageObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class ImageBook extends Book {
    /**
     * The next draw id to hand out, which only moves forward, except in resetImageIDFromParser.
     */
    private int currentImageId;
    private int currentZIndex; //Zindex
    /**
     * Starts true, so a new book counts as changed before any edit.
     */
    private boolean isImagesChanged = true;
    private Map<String,Map<Integer,ImageObject>> imageObjectsMap = new HashMap<String,Map<Integer,ImageObject>>();

    public ImageBook() {}

    public int addImageObject(String sheetName,ImageObject imageObject) {
        int currentId = getImageID();
        addImageObjectsWithID(sheetName, imageObject, currentId);
        return currentId;
    }

    public void addImageObjectsWithID(String sheetName, ImageObject imageObject, int currentDrawID) {
        if (imageObjectsMap == null) {
            imageObjectsMap = new HashMap<String, Map<Integer, ImageObject>>();
        }
        Map<Integer, ImageObject> sheetImageObjectsMap = imageObjectsMap.get(sheetName);
        if(sheetImageObjectsMap == null){
            // LinkedHashMap keeps insertion order, which sets the order of images in the JSON and
            // in clones.
            sheetImageObjectsMap = new LinkedHashMap<Integer, ImageObject>();
            imageObjectsMap.put(sheetName, sheetImageObjectsMap);
        }
        sheetImageObjectsMap.put(currentDrawID, imageObject);
        ((ImageBasic)imageObject).setZIndex(getZIndex());
        setIsImagesChanged(true);
        // Keeps later getImageID calls from reusing an explicit id. For example, adding id 7 while
        // the counter is at 3 moves the counter to 8.
        currentImageId = Math.max(currentDrawID + 1, currentImageId);
    }

    /**
     * Only the map is emptied; the id and z-index counters and the changed flag are left as they
     * are.
     */
    public void clear(){
        if(imageObjectsMap != null){
            imageObjectsMap.clear();
        }
    }

    public int getImageID() {
        // Returns the current id and then moves the counter forward, so each call gives a new id.
        return currentImageId++;
    }

    public ImageObject getImageObject(String sheetName,int currentDrawID) throws Exception {
        Map<Integer, ImageObject> sheetImageObjectsMap=getSheetImageObjectsMap(sheetName);
        if (sheetImageObjectsMap != null) {
            return sheetImageObjectsMap.get(currentDrawID);
        }
        return null;
    }

    public JSONObject getImagesJson() {
        JSONObject sheetImagesjson = new JSONObject();
        if (imageObjectsMap != null) {
            for (Map.Entry<String, Map<Integer, ImageObject>> sheetIdImgMapEntry : imageObjectsMap.entrySet()) {
                JSONArray sheetImages = new JSONArray();
                String sheetName = sheetIdImgMapEntry.getKey();
                for (Map.Entry<Integer, ImageObject> imageObject : sheetIdImgMapEntry.getValue().entrySet()) {
                    sheetImages.put(imageObject.getValue().writeImageJsonObject(imageObject.getKey()));
                }
                // Sheets whose maps are empty are left out of the JSON.
                if (!sheetImages.isEmpty()) {
                    sheetImagesjson.put(sheetName, sheetImages);
                }
            }
        }
        return sheetImagesjson;
    }

    public Map<Integer, ImageObject> getSheetImageObjectsMap(String sheetName) throws Exception{
        if(imageObjectsMap != null){
            return imageObjectsMap.get(sheetName);
        }
        return null;
    }

    public int getZIndex() {
        return currentZIndex++;
    }

    public boolean isImagesChanged() {
        return this.isImagesChanged;
    }

    public void removeImageObject(String sheetName,int currentDrawID) throws Exception{
        Map<Integer, ImageObject> sheetImageObjectsMap=getSheetImageObjectsMap(sheetName);
        if (sheetImageObjectsMap != null) {
            sheetImageObjectsMap.remove(currentDrawID);
        }
        setIsImagesChanged(true);
    }

    /**
     * Removes the whole sheet entry and returns its images in insertion order, or null if the
     * sheet had none. The flag is set even when nothing was removed.
     */
    public List<ImageObject> removeImageObjectsList(String sheetName) {
        List<ImageObject> imageObjectList = null;
        if (imageObjectsMap != null) {
            setIsImagesChanged(true);
            Map<Integer, ImageObject> sheetImageObjectsMap = imageObjectsMap.remove(sheetName);
            if (sheetImageObjectsMap != null) {
                imageObjectList = new ArrayList<ImageObject>(sheetImageObjectsMap.values());
            }
        }
        return imageObjectList;
    }

    public void resetImageIDFromParser() {
        currentImageId = 0;
    }

    /**
     * Replaces any existing map for the sheet and gives each image a new id. Unlike
     * addImageObjectsWithID, this does not assign z-indexes.
     */
    public void setImageObjectsList(String sheetName, Collection<ImageObject> imageObjectList) {
        if (imageObjectsMap == null) {
            imageObjectsMap = new HashMap<String, Map<Integer, ImageObject>>();
        }
        Map<Integer, ImageObject> sheetImageObjectsMap = new LinkedHashMap<Integer, ImageObject>();
        for (ImageObject imageObject : imageObjectList) {
            sheetImageObjectsMap.put(getImageID(), imageObject);
        }
        imageObjectsMap.put(sheetName,sheetImageObjectsMap);
        setIsImagesChanged(true);
    }

    public void setIsImagesChanged(boolean isImagesChanged) {
        this.isImagesChanged = isImagesChanged;
    }

    /**
     * Replaces an image only on a sheet that already has a map; for an unknown sheet nothing is
     * stored, but the flag is still set.
     */
    public void updateImageObjects(String sheetName,int currentDrawID, ImageObject imageObject) throws Exception {
        Map<Integer, ImageObject> sheetImageObjectsMap=getSheetImageObjectsMap(sheetName);
        if (sheetImageObjectsMap != null) {
            sheetImageObjectsMap.put(currentDrawID, imageObject);
        }
        setIsImagesChanged(true);
    }

    @Override
    public ImageBook clone() {
        // Only the image map is copied, with each image cloned and kept under its old id. The
        // clone's counters start from zero and are moved by those adds, so z-indexes are
        // renumbered in iteration order.
        ImageBook cloneBook = new ImageBook();
        if (imageObjectsMap != null) {
            for (Map.Entry<String, Map<Integer, ImageObject>> imgBookEntry : imageObjectsMap.entrySet()) {
                String sheetName = imgBookEntry.getKey();
                for (Map.Entry<Integer, ImageObject> imageObject : imgBookEntry.getValue().entrySet()) {
                    cloneBook.addImageObjectsWithID(sheetName, imageObject.getValue().clone(), imageObject.getKey());
                }
            }
        }
        return cloneBook;
    }
}
