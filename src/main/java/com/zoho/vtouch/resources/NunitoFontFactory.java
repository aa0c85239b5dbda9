/*
 * Loads Nunito typefaces from asset files; only the regular, bold and light files are used.
 */
package com.zoho.vtouch.resources;

import android.app.Application;
import android.graphics.Typeface;

public class NunitoFontFactory implements FontFactory{

	private Application app = null;
	
	public NunitoFontFactory(Application app) {
		this.app = app;
	}

	@Override
	public String getName()
	{
		return "nunito";
	}

	@Override
	public Typeface prepareTypeFace(FontManager.Font type) 
	{
		String font = "fonts/Nunito-Regular.ttf";
        switch(type)
        {
	        case REGULAR :
	            font = "fonts/Nunito-Regular.ttf";
	            break;
	        case MEDIUM :
	        // MEDIUM falls through to BOLD, so both load the bold file.
	        case BOLD :
	            font = "fonts/Nunito-Bold.ttf";
	            break;
	        case LIGHT :
	        	font = "fonts/Nunito-Light.ttf";
	            break;
	        // ITALIC, BOLD_ITALIC, SBOLD and THIN come here and keep the regular file.
	        default :
	            break;
        	
        }
		return Typeface.createFromAsset(app.getAssets(),font);
	}
}
