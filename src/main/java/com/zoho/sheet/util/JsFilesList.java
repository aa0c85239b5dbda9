/*
 * Sorts the script names in jslist.json into four plain-text list files inside the directory given
 * as the first program argument. main first empties all four lists, then reads the JSON array
 * whole and appends each script key to files chosen by its ALLVIEWS and GADGET flags.
 * writeIntoFile appends, so the emptying step must come first or a rerun would duplicate entries.
 * Any failure is logged and rethrown as a RuntimeException.
 */
package com.zoho.sheet.util;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.Scanner;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class JsFilesList {

    public static Logger logger = java.util.logging.Logger.getLogger(JsFilesList.class.getName());

    /**
     * Deleting and recreating leaves an empty file whether or not one existed.
     */
    private static void createNewFile(String string) throws IOException {
        File file = new File(string);
        if (file.exists()) {
            file.delete();
        }
        file.createNewFile();
    }

    public static void main(String[] args) {
        JSONObject jSONobject;
        FileInputStream stream = null;
        String htmlPath = args[0];
        String jsonPath = htmlPath + "/jslist.json";
        logger.info("" + htmlPath + " JSFILESLIST JSON FILE PATH " + jsonPath);
        try {
            JSONArray fileNameArray = new JSONArray();
            // Positions matter: indexes 0 and 1 receive ALLVIEWS entries, and indexes 2 and 3
            // receive GADGET entries.
            fileNameArray.put(htmlPath + "/jslist_sheet.txt");
            fileNameArray.put(htmlPath + "/jslist_defer.txt");
            fileNameArray.put(htmlPath + "/jslist_scratch.txt");
            fileNameArray.put(htmlPath + "/jslist_scratch_defer.txt");
            for (int i = 0; i < fileNameArray.length(); i++) {
                String name = fileNameArray.getString(i);
                createNewFile(name);
            }
            stream = new FileInputStream(jsonPath);
            // The \A delimiter makes the whole file one token; an empty file makes next() throw.
            String jsoneString = new Scanner(stream, "UTF-8").useDelimiter("\\A").next();
            JSONArray jsonArray = new JSONArray(jsoneString);
            for (int i = 0; i < jsonArray.length(); i++) {
                // Each element maps script names to flag objects. For example,
                // {"a.js":{"ALLVIEWS":0,"GADGET":1}} appends a.js to jslist_sheet.txt and to
                // jslist_scratch_defer.txt.
                jSONobject = JSONObject.fromObject((Object) jsonArray.get(i));
                Iterator itr = jSONobject.keys();
                while (itr.hasNext()) {
                    String key = itr.next().toString();
                    JSONObject object = (JSONObject) jSONobject.get(key);
                    if (object.has("ALLVIEWS")) {
                        // Only a value equal to Integer 0 selects the non-defer list; any other
                        // value selects the defer list. A key lacking the flag is left out of both
                        // files in that pair.
                        if (object.get("ALLVIEWS").equals(0)) {
                            writeIntoFile(fileNameArray.getString(0), key);
                        } else {
                            writeIntoFile(fileNameArray.getString(1), key);
                        }
                    }
                    if (object.has("GADGET")) {
                        if (object.get("GADGET").equals(0)) {
                            writeIntoFile(fileNameArray.getString(2), key);
                        } else {
                            writeIntoFile(fileNameArray.getString(3), key);
                        }
                    }
                }
            }
        } catch (Exception ex) {
            Logger.getLogger(JsFilesList.class.getName()).log(Level.SEVERE, null, ex);
            throw new RuntimeException(ex);
        } finally {
            try {
                // stream is still null if opening the list files failed
                if (stream != null) {
                    stream.close();
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
    }

    private static void writeIntoFile(String loc, String content) throws IOException {
        FileOutputStream fStream = null;
        DataOutputStream out = null;
        try {
            fStream = new FileOutputStream(loc, true);
            out = new DataOutputStream(fStream);
            // writeBytes keeps only the low byte of each char.
            out.writeBytes(content + "\n");
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        } finally {
            out.flush();
            fStream.close();
            out.close();
        }
    }

}
