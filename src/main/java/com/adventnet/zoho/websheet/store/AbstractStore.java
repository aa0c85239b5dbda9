/*
 * Partial base class for Storetemp implementations. It implements only the cache flag accessors
 * and leaves reading, existence checks, deletion, write completion, unique-key lookup and
 * initialisation abstract. The protected fields hold user, owner, document, table, column and
 * store-type context for subclasses to use; nothing in this class assigns them.
 */
package com.adventnet.zoho.websheet.store;

import java.io.InputStream;
import java.util.HashMap;
import java.util.logging.Logger;

public abstract class AbstractStore implements Storetemp {
	private static Logger logger = Logger.getLogger(AbstractStore.class.getName());
	/**
	 * Static, so every subclass and every instance shares this one map; nothing here puts entries
	 * in it.
	 */
	public static HashMap<Integer, String> defaultFileExtns = new HashMap<Integer, String>();
	protected Long zUID;
	protected String docOwner;
	protected Long docId;
	protected String tableName;
	protected String columnName;
	protected String storeTable;
	protected int storeType;
	/**
	 * Starts false and is never changed in this class.
	 */
	protected boolean initialized = false;
	/**
	 * Defaults to false; only setCache changes it, and isCache reports it.
	 */
	protected boolean cache=false;

	@Override
	public boolean isCache() {
		return cache;
	}

	@Override
	public void setCache(boolean cache) {
		this.cache = cache;
	}

	@Override
	public abstract void delete(Long resourceId, String fileType) throws Exception;

	@Override
	public abstract void delete(Long resourceId, String fileType, String uniqueKey) throws Exception;

	@Override
	public abstract void delete(Long[] resourceIds, String fileType, String uniqueKey) throws Exception;

	@Override
	public abstract boolean exists(Long resourceId, String fileType) throws Exception;

	@Override
	public abstract boolean exists(Long resourceId, String fileType, String uniqueKey) throws Exception;

	@Override
	public abstract void finishWrite(HashMap<String, Object> streamDetails) throws Exception;

	@Override
	public abstract String getUniqueKey(Long resourceId) throws Exception;

	@Override
	public abstract void init(Object id, Long docid, Long[] resourceIds, int type) throws Exception;

	@Override
	public abstract InputStream read(Long resourceId, String fileType) throws Exception;

	@Override
	public abstract InputStream read(Long resourceId, String fileType, String uniqueKey) throws Exception;
}
