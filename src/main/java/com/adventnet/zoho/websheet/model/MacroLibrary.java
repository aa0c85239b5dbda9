/*
 * Holds one named library of macro modules in list order, with the attribute and value arrays used
 * to write the library. Module names collected through addMacroModuleName give a target order, and
 * reorder applies it by looking each name up and then clearing the names. clone deep-copies the
 * modules.
 */
package com.adventnet.zoho.websheet.model;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

public class MacroLibrary implements Cloneable{

      private List<MacroModule> macroModuleList = new ArrayList<MacroModule>();
    /**
     * Stored as strings so they can go straight into getValues.
     */
    private String readOnly = "false";
    private String passwordProtected = "false";

    private String libraryLink = "false";

    private String libraryName;
    /**
     * Holds names waiting for reorder; it is emptied once reorder has used them.
     */
    private transient List<String> macroModuleNameList = new ArrayList<String>();

    private static Logger logger = Logger.getLogger(MacroLibrary.class.getName());


    public MacroLibrary(String libraryName) {
        this.libraryName = libraryName;
    }

    public void addMacroModule(MacroModule module) {
        this.macroModuleList.add(module);
    }

    public void addMacroModuleName(String name) {
        this.macroModuleNameList.add(name);
    }

    public String[] getAttributes() {
        return new String[]{"library:name", "library:readonly", "library:passwordprotected"};
    }

    public String[] getLibraryAttributes() {
        return new String[]{"library:name", "library:link"};
    }

    public String getLibraryName() {
        return libraryName;
    }

    public String[] getLibraryValues() {
        return new String[]{this.libraryName, this.libraryLink};
    }

    /**
     * A linear search that returns the first module with an equal name, or null.
     */
    public MacroModule getMacroModule(String name) {
        for (int i = 0; i < this.macroModuleList.size(); i++) {
            MacroModule module = this.macroModuleList.get(i);
            if (module.getName().equals(name)) {
                return module;
            }
        }
        return null;
    }

    public List<MacroModule> getMacroModuleList() {
        return this.macroModuleList;
    }

    public String[] getValues() {
        return new String[]{this.libraryName, this.readOnly, this.passwordProtected};
    }

    /**
     * Removes only the first module with that name, and does nothing if there is no match.
     */
    public void removeMacroModule(String name) {
        for (int i = 0; i < this.macroModuleList.size(); i++) {
            if (this.macroModuleList.get(i).getName().equals(name)) {
                this.macroModuleList.remove(i);
                break;
            }
        }
    }

    /**
     * The new list follows the pending names in their order, so it holds only modules that were
     * named, one for each name. A name with no module adds null.
     */
    public void reorder() {
        if (!this.macroModuleNameList.isEmpty()) {
            List<MacroModule> reorderList = new ArrayList<MacroModule>();
            for (String macroModuleName : macroModuleNameList) {
                MacroModule module = getMacroModule(macroModuleName);
                reorderList.add(module);
            }
            macroModuleList = reorderList;
            macroModuleNameList = new ArrayList<String>();
        }

    }

    public void setLibraryLink(String libraryLink) {
        this.libraryLink = "false";// always stored as "false", whatever is passed
    }

    public void setLibraryName(String libraryName) {
        this.libraryName = libraryName;
    }

    public void setPasswordProtected(String passwordProtected) {
        this.passwordProtected = "false";// always stored as "false", whatever is passed
    }

    public void setReadOnly(String readOnly) {
        this.readOnly = "false";// always stored as "false", whatever is passed
    }

   
    
    @Override
    public MacroLibrary clone() {

        MacroLibrary cloneLibrary = null;
        try {
            // The shallow copy from Object.clone shares macroModuleNameList with the original;
            // only the module list is rebuilt below.
            cloneLibrary = (MacroLibrary) super.clone();
        } catch (CloneNotSupportedException ex) {
            logger.info("MacroLibrary can't clone");
        }
        cloneLibrary.macroModuleList = new ArrayList<MacroModule>();
        for (MacroModule module : this.macroModuleList) {
            cloneLibrary.macroModuleList.add(module.clone());
        }
        return cloneLibrary;
    }
}
