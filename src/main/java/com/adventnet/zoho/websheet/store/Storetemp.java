/*
 * Contract for a store. init takes an id, a document id, resource ids and a type code; read,
 * exists and delete act per resource and file type, with variants that add a unique key, plus
 * finishWrite and a cache flag.
 */
package com.adventnet.zoho.websheet.store;

import java.io.InputStream;
import java.util.HashMap;

public interface Storetemp {
	void delete(Long resourceId, String fileType) throws Exception;
	void delete(Long resourceId, String fileType, String uniqueKey) throws Exception;
	void delete(Long[] resourceId, String fileType, String uniqueKey) throws Exception;
	boolean exists(Long resourceId, String fileType) throws Exception;
	boolean exists(Long resourceId, String fileType, String uniqueKey) throws Exception;
	void finishWrite(HashMap<String, Object> streamDetails) throws Exception;
	String getUniqueKey(Long documentId) throws Exception;
	void init(Object id, Long docid, Long[] objectIds, int type) throws Exception;
	public boolean isCache();
	InputStream read(Long resourceId, String fileType) throws Exception;
	InputStream read(Long resourceId, String fileType, String uniqueKey) throws Exception;
	public void setCache(boolean cache) ;
}
