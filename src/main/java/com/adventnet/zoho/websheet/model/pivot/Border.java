/*
 * Holds one border's type code, color and style in public fields that the constructor sets.
 */
package com.adventnet.zoho.websheet.model.pivot;

public class Border {

	public int borderType;
	public Object color;
	public String style;

	public Border(int borderType, Object color, String style) {
		this.borderType = borderType;
		this.color = color;
		this.style = style;
	}
}
