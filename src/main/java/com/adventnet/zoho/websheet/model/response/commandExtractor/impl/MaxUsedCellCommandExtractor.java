package com.adventnet.zoho.websheet.model.response.commandExtractor.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.command.impl.MaxUsedCellCommandImpl;
import com.adventnet.zoho.websheet.model.response.commandExtractor.CommandExtractor;
import com.adventnet.zoho.websheet.model.response.helper.RangeWrapper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.json.JSONObject;

/**
 * Yields one command asking for the used area of the response's sheet ("asn"), over the
 * requested rows and columns ("sr", "sc", "er", "ec"), the whole sheet when they are absent.
 * Without "asn" it yields nothing.
 */
public class MaxUsedCellCommandExtractor implements CommandExtractor {

    List<Command> commandList = new ArrayList<Command>();

    public MaxUsedCellCommandExtractor(JSONObject res) {
        if (res.has("asn")) {
            RangeWrapper wrapper = new RangeWrapper(res.getString("asn"), res.optInt("sr", 0), res.optInt("sc", 0),
                    res.optInt("er", 65535), res.optInt("ec", 255));
            commandList.add(new MaxUsedCellCommandImpl(wrapper));
        }
    }

    @Override
    public Iterator<Command> iterator() {
        return commandList.iterator();
    }
}
