/*
 * Builds eight pivot-table style templates once, when the class is initialized, and hands them out
 * by number. The static block creates each PivotTemplate and then walks its elements in a fixed
 * order. For each element it makes an ElementStyle with a border list and registers it through
 * CellValueSteps.addStyleAndNewBorders or PivotTemplate.addStyle. The list returned by
 * addStyleAndNewBorders collects the borders for the element that comes next. Each finished
 * template is stored in templateMap under keys 1 to 8, getPivotTemplate reads that map with a
 * fallback to template 1, and TemplateConstant lists the numbers callers pass in.
 */
package com.adventnet.zoho.websheet.model.pivot;

import boofcv.generate.CellValueSteps;

import com.adventnet.zoho.websheet.model.pivot.PivotTemplate.Element;
import com.adventnet.zoho.websheet.model.theme.Theme.Colors;
import com.adventnet.zoho.websheet.model.theme.Theme.Shades;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.logging.Logger;

/**
 * Has no instance state: everything is static, so all eight templates exist as soon as the class
 * is initialized, before any caller can ask for one.
 */
public class PivotTemplateContainer {

	/**
	 * In this file only getPivotTemplate writes to this logger, once per lookup.
	 */
	public static final Logger LOGGER = Logger.getLogger(PivotTemplateContainer.class.getName());
	/**
	 * Filled only inside the static block below, under integer keys 1 to 8. The JVM finishes class
	 * initialization before getPivotTemplate can run, so later calls only read the map.
	 */
	private static final HashMap<Integer, PivotTemplate> templateMap = new HashMap<Integer, PivotTemplate>();
	static {

		// Starts at 1 and is incremented once per template, so the ids given to PivotTemplate run
		// 1 to 8. These match the literal keys passed to templateMap.put, and adding or reordering
		// a template means keeping the two in step.
		int index = 1;

		// Style-1
		PivotTemplate pivotTemplateStyle = new PivotTemplate(index++);

		// Borders for WHOLE_TABLE. Every template starts from a new list here because the first
		// ElementStyle of each template takes it directly.
		ArrayList<Border> borderListStyle = new ArrayList<Border>();

		// Reassigned before every registration, so each addStyle or addStyleAndNewBorders call
		// uses a style built just before it.
		ElementStyle elementStyle = null;

		// Each Border takes a numeric code, a theme colour or shade, and a width-and-style string.
		// In this file every such string reads 0.0138in solid, except the one given to style 2's
		// grand total row.
		borderListStyle.add(new Border(119, Colors.BACKGROUND1, "0.0138in solid "));
		borderListStyle.add(new Border(120, Colors.BACKGROUND1, "0.0138in solid "));
		borderListStyle.add(new Border(19, Shades.DARK25, "0.0138in solid "));

		// ElementStyle takes two theme values, either of which may be null as later calls show. It
		// also takes an int that is 0, 1 or -1 throughout this file, and a border list that may be
		// null.
		elementStyle = new ElementStyle(Colors.BACKGROUND1, Shades.DARK25, 0, borderListStyle);

		// Every template follows the same rule. The list returned by each CellValueSteps.addStyleAndNewBorders call receives the
		// borders of the element registered next and is passed to that element's ElementStyle.
		// Where addStyle is used instead, the next ElementStyle is built with a null border list,
		// because no returned list exists to fill. Switching one call to the other means changing
		// how the following element gets its borders.
		borderListStyle = CellValueSteps.addStyleAndNewBorders(pivotTemplateStyle, Element.WHOLE_TABLE, elementStyle);

		// Although it follows the WHOLE_TABLE call, this border belongs to REPORTFILTERLABELS,
		// because it goes into the list returned by that call.
		borderListStyle.add(new Border(19, Shades.DARK25, "0.0138in solid "));

		elementStyle = new ElementStyle(null, Shades.DARK25, -1, borderListStyle);

		borderListStyle = CellValueSteps.addStyleAndNewBorders(pivotTemplateStyle, Element.REPORTFILTERLABELS, elementStyle);

		borderListStyle.add(new Border(17, Shades.DARK25, "0.0138in solid "));

		elementStyle = new ElementStyle(null, null, -1, borderListStyle);

		borderListStyle = CellValueSteps.addStyleAndNewBorders(pivotTemplateStyle, Element.HEADER_ROW, elementStyle);

		borderListStyle.add(new Border(14, Shades.DARK25, "0.0138in solid "));

		elementStyle = new ElementStyle(null, null, -1, borderListStyle);

		borderListStyle = CellValueSteps.addStyleAndNewBorders(pivotTemplateStyle, Element.FIRST_COLUMN, elementStyle);

		borderListStyle.add(new Border(17, Shades.DARK25, "0.0138in solid "));

		elementStyle = new ElementStyle(null, null, -1, borderListStyle);

		// Style 1's border chain ends here. SUBTOTAL_ROW_1 receives the border added after
		// FIRST_COLUMN, but addStyle returns no list to carry on.
		pivotTemplateStyle.addStyle(Element.SUBTOTAL_ROW_1, elementStyle);

		// SUBTOTAL_ROW_3 therefore starts with no borders. Style 1 registers no SUBTOTAL_ROW_2 at
		// all.
		elementStyle = new ElementStyle(null, null, -1, null);

		borderListStyle = CellValueSteps.addStyleAndNewBorders(pivotTemplateStyle, Element.SUBTOTAL_ROW_3, elementStyle);

		borderListStyle.add(new Border(13, Shades.DARK25, "0.0138in solid "));

		elementStyle = new ElementStyle(null, null, -1, borderListStyle);

		borderListStyle = CellValueSteps.addStyleAndNewBorders(pivotTemplateStyle, Element.GRAND_TOTAL_COLUMN, elementStyle);

		borderListStyle.add(new Border(18, Shades.DARK25, "0.0138in solid "));

		elementStyle = new ElementStyle(null, null, -1, borderListStyle);

		// GRAND_TOTAL_ROW is registered through addStyle, so no border list is left open when
		// style 1 is stored.
		pivotTemplateStyle.addStyle(Element.GRAND_TOTAL_ROW, elementStyle);

		// The key must equal the id passed to this template's constructor, here 1, because
		// getPivotTemplate looks templates up only by key.
		templateMap.put(1, pivotTemplateStyle);

		// Style-2
		pivotTemplateStyle = new PivotTemplate(index++);

		// Style 2 starts a new list. Reusing the variable is harmless because the previous list
		// was already passed to style 1's last ElementStyle.
		borderListStyle = new ArrayList<Border>();

		borderListStyle.add(new Border(120, Shades.LIGHT60, "0.0138in solid "));
		borderListStyle.add(new Border(119, Colors.BACKGROUND1, "0.0138in solid "));
		borderListStyle.add(new Border(19, Shades.PRICOLOR, "0.0138in solid "));

		elementStyle = new ElementStyle(null, Shades.DARK25, 0, borderListStyle);

		borderListStyle = CellValueSteps.addStyleAndNewBorders(pivotTemplateStyle, Element.WHOLE_TABLE, elementStyle);

		borderListStyle.add(new Border(19, Shades.PRICOLOR, "0.0138in solid "));

		elementStyle = new ElementStyle(Shades.LIGHT80, Colors.TEXT1, 1, borderListStyle);

		borderListStyle = CellValueSteps.addStyleAndNewBorders(pivotTemplateStyle, Element.REPORTFILTERLABELS, elementStyle);

		borderListStyle.add(new Border(17, Shades.PRICOLOR, "0.0138in solid "));

		elementStyle = new ElementStyle(null, null, -1, borderListStyle);

		// FIRST_HEADER_CELL appears only in style 2. It receives the single border added after
		// REPORTFILTERLABELS.
		borderListStyle = CellValueSteps.addStyleAndNewBorders(pivotTemplateStyle, Element.FIRST_HEADER_CELL, elementStyle);

		borderListStyle.add(new Border(14, Shades.PRICOLOR, "0.0138in solid "));

		elementStyle = new ElementStyle(null, null, -1, borderListStyle);

		borderListStyle = CellValueSteps.addStyleAndNewBorders(pivotTemplateStyle, Element.FIRST_COLUMN, elementStyle);

		borderListStyle.add(new Border(13, Shades.PRICOLOR, "0.0138in solid "));

		elementStyle = new ElementStyle(null, null, -1, borderListStyle);

		borderListStyle = CellValueSteps.addStyleAndNewBorders(pivotTemplateStyle, Element.GRAND_TOTAL_COLUMN, elementStyle);

		// All three borders added here go to HEADER_ROW, the next element, not to
		// GRAND_TOTAL_COLUMN.
		borderListStyle.add(new Border(19, Shades.PRICOLOR, "0.0138in solid "));
		borderListStyle.add(new Border(119, Shades.LIGHT80, "0.0138in solid "));
		borderListStyle.add(new Border(120, Shades.LIGHT80, "0.0138in solid "));
		elementStyle = new ElementStyle(Shades.LIGHT80, null, 1, borderListStyle);

		// Style 2 registers HEADER_ROW after GRAND_TOTAL_COLUMN, later than style 1 does. Its
		// borders therefore come from the list returned for GRAND_TOTAL_COLUMN.
		borderListStyle = CellValueSteps.addStyleAndNewBorders(pivotTemplateStyle, Element.HEADER_ROW, elementStyle);

		borderListStyle.add(new Border(18, Shades.PRICOLOR, "0.0138in solid "));

		elementStyle = new ElementStyle(Shades.LIGHT80, null, 1, borderListStyle);

		pivotTemplateStyle.addStyle(Element.SUBTOTAL_ROW_1, elementStyle);

		// SUBTOTAL_ROW_1 closed the chain with addStyle, so SUBTOTAL_ROW_2 begins with null
		// borders. A new chain then runs from it through the three column subheadings.
		elementStyle = new ElementStyle(null, null, 1, null);

		borderListStyle = CellValueSteps.addStyleAndNewBorders(pivotTemplateStyle, Element.SUBTOTAL_ROW_2, elementStyle);

		borderListStyle.add(new Border(16, Shades.PRICOLOR, "0.0138in solid "));

		elementStyle = new ElementStyle(null, null, 1, borderListStyle);

		borderListStyle = CellValueSteps.addStyleAndNewBorders(pivotTemplateStyle, Element.COLUMN_SUBHEADING_1, elementStyle);

		borderListStyle.add(new Border(16, Shades.PRICOLOR, "0.0138in solid "));

		elementStyle = new ElementStyle(null, null, 1, borderListStyle);

		borderListStyle = CellValueSteps.addStyleAndNewBorders(pivotTemplateStyle, Element.COLUMN_SUBHEADING_2, elementStyle);

		borderListStyle.add(new Border(16, Shades.PRICOLOR, "0.0138in solid "));

		elementStyle = new ElementStyle(null, null, 1, borderListStyle);

		pivotTemplateStyle.addStyle(Element.COLUMN_SUBHEADING_3, elementStyle);

		// ROW_SUBHEADING_1 gets no borders and is registered with addStyle, so ROW_SUBHEADING_2
		// also starts without a border list.
		elementStyle = new ElementStyle(null, null, -1, null);

		pivotTemplateStyle.addStyle(Element.ROW_SUBHEADING_1, elementStyle);

		elementStyle = new ElementStyle(null, null, -1, null);

		borderListStyle = CellValueSteps.addStyleAndNewBorders(pivotTemplateStyle, Element.ROW_SUBHEADING_2, elementStyle);

		borderListStyle.add(new Border(16, Shades.PRICOLOR, "0.0138in solid "));
		// This is the file's only border with width 0.0346in. It and the border before it both go
		// to GRAND_TOTAL_ROW.
		borderListStyle.add(new Border(17, Shades.PRICOLOR, "0.0346in solid "));

		elementStyle = new ElementStyle(null, null, 1, borderListStyle);

		pivotTemplateStyle.addStyle(Element.GRAND_TOTAL_ROW, elementStyle);

		templateMap.put(2, pivotTemplateStyle);

		// Style-3
		pivotTemplateStyle = new PivotTemplate(index++);

		// Style 3 covers WHOLE_TABLE, HEADER_ROW, REPORTFILTERLABELS, SUBTOTAL_COLUMN_1, three row
		// elements, DATA_RANGE and GRAND_TOTAL_ROW, in that order.
		borderListStyle = new ArrayList<Border>();

		borderListStyle.add(new Border(120, Shades.LIGHT60, "0.0138in solid "));
		borderListStyle.add(new Border(119, Shades.LIGHT60, "0.0138in solid "));
		borderListStyle.add(new Border(19, Shades.DARK25, "0.0138in solid "));

		elementStyle = new ElementStyle(Shades.LIGHT80, Colors.TEXT1, 0, borderListStyle);

		borderListStyle = CellValueSteps.addStyleAndNewBorders(pivotTemplateStyle, Element.WHOLE_TABLE, elementStyle);

		// These three borders go to HEADER_ROW, which gets two borders in the PRICOLOR shade.
		borderListStyle.add(new Border(17, Shades.DARK25, "0.0138in solid "));
		borderListStyle.add(new Border(119, Shades.PRICOLOR, "0.0138in solid "));
		borderListStyle.add(new Border(120, Shades.PRICOLOR, "0.0138in solid "));

		elementStyle = new ElementStyle(Shades.PRICOLOR, Colors.BACKGROUND1, 0, borderListStyle);

		borderListStyle = CellValueSteps.addStyleAndNewBorders(pivotTemplateStyle, Element.HEADER_ROW, elementStyle);

		borderListStyle.add(new Border(19, Shades.DARK25, "0.0138in solid "));

		elementStyle = new ElementStyle(Shades.PRICOLOR, Colors.BACKGROUND1, 0, borderListStyle);

		borderListStyle = CellValueSteps.addStyleAndNewBorders(pivotTemplateStyle, Element.REPORTFILTERLABELS, elementStyle);

		borderListStyle.add(new Border(19, Shades.DARK25, "0.0138in solid "));

		elementStyle = new ElementStyle(Shades.LIGHT40, Colors.TEXT1, -1, borderListStyle);

		// SUBTOTAL_COLUMN_1 receives the border added after REPORTFILTERLABELS. Its own returned
		// list then feeds SUBTOTAL_ROW_1.
		borderListStyle = CellValueSteps.addStyleAndNewBorders(pivotTemplateStyle, Element.SUBTOTAL_COLUMN_1, elementStyle);

		borderListStyle.add(new Border(17, Shades.DARK25, "0.0138in solid "));

		elementStyle = new ElementStyle(null, Colors.TEXT1, 1, borderListStyle);

		pivotTemplateStyle.addStyle(Element.SUBTOTAL_ROW_1, elementStyle);

		// SUBTOTAL_ROW_1 ended the chain, so SUBTOTAL_ROW_2 and ROW_SUBHEADING_1 both start with
		// null borders. The chain restarts from ROW_SUBHEADING_1.
		elementStyle = new ElementStyle(null, Colors.TEXT1, 1, null);

		pivotTemplateStyle.addStyle(Element.SUBTOTAL_ROW_2, elementStyle);

		elementStyle = new ElementStyle(null, Colors.TEXT1, 0, null);

		borderListStyle = CellValueSteps.addStyleAndNewBorders(pivotTemplateStyle, Element.ROW_SUBHEADING_1, elementStyle);

		borderListStyle.add(new Border(19, Shades.DARK25, "0.0138in solid "));

		elementStyle = new ElementStyle(null, null, -1, borderListStyle);

		borderListStyle = CellValueSteps.addStyleAndNewBorders(pivotTemplateStyle, Element.DATA_RANGE, elementStyle);

		borderListStyle.add(new Border(16, Shades.DARK25, "0.0138in solid "));

		elementStyle = new ElementStyle(Shades.PRICOLOR, Colors.BACKGROUND1, 0, borderListStyle);

		// GRAND_TOTAL_ROW takes the border added after DATA_RANGE and closes style 3.
		pivotTemplateStyle.addStyle(Element.GRAND_TOTAL_ROW, elementStyle);

		templateMap.put(3, pivotTemplateStyle);

		// Style-4
		pivotTemplateStyle = new PivotTemplate(index++);

		// Style 4 uses the same three border codes for WHOLE_TABLE as style 1, with different
		// colours.
		borderListStyle = new ArrayList<Border>();

		borderListStyle.add(new Border(119, Shades.LIGHT80, "0.0138in solid "));
		borderListStyle.add(new Border(120, Shades.LIGHT80, "0.0138in solid "));
		borderListStyle.add(new Border(19, Shades.DARK25, "0.0138in solid "));

		elementStyle = new ElementStyle(Shades.LIGHT80, Colors.TEXT1, 0, borderListStyle);

		borderListStyle = CellValueSteps.addStyleAndNewBorders(pivotTemplateStyle, Element.WHOLE_TABLE, elementStyle);

		borderListStyle.add(new Border(19, Shades.DARK50, "0.0138in solid "));

		elementStyle = new ElementStyle(Shades.DARK50, Colors.BACKGROUND1, 1, borderListStyle);

		borderListStyle = CellValueSteps.addStyleAndNewBorders(pivotTemplateStyle, Element.REPORTFILTERLABELS, elementStyle);

		// Both borders go to HEADER_ROW, matching the DARK50 shade shared by REPORTFILTERLABELS
		// and HEADER_ROW.
		borderListStyle.add(new Border(119, Shades.DARK50, "0.0138in solid "));
		borderListStyle.add(new Border(120, Shades.DARK50, "0.0138in solid "));
		elementStyle = new ElementStyle(Shades.DARK50, Colors.BACKGROUND1, 1, borderListStyle);

		borderListStyle = CellValueSteps.addStyleAndNewBorders(pivotTemplateStyle, Element.HEADER_ROW, elementStyle);

		borderListStyle.add(new Border(15, Shades.DARK25, "0.0138in solid "));

		elementStyle = new ElementStyle(null, null, -1, borderListStyle);

		borderListStyle = CellValueSteps.addStyleAndNewBorders(pivotTemplateStyle, Element.DATA_RANGE, elementStyle);

		borderListStyle.add(new Border(18, Shades.DARK25, "0.0138in solid "));

		elementStyle = new ElementStyle(Shades.LIGHT60, Colors.TEXT1, 1, borderListStyle);

		pivotTemplateStyle.addStyle(Element.SUBTOTAL_ROW_1, elementStyle);

		elementStyle = new ElementStyle(null, Colors.TEXT1, 1, null);

		pivotTemplateStyle.addStyle(Element.SUBTOTAL_ROW_2, elementStyle);

		// A new chain starts at SUBTOTAL_ROW_3 and runs through SUBTOTAL_COLUMN_1 into
		// ROW_SUBHEADING_1.
		elementStyle = new ElementStyle(null, null, 1, null);

		borderListStyle = CellValueSteps.addStyleAndNewBorders(pivotTemplateStyle, Element.SUBTOTAL_ROW_3, elementStyle);

		borderListStyle.add(new Border(19, Shades.DARK25, "0.0138in solid "));

		elementStyle = new ElementStyle(null, null, -1, borderListStyle);

		borderListStyle = CellValueSteps.addStyleAndNewBorders(pivotTemplateStyle, Element.SUBTOTAL_COLUMN_1, elementStyle);

		borderListStyle.add(new Border(14, Shades.DARK25, "0.0138in solid "));

		elementStyle = new ElementStyle(Shades.LIGHT60, Colors.TEXT1, 0, borderListStyle);

		pivotTemplateStyle.addStyle(Element.ROW_SUBHEADING_1, elementStyle);

		elementStyle = new ElementStyle(null, null, -1, null);

		// The last chain of style 4 runs from ROW_SUBHEADING_3 into SUBTOTALCELL_ROW_1, which gets
		// the two LIGHT60 borders.
		borderListStyle = CellValueSteps.addStyleAndNewBorders(pivotTemplateStyle, Element.ROW_SUBHEADING_3, elementStyle);

		borderListStyle.add(new Border(16, Shades.LIGHT60, "0.0138in solid "));
		borderListStyle.add(new Border(14, Shades.LIGHT60, "0.0138in solid "));

		elementStyle = new ElementStyle(null, null, -1, borderListStyle);

		// SUBTOTALCELL_ROW_1 is used only in style 4.
		pivotTemplateStyle.addStyle(Element.SUBTOTALCELL_ROW_1, elementStyle);

		// GRAND_TOTAL_ROW in style 4 has colours but a null border list, since no chain is open at
		// this point.
		elementStyle = new ElementStyle(Shades.DARK50, Colors.BACKGROUND1, 1, null);

		pivotTemplateStyle.addStyle(Element.GRAND_TOTAL_ROW, elementStyle);

		templateMap.put(4, pivotTemplateStyle);

		// Style-5
		pivotTemplateStyle = new PivotTemplate(index++);

		// Style 5 is the smallest template here, with five elements: WHOLE_TABLE,
		// REPORTFILTERLABELS, HEADER_ROW, FIRST_COLUMN and GRAND_TOTAL_ROW.
		borderListStyle = new ArrayList<Border>();

		borderListStyle.add(new Border(120, Shades.PRICOLOR, "0.0138in solid "));
		borderListStyle.add(new Border(119, Colors.BACKGROUND1, "0.0138in solid "));
		borderListStyle.add(new Border(19, Shades.DARK25, "0.0138in solid "));

		elementStyle = new ElementStyle(Shades.PRICOLOR, Colors.BACKGROUND1, 0, borderListStyle);

		borderListStyle = CellValueSteps.addStyleAndNewBorders(pivotTemplateStyle, Element.WHOLE_TABLE, elementStyle);

		borderListStyle.add(new Border(19, Colors.BACKGROUND1, "0.0138in solid "));

		elementStyle = new ElementStyle(Shades.PRICOLOR, Colors.BACKGROUND1, 0, borderListStyle);

		borderListStyle = CellValueSteps.addStyleAndNewBorders(pivotTemplateStyle, Element.REPORTFILTERLABELS, elementStyle);

		// These three borders go to HEADER_ROW, which closes the chain through addStyle.
		borderListStyle.add(new Border(120, Shades.DARK25, "0.0138in solid "));
		borderListStyle.add(new Border(119, Colors.BACKGROUND1, "0.0138in solid "));
		borderListStyle.add(new Border(17, Shades.LIGHT40, "0.0138in solid "));

		elementStyle = new ElementStyle(Shades.DARK25, Colors.BACKGROUND1, 0, borderListStyle);

		pivotTemplateStyle.addStyle(Element.HEADER_ROW, elementStyle);

		// FIRST_COLUMN repeats HEADER_ROW's colours and int but starts with null borders, because
		// HEADER_ROW returned no list.
		elementStyle = new ElementStyle(Shades.DARK25, Colors.BACKGROUND1, 0, null);

		borderListStyle = CellValueSteps.addStyleAndNewBorders(pivotTemplateStyle, Element.FIRST_COLUMN, elementStyle);

		borderListStyle.add(new Border(16, Colors.BACKGROUND1, "0.0138in solid "));

		elementStyle = new ElementStyle(null, Colors.BACKGROUND1, -1, borderListStyle);

		// GRAND_TOTAL_ROW takes the single border added after FIRST_COLUMN.
		pivotTemplateStyle.addStyle(Element.GRAND_TOTAL_ROW, elementStyle);

		templateMap.put(5, pivotTemplateStyle);

		// Style-6
		pivotTemplateStyle = new PivotTemplate(index++);

		borderListStyle = new ArrayList<Border>();

		borderListStyle.add(new Border(119, Shades.LIGHT80, "0.0138in solid "));
		borderListStyle.add(new Border(120, Shades.LIGHT80, "0.0138in solid "));

		// WHOLE_TABLE in style 6 is built with a null border list. The list returned below
		// collects the borders for HEADER_ROW.
		elementStyle = new ElementStyle(Shades.LIGHT80, null, -1, null);

		borderListStyle = CellValueSteps.addStyleAndNewBorders(pivotTemplateStyle, Element.WHOLE_TABLE, elementStyle);

		borderListStyle.add(new Border(119, Shades.DARK50, "0.0138in solid "));
		borderListStyle.add(new Border(120, Shades.DARK50, "0.0138in solid "));

		elementStyle = new ElementStyle(Shades.DARK50, Colors.BACKGROUND1, 1, borderListStyle);

		// HEADER_ROW closes the first chain, so FIRST_COLUMN starts with null borders.
		pivotTemplateStyle.addStyle(Element.HEADER_ROW, elementStyle);

		elementStyle = new ElementStyle(Shades.LIGHT60, Colors.TEXT1, -1, null);

		borderListStyle = CellValueSteps.addStyleAndNewBorders(pivotTemplateStyle, Element.FIRST_COLUMN, elementStyle);

		borderListStyle.add(new Border(15, Shades.DARK25, "0.0138in solid "));

		elementStyle = new ElementStyle(null, null, -1, borderListStyle);

		// A chain runs from FIRST_COLUMN through DATA_RANGE and SUBTOTAL_ROW_1 into
		// ROW_SUBHEADING_1, each list carrying one border forward.
		borderListStyle = CellValueSteps.addStyleAndNewBorders(pivotTemplateStyle, Element.DATA_RANGE, elementStyle);

		borderListStyle.add(new Border(18, Shades.DARK25, "0.0138in solid "));

		elementStyle = new ElementStyle(Shades.PRICOLOR, Colors.TEXT1, 1, borderListStyle);

		borderListStyle = CellValueSteps.addStyleAndNewBorders(pivotTemplateStyle, Element.SUBTOTAL_ROW_1, elementStyle);

		borderListStyle.add(new Border(14, Shades.DARK25, "0.0138in solid "));

		elementStyle = new ElementStyle(Shades.PRICOLOR, Colors.TEXT1, 0, borderListStyle);

		pivotTemplateStyle.addStyle(Element.ROW_SUBHEADING_1, elementStyle);

		// As in style 4, GRAND_TOTAL_ROW uses DARK50 with BACKGROUND1 and no borders.
		elementStyle = new ElementStyle(Shades.DARK50, Colors.BACKGROUND1, 1, null);

		pivotTemplateStyle.addStyle(Element.GRAND_TOTAL_ROW, elementStyle);

		templateMap.put(6, pivotTemplateStyle);

		// Style-7
		pivotTemplateStyle = new PivotTemplate(index++);

		borderListStyle = new ArrayList<Border>();

		borderListStyle.add(new Border(119, Shades.LIGHT80, "0.0138in solid "));
		borderListStyle.add(new Border(120, Shades.LIGHT80, "0.0138in solid "));

		// Style 7 starts like style 6, with WHOLE_TABLE built on a null border list and HEADER_ROW
		// in DARK50. It then adds more subtotal and subheading elements.
		elementStyle = new ElementStyle(Shades.LIGHT80, null, -1, null);

		borderListStyle = CellValueSteps.addStyleAndNewBorders(pivotTemplateStyle, Element.WHOLE_TABLE, elementStyle);

		borderListStyle.add(new Border(119, Shades.DARK50, "0.0138in solid "));
		borderListStyle.add(new Border(120, Shades.DARK50, "0.0138in solid "));

		elementStyle = new ElementStyle(Shades.DARK50, Colors.BACKGROUND1, 1, borderListStyle);

		borderListStyle = CellValueSteps.addStyleAndNewBorders(pivotTemplateStyle, Element.HEADER_ROW, elementStyle);

		borderListStyle.add(new Border(15, Shades.DARK25, "0.0138in solid "));

		elementStyle = new ElementStyle(null, null, -1, borderListStyle);

		// Here DATA_RANGE is registered with addStyle, unlike in style 6, so it ends the chain and
		// FIRST_COLUMN begins with null borders.
		pivotTemplateStyle.addStyle(Element.DATA_RANGE, elementStyle);

		elementStyle = new ElementStyle(Shades.LIGHT60, Colors.TEXT1, -1, null);

		borderListStyle = CellValueSteps.addStyleAndNewBorders(pivotTemplateStyle, Element.FIRST_COLUMN, elementStyle);

		borderListStyle.add(new Border(18, Shades.DARK25, "0.0138in solid "));

		elementStyle = new ElementStyle(Shades.PRICOLOR, Colors.TEXT1, 1, borderListStyle);

		borderListStyle = CellValueSteps.addStyleAndNewBorders(pivotTemplateStyle, Element.SUBTOTAL_ROW_1, elementStyle);

		// This border goes to SUBTOTAL_ROW_2. The next one, added to SUBTOTAL_ROW_2's returned
		// list, goes to SUBTOTAL_ROW_3, where the chain stops.
		borderListStyle.add(new Border(18, Shades.DARK25, "0.0138in solid "));

		elementStyle = new ElementStyle(Shades.LIGHT40, Colors.TEXT1, 1, borderListStyle);

		borderListStyle = CellValueSteps.addStyleAndNewBorders(pivotTemplateStyle, Element.SUBTOTAL_ROW_2, elementStyle);

		borderListStyle.add(new Border(17, Shades.DARK25, "0.0138in solid "));

		elementStyle = new ElementStyle(Shades.LIGHT60, Colors.TEXT1, 1, borderListStyle);

		pivotTemplateStyle.addStyle(Element.SUBTOTAL_ROW_3, elementStyle);

		// The two row subheadings and GRAND_TOTAL_ROW all get null border lists, because no chain
		// is open after SUBTOTAL_ROW_3.
		elementStyle = new ElementStyle(Shades.PRICOLOR, Colors.TEXT1, 0, null);

		pivotTemplateStyle.addStyle(Element.ROW_SUBHEADING_1, elementStyle);

		elementStyle = new ElementStyle(Shades.LIGHT40, Colors.TEXT1, 0, null);

		pivotTemplateStyle.addStyle(Element.ROW_SUBHEADING_2, elementStyle);

		elementStyle = new ElementStyle(Shades.DARK50, Colors.BACKGROUND1, 1, null);

		pivotTemplateStyle.addStyle(Element.GRAND_TOTAL_ROW, elementStyle);

		templateMap.put(7, pivotTemplateStyle);

		// Style-8
		pivotTemplateStyle = new PivotTemplate(index++);

		// Style 8's WHOLE_TABLE gets one border, added directly to this new list.
		borderListStyle = new ArrayList<Border>();

		borderListStyle.add(new Border(120, Shades.LIGHT60, "0.0138in solid "));

		elementStyle = new ElementStyle(null, Colors.TEXT1, 0, borderListStyle);

		// Style 8 registers WHOLE_TABLE with addStyle rather than CellValueSteps.addStyleAndNewBorders, unlike styles 1 to 7. Its
		// HEADER_ROW style therefore starts with a null border list.
		pivotTemplateStyle.addStyle(Element.WHOLE_TABLE, elementStyle);

		elementStyle = new ElementStyle(Shades.DARK25, Colors.BACKGROUND1, 0, null);

		borderListStyle = CellValueSteps.addStyleAndNewBorders(pivotTemplateStyle, Element.HEADER_ROW, elementStyle);

		// This border code appears only in style 8. It goes to DATA_RANGE.
		borderListStyle.add(new Border(25, Shades.LIGHT60, "0.0138in solid "));

		elementStyle = new ElementStyle(null, null, -1, borderListStyle);

		borderListStyle = CellValueSteps.addStyleAndNewBorders(pivotTemplateStyle, Element.DATA_RANGE, elementStyle);

		// This BACKGROUND1 border goes to SUBTOTAL_ROW_1, which ends the chain.
		borderListStyle.add(new Border(18, Colors.BACKGROUND1, "0.0138in solid "));

		elementStyle = new ElementStyle(Shades.DARK25, Colors.BACKGROUND1, 1, borderListStyle);

		pivotTemplateStyle.addStyle(Element.SUBTOTAL_ROW_1, elementStyle);

		elementStyle = new ElementStyle(Shades.LIGHT60, Colors.TEXT1, 1, null);

		pivotTemplateStyle.addStyle(Element.SUBTOTAL_ROW_2, elementStyle);

		elementStyle = new ElementStyle(Colors.BACKGROUND1, Colors.TEXT1, 0, null);

		// A new chain starts at SUBTOTAL_ROW_3 and passes one LIGHT80 border to each of
		// ROW_SUBHEADING_1, ROW_SUBHEADING_2 and COLUMN_SUBHEADING_1.
		borderListStyle = CellValueSteps.addStyleAndNewBorders(pivotTemplateStyle, Element.SUBTOTAL_ROW_3, elementStyle);

		borderListStyle.add(new Border(17, Shades.LIGHT80, "0.0138in solid "));

		elementStyle = new ElementStyle(Shades.LIGHT60, Colors.BACKGROUND1, 0, borderListStyle);
		borderListStyle = CellValueSteps.addStyleAndNewBorders(pivotTemplateStyle, Element.ROW_SUBHEADING_1, elementStyle);

		borderListStyle.add(new Border(17, Shades.LIGHT80, "0.0138in solid "));

		elementStyle = new ElementStyle(Shades.LIGHT80, null, 0, borderListStyle);
		borderListStyle = CellValueSteps.addStyleAndNewBorders(pivotTemplateStyle, Element.ROW_SUBHEADING_2, elementStyle);

		borderListStyle.add(new Border(17, Shades.LIGHT80, "0.0138in solid "));

		elementStyle = new ElementStyle(null, null, 0, borderListStyle);
		// COLUMN_SUBHEADING_1 closes the last chain, so GRAND_TOTAL_ROW gets no borders.
		pivotTemplateStyle.addStyle(Element.COLUMN_SUBHEADING_1, elementStyle);

		elementStyle = new ElementStyle(null, null, 1, null);

		pivotTemplateStyle.addStyle(Element.GRAND_TOTAL_ROW, elementStyle);

		templateMap.put(8, pivotTemplateStyle);

	}

