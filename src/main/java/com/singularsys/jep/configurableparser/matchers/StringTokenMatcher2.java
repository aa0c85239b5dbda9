/*
 * Recognises a string literal at the start of the input. match requires the opening delimiter,
 * then decodes backslash escapes into a builder until it reaches the closing delimiter. It returns
 * a StringToken holding both the raw source, delimiters included, and the decoded text. It returns
 * null when the input does not start with the delimiter or the string is never closed, and it
 * throws ParseException on an unknown escape.
 */
package com.singularsys.jep.configurableparser.matchers;

import com.singularsys.jep.ParseException;
import com.singularsys.jep.configurableparser.tokens.StringToken;
import com.singularsys.jep.configurableparser.tokens.Token;

/**
 * Matches text strings with escaped quotes.
 */
public class StringTokenMatcher2 implements
		com.singularsys.jep.configurableparser.matchers.TokenMatcher {
	private static final long serialVersionUID = 300L;

	private char delim;
	boolean includeQuotes;

	public StringTokenMatcher2(char delim, boolean includeQuotes) {
		this.delim = delim;
		this.includeQuotes = includeQuotes;
	}

	private Token buildToken(String source, String string) {
		return new StringToken(source, string, delim, includeQuotes);
	}

	public static StringTokenMatcher2 doubleQuoteStringMatcher() {
		return new StringTokenMatcher2('"', false);
	}

	public static StringTokenMatcher2  singleQuoteStringMatcher() {
		return new StringTokenMatcher2('\'', false);
	}

	public static StringTokenMatcher2 singleQuoteStringMatcher(boolean append) {
		return new StringTokenMatcher2('\'', append);
	}

	public void init(com.singularsys.jep.Jep jep) {
	}

	public com.singularsys.jep.configurableparser.tokens.Token match(String str)
			throws ParseException {
		if (str.charAt(0) != delim)
			return null;
		StringBuilder sb = new StringBuilder();
		for (int i = 1; i < str.length(); i++) {
			char c = str.charAt(i);
			if (c == delim) {
				String buf = sb.toString();
				// The source runs from the opening delimiter to this closing one, which records
				// how many input characters were consumed.
				String src = str.substring(0, i + 1);
				return buildToken(src, buf);
			} else if (c == '\\') {
				i++; // this allow the end of loop behaviour to be correct
				// A backslash as the last character leaves the string unterminated.
				if (i >= str.length())
					return null;
				char escaped = str.charAt(i);
				switch (escaped) {
				case 'b':
					sb.append('\b');
					break;
				case 'f':
					sb.append('\f');
					break;
				case 'n':
					sb.append('\n');
					break;
				case 'r':
					sb.append('\r');
					break;
				case 't':
					sb.append('\t');
					break;
				case '\'':
					sb.append('\'');
					break;
				case '\"':
					sb.append('"');
					break;
				case '\\':
					sb.append('\\');
					break;
				case 'u':
					// Reads exactly four hex digits after the u, so u followed by 0041 parses to
					// 65 and appends A. On a non-hex digit nothing is appended and i stays put, so
					// those characters are then read as plain text.
					int start = i + 1;
					int end = i + 5;
					try {
						String code = str.substring(start, end);
						int cr = Integer.parseInt(code, 16);
						sb.append(Character.toChars(cr));
						i += 4;
					} catch (NumberFormatException ignored) {
					}
					break;
				default:
					// These placeholders are not octal digits, so they stand in when the string
					// ends within two characters of the escape.
					char next = 'Z';
					char nextnext = 'Z';
					if (str.length() > i + 1) {
						next = str.charAt(i + 1);
				    }
					if (str.length() > i + 2) {
						nextnext = str.charAt(i + 2);
				    }
				    
					// Takes up to three octal digits, so backslash 101 gives 65, the character A.
					// i is left on the last digit read so that the loop increment steps past it.
					if(escaped>='0' && escaped<='7') {
						int charCode = 0;
						if(next>='0' && next<='7') {
							if( nextnext>='0' && nextnext<='7') {
								charCode = Integer.parseInt(str.substring(i,i+3), 8);
								i+=2;
							} else {
								i+=1;
								charCode = Integer.parseInt(str.substring(i-1, i+1), 8);
							}
						} else {
							charCode = Integer.parseInt(str.substring(i, i+1), 8);
						}
						// Three octal digits can reach 511, as in 777, and any value above 255
						// makes the match fail.
						if(charCode>255) {
							return null;
						}
						sb.append(Character.toChars(charCode));
						break;
					}

					throw new ParseException("Illegal escape sequence \\"
							+ escaped);
				}
			} else {
				sb.append(c);
			}
		}
		// The input ended before a closing delimiter.
		return null;
	}

}
