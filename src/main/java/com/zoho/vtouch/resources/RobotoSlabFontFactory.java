/*
 * Loads Roboto Slab typefaces from asset files; only the regular, bold, light and thin files are
 * used.
 */
package com.zoho.vtouch.resources;

import android.app.Application;
import android.graphics.Typeface;

public class RobotoSlabFontFactory implements FontFactory{

	private Application app = null;
	
	public RobotoSlabFontFactory(Application app) {
		this.app = app;
	}

	@Override
	public String getName()
	{
		return "robotoslab";
	}

	@Override
	public Typeface prepareTypeFace(FontManager.Font type) 
	{
		String font = "fonts/RobotoSlab-Regular.ttf";
        switch(type)
        {
	        case REGULAR :
	            font = "fonts/RobotoSlab-Regular.ttf";
	            break;
	        case MEDIUM :
	        // MEDIUM falls through to BOLD, so both load the bold file.
	        case BOLD :
	            font = "fonts/RobotoSlab-Bold.ttf";
	            break;
	        case LIGHT :
	        	font = "fonts/RobotoSlab-Light.ttf";
	            break;
	        case THIN :
	        	font = "fonts/RobotoSlab-Thin.ttf";
	            break;
	        // ITALIC, BOLD_ITALIC and SBOLD come here and keep the regular file.
	        default :
	            break;
        	
        }
		return Typeface.createFromAsset(app.getAssets(),font);
	}
}
