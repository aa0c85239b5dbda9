package com.adventnet.zoho.websheet.model.parser;

/**
 * A qualified XML name: the namespace URI, the prefix bound to it and the local name, e.g.
 * (TABLE, "table", "table-cell") for table:table-cell.
 */
public class XmlName {

    public final String namespace;
    public final String prefix;
    public final String lName;

    public XmlName(String namespace, String prefix, String lName) {
        this.namespace = namespace;
        this.prefix = prefix;
        this.lName = lName;
    }
}
