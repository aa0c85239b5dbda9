/*
 * Builds one XML element at a time from a name, ordered attributes, optional text and two close
 * flags, appends it to a caller's StringBuilder, then resets so the same instance can build the
 * next element. Whether write produces a start tag, a self-closing tag or an end tag depends on
 * those flags and on whether any attributes or text were set.
 */
package com.adventnet.zoho.websheet.model.writer.xlsx;

import java.util.ArrayList;
import java.util.List;

public class XmlElementWriter {
	private String elementName;
	private List<String> attributes;
	private List<String> attributesValue;
	private String value;
	private boolean isClose;
	private boolean isCloseStartElement;

	private XmlElementWriter() {
		init();
	}
	/**
	 * Restores the empty state. write calls this after every output, so no setting carries over to
	 * the next element.
	 */
	private void init() {
		elementName = null;
		attributes = new ArrayList<String>();
		attributesValue = new ArrayList<String>();
		value = null;
		isClose = false;
		isCloseStartElement = false;
	}
	public static void main(String[] args) {
		StringBuilder sb = new StringBuilder();
		newInstance().setElementName("A").closeElement().write(sb);
	}
	
	public static XmlElementWriter newInstance() {
		return new XmlElementWriter();
	}
	
	private static <T> void nonNull(T t, String name) {
		if(t == null) {
			throw new IllegalArgumentException(name + " can't be null");
		}
	}
	
	/**
	 * Names and values go into two parallel lists, paired by position and written in insertion
	 * order; values are appended as given.
	 */
	public XmlElementWriter addAttribute(String name, String value) {
		nonNull(name, "attribute-name");
		nonNull(value, "attribute-value");
		attributes.add(name);
		attributesValue.add(value);
		return this;
	}
	
	public XmlElementWriter addValue(String value) {
		nonNull(value, "value");
		this.value = value;
		return this;
	}
	
	/**
	 * With attributes or text set, this yields a self-closing or text element; with neither, write
	 * emits an end tag instead.
	 */
	public XmlElementWriter closeElement() {
		isClose = true;
		return this;
	}

	/**
	 * Sets both flags, so an element with no attributes and no text is written as a self-closing
	 * tag rather than an end tag.
	 */
	public XmlElementWriter closeStartElement() {
		isClose = true;
		isCloseStartElement = true;
		return this;
	}

	public XmlElementWriter setElementName(String elementName) {
		nonNull(elementName, "element-name");
		this.elementName = elementName;
		return this;
	}
	
	/**
	 * Examples: name A with only closeElement gives </A>; A with one attribute k=v and
	 * closeElement gives <A k="v"/>; A with text gives <A>text</A>, whatever the close flags.
	 * Throws IllegalArgumentException if no name was set.
	 */
	public XmlElementWriter write(StringBuilder content) {
		nonNull(elementName, "element-name");
		if(isClose && attributes.isEmpty() && value == null) {
			// write a self-closing element or an end tag
			if(isCloseStartElement) {
				content.append("<");
				content.append(elementName);
				content.append("/>");
			} else {
				content.append("</");
				content.append(elementName);
				content.append(">");
			}
			init();
			return this;
		}
		// write regular element start
		content.append("<");
		content.append(elementName);
		if(attributes.size() > 0) {
			content.append(" ");
		}
		for(int i = 0; i < attributes.size(); i++) {
			content.append(attributes.get(i)).append("=").append("\"");
			content.append(attributesValue.get(i));
			content.append("\"");
			if (i+1 < attributes.size()) {
				content.append(" ");
			}
		}
		if(value == null && isClose) {
			content.append("/>");
		} else {
			content.append(">");
		}
		// write element value and closing tag
		if(value != null) {
			content.append(value);
			content.append("</");
			content.append(elementName);
			content.append(">");
		}
		init();
		return this;
	}
	
}
