package com.adventnet.zoho.websheet.model.writer.xlsx;

import java.util.function.Consumer;

/**
 * Appends one Override element of [Content_Types].xml per part: mode 0 for the workbook's parts,
 * mode 1 for the drawing parts.
 */
public final class SheetPartConsumer implements Consumer<String> {

    public final String[] attributeNames;
    public final int mode;
    public final StringBuilder builder;

    public SheetPartConsumer(String[] attributeNames, int mode, StringBuilder builder) {
        this.attributeNames = attributeNames;
        this.mode = mode;
        this.builder = builder;
    }

    @Override
    public void accept(String part) {
        switch (mode) {
            case 0:
                WorkbookToXML.appendOverrideTag(builder, attributeNames, part);
                break;
            default:
                WorkbookToXML.appendOverrideTagAgain(builder, attributeNames, part);
                break;
        }
    }
}
