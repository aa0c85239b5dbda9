/*
 * Builds a one-command list when constructed: a document-settings command whose wrapper is created
 * with true. iterator() exposes that list, so callers walk it like any other CommandExtractor, and
 * each walk yields the same command object.
 */
package com.adventnet.zoho.websheet.model.response.commandExtractor.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.command.impl.DocumentSettingsCommandImpl;
import com.adventnet.zoho.websheet.model.response.commandExtractor.CommandExtractor;
import com.adventnet.zoho.websheet.model.response.helper.DocumentSettingsWrapper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.json.JSONObject;

/**
 * Yields one command asking for the document settings.
 */
public class DocumentSettingsCommandExtractor implements CommandExtractor {

    /**
     * Filled only in the constructor, so it always holds exactly one command.
     */
    List<Command> commandList = new ArrayList<Command>();

    public DocumentSettingsCommandExtractor(JSONObject res) {
        commandList.add(new DocumentSettingsCommandImpl(new DocumentSettingsWrapper(true)));
    }

    @Override
    public Iterator<Command> iterator() {
        // Iterator.remove on the returned iterator would take the command out of the list for
        // later walks.
        return commandList.iterator();
    }
}
