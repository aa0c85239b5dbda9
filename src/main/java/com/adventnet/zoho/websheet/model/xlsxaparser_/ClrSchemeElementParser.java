package com.adventnet.zoho.websheet.model.xlsxaparser_;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.List;

/**
 * This class implements {@link XMLParser} to parse the element 'clrScheme'
 * of an XLSX theme
 */
class ClrSchemeElementParser extends XMLElementParser implements XMLParser
{
	/**
	 * One entry per colour element in document order, so a list index is the position in the
	 * scheme.
	 */
	private final List<String> clrScheme = new ArrayList<>();
	
	/**
	 * Class Constructor
	 * @param xpp  the XMLPullParserWrapper
	 * @param xlsxException  the list to the notify {@link XLSXException}s
	 */
	public ClrSchemeElementParser(XMLPullParserWrapper xpp, List<XLSXException> xlsxException)
	{
		super(xpp, xlsxException);
	}
	
	
	/**
	 * Returns the list of strings representing color
	 * 
	 * @return List<String> color list
	 */
	public List<String> getClrScheme()
	{
		return this.clrScheme;
	}

	private void parseClrSchemeEndNode() 
	{
		// do nothing
	}
	
	private void parseClrSchemeNode() 
	{
	}
	
	private void parseSrgbClrNode() 
	{
		String rgb = xpp.getAttribute(AttributeNameConstants.VAL);
		clrScheme.add(rgb);
	}
	
	private void parseSysClrNode() 
	{
		// System colours contribute lastClr. A missing attribute still adds null, which keeps
		// later positions aligned.
		String lastClr = xpp.getAttribute(AttributeNameConstants.LASTCLR);
		clrScheme.add(lastClr);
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
		int eventType = xpp.getEventType();
		switch(eventType)
		{
			case XmlPullParser.START_TAG:
			{   
				// Names are matched with the a: prefix, so the same elements under any other
				// prefix are ignored.
				switch(elementName)
				{
				case "a:clrScheme":
					parseClrSchemeNode();
					break;
				case "a:sysClr":
					parseSysClrNode();
					break;
				case "a:srgbClr":
					parseSrgbClrNode();
					break;
				}
			}
			break;
			case XmlPullParser.END_TAG:
			{
				switch(elementName)
				{
				case "a:clrScheme":
					parseClrSchemeEndNode();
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
