package com.adventnet.zoho.websheet.model.writer.xlsx;

import android.annotation.TargetApi;
import android.os.Build;

import java.util.Map;
import java.util.StringJoiner;
import java.util.function.Function;

/**
 * Contains utility methods for xml conversion
 */
public class Utility {

	/**
	 * Converts a boolean to its xml flag value ("1" or "0")
	 */
	static Function<Boolean, String> stringValueOf = Utility::booleanToXmlFlag;

	/**
	 * Unboxing a null argument throws a NullPointerException.
	 */
	public static String booleanToXmlFlag(Boolean b) {
		return (b ? "1" : "0");
	}

	public static String getCloseTag(String string) {
		return "</" + string + ">";
	}

	/**
	 * Returns only an opening tag with no attributes, e.g. "fill" gives "<fill>", so the caller
	 * must append the matching close tag.
	 */
	public static String getEmptyTag(String string) {
		return "<" + string + ">";
	}

	/**
	 * Keys and values are paired by index, and values must be at least as long as keys. Values are
	 * inserted verbatim, so pass them through xmlEncode if they may hold quotes or ampersands.
	 * Example: ("sz", {"val"}, {"11"}, true) gives <sz val="11"/>.
	 */
	@TargetApi(Build.VERSION_CODES.N)
	public static String getTag(String name, String[] keys, String[] values, boolean isSelfClosing) {
		StringJoiner joiner=new StringJoiner(" ");
		for(int i=0;i<keys.length;i++) {
			joiner.add(keys[i]+"=\""+values[i]+"\"");
		}
		StringBuilder builder=new StringBuilder("<");
		builder.append(name);
		if (keys.length!=0) {
		    builder.append(" ");
		    builder.append(joiner.toString());
		}
		if(isSelfClosing) {
            builder.append("/");
        }
		return builder.append(">").toString();
	}

	public static String getWorkbookRel_Type(String workbookRelType) {
		return null;
	}

	/**
	 * Puts the value into the map if the key has no non-null value yet.
	 * 
	 * @param map
	 *            target map object
	 * @param key
	 *            specified key
	 * @param value
	 *            value to put
	 * @param <K>
	 *            a generic type for K
	 * @param <V>
	 *            a generic type for V
	 * @return existing value or new value put into the map
	 */
	public static <K, V> V putIfAbsent(Map<K, V> map, K key, V value) {
		// A key mapped to null is treated as absent and overwritten.
		V v = map.get(key);
		if (v == null) {
			map.put(key, value);
			v = value;
		}
		return v;
	}

	public static final String xmlEncode(String value) {
		if(value==null) {
            return null;
        }
		StringBuilder encodedValue = new StringBuilder(value.length()*2);
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
			case '<':
				encodedValue.append("&lt;"); //$NON-NLS-1$
				break;
			case '>':
				encodedValue.append("&gt;"); //$NON-NLS-1$
				break;
			case '"':
				encodedValue.append("&quot;"); //$NON-NLS-1$
				break;
			case '\'':
				encodedValue.append("&apos;"); //$NON-NLS-1$
				break;
			case '&':
				encodedValue.append("&amp;"); //$NON-NLS-1$
				break;
			case '\t':
			case '\r':
			case '\n':
				encodedValue.append(c);
				break;
			default:
				// Tab, CR and LF are kept above. Other characters below 0x20 are dropped because
				// XML 1.0 does not allow them.
				if (c > '\u001F') encodedValue.append(c);
				break;
			}
		}
		return encodedValue.toString();

	}
}
