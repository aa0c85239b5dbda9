/*
 * Factory that FontManager.initialize(Application) installs. It maps seven weights to Roboto asset
 * files, and SBOLD is the only weight that falls back to the regular file.
 */
package com.zoho.vtouch.resources;

import android.app.Application;
import android.graphics.Typeface;

public class RobotoFontFactory implements FontFactory
{

	private Application app = null;
	
	public RobotoFontFactory(Application app) 
	{
		this.app = app;
	}

	@Override
	public String getName()
	{
		return "roboto";
	}

	@Override
	public Typeface prepareTypeFace(FontManager.Font type) 
	{
		// Only SBOLD reaches the empty default branch and keeps this path.
		String font = "fonts/Roboto-Regular.ttf";
		
        switch(type)
        {
	        case REGULAR :
	            font = "fonts/Roboto-Regular.ttf";
	            break;
	        case BOLD :
	            font = "fonts/Roboto-Bold.ttf";
	            break;
	        case MEDIUM :
	            font = "fonts/Roboto-Medium.ttf";
	            break;
	        case BOLD_ITALIC : 
	            font = "fonts/Roboto-BoldItalic.ttf";
	            break;
	        case ITALIC :
	            font = "fonts/Roboto-Italic.ttf";
	            break;
	        case LIGHT :
	        	font = "fonts/Roboto-Light.ttf";
	            break;
	        case THIN:
	            font = "fonts/Roboto-Thin.ttf";
	            break;
	        default : 
	        	break;
        }
        
		// Every call builds a new Typeface from the asset; FontManager caches one per weight.
		return Typeface.createFromAsset(app.getAssets(),font);
	}
}
