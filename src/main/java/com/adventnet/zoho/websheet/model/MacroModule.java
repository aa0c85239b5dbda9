/*
 * Holds one macro module's name, script language and source code, with parallel attribute and
 * value arrays for writing the module element.
 */
package com.adventnet.zoho.websheet.model;

import java.util.logging.Logger;

public class MacroModule implements Cloneable{

    private String name;
    private String scriptLanguage = "";
    private String scriptCode = "";
    private static Logger logger = Logger.getLogger(MacroModule.class.getName());
    

    public MacroModule(String name) {
        this.name = name;
    }

    public String[] getAttributes() {
        return new String[]{"script:name", "script:language"};
    }

    public String getName() {
        return this.name;
    }

    /**
     * Treats null as empty and clears code that begins with a closing module tag. The cleaned
     * value is written back to the field, so this getter can change state.
     */
    public String getScriptCode() {
        this.scriptCode = this.scriptCode == null ? "" : this.scriptCode;
        if(this.scriptCode.startsWith("</script:module>")) {
            this.scriptCode = "";
        }
        return this.scriptCode;
    }

    public String getScriptLanguage() {
        return this.scriptLanguage;
    }

    /**
     * Matches getAttributes by position; the code itself is not part of these arrays.
     */
    public String[] getValues() {
        return new String[]{this.name, this.scriptLanguage};
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setScriptCode(String scriptCode) {
        this.scriptCode = scriptCode;
    }

    public void setScriptLanguage(String scriptLanguage) {
        this.scriptLanguage = scriptLanguage;
    }

    @Override
    public MacroModule clone() {
        MacroModule cloneModule = null;
        try {
            // A field-by-field copy; all fields are strings, so nothing else needs copying.
            cloneModule = (MacroModule) super.clone();
        } catch (CloneNotSupportedException ex) {
            logger.info("MacroModule can't clone");
        }
        return cloneModule;
    }

}
