package com.adventnet.zoho.websheet.model.writer;

import com.adventnet.zoho.websheet.model.parser.XmlName;

import java.io.FilterWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;

public class XMLWriter extends FilterWriter {
    public static String ENCODING_ISO_8859_1 = "ISO-8859-1";

    public static String ENCODING_ISO_LATIN = "ISO-8859-1";
    
    public static String ENCODING_STANDARD = "UTF-8"; //Default is UTF-8

    public static String ENCODING_UTF_16 = "UTF-16";

    public static String ENCODING_UTF_8 = "UTF-8";

    /**
	 * creates the XML end tag. 
	 * e.g.  createEndTag("Elem") returns "</Elem>"
	 * 
	 * @param tagString of the element
	 * @return end tag for the element
	 */
	public static final String createEndTag(String tagString) {
		return ( new StringBuilder("</")
			.append(tagString)
			.append(">")
			.toString() 
		);
	}
	
	private static final String createStartTag(String tagString, 
			String [] tagAttribute, String [] tagAttributeValue, boolean onlyStartClose) {
		StringBuilder startTag = new StringBuilder( ((tagAttribute.length+1) *15) ); //hopefully avoids allocation of more than once.
		
		startTag.append('<')
				.append(tagString);
		if(tagAttribute.length!=0 && tagAttribute.length<=tagAttributeValue.length)
		{
				for(int index=0; index < tagAttribute.length; ++index)
				{
					String name  = tagAttribute[index];
					String value = tagAttributeValue[index];
					if(value != null)
					{
						value = XMLWriter.xmlEncode(value);
						startTag.append(' ')
							.append(name).append("=\"")
							.append(value).append('"');
					}
				}
		}
		
		if(onlyStartClose)
		{
			startTag.append("/>");
		}
		else
		{
			startTag.append('>');
		}
		
		return startTag.toString();
	}

	/**
	 * Creates tag where the start tag will be '<startTag/>' this ending includes '/>' both.
	 */
	public static final String createStartTagClose(String tagString, String [] tagAttribute, String [] tagAttributeValue, boolean onlyStartClose) {
		return createStartTag(tagString, tagAttribute,tagAttributeValue,true);
	}
	
	/**
	 * Creates opening start tag as '<startTag>'
	 */
	public static final String createStartTagOpen(String tagString, String [] tagAttribute, String [] tagAttributeValue, boolean onlyStartClose) {
		return createStartTag(tagString, tagAttribute,tagAttributeValue,false);
	}
	
	/**
	 * Creates XML Tag with start and end tag , whether or not it will have inner text values.
	 * If the text is null or empty, a self-closing tag is created.
	 */
	public static final String createTag(String tagString, String [] tagAttribute, String [] tagAttributeValue, String text) {
		StringBuilder fullNonNestedTag = new StringBuilder();
		boolean onlyStartLabel = (text == null || "".equals(text)) ? true : false ;

		fullNonNestedTag.append(createStartTag(tagString, tagAttribute,tagAttributeValue,onlyStartLabel));
		
		if(onlyStartLabel == false)
		{
			String encodedText = xmlEncode(text);
			
			fullNonNestedTag. append(encodedText).append(createEndTag(tagString));
		}
		
		return fullNonNestedTag.toString();
	}
	
	/**
	 * Escapes the XML special characters and drops control characters other than tab, newline and carriage return.
	 */
	public static final String xmlEncode(String originalString) {
		if(originalString==null)
		{
			return null;
		}
		else
		{
			int originalStringLength = originalString.length();
			StringBuilder encodedString = new StringBuilder(2*originalStringLength);
			for(int index = 0; index < originalStringLength; ++index) {
				char originalChar = originalString.charAt(index);
				switch(originalChar) {
					case '&' :encodedString.append("&amp;");
						break;
					case '<' :encodedString.append("&lt;");
						break;
					case '>' :encodedString.append("&gt;");
						break;
					case '\''  :encodedString.append("&apos;");
						break;
					case '"' :encodedString.append("&quot;");
						break;	
					case '\u0000'	:	break;
					default: 	if(originalChar <= '\u001F' && (originalChar!='\t' && originalChar!='\n'&&originalChar!='\r')) {

							break;	   			
						  }
					   	else {
							 encodedString.append(originalChar);
						}
						
					
				}
			}
			return encodedString.toString();
		}
	}
	
	protected String encodingName;
	protected OutputStream os;

	/**
	 * Allows you to configure how many spaces make a Tab
	 */
	protected int tabWidth = 4;
	
	/**
	 * How many nested levels at the current position
	 */
	protected int depth =0;
	
	/**
	 * How many spaces need to be printed in order 
	 * to be indented over by the current depth.
	 */
	protected int indent = 0;
	
	/**
	 * As soon as we've printed a newline character we'll
	 * need to print the indent the next time we print a tag.
	 */
	private boolean needsIndent = false;
	
	/**
	 * Means a String has been cached, built from the contents
	 * of indent.  May be an empty string of zero length.
	 */
	private boolean indentStringCacheValid = true;
	
	/**
	 * Cached indent string
	 */
	private String indentStringCache = "";
	
	/**
	 * After a start tag have we added a newline
	 */
	protected boolean nlAfterStartTag = true;
	
	/**
	 * After an end tag have we added a newline
	 */
	protected boolean nlAfterEndTag = true;

	public XMLWriter(OutputStream os) throws UnsupportedEncodingException {
		this( os, ENCODING_STANDARD );
	}
	
	public XMLWriter(OutputStream os, String encodingName ) throws UnsupportedEncodingException {
		super(new OutputStreamWriter(os,encodingName));
		this.encodingName = encodingName;
		this.os = os;
	}

