/*
 * Defines integer codes for the store kinds that StoreFactory passes on, a map from each code to a
 * lowercase store name, and a helper that builds a file name.
 */
package com.adventnet.zoho.websheet.store;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

public class StoreUtil {
	private static Logger logger = Logger.getLogger(StoreUtil.class.getName());
	public static Map<Integer, String> storeTypes;
	public static final int DOCUMENTS_STORE = 1;
	public static final int SHEETS_STORE = 2;
	public static final int VERSION_STORE = 3;
	public static final int CHARTS_STORE = 4;
	public static final int IMAGES_STORE = 5;
	/**
	 * Declared out of numeric order; the ten codes 1 through 10 are each used once.
	 */
	public static final int SHEETIMAGES_STORE = 10;
	public static final int UNDOREDO_STORE = 6;
	public static final int WEBDATA_STORE = 7;
	public static final int USERDATA_STORE = 8;
	public static final int WEBFORMDATA_STORE = 9;
	

	static {
		storeTypes = new HashMap<Integer, String>();
		storeTypes.put(new Integer(DOCUMENTS_STORE), "documentstore");
		storeTypes.put(new Integer(SHEETS_STORE), "sheetstore");
		storeTypes.put(new Integer(VERSION_STORE), "versionstore");
		storeTypes.put(new Integer(CHARTS_STORE), "chartstore");
		storeTypes.put(new Integer(IMAGES_STORE), "imagestore");
		storeTypes.put(new Integer(SHEETIMAGES_STORE), "sheetimagestore");
		storeTypes.put(new Integer(UNDOREDO_STORE), "undoredostore");
		storeTypes.put(new Integer(WEBDATA_STORE), "webdatastore");
		storeTypes.put(new Integer(USERDATA_STORE), "userdatastore");
		storeTypes.put(new Integer(WEBFORMDATA_STORE), "webformdatastore");

	}
	/**
	 * Example: ("12", "34", "xml") gives SHEET_12_34.xml, and a null or empty docId drops the
	 * middle part, giving SHEET_12.xml. A null resId or suffix is appended as the text null.
	 */
	public static String constructPath(String resId, String docId, String suffix) {
		StringBuffer str = new StringBuffer("SHEET_");
		str.append(resId);
		if (docId != null && !docId.equals("")){
			str.append("_");
			str.append(docId);
		}
		str.append(".");
		str.append(suffix);
		return str.toString();
	}

}
