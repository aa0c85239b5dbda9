/*
 * Maps a button action JSON to a single ButtonCommandImpl holding one ButtonBean. With no "a" key
 * the bean is a GENERATE_LIST entry for the "asn" sheet. Otherwise the action code selects the
 * operation, and the bean also records the associated sheet and the optional button id.
 */
package com.adventnet.zoho.websheet.model.response.commandExtractor.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.command.impl.ButtonCommandImpl;
import com.adventnet.zoho.websheet.model.response.commandExtractor.CommandExtractor;
import com.adventnet.zoho.websheet.model.response.data.ButtonBean;
import com.adventnet.zoho.websheet.model.util.ActionJsonUtil;
import com.adventnet.zoho.websheet.model.util.CommandConstants.OperationType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.json.JSONObject;

public class ButtonCommandExtractor implements CommandExtractor {

    List<Command> commandList = new ArrayList<>();

    public ButtonCommandExtractor(JSONObject jsonObject) {

        // A missing "a" becomes -1, which selects the GENERATE_LIST path below.
        Integer action = jsonObject.has("a") ? jsonObject.getInt("a")  : -1;
        List<ButtonBean> listOfButtons = new ArrayList<>();
        if( action == -1 ) {

            // if the operation is GENERATE_LIST then a corresponding bean is created

            String associateSheetName = jsonObject.getString( "asn" );
            OperationType operation = OperationType.GENERATE_LIST;

            listOfButtons.add( new ButtonBean( associateSheetName, operation ) );

        } else {

            // Unlike the GENERATE_LIST path, the sheet name here comes from ActionJsonUtil instead
            // of reading "asn" directly.
            String associateSheetName = ActionJsonUtil.getAssociateSheetName(jsonObject);
            OperationType operation = null;

            // Seven codes, 230 to 236, each map to one operation; any other code leaves operation
            // null and the bean is still built with it.
            switch(action.intValue()) {

                case 230                :      operation = OperationType.INSERT;
                                               break;

                case 236                :      operation = OperationType.DELETE;
                                               break;

                case 233                :      operation = OperationType.RESIZE;
                                               break;

                case 231                :      operation = OperationType.CLONE;
                                               break;

                case 232                :      operation = OperationType.MOVE;
                                               break;

                case 234                :      operation = OperationType.EDIT;
                                               break;

                case 235                :      operation = OperationType.ASSIGNMACRO;
                                               break;

            }

            // Without an "id" key the bean gets a null button id.
            String buttonId = jsonObject.has("id") ? jsonObject.getString( "id" ) : null;

            ButtonBean buttonBean = new ButtonBean( associateSheetName, buttonId, operation );

            // add the bean to list of buttons
            listOfButtons.add( buttonBean );

        }

        // add the beans to the command
        ButtonCommandImpl command = new ButtonCommandImpl(listOfButtons);

        // add it to the commandList to return from iterator
        commandList.add(command);
    }

    @Override
    public Iterator<Command> iterator() {
        return commandList.iterator();
    }
}
