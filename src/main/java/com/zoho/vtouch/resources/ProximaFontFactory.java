/*
 * Loads Proxima Nova typefaces from OpenType asset files, with separate files for regular, bold,
 * italic, bold italic and semibold.
 */
package com.zoho.vtouch.resources;

import android.app.Application;
import android.graphics.Typeface;

public class ProximaFontFactory implements FontFactory {

	private Application app = null;

	public ProximaFontFactory(Application app) {
		this.app = app;
	}

	@Override
	public String getName() {
		return "proxima";
	}
	
	@Override
	public Typeface prepareTypeFace(FontManager.Font type) {
		String font = "fonts/ProximaNova-Reg.otf";
		
		switch(type)
        {
	        case REGULAR :
	            font = "fonts/ProximaNova-Reg.otf";
	            break;
	        case BOLD : 
	        // MEDIUM shares the bold file with BOLD.
	        case MEDIUM:
	        	font = "fonts/ProximaNova-Bold.otf";
	            break;
	        case ITALIC :
	        	font = "fonts/ProximaNova-RegIt.otf";
	        	break;
	        case BOLD_ITALIC:
	            font = "fonts/ProximaNova-BoldIt.otf";
	            break;
	        case SBOLD:
	        	font = "fonts/ProximaNova-Sbold.otf";
	        	break;
        }
        
		// LIGHT and THIN have no case and no default branch, so they load the regular file set
		// above.
		return Typeface.createFromAsset(app.getAssets(),font);
	}

}
