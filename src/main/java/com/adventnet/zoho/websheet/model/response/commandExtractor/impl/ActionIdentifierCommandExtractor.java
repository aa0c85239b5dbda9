package com.adventnet.zoho.websheet.model.response.commandExtractor.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.command.impl.ActionIdentifierCommandImpl;
import com.adventnet.zoho.websheet.model.response.commandExtractor.CommandExtractor;
import com.adventnet.zoho.websheet.model.response.data.ActionIdentifierBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.json.JSONObject;

/**
 * Yields one command with the identifiers of the action a response belongs to: "aid", "leaid"
 * (last executed action), "lsid" (last saved action) and "docServedState", each -1 when absent,
 * the tab's "utid" and "rsid", and whether it was a server action.
 */
public class ActionIdentifierCommandExtractor implements CommandExtractor {

    List<Command> commandList = new ArrayList<Command>();

    public ActionIdentifierCommandExtractor(JSONObject res) {
        ActionIdentifierBean bean = new ActionIdentifierBean(res.optInt("aid", -1), res.optInt("leaid", -1), res.optInt("lsid", -1),
                res.optInt("docServedState", -1), res.optString("utid", null), res.optString("rsid", null),
                res.optBoolean("isServerAction", false));
        commandList.add(new ActionIdentifierCommandImpl(bean));
    }

    @Override
    public Iterator<Command> iterator() {
        return commandList.iterator();
    }
}
