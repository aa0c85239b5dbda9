/*
 * Builds the filter for one sheet's autoFilter element while the pull parser walks it. The start
 * tag fixes a FilterRange from the ref range, each filterColumn sets the column index used by
 * every condition read after it, and the end tag attaches the collected conditions to the range.
 * Conditions from every column share one AND filter and one OR filter that is created only when
 * first needed. The filterColumn handler and the end tag both use filterRange, so the autoFilter
 * start tag must have been parsed first.
 */
package com.adventnet.zoho.websheet.model.xlsxaparser_;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Filter;
import com.adventnet.zoho.websheet.model.FilterCondition;
import com.adventnet.zoho.websheet.model.FilterRange;
import com.adventnet.zoho.websheet.model.Sheet;

import org.xmlpull.v1.XmlPullParser;

import java.util.List;
import java.util.logging.Level;

/**
 * This class implements {@link XMLParser} to parse the element 'autoFilter'
 * of an XLSX sheet
 */
class AutoFilterElementParser extends XMLElementParser implements XMLParser
{
	private final Sheet sheet;
	/**
	 * Assigned only by the autoFilter start tag, and left null if that tag fails.
	 */
	private FilterRange filterRange;
	private final Filter andFilter = new Filter(Filter.Type.AND);
	/**
	 * Created on first need by getOrFilter, so an autoFilter without any OR-bound conditions gets
	 * no OR level.
	 */
	private Filter orFilter = null;
	/**
	 * Decides which filter customFilter conditions go to. It is true outside a customFilters
	 * element; inside one it is true only when that element's and attribute is "1".
	 */
	private boolean isAnd = true;
	/**
	 * Column index from the most recent filterColumn; conditions read before any filterColumn use
	 * 0, the int default.
	 */
	private int colId;
	
	/**
	 * Class Constructor
	 * @param xpp  the XMLPullParserWrapper
	 * @param sheet  the sheet object corresponding to the parser
	 * @param xlsxException  the list to the notify {@link XLSXException}
	 */
	public AutoFilterElementParser(XMLPullParserWrapper xpp, Sheet sheet,
			List<XLSXException> xlsxException)
	{
		super(xpp, xlsxException);
		this.sheet = sheet;
	}
	
	/**
	 * Creates the OR filter on first use and returns the same instance afterwards, so every
	 * OR-bound condition lands in one filter.
	 */
	private Filter getOrFilter()
	{
		if(orFilter == null)
		{
			orFilter = new Filter(Filter.Type.OR);
		}
		return orFilter;
	}

	/**
	 * Builds the chain NONE parent → AND filter → OR filter, where the OR filter is attached only
	 * if something created it. The AND filter is attached even when it holds no conditions.
	 */
	private void parseAutoFilterEndNode() 
	{
		Filter parentFilter = new Filter(Filter.Type.NONE);
		parentFilter.setChildFilter(andFilter);
		if(orFilter != null)
		{
			andFilter.setChildFilter(orFilter);
		}
		filterRange.setFilter(parentFilter);
	}

	/**
	 * Takes the four bounded indexes from ref, using the first pair for the top-left cell and the
	 * second pair for the bottom-right cell. On failure it tags the exception as a lost filter
	 * feature with the sheet's name, logs it as SEVERE and rethrows it, leaving filterRange unset.
	 */
	private void parseAutoFilterNode() throws XLSXException 
	{
		String refAttrval = xpp.getAttribute(AttributeNameConstants.REF);
		try
		{
			int[] indexes = XLSXParserUtility.getBoundedIndexes(refAttrval);
			Cell topLeftCell= sheet.getCell(indexes[0], indexes[1]);
			Cell bottomRightCell= sheet.getCell(indexes[2],indexes[3]);
			this.filterRange = new FilterRange(sheet, topLeftCell, bottomRightCell, true, true);
		}
		catch(XLSXException e)
		{
			e.setFeature(XLSXException.FEATURE.FILTER);
			e.setIsFeatureLost(true);
			e.addIdentity(new XLSXException.Identity(XLSXException.Identity.TYPE.SHEET_NAME, sheet.getName()));
			e.log(logger,Level.SEVERE);
			throw e;
		}
	}

	private void parseColorFilterNode() 
	{
		String cellColor = xpp.getAttribute(AttributeNameConstants.CELLCOLOR);
		String dxfId = xpp.getAttribute(AttributeNameConstants.DXFID);
		String dxfName = XLSXConstants.CELLSTYLE_DXF_PREFIX + dxfId;
		
		// Looks up the dxf cell style named by the prefix plus dxfId; both branches below read
		// their colour from this same style.
		String backgroundColor  =sheet.getWorkbook().getCellStyle(dxfName).getBackgroundColor();
		
		String colorOperation ="";
		// cellColor "0" selects font colour, taken from the dxf font. A missing attribute or any
		// other value selects cell colour, taken from the dxf fill, e.g. "bycellcolor(" + colour +
		// ")".
		if("0".equals(cellColor)){
			colorOperation="byfontcolor";
			backgroundColor=sheet.getWorkbook().getCellStyle(dxfName).getTextStyle().getColor();
		}else{
			colorOperation="bycellcolor";
		}
		
		String colorFormula = colorOperation+"("+backgroundColor+")";
		// Colour conditions always go to the AND filter, whatever isAnd holds, with type "NUMBER"
		// and operator "=", e.g. bycellcolor(<colour>) compared with "=".
		FilterCondition condition = new FilterCondition(colId, "NUMBER", colorFormula, "=");
		andFilter.addCondition(condition);

	}

