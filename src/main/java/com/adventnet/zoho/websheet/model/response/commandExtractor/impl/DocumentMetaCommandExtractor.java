/*
 * Builds a one-command list when constructed: a document-meta command whose bean is created with
 * true. iterator() exposes that list, so a response builder can walk it with for-each like any
 * other CommandExtractor, and repeated walks yield the same command object.
 */
package com.adventnet.zoho.websheet.model.response.commandExtractor.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.command.impl.DocumentMetaCommandImpl;
import com.adventnet.zoho.websheet.model.response.commandExtractor.CommandExtractor;
import com.adventnet.zoho.websheet.model.response.data.DocumentMetaBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.json.JSONObject;

/**
 * Yields one command asking for all of the document meta: document, sharing, locale and lock
 * details.
 */
public class DocumentMetaCommandExtractor implements CommandExtractor {

    /**
     * Filled only in the constructor, so it always holds exactly one command.
     */
    List<Command> commandList = new ArrayList<Command>();

    public DocumentMetaCommandExtractor(JSONObject res) {
        commandList.add(new DocumentMetaCommandImpl(new DocumentMetaBean(true)));
    }

    @Override
    public Iterator<Command> iterator() {
        // Iterator.remove on the returned iterator would take the command out of the list for
        // later walks.
        return commandList.iterator();
    }
}
