/*
 * Loads Dosis typefaces from asset files by weight. REGULAR, BOLD, MEDIUM, LIGHT and THIN have
 * their own files, and THIN uses the extra-light file.
 */
package com.zoho.vtouch.resources;

import android.app.Application;
import android.graphics.Typeface;

public class DosisFontFactory implements FontFactory{

	private Application app = null;
	
	public DosisFontFactory(Application app) {
		this.app = app;
	}

	@Override
	public String getName() 
	{
		return "dosis";
	}

	@Override
	public Typeface prepareTypeFace(FontManager.Font type) 
	{
		// ITALIC, BOLD_ITALIC and SBOLD match no case and keep this regular file.
		String font = "fonts/Dosis-Regular.ttf";
		
        switch(type)
        {
	        case REGULAR :
	            font = "fonts/Dosis-Regular.ttf";
	            break;
	        case BOLD :
	            font = "fonts/Dosis-Bold.ttf";
	            break;
	        case MEDIUM :
	            font = "fonts/Dosis-Medium.ttf";
	            break;
	        case LIGHT :
	            font = "fonts/Dosis-Light.ttf";
	            break;
	        case THIN :
	        	font = "fonts/Dosis-ExtraLight.ttf";
        }
        
		// Every call builds a new Typeface from the asset; FontManager keeps one per weight.
		return Typeface.createFromAsset(app.getAssets(),font);
	}

}
