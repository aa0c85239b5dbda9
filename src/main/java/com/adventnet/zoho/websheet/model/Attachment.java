package com.adventnet.zoho.websheet.model;

import com.adventnet.zoho.websheet.model.parser.Names;

/**
 * A file attached to a cell (table:attachment), known by its id and name.
 */
public class Attachment {

    private final String id;
    private final String name;

    public Attachment(String id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * The qualified attribute names, in the same order as getValues().
     */
    public String[] getAttributes() {
        return new String[]{Names.aAttachmentID.prefix + ":" + Names.aAttachmentID.lName,
            Names.aAttachmentName.prefix + ":" + Names.aAttachmentName.lName};
    }

    public String[] getValues() {
        return new String[]{id, name};
    }
}
