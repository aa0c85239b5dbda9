/*
 * Reads "versionNo" from a response JSON when constructed and, if the key is present, wraps its
 * text in a VersionInfoBean inside a single version command. iterator() then walks that list of
 * zero or one command. The bean is built once, so repeated walks yield the same command.
 */
package com.adventnet.zoho.websheet.model.response.commandExtractor.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.command.impl.VersionInfoCommandImpl;
import com.adventnet.zoho.websheet.model.response.commandExtractor.CommandExtractor;
import com.adventnet.zoho.websheet.model.response.data.VersionInfoBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.json.JSONObject;

/**
 * Yields one command with the document version ("versionNo") when the response has one.
 */
public class VersionInfoCommandExtractor implements CommandExtractor {

    List<Command> commandList = new ArrayList<Command>();

    public VersionInfoCommandExtractor(JSONObject res) {
        // Without the key the list stays empty, and no version command runs.
        if (res.has("versionNo")) {
            commandList.add(new VersionInfoCommandImpl(new VersionInfoBean(res.getString("versionNo"))));
        }
    }

    @Override
    public Iterator<Command> iterator() {
        return commandList.iterator();
    }
}
