package com.zoho.cliq.chatclient.chats;

import java.util.HashMap;

/**
 * Holds one suggestion's id, title, image url and description. The constructor stores only
 * non-empty strings, so an empty argument leaves its field null.
 */
public class Suggestions {
	String id,title,imageurl,desc;
	
	public Suggestions(String id, String title, String imageurl, String desc) {
		if(id!=null && id.length()>0)this.id=id;
		if(title!=null && title.length()>0)this.title=title;
		if(imageurl!=null && imageurl.length()>0)this.imageurl=imageurl;
		if(desc!=null && desc.length()>0)this.desc=desc;
	}
	
	public String getDesc() {
		return desc;
	}
	public String getId() {
		return id;
	}
	public String getImageurl() {
		return imageurl;
	}
	/**
	 * Copies only the set fields into a new map, with the description stored under the key
	 * "description". Example: with only id and title set, the map has two entries.
	 */
	public HashMap getMap(){
		HashMap map=new HashMap();
		if(id!=null && id.length()>0)map.put("id", id);
		if(title!=null && title.length()>0)map.put("title", title);
		if(imageurl!=null && imageurl.length()>0)map.put("imageurl", imageurl);
		if(desc!=null && desc.length()>0)map.put("description", desc);
		return map;
	}
	public String getTitle() {
		return title;
	}
}
