/*
 * Maps an action response to form-sheet commands. Codes 100 and 642 give one DELETE, 920 and 921
 * give one MODIFY, and 633 and 704 give one ADD only when the nested "fr" JSON marks an insert.
 * Each case builds a FormBean from the sheet id, form resource id, freeze type, deleted flag and
 * operation, then wraps it in a FormSheetsCommandImpl and stores it. Any other code, including a
 * missing "a" read as -1, leaves the list empty.
 */
package com.adventnet.zoho.websheet.model.response.commandExtractor.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.command.impl.FormSheetsCommandImpl;
import com.adventnet.zoho.websheet.model.response.commandExtractor.CommandExtractor;
import com.adventnet.zoho.websheet.model.response.data.FormBean;
import com.adventnet.zoho.websheet.model.util.ActionJsonUtil;
import com.adventnet.zoho.websheet.model.util.CommandConstants.OperationType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.json.JSONObject;

public class FormSheetsCommandExtractor implements CommandExtractor {

    List<Command> commandList = new ArrayList<Command>();

    public FormSheetsCommandExtractor(JSONObject res) {

        boolean isDeleted;
        String formRID, formSheetId;
        int freezeType;

        int a = res.has("a") ? res.getInt("a") : -1;

        switch (a) {

        case 100:
        case 642:
        {

            // A missing flag counts as not deleted, and the bean carries DELETE either way.
            isDeleted = res.has("isFormDeleted") ? res.getBoolean("isFormDeleted") : false;
            formRID = res.has("form_rid") ? res.getString("form_rid") : null;
            // Falls back to the associate sheet name from ActionJsonUtil when "formSheetId" is
            // absent.
            formSheetId = res.has("formSheetId") ? res.getString("formSheetId") : ActionJsonUtil.getAssociateSheetName(res);
            
            FormBean formSheets = new FormBean(formSheetId, formRID, 0, isDeleted, OperationType.DELETE);
            FormSheetsCommandImpl command = new FormSheetsCommandImpl(formSheets);
            
            commandList.add(command);
        }
        break;

        case 920:
        case 921:
        {

            formRID = res.has("form_rid") ? res.getString("form_rid") : null;
            formSheetId = res.has("formSheetId") ? res.getString("formSheetId") : null;
            // only action 920 carries a freeze pane type
            freezeType = a == 920 ? res.getInt("fpt") : 0;

            // The deleted flag is always false here, and the freeze type is 0 for code 921. For
            // example, a 920 response with "fpt" 2 gives a MODIFY bean with freeze type 2.
            FormBean formSheets = new FormBean(formSheetId, formRID, freezeType, false, OperationType.MODIFY);
            FormSheetsCommandImpl command = new FormSheetsCommandImpl(formSheets);
            
            
            commandList.add(command);
        }
        break;

        case 633:
        case 704:
        {

            // The "fr" value is a JSON string, so it is parsed into its own object before "is" and
            // "form_rid" are read.
            String fr = res.getString("fr");
            JSONObject jsonObject = new JSONObject(fr);

            // If "is" is absent or false, no command is added for this action.
            if (jsonObject.has("is")) {

                boolean isInsertFlag = jsonObject.getBoolean("is");
                if (isInsertFlag) {

                    formRID = jsonObject.getString("form_rid");
                    // The sheet id comes from the outer response, while "form_rid" comes from the
                    // parsed "fr" object.
                    formSheetId = res.getString("formSheetId");
                    FormBean formSheets = new FormBean(formSheetId, formRID, 0, false, OperationType.ADD);
                    FormSheetsCommandImpl command = new FormSheetsCommandImpl(formSheets);
                    commandList.add(command);
                }

            }
        }
        break;

        }
    }

    @Override
    public Iterator<Command> iterator() {

        return commandList.iterator();
    }
}
