/*
 * Builds a dynamic proxy for the Store interface that spreads each call over named Store instances
 * in the order configured by StoreDataUtil. Calls whose names start with init record their
 * arguments, and those values are replayed through init on the chosen store right before it is
 * invoked. Reads fall through the read list until a store returns non-null. Write, delete and
 * trash calls, and any other method, go to the first non-cache store in the write or delete list.
 */
package com.adventnet.zoho.websheet.store;

import com.adventnet.zoho.websheet.store.fs.Store;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

public class StoreProxy implements InvocationHandler {
	private static Logger logger = Logger.getLogger(StoreProxy.class.getName());
	private Long zUID = null;
	private String docOwner = null;
	private Long docId = null;
	private Long[] resourceIds = null;
	private int storeType = 0;
	private Map<String, Store> stores;

	private StoreProxy(Map<String, Store> stores) {
		this.stores = stores;
	}

	private void initStore(Store store) throws Exception{
		if(zUID!=null){
			store.init(zUID, docId, resourceIds, storeType);
		}else{
			store.init(docOwner, docId, resourceIds, storeType);
		}
	}
	public static Store newStoreProxy(Map<String, Store> fileObjs) throws Exception {
		
		StoreProxy proxy = new StoreProxy(fileObjs);
		return (Store) Proxy.newProxyInstance(Store.class.getClassLoader(), new Class[] { Store.class }, proxy);
	}
	/**
	 * A Long id sets zUID and a String sets docOwner. Neither is ever cleared, so once a Long has
	 * been seen, initStore keeps using it.
	 */
	private void proxyInit(Method method, Object[] args) throws Exception {	
				Object id = (args[0]);
				if(id instanceof Long){
					zUID = (Long)id;
				}else if(id instanceof String){
					docOwner =(String)id;
				}
				docId = (Long) args[1];
				resourceIds = (Long[]) args[2];
				storeType=(Integer) args[3];
	}

	private Object proxyOtherMethods(Method method, Object[] args, List<String> mList) throws Exception {
		
		Object methodRetObj = null;
		Iterator<String> it = mList.iterator();
		Store store = null;
		while (it.hasNext()) {
			store = (Store) stores.get(it.next());
			if (store == null) {
				continue;
			}else if(store.isCache()){
				continue;
			}
			initStore(store);
			methodRetObj = method.invoke(store, args);
			break;

		}
		return methodRetObj;
	}

	/**
	 * Recursion advances the shared iterator, and cache stores are not skipped here. Example: with
	 * a read list of [a, b], if a returns null then b is tried. Null comes back when every store
	 * is missing or returns null.
	 */
	private Object proxyRead(Method method, Object[] args, String storeName, Iterator<String> itrReadList) throws Exception {
		
		Object methodRetObj = null;
		Store store = null;
		if ((store = (Store) stores.get(storeName)) == null) {
			if (itrReadList.hasNext())
				return proxyRead(method, args, itrReadList.next(), itrReadList);
			return null;
		}

		initStore(store);
		if ((methodRetObj = method.invoke(store, args)) == null) {
			if (itrReadList.hasNext())
				return proxyRead(method, args, itrReadList.next(), itrReadList);
		}
		return methodRetObj;
	}

	@Override
	public Object invoke(Object proxy, Method method, Object[] args) throws Exception {
		String methodName = method.getName();
		// After recording, init still falls through to the write-list dispatch below, so the first
		// non-cache write store receives init twice.
		if (methodName.startsWith("init")) {
			proxyInit(method, args);
		}

		if (methodName.startsWith("read")) {
			// The read list must be non-empty, otherwise next throws NoSuchElementException.
			Iterator<String> itrReadList = StoreDataUtil.getReadList().iterator();
			return proxyRead(method, args, itrReadList.next(), itrReadList);
		} else if (methodName.startsWith("write")) {
			return proxyOtherMethods(method, args, StoreDataUtil.getWriteList());
		} else if (methodName.startsWith("delete") || methodName.startsWith("trash")) {
			return proxyOtherMethods(method, args, StoreDataUtil.getDeleteList());
		}

		return proxyOtherMethods(method, args, StoreDataUtil.getWriteList());
	}
}
