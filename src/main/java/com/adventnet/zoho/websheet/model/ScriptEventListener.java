/*
 * Holds one script event binding: an event name, a script language and a link to a macro, together
 * with the library, module and macro names that make up that link. The link and the names are kept
 * in step both ways: setting the link parses the names out of it, and the four-argument
 * constructor builds the link from the names. getAttributes and getValues return matching names
 * and values in the same order.
 */
package com.adventnet.zoho.websheet.model;

import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ScriptEventListener implements Cloneable {

    /**
     * This default is kept only by the four-argument constructor; the three-argument one
     * overwrites it.
     */
    private String language = "ooo:script";
    private String eventName;
    private String href;
    private String libraryName;
    private String macroName;
    private String moduleName;
    
    public static Logger logger = Logger.getLogger(ScriptEventListener.class.getName());

    public ScriptEventListener(String language, String name, String href) {
        this.setLanguage(language);
        this.setEventName(name);
        this.setHref(href);

    }

    public String[] getAttributes() {
        return new String[] { "script:language", "script:event-name", "xlink:href" };
    }

    public String getEventName() {
        return this.eventName;
    }

    public String getHref() {
        return this.href;
    }

    public String getLanguage() {
        return this.language;
    }

    public String getLibraryName() {
        return libraryName;
    }

    public String getMacroName() {
        return macroName;
    }

    public String getModuleName() {
        return moduleName;
    }

    public String[] getValues() {
        return new String[] { this.language, this.eventName, this.href };
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    /**
     * The link is stored even when parsing fails. The text between the first colon and the first
     * question mark is split on dots. Example: "vnd.sun.star.script:Lib.Mod.Run?language=Basic"
     * gives library Lib, module Mod and macro Run.
     */
    public void setHref(String href) {
        this.href = href;
        try {
            // Name Formatting For vnd.sun.star.script
            String formatName = href.substring(href.indexOf(":") + 1);
            // With no question mark, indexOf returns -1 and substring throws; the catch below logs
            // it, and the names stay as they were.
            formatName = formatName.substring(0, formatName.indexOf("?"));

            StringTokenizer st1 = new StringTokenizer(formatName, ".");
            String formatStr[] = { "", "", "" };
            int i = 0;
            switch (st1.countTokens()) {

                case 3: {
                    while (st1.hasMoreTokens()) {
                        formatStr[i++] = st1.nextToken();
                    }
                    break;
                }
                case 2: {
                    while (st1.hasMoreTokens()) {
                        // Only slots 0 and 2 are filled, e.g. "Lib.Run" gives library Lib, an
                        // empty module and macro Run.
                        formatStr[2 * i++] = st1.nextToken();
                    }
                    break;
                }
                default:
                    // Other token counts leave the names unchanged
                    return;
            }
            this.libraryName = formatStr[0];
            this.moduleName = formatStr[1];
            this.macroName = formatStr[2];
        } catch (Exception e) {
            logger.log(Level.INFO,e.getMessage());
        }
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    /**
     * Field-by-field copy; returns null if cloning fails.
     */
    @Override
    public ScriptEventListener clone() {
        ScriptEventListener se = null;
        try
        {
            se = (ScriptEventListener) super.clone();
        }
        catch(CloneNotSupportedException cnse)
        {
        	logger.info("ScriptEventListener can't clone");
        }
        return se;
    }

    public ScriptEventListener(String eventName, String libraryName, String moduleName, String macroName) {
        this.setEventName(eventName);
        this.setHref(libraryName, moduleName, macroName);
        
    }
    
    /**
     * Builds a link that setHref(String) can parse back, provided the names contain no dots; null
     * names are written as the text "null".
     */
    public void setHref(String libraryName, String moduleName, String macroName) {
        this.libraryName = libraryName;
        this.moduleName = moduleName;
        this.macroName = macroName;
        this.href = "vnd.sun.star.script:" + libraryName + "." + moduleName + "." + macroName
                + "?language=Basic&location=document";
    }

}
