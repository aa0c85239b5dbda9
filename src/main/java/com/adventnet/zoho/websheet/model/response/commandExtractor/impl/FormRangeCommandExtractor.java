/*
 * Turns an action response JSON into at most one form-range command. It reads the form sheet id
 * from a place that depends on the action code under "a". A missing "a" is read as -1, which takes
 * the id from "asn". Any other unlisted code yields no command, so iterator() then returns an
 * empty iterator.
 */
package com.adventnet.zoho.websheet.model.response.commandExtractor.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.command.impl.FormRangeCommandImpl;
import com.adventnet.zoho.websheet.model.response.commandExtractor.CommandExtractor;
import com.adventnet.zoho.websheet.model.response.helper.RangeWrapper;
import com.adventnet.zoho.websheet.model.util.CommandConstants.OperationType;

import java.util.ArrayList;
import java.util.Iterator;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class FormRangeCommandExtractor implements CommandExtractor {

    /**
     * Filled once by the constructor and holds either zero or one command.
     */
    ArrayList<Command> commandList = new ArrayList<>();
    public FormRangeCommandExtractor(JSONObject res) {

        String formSheetId;
        int a = res.has("a") ? res.getInt("a") : -1;

        switch (a) {

        case 638:
        case 639:
        case 640:
        case 641:
            // The sheet id is the first element of the first inner array of "sheetList".
            JSONArray array = res.getJSONArray("sheetList").getJSONArray(0);
            formSheetId = array.getString(0);
            break;
        case 633:
        case 704:
            formSheetId = res.getString("formSheetId");
            break;
        // Reached only when the response has no "a" key at all.
        case -1:
            formSheetId = res.getString("asn");
            break;

        default:
            formSheetId = null;

        }

        if (formSheetId != null) {

            // The four -1 bounds carry no cell indices, so only the sheet id and ADD reach the
            // command.
            RangeWrapper range = new RangeWrapper(formSheetId, -1, -1, -1, -1, OperationType.ADD);
            FormRangeCommandImpl command = new FormRangeCommandImpl(range);
            commandList.add(command);
        }
    }
    @Override
    public Iterator<Command> iterator() {
        return commandList.iterator();
    }

}
