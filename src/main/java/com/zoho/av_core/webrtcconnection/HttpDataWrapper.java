/*
 * Converts between nested Java collections and JSON text using org.json. getString and
 * getValuesAsString hand a Hashtable, HashMap or ArrayList to the matching constructJSON overload,
 * which recurses through nested collections and returns the JSON text. getObject, getMap and
 * getLinkedMap choose JSONObject or JSONArray parsing from the text's first character and rebuild
 * maps with ArrayList arrays. clone chains getString and getObject to deep-copy.
 * getMap(JSONObject) passes exceptions to its caller, while the other public methods return null
 * on any exception.
 */
package com.zoho.av_core.webrtcconnection;


import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class HttpDataWrapper
{

	// When booleanAsString is true, leaf values are converted to strings
	private static JSONArray constructJSON(ArrayList array, boolean booleanAsString) throws Exception
		{
	        JSONArray jsonArray = new JSONArray();
	        // Elements keep their list order. A LinkedHashMap takes the HashMap branch; any other
	        // collection type, such as a TreeMap or LinkedList, is treated as a leaf.
	        for(Object value:array)
	        	{
	        		if(value instanceof Hashtable)
	        			{
	        				JSONObject temp = constructJSON((Hashtable)value,booleanAsString);
	        				jsonArray.put(temp);
	        			}
	        		else if(value instanceof ArrayList)
	        			{
	        				JSONArray temp = constructJSON((ArrayList)value,booleanAsString);
	        				jsonArray.put(temp);
	        			}
	        		else if(value instanceof HashMap)
	        			{
        					JSONObject temp = constructJSON((HashMap)value,booleanAsString);
        					jsonArray.put(temp);
    					}
	        		else
	        			{
	        				// Leaves are turned into text ("" + value) only in
	        				// this mode.
	        				if(booleanAsString)
	        					{
	        						// For example, Boolean.TRUE becomes "true", 5 becomes "5", and
	        						// a null element becomes the text "null".
	        						Object str = ("" + value);          
	        						jsonArray.put(str);
	        						
								}
	        				else
	        					jsonArray.put(value);
								
						}
				}
	        return jsonArray;
	    }
	
	/**
	 * Walks keys in the order Hashtable's Enumeration gives, which is not insertion order, so the
	 * JSON key order is unspecified. A Hashtable holds no null keys or values, so none reach put
	 * here.
	 */
	private static JSONObject constructJSON(Hashtable hashtable, boolean booleanAsString) throws Exception
		{
	        JSONObject jsonObj = new JSONObject();
	        Enumeration enumr = hashtable.keys();
	        while(enumr.hasMoreElements())
	        	{
	        		
	        		Object key = enumr.nextElement();
	        		Object value = hashtable.get(key);
	        		
	        		if(value instanceof Hashtable)
	        			{
	        				JSONObject temp = constructJSON((Hashtable)value,booleanAsString);
	        				// Keys are always turned into text, whatever booleanAsString is. If two
	        				// keys give the same result, the later put overwrites the earlier one.
	        				jsonObj.put(("" + key), temp);
	        			}
	        		else if(value instanceof ArrayList)
	        			{
	        				JSONArray temp = constructJSON((ArrayList)value,booleanAsString);
	        				jsonObj.put(("" + key), temp);
	        			}
	        		else if(value instanceof HashMap)
	        			{
        					JSONObject temp = constructJSON((HashMap)value,booleanAsString);
        					jsonObj.put(("" + key), temp);
    					}
	        		else
	        			{
	        				if(booleanAsString)
	        					{
	        						Object str = ("" + value);          
	        						jsonObj.put(("" + key), str);
	        						
								}
	        				else
	        					jsonObj.put(("" + key), value);
								
						}
					
				}
	        return jsonObj;
		}
	
	/**
	 * Same walk as the Hashtable overload, but HashMap allows nulls. A null key becomes the text
	 * "null". A null value is kept as "null" only when booleanAsString is true; otherwise
	 * JSONObject.put with null removes the key, so the entry drops out.
	 */
	private static JSONObject constructJSON(HashMap hashMap, boolean booleanAsString) throws Exception
		{
	        JSONObject jsonObj = new JSONObject();
	        Iterator enumr = hashMap.keySet().iterator();
	        while(enumr.hasNext())
	        {
	        	
	        	Object key = enumr.next();
	        	Object value = hashMap.get(key);
	        		
	        		if((value instanceof Hashtable))
	        			{
	        				JSONObject temp = constructJSON((Hashtable)value,booleanAsString);
	        				jsonObj.put(("" + key), temp);
	        			}
	        		else if((value instanceof HashMap))
	        			{
    						JSONObject temp = constructJSON((HashMap)value,booleanAsString);
    						jsonObj.put(("" + key), temp);
						}
	        		else if((value instanceof ArrayList))
	        			{
	        				JSONArray temp = constructJSON((ArrayList)value,booleanAsString);
	        				jsonObj.put(("" + key), temp);
	        			}
	        		else
	        			{
	        				if(booleanAsString)
	        					{
	        						Object str = ("" + value);          
	        						jsonObj.put(("" + key), str);
	        						
								}
	        				else
	        					jsonObj.put(("" + key), value);
								
						}
					
				}
	        return jsonObj;
		}
	
	/**
	 * Any other argument returns its own toString(). A null argument throws NullPointerException
	 * inside the try, so the method returns null, as it does for any build failure; nothing is
	 * logged.
	 */
	public static String getString(Object object)
		{
		try
			{
				
				if(object instanceof Hashtable)
					{
						Hashtable table = (Hashtable) object;
						return constructJSON(table,false).toString();
					}
				else if(object instanceof ArrayList)
					{
						ArrayList arrayList = (ArrayList) object;
						return constructJSON(arrayList,false).toString();
					}
				else if(object instanceof HashMap)
					{
						HashMap map = (HashMap) object;
						return constructJSON(map,false).toString();
					}
				else
					return object.toString();
		}
		catch(Exception e)
			{
			}
			return null;
		}
	
	/**
	 * Same as getString, but leaf values are turned into text.
	 */
	public static String getValuesAsString(Object object)
	  {
	    // Example: a HashMap with "on" mapped to true gives {"on":"true"} here but {"on":true}
	    // from getString.
	    try
	        {
	          if(object instanceof Hashtable)
	            {
	              Hashtable table = (Hashtable) object;
	              return constructJSON(table,true).toString();
	            }
	          else if(object instanceof ArrayList)
	            {
	              ArrayList arrayList = (ArrayList) object;
	              return constructJSON(arrayList,true).toString();
	            }
	          else if(object instanceof HashMap)
	            {
	              HashMap map = (HashMap) object;
	              return constructJSON(map,true).toString();
	            }
	          else
	            return object.toString();
	    }
	    catch(Exception e)
	      {
	      }
	      return null;
	  }
			
	/**
	 * Nested objects become Hashtables and arrays become ArrayLists. A JSON null comes from get as
	 * JSONObject.NULL and is stored as that object, which Hashtable accepts where a real null
	 * would throw.
	 */
	private static Hashtable getObject(JSONObject jsonObject) throws Exception
		{
	        Hashtable hashtable = new Hashtable();
	        Iterator enumr = jsonObject.keys();
	        while(enumr.hasNext())
	        	{
	        		Object key = enumr.next();
	        		Object value = jsonObject.get((String) key);            
	        		if(value instanceof JSONObject)
	        			hashtable.put(key, getObject((JSONObject)value));
	        		else if(value instanceof JSONArray)
	        			hashtable.put(key, getObject((JSONArray)value));
	        		else
	        			hashtable.put(key, value);
				}
	        return hashtable;
		}
	
	/**
	 * Only this top level is a LinkedHashMap keeping the order keys() yields. Nested objects go
	 * through getMap and become plain HashMaps, and arrays become ArrayLists of HashMaps.
	 */
	private static LinkedHashMap getLinkedMap(JSONObject jsonObject) throws Exception
	  {
	        LinkedHashMap returnMap = new LinkedHashMap();
	        Iterator enumr = jsonObject.keys();
	        while(enumr.hasNext())
	          {
	            String key=(String)enumr.next();
	            Object value = jsonObject.get((String) key);            
	            if(value instanceof JSONObject)
	              returnMap.put(key, getMap((JSONObject)value));
	            else if(value instanceof JSONArray)
	              returnMap.put(key, getMap((JSONArray)value));
	            else
	              returnMap.put(key, value);
	        }
	        return returnMap;
	  }
	
	/**
	 * Unlike the String overloads, this throws any JSONException to the caller. It recurses, so
	 * nested objects become HashMaps and arrays become ArrayLists.
	 */
	public static HashMap getMap(JSONObject jsonObject) throws Exception
	  {
	        HashMap returnMap = new HashMap();
	        Iterator enumr = jsonObject.keys();
	        while(enumr.hasNext())
	          {
	            String key=(String)enumr.next();
	            Object value = jsonObject.get((String) key);            
	            if(value instanceof JSONObject)
	              returnMap.put(key, getMap((JSONObject)value));
	            else if(value instanceof JSONArray)
	              returnMap.put(key, getMap((JSONArray)value));
	            else
	              returnMap.put(key, value);
	        }
	        return returnMap;
	  }
	
	private static ArrayList getObject(JSONArray jsonArray) throws Exception
		{
	        ArrayList returnArray = new ArrayList();
	        for(int i=0;i<jsonArray.length();i++)
	        	{
	        		Object value = jsonArray.get(i);
	        		if(value instanceof JSONObject)
	        			returnArray.add(getObject((JSONObject)value));
	        		else if(value instanceof JSONArray)
	        			returnArray.add(getObject((JSONArray)value));
	        		else
	        			returnArray.add(value);
				}
	        return returnArray;
	    }
	
	/**
	 * Same as getObject(JSONArray), but nested objects become HashMaps instead of Hashtables.
	 */
	private static ArrayList getMap(JSONArray jsonArray) throws Exception
    {
        ArrayList returnArray = new ArrayList();
        for(int i=0;i<jsonArray.length();i++)
          {
            Object value = jsonArray.get(i);
            if(value instanceof JSONObject)
              returnArray.add(getMap((JSONObject)value));
            else if(value instanceof JSONArray)
              returnArray.add(getMap((JSONArray)value));
            else
              returnArray.add(value);
        }
        return returnArray;
    }
	
	public static Object getObject(String object)
		{
		try
			{
			
			// Only the first character picks the parser, with no trimming. A text with a leading
			// space before the brace, or plain "42", comes back as the same String without being
			// parsed.
			if(object.startsWith("{"))
				{
						JSONObject jsonObject = new JSONObject(object);
						return getObject(jsonObject);
				}
			else if(object.startsWith("["))
				{
						JSONArray jsonArray = new JSONArray(object);
						return getObject(jsonArray);
				}
			else
				return object;
			}
		catch(Exception e)
			{
			// A null argument, or malformed text such as "{a", ends here: the stack trace is
			// printed and null is returned.
			e.printStackTrace();
			}
			return null;
	}
	
	public static Object getMap(String object)
	  {
	    try
	      {
	      
	      if(object.startsWith("{"))
	        {
	            JSONObject jsonObject = new JSONObject(object);
	            return getMap(jsonObject);
	        }
	      else if(object.startsWith("["))
	        {
	            JSONArray jsonArray = new JSONArray(object);
	            // Arrays go through getMap, so objects inside a top-level array become
	            // HashMaps.
	            return getMap(jsonArray);
	        }
	      else
	        return object;
	      }
	    catch(Exception e)
	      {
	        // Same failure handling as getObject(String): the stack trace is printed and the
	        // method returns null.
	        e.printStackTrace();
	        return null;
	      }
	  }
	
	public static Object getLinkedMap(String object)
	  {
	    try
	      {
	      if(object.startsWith("{"))
	        {
	          JSONObject jsonObject = new JSONObject(object);
	            return getLinkedMap(jsonObject);
	        }
	      else if(object.startsWith("["))
	        {
	          JSONArray jsonArray = new JSONArray(object);
	            // As in getMap, objects inside a top-level array become HashMaps. Failures
	            // return null without logging.
	            return getMap(jsonArray);
	        }
	      else
          return object;
	      }
	    catch(Exception e)
	      {
	        return null;
	      }
	  }
	
/**
 * Deep-copies only a Hashtable or ArrayList by writing it to JSON with getString and parsing it
 * back with getObject. Every other object, HashMap included, is returned as the same reference.
 */
public static Object clone(Object object)
	{
  try
    {
      if(object instanceof Hashtable)
        {
          // The round trip changes the copy: nested HashMaps come back as Hashtables and every key
          // as a String, so an Integer key 1 becomes "1". If getString fails it returns null,
          // getObject(null) then returns null, and so does clone.
          return (Hashtable) getObject(getString((Hashtable)object));
        }
      else if(object instanceof ArrayList)
        {
          return (ArrayList) getObject(getString((ArrayList)object));
        }
      else
        return object;
      }
  catch(Exception e)
    {
      return null;
    }
}
	
}