	private void parseCustomFilterNode() 
	{
		String operator = xpp.getAttribute(AttributeNameConstants.OPERATOR);
		String attval = xpp.getAttribute(AttributeNameConstants.VAL);
		operator =  operator==null ? "equal":operator;  // If no operator is specified... Then settting to default
		try
		{
		// Maps the XLSX operator name to its ODS equivalent. If mapping fails, the exception is
		// recorded with the value and logged as a warning, and the unmapped operator string stays
		// in the condition.
		operator = OdsEquivalent.eqlConditionalCellIsOperator(operator);
		} catch(XLSXException e)
		{
			xlsxException.add(e);
			e.addIdentity(new XLSXException.Identity(XLSXException.Identity.TYPE.VALUE,attval));
			e.log(logger, Level.WARNING);
		}
		FilterCondition condition = new FilterCondition(colId,null, attval, operator);
		if(isAnd)
		{
			andFilter.addCondition(condition);
		}else{
			Filter filter = getOrFilter();
			filter.addCondition(condition);
		}
	}
	private void parseCustomFiltersEndNode() 
	{
		isAnd = true;
	}
	private void parseCustomFiltersNode() 
	{
		String andVal = xpp.getAttribute(AttributeNameConstants.AND);
		// Only "1" yields AND; a missing attribute, "0", "true" or any other text yields OR.
		isAnd =(andVal!=null)?((andVal.equals("1"))?true:false):false;
	}
	private void parseFilterColumnNode() 
	{
		String colIdStr = xpp.getAttribute(AttributeNameConstants.COLD);
		if(colIdStr!=null)
		{
			// Integer.valueOf throws NumberFormatException on a non-numeric value, and that
			// exception propagates out of parseNode.
			colId = Integer.valueOf(colIdStr);
		}
		else
		{
			colId =0;
		}
		// read but not used
		xpp.getAttribute(AttributeNameConstants.HIDDENBUTTON);
		String showButton = xpp.getAttribute(AttributeNameConstants.SHOWBUTTON);
		// A missing showButton means the buttons are shown; otherwise only the exact text "true"
		// gives true, so "1" gives false.
		boolean displayFilterButtons = (showButton==null)?true:showButton.equals("true");
		filterRange.setDisplayFilterButtons(displayFilterButtons);
		
	}
	private void parseFilterNode()
	{
		String filterVal = xpp.getAttribute(AttributeNameConstants.VAL);
		// Each filter value becomes an "=" condition on the current column in the OR filter; for
		// example, two filter elements with values 5 and 7 give two OR alternatives.
		FilterCondition condition = new FilterCondition(colId, null, filterVal,"=");
		Filter filter = getOrFilter();
		filter.addCondition(condition);
	}
	private void parseTopTenNode()
	{
		// The operator text is built as "<top|bottom> <percent|values>". For example, top="0" with
		// percent="1" gives "bottom percent", while missing top and percent attributes give "top
		// values".
		String top = ("0".equals(xpp.getAttribute(AttributeNameConstants.TOP)))? "bottom" :"top";
		String filterVal = xpp.getAttribute(AttributeNameConstants.VAL);
		String percent = xpp.getAttribute(AttributeNameConstants.PERCENT);
		StringBuilder operator = new StringBuilder();
		operator.append(top);
		operator.append(" ");
		if("1".equals(percent))
		{	
			operator.append("percent");
		}else{
			operator.append("values");
		}
		FilterCondition condition = new FilterCondition(colId, null, filterVal, operator.toString());
		andFilter.addCondition(condition);
		
	}
	
	@Override
	public void beforeParse() throws XLSXException 
	{
	}

	@Override
	public void afterParse() 
	{
	}

	@Override
	public void parseNode(String elementName) throws XLSXException 
	{
		// Only start and end tags are dispatched, element names are matched without a prefix, and
		// names not listed are ignored.
		int eventType = xpp.getEventType();
		switch(eventType)
		{
		case XmlPullParser.START_TAG:
		{   
			switch(elementName)
			{
			case "autoFilter":
				parseAutoFilterNode();
				break;
			case "filterColumn":
				parseFilterColumnNode();
				break;
			case "customFilter":
				parseCustomFilterNode();
				break;
			case "customFilters":
				parseCustomFiltersNode();
				break;
			case "colorFilter":
				parseColorFilterNode();
				break;
			case "filter":
				parseFilterNode();
				break;
			case "top10":
				parseTopTenNode();
				break;
			}

		}
		break;   
		case XmlPullParser.END_TAG:
		{
			switch(elementName)
			{
			case "autoFilter":
				parseAutoFilterEndNode();
				break;
			case "customFilters":
				parseCustomFiltersEndNode();
				break;
			}
		}
		break;
		default:
		{
			//Reject the Event
		}
		break;
		}
	}
}