	/**
	 * Reduces the Indent by the tab width
	 */
	private void depthMinus() {
		//prevent the depth from going negative
		if((this.indent-=this.tabWidth)<0)
			this.indent = 0;
		
		this.depth--;
		
		//now that indent changed,  need to rebuild the indent String.
		this.indentStringCacheValid = false;						
	}

	/**
	 * Increases the current Indent by the number of configured spaces in this.tabWidth
	 *
	 */
	private void depthPlus() {
		this.indent +=this.tabWidth;
		this.depth++;
		
		//now that indent changed,  need to rebuild the indent String.
		this.indentStringCacheValid = false;
						
	}
	
	public static void main (String[] args) throws Exception
	{
		XMLWriter xmlWriter = new XMLWriter(System.out);
		xmlWriter.writeXMLDeclaration();
		xmlWriter.writeStartTagOpen("<Person name=\"alice\"> ");
		xmlWriter.writeStartTagClose("<DOB date=\"9\"/>");
		xmlWriter.writeStartTagClose("<DOB date=\"9\"/>");
		xmlWriter.writeStartTagOpen("<Person name=\"alice111\"> ");
		xmlWriter.writeEndTag("</Person>");
		xmlWriter.writeEndTag("</Person>");
		xmlWriter.flush();
		
		String startTag = XMLWriter.createStartTagOpen("Person", new String[]{"style:name","age"},new String []{"alice", null},false);
		String endTag = XMLWriter.createEndTag("Person");
		xmlWriter.writeStartTagOpen(startTag);
		xmlWriter.writeEndTag(endTag);
		xmlWriter.flush();
	}
	
	private void writeIndent() throws IOException {
		if(!this.needsIndent) //indent is only needed right after a newline
			return;
		
		if(this.indent == 0) //dont need to print indent if indent is zero
			return;

		if(!this.indentStringCacheValid) {//check if we need to load the indentString Cache
			StringBuffer indentString = new StringBuffer(this.indent);
			
			for(int index = 0; index < this.indent; index++)
			{
				indentString.append(' ');
			}

			this.indentStringCache = indentString.toString();
			
			this.indentStringCacheValid = true;
		}

		this.write(this.indentStringCache);
	}
	
	/**
	 * writes a XML Tag with proper indentation followed by a newline
	 * @param tag
	 */
	private void writeTag(String tag) throws IOException {
		writeIndent();
		this.needsIndent=false;  //indent comes after the newline
		
		this.write(tag);
		writeNl();

	}
	
	public String getEncodingName() {
		return encodingName;
	}
	
	public void setNlAfterEndTag(boolean nlAfterEndTag) {
		this.nlAfterEndTag = nlAfterEndTag;
	}
	
	public void setNlAfterStartTag(boolean nlAfterStartTag) {
		this.nlAfterStartTag = nlAfterStartTag;
	}
	
	/**
	 * Allows you to configure how many spaces make a Tab
	 */
	public void setTabWidth(int tabWidth) {
		this.tabWidth = tabWidth;
	}

	/** 
	 * writes comment to the Stream
	 */
	public void writeComment(String comment) throws IOException {
		this.needsIndent=false;  //indent comes after the newline
				
		write("<!-- ");
		write(comment);
		write(" -->");
	}
	
	/**
	 * writes the end tag into the stream and reduces the depth
	 * e.g. writeEndTag("</Elem>")
	 */
	public void writeEndTag(String endTag) throws IOException {
		this.depthMinus();
		this.writeTag(endTag);
	}

	/**
	 * Writes a newline; the next tag written will be indented.
	 */
	public void writeNl() throws IOException {
		this.needsIndent = true;
		write((int)'\n');
	}
	
	public void writeProlog(String prolog) throws IOException {
		this.needsIndent=false;  //this will get written at depth zero, indent comes after the newline so no indent
		
		write(prolog);
		writeNl();
	}
	
	/**
	 * writes a complete self-closing tag such as "<DOB date="9"/>"; the depth is not changed.
	 */
	public void writeStartTagClose(String startTag) throws IOException {
		this.writeTag(startTag);
		
	}
	
	/**
	 * writes an opening start tag such as "<Person age="9">" and increases the depth.
	 * A matching writeEndTag() call is expected afterwards.
	 */
	public void writeStartTagOpen(String startTag) throws IOException {
		this.writeTag(startTag);
		this.depthPlus();
	
	}
	
	/**
	 * Writes the XML declaration through this writer, in its configured encoding.
	 */
	public void writeXMLDeclaration() throws IOException {
		final String xmlDeclaration = new StringBuilder("<?xml version=\"1.0\" encoding=\"").append(this.getEncodingName()).append("\"?>\n").toString();
		this.flush();
		this.write(xmlDeclaration);
	}
	
	/**
	 * create tag method with prefix :
	 */
	public static final String createTag(XmlName elemName, XmlName[] attrNames, String[] attrValues, String text){
		
		final String fullEleName = new StringBuilder().append( (elemName.prefix == null || "".equals(elemName.prefix)) ? "" : elemName.prefix +":" )
					.append(elemName.lName).toString();
		final String[] fullAttrNames = new String[attrNames.length];
		
		for (int i = 0; i < attrNames.length; i++)
		fullAttrNames[i] =
			new StringBuilder()
			.append((attrNames[i].prefix == null || "".equals(attrNames[i].prefix)) ? "" : attrNames[i].prefix  +":")
			.append(attrNames[i].lName)
			.toString();
		
		return createTag(fullEleName, fullAttrNames, attrValues, text);
	}
}