	/**
	 * Looks the number up in templateMap and returns the stored PivotTemplate itself, so every
	 * caller shares that object. For example, 5 returns style 5, while 0, 9 or any negative number
	 * finds no key and gets template 1. Key 1 is always set during initialization, so the result
	 * is never null.
	 */
	public static PivotTemplate getPivotTemplate(int template) {

		// Logged at INFO on every call, including calls that end up on the fallback.
		LOGGER.info("Template: " + template);
		PivotTemplate pivotTemplate = templateMap.get(template);

		// A miss returns null from HashMap.get, and the ternary swaps that for template 1.
		return pivotTemplate != null ? pivotTemplate : templateMap.get(1);
	}

	/**
	 * Ten constants, 0 to 9. Only 1 to 8 have entries in templateMap, so passing MEDIUM_00 or
	 * MEDIUM_09 to getPivotTemplate returns template 1.
	 */
	public static class TemplateConstant {

		public static final int MEDIUM_00 = 0;
		public static final int MEDIUM_01 = 1;
		public static final int MEDIUM_02 = 2;
		public static final int MEDIUM_03 = 3;
		public static final int MEDIUM_04 = 4;
		public static final int MEDIUM_05 = 5;
		public static final int MEDIUM_06 = 6;
		public static final int MEDIUM_07 = 7;
		public static final int MEDIUM_08 = 8;
		public static final int MEDIUM_09 = 9;

	}

}
