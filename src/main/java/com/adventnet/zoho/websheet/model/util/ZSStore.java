/*
 * Reads and writes workbook parts as files under one source directory held in static state.
 * setSrcFilePath must run first, because getReadStream and getWriteInfo build every path from the
 * stored filePath and uri. getWriteInfo opens a zip stream with one open entry and returns it
 * under the key "OS". The caller writes the part's content into that stream and then passes the
 * same map to finishWrite to close it. isFileExist instead opens the container's own source zip
 * and searches its entry names.
 */
package com.adventnet.zoho.websheet.model.util;

import com.adventnet.zoho.websheet.model.WorkbookContainer;
import com.adventnet.zoho.websheet.store.fs.Store;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

public class ZSStore {

    /**
     * Shared by all callers and threads, so a later setSrcFilePath call redirects every read and
     * write that follows.
     */
    private static String filePath = "";
    private static String uri = "";
    public static Logger logger = Logger.getLogger(ZSStore.class.getName());
    
    public static void setSrcFilePath(String srcFilePath,String uri){
        ZSStore.filePath = srcFilePath;
        ZSStore.uri = uri;
    }
    
    public static void getSrcFilePath(String srcFilePath){
    }
    
    /**
     * Closing the ZipOutputStream also writes the zip's central directory and closes the
     * FileOutputStream beneath it. A null or empty map does nothing. A map without "OS" leaves os
     * null, so close throws NullPointerException.
     */
    public static void finishWrite(Map<String, Object> params) throws IOException {
        if (params != null && !params.isEmpty()) {
            OutputStream os = (OutputStream) params.get("OS");
            os.close();
        }
    }

    public static enum FileName {

        SHEETS, FONTFACES, ASTYLES, STYLES, NAMEDRANGES, PIVOTS, CONTENTVALIDATIONS, FILTERS, MACROS, SETTINGS, SERVERDETAILS, CACHE, ORDER, ACTIONS, ACTIONSTEMP, HCACHE, DOCUMENT, REMOTEDOC,
        VERSION, VACTIONS, IMAGE, IMAGES, CHART, THUMBNAIL, UNDOREDO, WEBDATA, USERINFO, WEBFORMDATA,SHEETIMAGE
    };

    public static enum FileExtn {
        XLS, ODS, SXC, PROPS, XML, JSON, ZIP, CSV, JPG, JPEG, GIF, SVG, BMP, PNG, TXT, XLSX, TSV
    };

    /**
     * Enum names in lower case, used as base file names; for example, FileName.FONTFACES gives
     * "fontfaces".
     */
    public static final String FILENAME_FONTFACES = FileName.FONTFACES.toString().toLowerCase();
    public static final String FILENAME_ASTYLES = FileName.ASTYLES.toString().toLowerCase();
    public static final String FILENAME_STYLES = FileName.STYLES.toString().toLowerCase();
    public static final String FILENAME_NAMEDRANGES = FileName.NAMEDRANGES.toString().toLowerCase();
    public static final String FILENAME_PIVOTS = FileName.PIVOTS.toString().toLowerCase();
    public static final String FILENAME_CONTENTVALIDATIONS = FileName.CONTENTVALIDATIONS.toString().toLowerCase();
    public static final String FILENAME_FILTERS = FileName.FILTERS.toString().toLowerCase();
    public static final String FILENAME_ORDER = FileName.ORDER.toString().toLowerCase();
    public static final String FILENAME_CACHE = FileName.CACHE.toString().toLowerCase();
    public static final String FILENAME_MACROS = FileName.MACROS.toString().toLowerCase();
    public static final String FILENAME_SETTINGS = FileName.SETTINGS.toString().toLowerCase();
    public static final String FILENAME_ACTIONS = FileName.ACTIONS.toString().toLowerCase();
    public static final String FILENAME_ACTIONSTEMP = FileName.ACTIONSTEMP.toString().toLowerCase();
    public static final String FILENAME_SERVERDETAILS = FileName.SERVERDETAILS.toString().toLowerCase();
    public static final String FILENAME_HCACHE = FileName.HCACHE.toString().toLowerCase();
    public static final String FILENAME_IMAGES = FileName.IMAGES.toString().toLowerCase();
    
