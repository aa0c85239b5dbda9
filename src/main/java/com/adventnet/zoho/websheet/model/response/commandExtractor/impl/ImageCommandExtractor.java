/*
 * Turns an image action response into one ImageCommandImpl. Its ImageBean entries record, for each
 * image, the sheet it belongs to and whether it is inserted, added, removed, moved, modified,
 * edited or deleted. The action code under "a" picks the operation, and the presence of "fromundo"
 * flips it for undo in the cases that check it. Most cases walk "imageJsonArray", reading "imgId"
 * and sometimes "dummyId", with -1 for a missing value. With no "a", a single GENERATE_LIST bean
 * for "asn" is produced, and an unknown code gives a command holding one null entry.
 */
package com.adventnet.zoho.websheet.model.response.commandExtractor.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.command.impl.ImageCommandImpl;
import com.adventnet.zoho.websheet.model.response.commandExtractor.CommandExtractor;
import com.adventnet.zoho.websheet.model.response.data.ImageBean;
import com.adventnet.zoho.websheet.model.util.ActionJsonUtil;
import com.adventnet.zoho.websheet.model.util.CommandConstants.OperationType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class ImageCommandExtractor implements CommandExtractor {

    List<Command> commandList = new ArrayList<Command>();

    public ImageCommandExtractor(JSONObject res) {

        String sn, sheetName;
        
        int a = res.has("a") ? res.getInt("a") : -1;
        
        ArrayList<ImageBean> imageWrapperList = new ArrayList<ImageBean>();
        
        // Only the presence of the key matters, not its value, so a "fromundo" of false still
        // counts as undo.
        Boolean undoFlag= res.has("fromundo");
        
        OperationType type;
        String associatedSheetName;
        if (a != -1) {
            JSONArray list;
            switch (a) {
            case 200:
            case 214:
            {
                // Undo turns both codes into REMOVE. Otherwise 200 becomes INSERT and 214 becomes
                // ADD.
                if (undoFlag) {

                    type = OperationType.REMOVE;
                }

                else if (a == 200) {

                    type = OperationType.INSERT;
                }

                else {
                    type = OperationType.ADD;
                }
                
                associatedSheetName = ActionJsonUtil.getAssociateSheetName(res);

                // Unlike the other cases, a missing array here adds no command at all, so the
                // extractor then iterates nothing.
                if (res.has("imageJsonArray")) {

                    list = (JSONArray) res.getJSONArray("imageJsonArray");
                    for (int i = 0; i < list.length(); i++) {

                        JSONObject object = list.getJSONObject(i);
                        // "dummyId" is read as a long and "imgId" as an int, and each falls back
                        // to -1 when its key is absent.
                        long dummyId = (object.has("dummyId") ? object.getLong("dummyId") : -1);
                        int imageId = object.has("imgId") ? object.getInt("imgId") : -1;
                        ImageBean imageWrapper = new ImageBean(associatedSheetName, type, imageId, dummyId);
                        imageWrapperList.add(imageWrapper);
                    }
                    ImageCommandImpl imageCommand = new ImageCommandImpl(imageWrapperList);
                    commandList.add(imageCommand);
                }
            }
            break;

            case 249:
            {
                list = res.has("imageJsonArray") ? (JSONArray) res.getJSONArray("imageJsonArray") : null;
                associatedSheetName = ActionJsonUtil.getAssociateSheetName(res);
                // an entry without an object keeps the previous image id
                int imgId = -1;
                for (int i = 0; i < list.length(); i++) {

                    JSONObject obj = list.getJSONObject(i);
                    if (obj != null) {
                        imgId = obj.has("imgId") ? obj.getInt("imgId") : -1;
                    }
                    // Undo beans carry only the image id, while the forward path also attaches the
                    // dummy id. So code 249 acts as REMOVE on undo and ADD otherwise.
                    if (undoFlag) {
                        ImageBean imageWrapper = new ImageBean(associatedSheetName, OperationType.REMOVE, imgId);
                        imageWrapperList.add(imageWrapper);
                    }
                    else {
                        long dummyId = (obj.has("dummyId") ? obj.getLong("dummyId") : -1);
                        ImageBean imageWrapper = new ImageBean(associatedSheetName, OperationType.ADD, imgId, dummyId);
                        imageWrapperList.add(imageWrapper);
                    }
                }
                ImageCommandImpl imageCommand = new ImageCommandImpl(imageWrapperList);
                commandList.add(imageCommand);
            }
            break;

            case 217:
            {
                associatedSheetName = ActionJsonUtil.getAssociateSheetName(res);
                list = res.has("imageJsonArray") ? (JSONArray) res.getJSONArray("imageJsonArray") : null;
                sn = res.has("ssn") ? res.getString("ssn") : null;
                sheetName = res.has("sn") ? res.getString("sn") : null;
                // "sasn" names the sheet the images leave, and the associate sheet name is the
                // sheet they arrive at.
                String sourceAssociateSheetName = res.has("sasn") ? res.getString("sasn") : null;
                int imgId = -1;
                // Each image yields a pair of beans, a REMOVE followed by an INSERT. Undo swaps
                // the sheets, so one image gives REMOVE on the associate sheet, then INSERT on the
                // source sheet.
                if (undoFlag) {
                    for (int i = 0; i < list.length(); i++) {

                        JSONObject obj = list.getJSONObject(i);
                        if (obj != null) {
                            imgId = obj.has("imgId") ? obj.getInt("imgId") : -1;
                        }
                        ImageBean imageDeleteWrapper = new ImageBean(associatedSheetName, OperationType.REMOVE, imgId);
                        imageWrapperList.add(imageDeleteWrapper);
                        ImageBean imageAddWrapper = new ImageBean(sourceAssociateSheetName, OperationType.INSERT, imgId);
                        imageWrapperList.add(imageAddWrapper);
                    }
                }

                else {

                    for (int i = 0; i < list.length(); i++) {

                        JSONObject obj = list.getJSONObject(i);
                        if (obj != null) {
                            imgId = obj.has("imgId") ? obj.getInt("imgId") : -1;
                        }
                        long dummyId = (obj.has("dummyId") ? obj.getLong("dummyId") : -1);
                        // On the forward path the image is removed from the source sheet and then
                        // inserted into the associate sheet with its dummy id. For example, two
                        // images give four beans in remove, insert, remove, insert order.
                        ImageBean imageDeleteWrapper = new ImageBean(sourceAssociateSheetName, OperationType.REMOVE, imgId);
                        imageWrapperList.add(imageDeleteWrapper);
                        ImageBean imageAddWrapper = new ImageBean(associatedSheetName, OperationType.INSERT, imgId, dummyId);
                        imageWrapperList.add(imageAddWrapper);
                    }
                }
                ImageCommandImpl imageCommand = new ImageCommandImpl(imageWrapperList);
                commandList.add(imageCommand);
            }
            break;
            case 204:
            {
                // Code 204 removes images, and undo adds them back.
                type = undoFlag ? OperationType.ADD : OperationType.REMOVE;
                list = res.has("imageJsonArray") ? (JSONArray) res.getJSONArray("imageJsonArray") : null;
                associatedSheetName = ActionJsonUtil.getAssociateSheetName(res);
                int imgId = -1;
                for (int i = 0; i < list.length(); i++) {

                    JSONObject obj = list.getJSONObject(i);
                    if (obj != null) {
                        imgId = obj.has("imgId") ? obj.getInt("imgId") : -1;
                    }
                    ImageBean imageWrapper = new ImageBean(associatedSheetName, type, imgId);
                    imageWrapperList.add(imageWrapper);
                }
                ImageCommandImpl imageCommand = new ImageCommandImpl(imageWrapperList);
                commandList.add(imageCommand);
            }
            break;
            case 218:
            {
                // Edits stay EDIT on undo as well, because the undo flag is not read in this case.
                type = OperationType.EDIT;
                list = res.has("imageJsonArray") ? (JSONArray) res.getJSONArray("imageJsonArray") : null;
                associatedSheetName = ActionJsonUtil.getAssociateSheetName(res);
                int imgId = -1;

                for (int i = 0; i < list.length(); i++) {

                    JSONObject obj = list.getJSONObject(i);
                    if (obj != null) {
                        imgId = obj.has("imgId") ? obj.getInt("imgId") : -1;
                    }
                    ImageBean imageWrapper = new ImageBean(associatedSheetName, type, imgId);
                    imageWrapperList.add(imageWrapper);
                }
                ImageCommandImpl imageCommand = new ImageCommandImpl(imageWrapperList);
                commandList.add(imageCommand);
            }
            break;
            
            case 202:
            case 201:
            case 203:
            {
                // 202 maps to MOVE, 203 to MODIFY and 201 to DELETE, and the undo flag plays no
                // part here.
                type = (a == 202) ? OperationType.MOVE
                        : ((a == 203) ? OperationType.MODIFY : OperationType.DELETE);

                associatedSheetName = ActionJsonUtil.getAssociateSheetName(res);               
                list = res.has("imageJsonArray") ? (JSONArray) res.getJSONArray("imageJsonArray") : null;
                int imgId = -1;
                for (int i = 0; i < list.length(); i++) {

                    JSONObject obj = list.getJSONObject(i);
                    if (obj != null) {
                        imgId = obj.has("imgId") ? obj.getInt("imgId") : -1;
                    }
                    ImageBean imageWrapper = new ImageBean(associatedSheetName, type, imgId);
                    imageWrapperList.add(imageWrapper);
                }
                ImageCommandImpl imageCommand = new ImageCommandImpl(imageWrapperList);
                commandList.add(imageCommand);
            }
            break;
            default:
            {
                // Unknown codes add a single null entry, so readers of this command's list must
                // allow null elements.
                imageWrapperList.add(null);
                ImageCommandImpl imageCommand = new ImageCommandImpl(imageWrapperList);
                commandList.add(imageCommand);
            }
            }
        }

        else {

	        // With no action code, the bean holds only the sheet name from "asn" and
	        // GENERATE_LIST, with no image id.
	        sheetName = res.getString("asn");
	        type = OperationType.GENERATE_LIST;	        
	        ImageBean imageWrapper = new ImageBean(sheetName, type);
	        imageWrapperList.add(imageWrapper);
            ImageCommandImpl imageCommand = new ImageCommandImpl(imageWrapperList);
            commandList.add(imageCommand);
        }
    }

    @Override
    public Iterator<Command> iterator() {
        return commandList.iterator();
    }
}
