/*
 * Maps a pivot-related action JSON to pivot commands, each wrapping a PivotBean of an operation
 * and a pivot id. Direct pivot codes add one bean whose id comes from "id". Codes coming from
 * other actions instead read id arrays from the "pivotinfo" object and add one bean per id: DELETE
 * for key "49", UPDATE for "265" and ADD for "45". With no action code a single GENERATE_LIST bean
 * with a null id is added. An unlisted code adds nothing, leaving the iterator empty.
 */
package com.adventnet.zoho.websheet.model.response.commandExtractor.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.command.impl.PivotCommandImpl;
import com.adventnet.zoho.websheet.model.response.commandExtractor.CommandExtractor;
import com.adventnet.zoho.websheet.model.response.data.PivotBean;
import com.adventnet.zoho.websheet.model.util.CommandConstants.OperationType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class PivotCommandExtractor implements CommandExtractor
{
    List<Command> commandList = new ArrayList<Command>();
    public PivotCommandExtractor(JSONObject json)
    {
        int aType = -1;
        String id = null;
        // Stays null in the pivotinfo branches, so the final block adds no extra bean for them.
        OperationType operation = null;
        
        if(json.has("a")) {
            aType = json.getInt("a");
        }
        if(aType != -1)
        {
            if(aType == 691 || aType == 694 || aType == 686 || aType == 687 || aType == 1695 || aType == 1696 ||
                    aType == 681 || aType == 682 || aType == 684)
            {
                operation = OperationType.MODIFY;
                id = json.getString("id");
            }
            else if(aType == 683)
            {
                operation = OperationType.DELETE;
                id = json.getString("id");
            }
            else if(aType == 1602 || aType == 680)
            {
                operation = OperationType.ADD;
                id = json.getString("id");
            }
            else if(aType == 675 || aType == 676 || aType == 43 || aType == 44 || aType == 45)
            {
                // Without a "pivotinfo" object these codes produce no command at all.
                if(json.has("pivotinfo"))
                {
                    JSONObject pivotInfo = json.getJSONObject("pivotinfo");
                    // Keys are the decimal strings of the numbers, so "49" lists ids to delete and
                    // "265" ids to update. Both arrays are handled when present, deletes first.
                    if(pivotInfo.has(Integer.toString(49)))
                    {
                        JSONArray removeArry = pivotInfo.getJSONArray(Integer.toString(49));
                        for(int i=0;i< removeArry.length();i++)
                        {
                            id = removeArry.getString(i);
                            PivotBean bean = new PivotBean(OperationType.DELETE, id);
                            PivotCommandImpl command = new PivotCommandImpl(bean);
                            commandList.add(command);
                        }
                    }
                    if(pivotInfo.has(Integer.toString(265)))
                    {
                        JSONArray removeArry = pivotInfo.getJSONArray(Integer.toString(265));
                        for(int i=0;i< removeArry.length();i++)
                        {
                            id = removeArry.getString(i);
                            PivotBean bean = new PivotBean(OperationType.UPDATE, id);
                            PivotCommandImpl command = new PivotCommandImpl(bean);
                            commandList.add(command);
                        }
                    }
                    // Removes "pivotinfo" from the caller's JSON object, so any later reader of
                    // that object no longer sees it; the 99/768 branch below leaves it in place.
                    json.remove("pivotinfo");
                }
            }
            else if(aType == 99 || aType == 768)
            {               
                if(json.has("pivotinfo"))
                {
                    JSONObject pivotInfo = json.getJSONObject("pivotinfo");
                    if(pivotInfo.has(Integer.toString(45)))
                    {
                        JSONArray removeArry = pivotInfo.getJSONArray(Integer.toString(45));
                        for(int i=0;i< removeArry.length();i++)
                        {
                            id = removeArry.getString(i);
                            PivotBean bean = new PivotBean(OperationType.ADD, id);
                            PivotCommandImpl command = new PivotCommandImpl(bean);
                            commandList.add(command);
                        }
                    }
                }
            }
        }
        else
        {
            operation = OperationType.GENERATE_LIST;
        }
        
        // Only the direct codes and the no-code case reach here with an operation. The id is
        // whatever the branch set, and it is null for GENERATE_LIST.
        if(operation != null)
        {
            PivotBean bean = new PivotBean(operation, id);
            PivotCommandImpl command = new PivotCommandImpl(bean);
            commandList.add(command);
        }
    }
 
    @Override
    public Iterator<Command> iterator()
    {
        return commandList.iterator();
    }
}
