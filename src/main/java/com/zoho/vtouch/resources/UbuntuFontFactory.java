/*
 * Loads Ubuntu typefaces from asset files, with separate files for regular, bold, medium, bold
 * italic and italic.
 */
package com.zoho.vtouch.resources;

import android.app.Application;
import android.graphics.Typeface;

public class UbuntuFontFactory implements FontFactory{

	private Application app = null;
	
	public UbuntuFontFactory(Application app) {
		this.app = app;
	}

	@Override
	public String getName()
	{
		return "ubuntu";
	}

	@Override
	public Typeface prepareTypeFace(FontManager.Font type) 
	{
		String font = "fonts/Ubuntu-Regular.ttf";
        switch(type)
        {
	        case REGULAR :
	            font = "fonts/Ubuntu-Regular.ttf";
	            break;
	        case BOLD :
	            font = "fonts/Ubuntu-Bold.ttf";
	            break;
	        case MEDIUM :
	            font = "fonts/Ubuntu-Medium.ttf";
	            break;
	        case BOLD_ITALIC : 
	            font = "fonts/Ubuntu-BoldItalic.ttf";
	            break;
	        case ITALIC :
	            font = "fonts/Ubuntu-Italic.ttf";
	            break;
	        // SBOLD, THIN and LIGHT come here and keep the regular file.
	        default :
	            break;
        }
		// Every call builds a new Typeface; repeated lookups go through FontManager's cache.
		return Typeface.createFromAsset(app.getAssets(),font);
	}
}
