/*
 * A hyperlink over a span of label text, with an inclusive end index taken from the label length
 * and a binding type of either the whole cell or the content.
 */
package com.adventnet.zoho.websheet.model;

import com.adventnet.zoho.websheet.model.util.EngineUtils1;

import java.util.logging.Logger;

public class Link {
    public static final Logger LOGGER = Logger.getLogger(Link.class.getName());
    public static enum BindingType {CELL, CONTENT}

    private final String url;
    private final String label;
    private final int startIndex;
    private final int endIndex;
    private final BindingType bindingType;

    public Link(String url, String label, int startIndex) {
        this(url, label, startIndex, BindingType.CONTENT);
    }

    public Link(String url, String label, int startIndex, BindingType bindingType) {
        // The end index is inclusive: label "abc" at start 5 gives end 7, and an empty label gives
        // end = start. The URL passes through EngineUtils1.constructURL only here.
        this(EngineUtils1.constructURL(url), label, startIndex, startIndex + Math.max(0, label.length() - 1), bindingType);
    }

    private Link(String url, String label, int startIndex, int endIndex, BindingType bindingType) {
        this.url = url;
        this.label = label;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.bindingType = bindingType;
    }

    /**
     * Uses the private constructor so the stored URL and end index are kept as they are rather
     * than rebuilt.
     */
    public static Link toCellBoundLink(Link link) {
        return new Link(link.getUrl(), link.getLabel(), link.getStartIndex(), link.getEndIndex(), Link.BindingType.CELL);
    }

    public static Link toContentBoundLink(Link link) {
        return new Link(link.getUrl(), link.getLabel(), link.getStartIndex(), link.getEndIndex(), Link.BindingType.CONTENT);
    }

    public BindingType getBindingType() {
        return bindingType;
    }

    public int getEndIndex() {
        return endIndex;
    }

    public String getLabel() {
        return label;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return "URL : " + getUrl() + " ; Label : " + getLabel() + " ; startIndex : " + getStartIndex() + " ; endIndex: " + getEndIndex() + " ; bindingType: " + getBindingType();
    }

}
