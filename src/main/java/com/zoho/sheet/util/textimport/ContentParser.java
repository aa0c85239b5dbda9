/*
 * Splits delimited text into cells and rows and reports them as events to RangeListener objects.
 * parseContent normalizes line ends, optionally skips leading blank lines and lines before
 * startRow, then walks the text and calls parseCell at each cell start. parseCell emits one cell
 * and returns how many characters it consumed, so the walk can jump past it. Listeners get newCell
 * for every cell, newRow between rows but not before the first, and end once at the finish. The
 * text and startRow are held in fields, and startRow is counted down during a parse.
 */
package com.zoho.sheet.util.textimport;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ContentParser {
	
	public static final Logger LOGGER = Logger.getLogger(ContentParser.class.getName());
	
	/**
	 * Any character in delimiters ends a cell; a linebreaker ends both the cell and the row.
	 */
	char[] delimiters = null;
	char[] linebreakers = new char[]{'\n','\r'};
	char enclosure = '"';
	/**
	 * When true, consecutive delimiters produce no empty cells.
	 */
	boolean mergedelimiters = false;
	
	
	private List<RangeListener> listeners = new ArrayList<RangeListener>();
	
	private String content = null;
	
	/**
	 * For just starting from particular row. In this case top most rows will be skipped.
	 */
	private int startRow = 1;
	/**
	 * Zero or less means no row limit.
	 */
	private int maxRowsToParse;
	private boolean isTrimPrecedingAndTrailingEmptyLines = true;
	
	public ContentParser(char delimiter) {
		this(new char[]{delimiter});
	}
	
	private boolean isDelimiter(char ch) {
		for(int index=0;index<delimiters.length;index++) {
			if(ch==delimiters[index]) {
				return true;
			}
		}
		return false;
	}
	
	private boolean isDelimiterOrLineSeparator(char ch) {
		return isDelimiter(ch) || isLineSeparator(ch);
	}
	
	private boolean isLineSeparator(char ch) {
		for(int index=0;index<linebreakers.length;index++) {
			if(ch==linebreakers[index]) {
				return true;
			}
		}
		return false;
	}
	
	public ContentParser(char[] delimiters) {
		this.delimiters = delimiters;
	}
	
	/**
	 * flag is true when the cell opens with the enclosure char. Returns the characters consumed
	 * from startIndex, which is the cell text length plus the dropped enclosures; for "a""b",x
	 * from 0 the text is a"b (3) plus opening, escaping and closing quotes (3), giving 6, which
	 * lands on the comma.
	 */
	private int parseCell(int startIndex, boolean flag) {
		
		
		final StringBuilder celltext = new StringBuilder();
		
		int indx = startIndex+(flag?1:0);
		
		// The cell begins at a delimiter, so it is empty; returning 1 moves the caller past that
		// delimiter.
		if(indx<content.length() && isDelimiterOrLineSeparator(content.charAt(indx))) {
			
			if(!mergedelimiters) {
				triggerNewCell("");
			}
			
			return 1;
		}
		
		// The opening enclosure is already counted as consumed
		int enlosedquoteCount = flag?1:0;
		// Set once the closing enclosure has been seen, after which enclosure chars are kept as
		// text; for "ab"c the cell text is abc.
		boolean isWithinEnlosedquote = false;
		
		try {
			
			for(;indx<content.length();indx++) {
				//Check The End Character
				if(indx==content.length()-1 || isDelimiterOrLineSeparator(content.charAt(indx+1))) {
					
					if(flag) {
						if(content.charAt(indx)==enclosure) {
							if(isWithinEnlosedquote) {
								celltext.append(content.charAt(indx));
							}
							else {
								enlosedquoteCount++;
							}
							break;
						}
						else {
							celltext.append(content.charAt(indx));
							if(isWithinEnlosedquote) {
								break;
							}
						}
					}
					else {
						celltext.append(content.charAt(indx));
						break;
					}
					
				}
				else if((flag && content.charAt(indx) == enclosure)) {
					// A doubled enclosure is an escaped quote: one copy is kept and the other
					// counted as consumed.
					if(indx<content.length()-1 && content.charAt(indx+1) == enclosure) {
						enlosedquoteCount++;
						indx++;
						celltext.append(content.charAt(indx));
					}
					else {
						if(isWithinEnlosedquote) {
							celltext.append(content.charAt(indx));
						}
						else {
							enlosedquoteCount++;
							isWithinEnlosedquote = true;
						}
					}
				}
				else {
					celltext.append(content.charAt(indx));
				}
			}
			
			
			triggerNewCell(celltext.toString());
			
		}
		catch (Exception e) {
			LOGGER.log(Level.WARNING,"Problem while paring cell",e);
		}
		
		
		return celltext.length()+enlosedquoteCount;
	}
	
	
	/**
	 * Returns the index just after the last line break before the first non-whitespace char, so
	 * indentation on that line is kept; for "\n\n  a" it returns 2. All-whitespace text returns
	 * its length, so parseContent emits no events at all.
	 */
	private int skipPrecedingEmptyLines() {
		boolean isContentFound = false;
		int lastLineBreakerLastIndex = -1;
		
		for(int index=0;index<content.length();index++) {
			final char temp = content.charAt(index);
			
			if(temp==' ' || temp=='\t' || temp=='\n' || temp=='\r') {
				if(temp=='\n' || temp=='\r') {
					lastLineBreakerLastIndex = index;
				}
			}
			else {
				isContentFound = true;
				break;
			}
		}
		
		if(isContentFound) {
			return lastLineBreakerLastIndex+1;
		}
		else {
			return content.length();
		}
	}
	
	private void triggerEnd() {
		for(int index=0;index<listeners.size();index++) {
			listeners.get(index).end();
		}
	}
	
	private void triggerNewCell(String content) {
		for(int index=0;index<listeners.size();index++) {
			listeners.get(index).newCell(content);
		}
	}
	
	private void triggerNewRow() {
		for(int index=0;index<listeners.size();index++) {
			listeners.get(index).newRow();
		}
	}
	
	public void addListener(RangeListener listener) {
		listeners.add(listener);
	}
	
	public void parseContent(String text) {
		
		this.content = text;
		// Without this, a CRLF would start an extra row holding one empty cell, since CR and LF
		// are each line separators.
		this.content = this.content.replace("\r\n", "\n");
		
		int tempCellParseLength = 0;
		boolean isInRow = false;
		int rowCount = 0;
		
		int startIndex = isTrimPrecedingAndTrailingEmptyLines?skipPrecedingEmptyLines():0;
		int indx = startIndex;
		
		for(;indx<content.length();) {
			if(indx==startIndex || isDelimiterOrLineSeparator(content.charAt(indx-1))) {
				
				if(indx==startIndex || isLineSeparator(content.charAt(indx-1))) {
					if(isInRow) {
						// rowCount counts newRow events, so with maxRowsToParse 2 the break comes
						// at the third line start, after two rows.
						if(maxRowsToParse>0 && rowCount==(maxRowsToParse-1)) {
							break;
						}
						
						if(indx>startIndex) {
							rowCount++;
							triggerNewRow();
						}
					}
					else if(startRow!=1) {
						startRow--;
						indx++;
						continue;
					}
					else {
						isInRow = true;
					}
				}
				
				if(isInRow) {
					// The length check makes a text of just one enclosure char parse as a plain
					// cell holding that char.
					if(content.length()>1 && content.charAt(indx)==enclosure) {
						tempCellParseLength = parseCell(indx,true);
					}
					else {
						tempCellParseLength = parseCell(indx,false);
					}
					indx+=tempCellParseLength;
				}
				else {
					indx++;
				}
				
			}
			else {
				indx++;
			}
			
			// A delimiter as the last char has nothing after it to start a cell, so the trailing
			// empty cell is emitted here; "a," gives cells a and an empty one.
			if(isInRow && indx==content.length()-1 && isDelimiter(content.charAt(indx))) {
				triggerNewCell("");
			}
		}
		
		// Empty text still yields one empty cell and end.
		if(content.length()==0) {
			triggerNewCell("");
			triggerEnd();
		}
		else if(isInRow) {
			triggerEnd();
		}
	}
	
	public ContentParser(char[] delimiters, char enclosure, boolean delimitercombined) {
		this.delimiters = delimiters;
		this.enclosure = enclosure;
		this.mergedelimiters = delimitercombined;
	}
	
	public ContentParser(char[] delimiters, char enclosure, boolean delimitercombined, boolean isTrimPrecedingAndTrailingEmptyLines) {
		this(delimiters, enclosure, delimitercombined);
		this.isTrimPrecedingAndTrailingEmptyLines = isTrimPrecedingAndTrailingEmptyLines; 
	}
	
	public ContentParser(char[] delimiters, char enclosure, boolean delimitercombined, int maxRowsToParse, int startRow, boolean isTrimPrecedingAndTrailingEmptyLines) {
		this(delimiters, enclosure, delimitercombined);
		
		this.maxRowsToParse = maxRowsToParse;
		this.startRow = startRow;
		this.isTrimPrecedingAndTrailingEmptyLines = isTrimPrecedingAndTrailingEmptyLines;
	}

	

}
