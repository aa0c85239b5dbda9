package com.adventnet.zoho.websheet.model.response.commandExtractor.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.command.impl.CellResponseCommandImpl;
import com.adventnet.zoho.websheet.model.response.command.impl.FetchDataCommandImpl;
import com.adventnet.zoho.websheet.model.response.commandExtractor.CommandExtractor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
 * For a fetch-data request, yields the cells the client asked for: the ranges it misses on the
 * sheet "sn" ("ranges", each with its "boundry" and "missed" cells), and the whole requested area
 * ("sr", "sc", "er", "ec") of the sheet "asn" when one is given. For any other response it yields
 * one command for the cells the action changed.
 */
public class FetchDataCommandExtractor implements CommandExtractor {

    List<Command> commandList = new ArrayList<Command>();

    public FetchDataCommandExtractor(JSONObject res, boolean isFetchDataAction) {
        if (isFetchDataAction) {
            if (res.has("ranges")) {
                commandList.add(new FetchDataCommandImpl(res.getString("sn"), res.getJSONArray("ranges"), true));
            }
            if (res.has("sr") && res.has("asn")) {
                JSONArray area = new JSONArray();
                area.put(res.getInt("sr"));
                area.put(res.getInt("sc"));
                area.put(res.getInt("er"));
                area.put(res.getInt("ec"));
                commandList.add(new FetchDataCommandImpl(res.getString("asn"), area, false));
            }
        } else {
            commandList.add(new CellResponseCommandImpl());
        }
    }

    @Override
    public Iterator<Command> iterator() {
        return commandList.iterator();
    }
}
