/*
 * Loads Raleway typefaces from asset files, one file per requested weight; weights without a case
 * keep the regular file.
 */
package com.zoho.vtouch.resources;

import android.app.Application;
import android.graphics.Typeface;

public class RalewayFontFactory implements FontFactory{

	private Application app = null;
	
	public RalewayFontFactory(Application app) {
		this.app = app;
	}

	@Override
	public String getName()
	{
		return "raleway";
	}

	@Override
	public Typeface prepareTypeFace(FontManager.Font type) 
	{
		String font = "fonts/Raleway-Regular.ttf";
        switch(type)
        {
	        case REGULAR :
	            font = "fonts/Raleway-Regular.ttf";
	            break;
	        case BOLD :
	            font = "fonts/Raleway-Bold.ttf";
	            break;
	        case MEDIUM :
	            font = "fonts/Raleway-Medium.ttf";
	            break;
	        // BOLD_ITALIC loads the semibold file and ITALIC loads the light file; no italic
	        // Raleway file is referenced.
	        case BOLD_ITALIC : 
	            font = "fonts/Raleway-SemiBold.ttf";
	            break;
	        case ITALIC :
	            font = "fonts/Raleway-Light.ttf";
	            break;
	        // SBOLD, THIN and LIGHT come here and keep the regular file.
	        default :
	            break;
        }
		return Typeface.createFromAsset(app.getAssets(),font);
	}
}
