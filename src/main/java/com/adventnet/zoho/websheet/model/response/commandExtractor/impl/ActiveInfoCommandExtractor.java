package com.adventnet.zoho.websheet.model.response.commandExtractor.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.command.impl.ActiveInfoCommandImpl;
import com.adventnet.zoho.websheet.model.response.commandExtractor.CommandExtractor;
import com.adventnet.zoho.websheet.model.response.data.ActiveInfoBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.json.JSONObject;

/**
 * Yields one command with the active sheet ("asn"), active cell ("act_cell"), persisted
 * positions ("pers_pos") and active ranges ("act_rng") of a response. Without "asn" it yields
 * nothing.
 */
public class ActiveInfoCommandExtractor implements CommandExtractor {

    List<Command> commandList = new ArrayList<Command>();

    public ActiveInfoCommandExtractor(JSONObject res) {
        if (res.has("asn")) {
            ActiveInfoBean bean = new ActiveInfoBean(res.getString("asn"), res.optJSONArray("act_cell"),
                    res.optJSONArray("pers_pos"), res.optJSONArray("act_rng"));
            commandList.add(new ActiveInfoCommandImpl(bean));
        }
    }

    @Override
    public Iterator<Command> iterator() {
        return commandList.iterator();
    }
}
