/*
 * Builds one XLSXBorderBean from a border element of the styles part. The border start tag creates
 * the bean and sets its diagonal flags, and each edge element selects one of the bean's edge
 * objects and sets that edge's style. A color child is parsed by a nested ColorElementParser, and
 * its colour is applied to whichever edge was selected last. A border start tag has to come before
 * any edge element, and an edge element before any color, because those handlers use border and
 * borderPr.
 */
package com.adventnet.zoho.websheet.model.xlsxaparser_;

import org.xmlpull.v1.XmlPullParser;

import java.util.List;
import java.util.logging.Level;

/**
 * This class implements {@link XMLParser} to parse the element 'border'
 * of XLSX styles
 */
class BorderElementParser extends XMLElementParser implements XMLParser
{
	/**
	 * Replaced by a new bean on each border start tag; getXLSXBorderBean returns whichever bean
	 * was built last.
	 */
	private XLSXBorderBean border;
	/**
	 * The edge selected most recently; the next color child writes its colour here.
	 */
	private XLSXBorderPrBean borderPr;
	
	/**
	 * Class Constructor
	 * @param xpp 	the XMLPullParserWrapper
	 * @param xlsxException  the list to the notify {@link XLSXException}s
	 */
	public BorderElementParser(XMLPullParserWrapper xpp, List<XLSXException> xlsxException)
	{
		super(xpp, xlsxException);
	}
	
	/**
	 *  Returns the XLSXBorderBean which is parsed so far
	 *  
	 *  @return XLSXBorderBean the parsed bean
	 */
	public XLSXBorderBean getXLSXBorderBean()
	{
		return this.border;
	}

	private void parseBorderEndNode() 
	{	
		// do nothing...
	}

	private void parseBorderNode() 
	{
		this.border = new XLSXBorderBean();
		String diagonalUp = xpp.getAttribute("diagonalUp");
		String diagonalDown = xpp.getAttribute("diagonalDown");
		// Accepts "1" or "true"; a missing attribute, "0" or any other text gives false.
		this.border.setIsDiagonalUp("1".equals(diagonalUp) || "true".equals(diagonalUp));
		this.border.setIsDiagonalDown("1".equals(diagonalDown) || "true".equals(diagonalDown));
	}

	private void parseBottomNode() 
	{ 
		String bottomBorderStyle = xpp.getAttribute(AttributeNameConstants.STYLE);
		borderPr = border.getBottomFromParser();
		borderPr.setBorderStyle(bottomBorderStyle);
	}

	private void parseColorNode()
	{
		ColorElementParser colorParser = new ColorElementParser(xpp, xlsxException);
		XMLParserAgent agent = new XMLParserAgent(xpp, colorParser);
		agent.addNameSpaceToDiscard("x:");
		agent.addNameSpaceToDiscard("x14:");
		// A nested agent runs the ColorElementParser over the color element, with the x: and x14:
		// prefixes registered for discarding. A failure is recorded and logged rather than
		// rethrown.
		try
		{
			agent.parseNodeTree(true);
		}catch(XLSXException e)
		{
			xlsxException.add(e);
			e.log(logger, Level.SEVERE);
		}
		// Whatever bean the colour parser holds is applied to the current edge, even after a
		// failure above.
		XLSXColorBean color = colorParser.getXLSXColorBean();
		borderPr.setColor(color);
		parseBorderEndNode();
	}

	private void parseDiagonalNode()
	{
		String diagonalBorderStyle = xpp.getAttribute(AttributeNameConstants.STYLE);
		borderPr = border.getDiagonalFromParser();
		borderPr.setBorderStyle(diagonalBorderStyle);
	}

	private void parseHorizontalNode()
	{
		
		String horizontalBorderStyle = xpp.getAttribute(AttributeNameConstants.STYLE);
		borderPr = border.getHorizontalFromParser();
		borderPr.setBorderStyle(horizontalBorderStyle);
		
	}

	private void parseLeftNode() 
	{ 
		String leftBorderStyle = xpp.getAttribute(AttributeNameConstants.STYLE);
		// The left element maps to the bean's start edge, and right (below) maps to its end edge.
		borderPr = border.getStartFromParser();
		borderPr.setBorderStyle(leftBorderStyle);
	}

	private void parseRightNode() {
		
		String rightBorderStyle = xpp.getAttribute(AttributeNameConstants.STYLE);
		borderPr = border.getEndFromParser();
		borderPr.setBorderStyle(rightBorderStyle);
	}

	private void parseTopNode() 
	{ 
		String topBorderStyle = xpp.getAttribute(AttributeNameConstants.STYLE);
		borderPr = border.getTopFromParser();
		borderPr.setBorderStyle(topBorderStyle);
	}

	private void parseVerticalNode() 
	{
		String verticalBorderStyle = xpp.getAttribute(AttributeNameConstants.STYLE);
		borderPr = border.getVerticalFromParser();
		borderPr.setBorderStyle(verticalBorderStyle);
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
		// Only start and end tags are handled; the only end tag acted on is border's, and that
		// handler does nothing.
		int eventType = xpp.getEventType(); 
		switch(eventType)
		{
		case XmlPullParser.START_TAG:
		{   
			switch(elementName)
			{
			case "border":
				parseBorderNode();
				break;
			case "top":
				parseTopNode();
				break;
			case "right":
				parseRightNode();
				break;
			case "horizontal":
				parseHorizontalNode();
				break;
			case "bottom":
				parseBottomNode();
				break;
			case "color":
				parseColorNode();
				break;
			case "vertical":
				parseVerticalNode();
				break;
			case "left":
				parseLeftNode();
				break;
			case "diagonal":
				parseDiagonalNode();
				break;
			}
		}
		break;   
		case XmlPullParser.END_TAG:
		{
			switch(elementName)
			{
			case "border":
				parseBorderEndNode();
				break;
			}
		}
		break;
		default:
		{
			/* Event discarded */
		}
		break;
		}
	}
}
