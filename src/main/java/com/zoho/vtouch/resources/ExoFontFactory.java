/*
 * Loads Exo 2 typefaces from asset files, with separate files for regular, bold, medium, italic
 * and bold italic.
 */
package com.zoho.vtouch.resources;

import android.app.Application;
import android.graphics.Typeface;

public class ExoFontFactory implements FontFactory{

	private Application app = null;
	
	public ExoFontFactory(Application app) {
		this.app = app;
	}

	@Override
	public String getName()
	{
		return "exo";
	}

	@Override
	public Typeface prepareTypeFace(FontManager.Font type) 
	{
		// SBOLD, THIN and LIGHT reach only the empty default branch and load this regular file.
		String font = "fonts/Exo2-Regular.ttf";
        switch(type)
        {
	        case REGULAR :
	            font = "fonts/Exo2-Regular.ttf";
	            break;
	        case BOLD :
	            font = "fonts/Exo2-Bold.ttf";
	            break;
	        case MEDIUM :
	            font = "fonts/Exo2-Medium.ttf";
	            break;
	        case BOLD_ITALIC : 
	            font = "fonts/Exo2-BoldItalic.ttf";
	            break;
	        case ITALIC :
	            font = "fonts/Exo2-Italic.ttf";
	            break;
	        default :
	            break;
        }
		// Every call reads the asset again; repeated lookups go through FontManager's cache.
		return Typeface.createFromAsset(app.getAssets(),font);
	}
}
