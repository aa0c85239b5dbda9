/*
 * Loads Source Sans Pro typefaces from asset files for six weights.
 */
package com.zoho.vtouch.resources;

import android.app.Application;
import android.graphics.Typeface;

public class SourceSansProFontFactory implements FontFactory{

	private Application app = null;
	
	public SourceSansProFontFactory(Application app) {
		this.app = app;
	}

	@Override
	public String getName()
	{
		return "sourcesanspro";
	}

	@Override
	public Typeface prepareTypeFace(FontManager.Font type) 
	{
		String font = "fonts/SourceSansPro-Regular.ttf";
        switch(type)
        {
	        case REGULAR :
	            font = "fonts/SourceSansPro-Regular.ttf";
	            break;
	        case BOLD :
	            font = "fonts/SourceSansPro-Bold.ttf";
	            break;
	        case MEDIUM :
	            // MEDIUM loads the semibold file, since no medium file is referenced here.
	            font = "fonts/SourceSansPro-Semibold.ttf";
	            break;
	        case BOLD_ITALIC : 
	            font = "fonts/SourceSansPro-BoldItalic.ttf";
	            break;
	        case ITALIC :
	            font = "fonts/SourceSansPro-Italic.ttf";
	            break;
	        case THIN :
	            // THIN loads the extra-light file.
	            font = "fonts/SourceSansPro-ExtraLight.ttf";
	            break;
	        // SBOLD and LIGHT come here and keep the regular file.
	        default :
	            break;
        }
		return Typeface.createFromAsset(app.getAssets(),font);
	}
}
