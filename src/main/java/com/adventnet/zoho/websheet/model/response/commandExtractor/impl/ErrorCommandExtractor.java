/*
 * Produces a single error command whose bean carries fixed key and message text, so every instance
 * yields the same command whatever the JSON holds.
 */
package com.adventnet.zoho.websheet.model.response.commandExtractor.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.command.impl.ErrorCommandImpl;
import com.adventnet.zoho.websheet.model.response.commandExtractor.CommandExtractor;
import com.adventnet.zoho.websheet.model.response.data.ErrorBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.json.JSONObject;

public class ErrorCommandExtractor implements CommandExtractor
{
    List<Command> commandList = new ArrayList<>();
    public ErrorCommandExtractor(JSONObject json)
    {
        int action=-1;
        
        
        if (json.has("a"))
        {
            action = json.getInt("a");
        }
        boolean isFromUndo = false;
        
        // A present fromundo key must hold a boolean, or getBoolean throws.
        if (json.has("fromundo"))
        {
            isFromUndo = json.getBoolean("fromundo");
        }
        // The key and message are literals, not values taken from the JSON.
        ErrorBean bean = new ErrorBean("Pivot Error Key", "Pivot Error Msg");
        ErrorCommandImpl imple = new ErrorCommandImpl(bean);
        commandList.add(imple);
    }
    @Override
    public Iterator<Command> iterator()
    {
        return commandList.iterator();
    }
}
