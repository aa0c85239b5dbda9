/*
 * Loads the store configuration from conf/websheet/stores.xml under the server.home property into
 * static registries. These are store types keyed by lowercased element name, store definitions
 * keyed by their name attribute with their classes loaded, and three ordered lists of store names
 * for reading, writing and deleting. The XPath expressions are compiled when the class loads, but
 * the registries stay empty until parseStoreXml runs. StoreProxy walks the three lists to choose
 * which store handles each call. A second parse overwrites map entries of the same name but
 * appends to the lists again.
 */
package com.adventnet.zoho.websheet.store;

import com.zoho.sheet.util.AppResources;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class StoreDataUtil {
	private static Logger logger = Logger.getLogger(StoreDataUtil.class.getName());

	private static Map<String, StoreObject> stores;
	private static Map<String, StoreType> storeTypes;
	private static List<String> deleteList;
	private static List<String> readList;
	private static List<String> writeList;

	static {
		stores = new HashMap<String, StoreObject>();
		storeTypes = new HashMap<String, StoreType>();
		readList = new ArrayList<String>();
		writeList = new ArrayList<String>();
		deleteList = new ArrayList<String>();
	}

	public static List<String> getDeleteList() {
		return deleteList;
	}
	public static List<String> getReadList() {
		return readList;
	}
	/**
	 * Returns null for a name that was not loaded; keys are stored lowercased, so the lookup must
	 * use lowercase.
	 */
	public static StoreType getStoreType(String name) throws Exception{
		return storeTypes.get(name);
	}

	public static List<String> getWriteList() {
		return writeList;
	}
	/**
	 * Class.forName initialises the class and throws ClassNotFoundException when it is absent,
	 * which aborts the whole parse.
	 */
	private static Class loadClass(String name) throws Exception {
		return Class.forName(name);
	}
	public static Element loadXML(String fileName) throws Exception {
		File f = new File(fileName);
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setValidating(false);
		// do not resolve external entities
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		DocumentBuilder builder = factory.newDocumentBuilder();
		// Throws if the file is missing or not well-formed; callers get only the root element.
		Document doc = builder.parse(f.getPath());
		return doc.getDocumentElement();
	}
public static void main(String[] args) throws Exception {
    parseStoreXml();
}
	/**
	 * Each step fills its own registry; an exception stops the parse part-way, leaving earlier
	 * registries filled and later ones untouched.
	 */
	public static void parseStoreXml() throws Exception {
		Element docElement = loadXML(AppResources.getProperty("server.home") +"/conf/websheet/stores.xml");
		populateStoreTypes((NodeList) storeTypesXPath.evaluate(docElement, XPathConstants.NODESET));
		populateStores((NodeList) storesXPath.evaluate(docElement, XPathConstants.NODESET));

		populateStoreOrder((NodeList) readStoreXPath.evaluate(docElement, XPathConstants.NODESET), readList);
		populateStoreOrder((NodeList) writeStoreXPath.evaluate(docElement, XPathConstants.NODESET), writeList);
		populateStoreOrder((NodeList) deleteStoreXPath.evaluate(docElement, XPathConstants.NODESET), deleteList);
	}

	/**
	 * Maps each element child of a store element to the class named by its classname attribute,
	 * keyed by the element name with its case kept. The node-type check skips the whitespace text
	 * and comment nodes between elements.
	 */
	private static Map<String, Class> populateSTypes(NodeList stTypeNodeList) throws Exception {
		Map<String, Class> stypes = new HashMap<String, Class>();
		int strCount = stTypeNodeList.getLength();

		for (int i = 0; i < strCount; i++) {
			Node node = stTypeNodeList.item(i);
			if (node.getNodeType() == Node.ELEMENT_NODE) {
				Element stElement = (Element) node;
				String className = stElement.getAttribute("classname");
				stypes.put(node.getNodeName(), loadClass(className));
			}

		}
		return stypes;
	}

	/**
	 * getAttribute returns an empty string for a missing attribute, so a store without cache gets
	 * false and one without skip gets an empty skip text.
	 */
	private static void populateStore(Element storesElement) throws Exception {
		StoreObject sObject = new StoreObject();
		sObject.setName(storesElement.getAttribute("name"));
		sObject.setClassName(storesElement.getAttribute("classname"));
		sObject.setCache(storesElement.getAttribute("cache"));
		sObject.setSkip(storesElement.getAttribute("skip"));
		// populate storetypes nested elements
		sObject.setStoreTypes(populateSTypes(storesElement.getChildNodes()));
		// The class is loaded after the nested types, so a bad class name in either place throws
		// before the store is registered.
		sObject.setClass(loadClass(sObject.getClassName()));
		stores.put(sObject.getName(), sObject);
	}

	/**
	 * Adds the text of each element's first child as a store name, untrimmed, so whitespace around
	 * the name in the XML stays in the list. Each store element must contain text, since an empty
	 * one has no first child.
	 */
	private static void populateStoreOrder(NodeList nodeList, List<String> storeOrderList) {
		int length = nodeList.getLength();
		for (int i = 0; i < length; i++) {
			Node stOrderNode = nodeList.item(i);
			if (stOrderNode.getNodeType() == Node.ELEMENT_NODE) {  
				storeOrderList.add(stOrderNode.getFirstChild().getNodeValue());
			}
		}

	}

	/**
	 * The key is the lowercased element name, so <SheetStore> and <sheetstore> share one entry and
	 * the later one replaces the earlier.
	 */
	private static void populateStoreType(Element stEle) throws Exception {
		String nodeName = stEle.getNodeName().toLowerCase();
		String tableName = stEle.getAttribute("tablename");
		String columnName = stEle.getAttribute("columnname");
		String storeTableName = stEle.getAttribute("storetable");
		StoreType st = new StoreType();
		st.setName(nodeName);
		st.setTableName(tableName);
		st.setColumnName(columnName);
		st.setStoreTable(storeTableName);
		storeTypes.put(nodeName, st);
	}
	private static void populateStoreTypes(NodeList nodeList) throws Exception{
		int strCount = nodeList.getLength();
		for (int i = 0; i < strCount; i++) {
			populateStoreType((Element) nodeList.item(i));
		}

	}
	private static void populateStores(NodeList nodeList) throws Exception {
		int length = nodeList.getLength();
		for (int i = 0; i < length; i++) {
			Element storeElement = (Element) nodeList.item(i);
			populateStore(storeElement);
		}

	}
	/**
	 * Splits skipStr on commas, trims each token and compares exactly. For example, storeType
	 * sheetstore with skipStr "imagestore, sheetstore" returns true, while an empty skipStr has no
	 * tokens and returns false.
	 */
	public static boolean skipStoreType(String storeType, String skipStr) throws Exception {
		StringTokenizer tokenizer = new StringTokenizer(skipStr, ",");
		while (tokenizer.hasMoreTokens()) {
			if (tokenizer.nextToken().trim().equals(storeType))
				return true;
		}
		return false;
	}
	
	/**
	 * Describes one configured store: its name, implementation class, cache flag, raw skip text
	 * and the per-type classes from its nested elements.
	 */
	public static class StoreObject {
		private String name;
		private String className;
		private boolean cache;
		private String skip;
		private Map<String, Class> storeTypesMap = new HashMap<String, Class>();
		private Class clazz = null;

		public String getClassName() {
			return className;
		}

		public Class getClazz() {
			return clazz;
		}

		public String getName() {
			return name;
		}
		public String getSkip() {
			return skip;
		}

		/**
		 * Returns null when the type has no nested element; keys keep the case used in the XML.
		 */
		public Class getStoreClassName(String typeName) {
			return storeTypesMap.get(typeName);
		}
		public Map<String, Class> getStoreTypes() {
			return storeTypesMap;
		}

		public boolean isCache() {
			return cache;
		}

		/**
		 * The result is true only when the text is "true" in any letter case; null, empty or any
		 * other text gives false.
		 */
		public void setCache(String cache) {
			if (null == cache || cache.length() == 0)
				this.cache = false;
			this.cache = Boolean.valueOf(cache);
		}

		public void setClass(Class clazz) {
			this.clazz = clazz;
		}

		public void setClassName(String className) {
			this.className = className;
		}

		public void setName(String name) {
			this.name = name;
		}
		public void setSkip(String skip) {
			this.skip = skip;
		}
		public void setStoreTypes(Map<String, Class> storeTypes) {
			this.storeTypesMap = storeTypes;
		}

	}
	
	public static class StoreType {
		private String name;
		private String columnName;
		private String tableName;
		private String storeTable;

		public String getColumnName() {
			return columnName;
		}

		public String getStoreTable() {
			return storeTable;
		}

		public String getTableName() {
			return tableName;
		}

		public void setColumnName(String columnName) {
			this.columnName = columnName;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setStoreTable(String storeTable) {
			this.storeTable = storeTable;
		}

		public void setTableName(String tableName) {
			this.tableName = tableName;
		}

	}

	/**
	 * The static block below assigns the XPath fields. If compiling fails, the trace is printed,
	 * the fields stay null, and parseStoreXml then fails on its first evaluate.
	 */
	public static XPathExpression  storeTypesXPath = null;

	public static XPathExpression  storesXPath  = null;

	public static XPathExpression  readStoreXPath   = null;

	public static XPathExpression  writeStoreXPath  = null;

	public static XPathExpression  deleteStoreXPath = null;
	
	public static XPathExpression  skipUsersXPath=null;
	
	
	static{
		try{
			XPath path = XPathFactory.newInstance().newXPath();
			 storeTypesXPath = path.compile("/root/storetypes/*");
			 storesXPath = path.compile("/root/stores/store");
			 readStoreXPath = path.compile("/root/storeorder/read/store");
			 writeStoreXPath = path.compile("/root/storeorder/write/store");
			 deleteStoreXPath = path.compile("/root/storeorder/delete/store");
			 skipUsersXPath=path.compile("/root/users");
			
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}
}
