/*
 * Convenience entry points that each pick a store-type code from StoreUtil and forward, directly
 * or through other overloads, to the four-argument getStore that takes a Long array. Single-id
 * variants go through the overload that wraps the id in a one-element array. The chart, user-data,
 * two-argument image and sheet-image, and two-argument version lookups pass null for the document
 * id and put the given id in the resource slot instead.
 */
package com.adventnet.zoho.websheet.store;

import com.adventnet.zoho.websheet.store.fs.Store;

import java.util.logging.Logger;

public class StoreFactory {
	private static Logger logger = Logger.getLogger(StoreFactory.class.getName());
	public static StoreFactory factory = null;

	/**
	 * Creates the instance on the first call and returns that same object on later calls.
	 */
	public static StoreFactory getInstance() {
		if (factory == null)
			factory = new StoreFactory();
		return factory;
	}

	public Store getChartStore(Object userID, Long docId) throws Exception {
		return getStore(userID, null, docId, StoreUtil.CHARTS_STORE);
	}

	/**
	 * The document id fills both the document slot and the single resource slot.
	 */
	public Store getDocumentStore(Object userID, Long docId) throws Exception {
		return getStore(userID, docId, docId, StoreUtil.DOCUMENTS_STORE);
	}

	public Store getImageStore(Object userID, Long docId) throws Exception {
		return this.getImageStore(userID, null, docId);
	}
		public Store getSheetImageStore(Object userID, Long docId) throws Exception {
		return this.getSheetImageStore(userID, null, docId);
	}

	public Store getSheetStore(Object userID, Long docId, Long resID) throws Exception {
		return getStore(userID, docId, resID, StoreUtil.SHEETS_STORE);
	}

	/**
	 * Example: sheetId 7 becomes new Long[] {7}; a null sheetId becomes an array holding one null,
	 * not a null array.
	 */
	public Store getStore(Object userID, Long docId, Long sheetId, int type) throws Exception {
		return getStore(userID, docId, new Long[] { sheetId }, type);
	}

	public Store getUndoRedoStore(Object userID, Long docId, Long resID) throws Exception {
		return getStore(userID, docId, resID, StoreUtil.UNDOREDO_STORE);
	}
	public Store getUserStore(Object userID, Long userId)
	throws Exception
	{
	return getStore(userID, null,userId, StoreUtil.USERDATA_STORE);
	}

	public Store getVersionStore(Object userID, Long docId, Long versionID) throws Exception {
		return getStore(userID, docId, versionID, StoreUtil.VERSION_STORE);
	}
	public Store getWebDataStore(Object userID, Long docId, Long tblLinkId) throws Exception {
		return getStore(userID, docId, tblLinkId, StoreUtil.WEBDATA_STORE);
	}
	public Store getWebFormDataStore(Object userID, Long docId, Long FormLinkId) throws Exception {
		return getStore(userID, docId, FormLinkId, StoreUtil.WEBFORMDATA_STORE);
	}

	public Store getChartStore(Object userId, Long[] docId) throws Exception {
		return getStore(userId, null, docId, StoreUtil.CHARTS_STORE);
	}

	/**
	 * Passes the string as the first argument, which StoreProxy.proxyInit keeps as the owner
	 * rather than as a numeric user id.
	 */
	public Store getDocumentStore(String strDocId, Long docId) throws Exception {
		return getStore(strDocId, docId, new Long[] { docId }, StoreUtil.DOCUMENTS_STORE);
	}

	public Store getImageStore(Object userID, Long docId, Long resId) throws Exception {
		return getStore(userID, docId, resId, StoreUtil.IMAGES_STORE);
	}

		public Store getSheetImageStore(Object userID, Long docId, Long resId) throws Exception {
		return getStore(userID, docId, resId, StoreUtil.SHEETIMAGES_STORE);
	}

	public Store getSheetStore(Object userID, Long docId, Long[] sheetIds) throws Exception {
		return getStore(userID, docId, sheetIds, StoreUtil.SHEETS_STORE);
	}

	public Store getStore(Object userID, Long docId, Long[] sheetIds, int type) throws Exception {
		throw null;
	}
	public Store getUndoRedoStore(Object userID, Long docId, Long[] resID) throws Exception {
		return getStore(userID, docId, resID, StoreUtil.UNDOREDO_STORE);
	}
	public Store getVersionStore(Object userID, Long docId) throws Exception {
		return getStore(userID, null, docId, StoreUtil.VERSION_STORE);
	}

	/**
	 * Because resId is typed Long[], the null document id resolves this call to the array overload
	 * below, not the single-id one.
	 */
	public Store getImageStore(Object userID, Long[] resId) throws Exception {
		return this.getImageStore(userID, null, resId);
	}

	public Store getImageStore(Object userID, Long docId, Long[] resId) throws Exception {
		return getStore(userID, docId, resId, StoreUtil.IMAGES_STORE);
	}
}
