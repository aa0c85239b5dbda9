/*
 * Loads one command's stored details by id when constructed and then exposes them through getters.
 * The constructor reads the first matching row for photo id, name, hint, suggestion flag,
 * selection limit and a serialized OPTIONS value. HttpDataWraper.getObject decodes that value into
 * a Hashtable of key to display name, and each pair becomes a CustomMap in the options list. Any
 * exception while loading is printed and swallowed, which leaves the remaining fields at their
 * defaults, and the cursor is closed whether or not loading succeeded.
 */
package com.zoho.chat.chatview;

import android.database.Cursor;

import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.local.queries.CommandQueries;
import com.zoho.cliq.chatclient.utils.chat.CustomMap;
import com.zoho.wms.common.HttpDataWraper;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

public class Command {

    /**
     * Stays null unless OPTIONS held at least one entry, and hasOptions relies on that.
     */
    private ArrayList<CustomMap> optionslist;
    private final long id;
    private String photoid;
    private String name;
    private String hint;
    private boolean hassuggestion;

    /**
     * Stays 0 when no row is found or loading fails before the CLICKTOSEND column is read.
     */
    private int selectionlimit=0;

    public Command(CliqUser cliqUser, long id ) {
        this.id = id;
        Cursor cursor = null;

        try {
            cursor = CommandQueries.INSTANCE.getCommandById(cliqUser, String.valueOf(id));

            // With no matching row, only id is set: name, hint and photoid stay null and
            // hassuggestion stays false.
            if (cursor.moveToFirst()) {
                photoid = cursor.getString(cursor.getColumnIndexOrThrow("PHOTOID"));
                name = cursor.getString(cursor.getColumnIndexOrThrow("NAME"));
                hint = cursor.getString(cursor.getColumnIndexOrThrow("HINT"));
                // Only a stored value of exactly 1 counts as true; any other number reads as
                // false.
                hassuggestion = cursor.getInt(cursor.getColumnIndexOrThrow("HASSUGGEST")) == 1;

                selectionlimit = cursor.getInt(cursor.getColumnIndexOrThrow("CLICKTOSEND"));

                String command = cursor.getString(cursor.getColumnIndexOrThrow("OPTIONS"));
                if (command != null) {
                    // The decoded object is cast straight to a Hashtable, so any other shape
                    // throws ClassCastException, which the catch below absorbs.
                    Hashtable optiondata = (Hashtable) HttpDataWraper.getObject(command);
                    // Hashtable key order is not insertion order, so the options list may come out
                    // in a different order from the stored data.
                    Enumeration oel = optiondata.keys();
                    while (oel.hasMoreElements()) {
                        String key = (String) oel.nextElement();
                        String displayname = (String) optiondata.get(key);
                        // The list is created only when the first entry arrives, so an empty table
                        // leaves it null and hasOptions false.
                        if(optionslist == null){
                            optionslist = new ArrayList<CustomMap>();
                        }
                        optionslist.add(new CustomMap(key,displayname));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The close runs even after an exception, including one thrown part way through
            // filling fields.
            if (cursor != null) cursor.close();
        }
    }

    public  String getHint(){
        return hint;
    }
    public  long getID(){
        return id;
    }
    public  String getName(){
        return name;
    }
    public  ArrayList<CustomMap> getOptions(){
        return optionslist;
    }
    public  String getPhotoID(){
        return photoid;
    }
    public  int getSelectionLimit(){
        return selectionlimit;
    }
    /**
     * A non-null list is never empty here, because the constructor adds an entry right after
     * creating it.
     */
    public  boolean hasOptions(){
        return getOptions() != null;
    }
    public  boolean hasSuggestion(){
        return hassuggestion;
    }
}
