/*
 * Loads Lato typefaces from asset files for six weights, including a semibold file for SBOLD.
 */
package com.zoho.vtouch.resources;

import android.app.Application;
import android.graphics.Typeface;

public class LatoFontFactory implements FontFactory {

	private Application app = null;

	public LatoFontFactory(Application app) {
		this.app = app;
	}

	@Override
	public String getName() {
		return "lato";
	}
	
	@Override
	public Typeface prepareTypeFace(FontManager.Font type) {
		// LIGHT and THIN have no case and there is no default branch, so they keep this regular
		// file.
		String font = "fonts/Lato-Regular.ttf";
		switch(type)
        {
	        case REGULAR :
	            font = "fonts/Lato-Regular.ttf";
	            break;
	        case BOLD :
	        	font = "fonts/Lato-Bold.ttf";
	            break;
	        case MEDIUM : 
	        	font = "fonts/Lato-Medium.ttf";
	            break;
	        case ITALIC :
	        	font = "fonts/Lato-Italic.ttf";
	        	break;
	        case BOLD_ITALIC:
	            font = "fonts/Lato-BoldItalic.ttf";
	            break;
	        case SBOLD:
	        	font = "fonts/Lato-Semibold.ttf";
	        	break;
        }
		// Every call builds a new Typeface; FontManager's cache keeps one per weight.
		return Typeface.createFromAsset(app.getAssets(), font);
	}

}