    public static InputStream getReadStream(Store store, String fileExtn, FileName fileName, FileExtn extnType, String subName) throws Exception {
        String extName = null;
        if (extnType != null) {
            // For example, FileExtn.XLSX becomes "xlsx"; with no extnType, extName stays null.
            extName = extnType.toString().toLowerCase();
        }
        String fName = null;
        if (fileName != null && subName == null) {
            fName = fileName.toString().toLowerCase();
        }
        // fileName must be non-null here, or toString throws a NullPointerException. The file is
        // looked up where getWriteInfo writes it: filePath/<fileName>/<subName>.zip, or
        // filePath/<fileName>.<extnType> without a subName.
        return store.read(filePath, uri, fileName.toString().toLowerCase(), subName, extName);
    }
    
    public static InputStream getReadStream(Object obj, Long sheetId, String fileExtn, FileName fileName, FileExtn fileExtn1, String subName) throws Exception {
        // Builds a new Store on each call and delegates to the Store-based overload.
        return getReadStream(new Store(), fileExtn, fileName, fileExtn1, subName);
    }
    
    public static boolean isFileExist(WorkbookContainer workbookContainer, Object obj, Long sheetId, Long fileId, FileName fileName, FileExtn extension) throws IOException {
        String srcFilePath = workbookContainer.getSrcfilePath();
        // Throws an IOException if the path is missing or is not a readable zip.
        ZipFile zf = new ZipFile(srcFilePath);
        try {
        for (Enumeration e = zf.entries(); e.hasMoreElements();) {
            ZipEntry entry = (ZipEntry) e.nextElement();
            String fileName_ = entry.getName().toLowerCase();
            // Matching ignores case and works by substring, so FileName.STYLES also matches an
            // entry such as astyles.xml.
            if (fileName_.indexOf(fileName.toString().toLowerCase()) != -1) {
                return true;
            }
        }
        return false;
        } finally {
            // Runs on both the true and the false return and on exceptions, so the zip handle is
            // released on every path.
            zf.close();
        }
    }

    public static Map getWriteInfo(Object obj, Long sheetId, String storeId, FileName fileName, FileExtn extension, String subName) throws Exception {
        Map out = new HashMap();
        OutputStream os;
        ZipEntry entry;
       // With a subName, the part goes into a folder named after fileName. For example, SHEETS
       // with subName "Sheet1" and extension ZIP writes filePath/sheets/Sheet1.zip, which holds
       // one entry, "sheet1.xml".
       if (subName != null) {
            //dir, exist ?
            File dir = new File(filePath + File.separator + fileName.toString().toLowerCase());
            if (!dir.exists()) {
                // mkdir creates only this last folder, so filePath itself must already exist.
                dir.mkdir();
            }
            os = new FileOutputStream(filePath + File.separator + dir.getName() + "/" + subName + "." + extension.toString().toLowerCase());
            // The entry is always named with .xml, whatever the extension of the outer file.
            entry = new ZipEntry(subName.toLowerCase() + "." + FileExtn.XML.toString().toLowerCase());
        } else {
            // Without a subName, SETTINGS with ZIP writes filePath/settings.zip holding the entry
            // "settings.xml"; an existing file is overwritten.
            os = new FileOutputStream(filePath + File.separator + fileName.toString().toLowerCase() + "." + extension.toString().toLowerCase());
            entry = new ZipEntry(fileName.toString().toLowerCase() + "." + FileExtn.XML.toString().toLowerCase());
        }
        ZipOutputStream zipOut = new ZipOutputStream(os);
        // The entry stays open so the caller's writes land inside it, and closing is left to
        // finishWrite.
        zipOut.putNextEntry(entry);
        out.put("OS", zipOut);
        return out;
    }

}
