/*
 * Builds JSON arrays that describe the form buttons placed on a sheet. getAllButtonDetailsInSheet
 * walks each form's element list. For each element that has a draw control on the sheet, the
 * private getButtonDetailsAsArray builds an array of id, label, pixel position and size. It
 * appends the macro binding from addMacroDetails when one is found. Elements without a draw
 * control yield null and are left out.
 */
package com.zoho.sheet.util;

import com.adventnet.zoho.websheet.model.DrawControl;
import com.adventnet.zoho.websheet.model.Form;
import com.adventnet.zoho.websheet.model.Forms;
import com.adventnet.zoho.websheet.model.ScriptEventListener;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.WorkbookContainer;

import java.util.List;

import net.sf.json.JSONArray;

public class ButtonUtils {
    
    /**
     * Takes the module and macro names from the first script event listener. With no listener, the
     * macro name defaults to the form name plus _Click, so Button1 gives Button1_Click, but the
     * module stays null. The result is then empty and no binding is added.
     */
    private static JSONArray addMacroDetails(WorkbookContainer container, Form form) {
        JSONArray macroDetails=new JSONArray();
        String macroName=null;
        String moduleName=null;
        List<ScriptEventListener> scriptEventListenerList = form.getScriptEventListenerList();
        if(!scriptEventListenerList.isEmpty()) {
            ScriptEventListener scriptEventListener=scriptEventListenerList.get(0);
            macroName=scriptEventListener.getMacroName();
            moduleName=scriptEventListener.getModuleName();
        }
        else {
            macroName=form.getName().concat("_").concat("Click");   //formName_Click
        }
        if(moduleName==null || "".equals(moduleName)) {
            container.getMacroInterface();
        }

        if(moduleName!=null && macroName!=null){
            macroDetails.put(moduleName);
            macroDetails.put(macroName);

        }

        return macroDetails;
    }

    public static JSONArray getAllButtonDetailsInSheet(WorkbookContainer container,Workbook wb, Sheet currSheet) {

        JSONArray tempArr=new JSONArray();

        Forms formsElement = currSheet.getForms();

        List<Form> formsList = null;
        if(formsElement!=null) {
            formsList = formsElement.getFormList();
        }

        if(formsList!=null) {
            for(int i=0; i<formsList.size(); i++) {
                Form form = formsList.get(i);
                // Each entry of a form's element list is cast to Form, so an entry of another type
                // throws ClassCastException.
                for(int j=0; j<form.getFormElementList().size(); j++) {
                    JSONArray jsonArr = null;
                    jsonArr = getButtonDetailsAsArray(container,currSheet, (Form) form.getFormElementList().get(j));
                    if(jsonArr!=null) {
                        tempArr.put(jsonArr);
                    }
                }
            }
        }

        return tempArr;
    }

    /**
     * Returns null when the sheet has no form of that name or the form has no draw control.
     */
    public static JSONArray getButtonDetailsAsArray(WorkbookContainer container, Sheet currSheet, String formName) {

        Form form = currSheet.getForm(formName);
        if (form != null) {
            return getButtonDetailsAsArray(container,currSheet, form);
        }
        return null;
    }
    

    private static JSONArray getButtonDetailsAsArray(WorkbookContainer container, Sheet currSheet, Form form) {
        JSONArray tempArr=null;


        // The form id is the key for the draw control. The array stays null unless a control is
        // found.
        DrawControl drawControl = currSheet.getDrawControl(form.getId());
        if(drawControl != null) {
            tempArr=new JSONArray();
            String controlId = form.getId() ;
            String label = form.getLabel()!=null ? form.getLabel() : "";
           
            label=label.replace("'", "'");
            int x = drawControl.getXInPixels();
            int y = drawControl.getYInPixels();
            int width = drawControl.getWidthInPixels();
            int height = drawControl.getHeightInPixels();
            // Entries are [id, label, x, y, width, height], plus a nested [module, macro] array as
            // a seventh entry when one exists.
            tempArr.put(controlId);
            tempArr.put(label);
            tempArr.put(x);
            tempArr.put(y);
            tempArr.put(width);
            tempArr.put(height);
            JSONArray macroDetails = addMacroDetails(container, form);
            if(!macroDetails.isEmpty()) {
                tempArr.put(macroDetails);
            }

        }

        return tempArr;
    }


}
