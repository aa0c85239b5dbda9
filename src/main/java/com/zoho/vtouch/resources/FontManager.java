/*
 * Holds one active FontFactory and a cache of one typeface per weight. initialize picks the
 * factory and clears the cache. getTypeface fills the cache from the factory the first time each
 * weight is asked for. initialize must run before the first getTypeface call, and a later switch
 * of factory drops the cached typefaces, so new requests use the new family.
 */
package com.zoho.vtouch.resources;

import android.app.Application;
import android.graphics.Typeface;

import java.util.HashMap;

public class FontManager 
{
	/**
	 * Static and shared by all callers; entries belong only to the factory set by the latest
	 * initialize.
	 */
	private static HashMap<Font, Typeface> fonts = new HashMap<Font, Typeface>();
	private static FontFactory factory = null;
	
	public static enum Font
	{
		 REGULAR("Regular"),
		 BOLD("Bold"),
		 MEDIUM("Medium"),
		 ITALIC("Italic"),
		 BOLD_ITALIC("BoldItalic"),
		 SBOLD("SBold"),
		 THIN("Thin"),
		 LIGHT("Light");

		 private String name;       
		 
		 Font (String name) 
		 {
		        this.name = name;
		 }

		 // Return the font matching given name. If not found return Regular Font Type.
		 public static Font getFontType(String name) 
		 {
			 Font type = FontManager.Font.REGULAR;
			 
			 for(FontManager.Font font : values())
			 {
				 // The match is on the constant name, not on the display name. "bold" and
				 // "bold_italic" match, but "BoldItalic" does not, and null matches nothing, so in
				 // those cases REGULAR is returned.
				 if(font.name().equalsIgnoreCase(name))
				 {
					 type = font;
					 break;
				 }
			 }
			 
			 return type;
	   }
	}

	public static String getCurrentFactoryName()
	{
		return factory != null ? factory.getName() : null;
	}

	private FontManager() 
	{
		
	}
	
	public static void initialize(Application app)
	{
		// Clearing first keeps typefaces from the previous family out of later lookups.
		fonts.clear();
		factory = new RobotoFontFactory(app);
	}
	
	public static void initialize(FontFactory defaultFactory)
	{
		fonts.clear();
		factory = defaultFactory;
	}
	
	public static Typeface getTypeface(Font type)
	{
		Typeface tface = fonts.get(type);
		
		if(tface == null)
		{
			// The factory is called only on a cache miss; the result is stored so later calls for
			// this weight reuse it.
			tface  = factory.prepareTypeFace(type);
			fonts.put(type, tface);
		}
		
		return tface;
	}
}
