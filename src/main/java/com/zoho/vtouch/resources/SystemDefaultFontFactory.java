/*
 * Uses the platform's built-in default typeface instead of asset files and reduces each weight to
 * one of its four styles.
 */
package com.zoho.vtouch.resources;

import android.graphics.Typeface;

public class SystemDefaultFontFactory implements FontFactory{

	public SystemDefaultFontFactory()
	{
		
	}

	@Override
	public String getName()
	{
		return "default";
	}

	@Override
	public Typeface prepareTypeFace(FontManager.Font type) 
	{
		int style = Typeface.NORMAL;
		
		// A null weight skips the switch and gets the normal style; REGULAR, THIN and LIGHT stay
		// normal too.
		if(type != null)
		{
			switch (type) 
			{
				case BOLD_ITALIC :
					style = Typeface.BOLD_ITALIC;
					break;
				case ITALIC :
					style = Typeface.ITALIC;
					break;
				case BOLD :
				case SBOLD:
				case MEDIUM :
					style = Typeface.BOLD;
					break;
				default :
					break;
			}
		}
		
		return Typeface.defaultFromStyle(style);
	}
}
