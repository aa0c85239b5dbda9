/*
 * Loads EkMukta typefaces from asset files, one file per requested weight; weights without a case
 * keep the regular file.
 */
package com.zoho.vtouch.resources;

import android.app.Application;
import android.graphics.Typeface;

public class EkMuktaFontFactory implements FontFactory{

	private Application app = null;
	
	public EkMuktaFontFactory(Application app) {
		this.app = app;
	}

	@Override
	public String getName()
	{
		return "ekmukta";
	}

	@Override
	public Typeface prepareTypeFace(FontManager.Font type) 
	{
		String font = "fonts/EkMukta-Regular.ttf";
        switch(type)
        {
	        case REGULAR :
	            font = "fonts/EkMukta-Regular.ttf";
	            break;
	        case BOLD :
	            font = "fonts/EkMukta-Bold.ttf";
	            break;
	        case MEDIUM :
	            font = "fonts/EkMukta-Medium.ttf";
	            break;
	        // BOLD_ITALIC loads the semibold file and ITALIC loads the light file; no italic
	        // EkMukta file is referenced.
	        case BOLD_ITALIC : 
	            font = "fonts/EkMukta-SemiBold.ttf";
	            break;
	        case ITALIC :
	            font = "fonts/EkMukta-Light.ttf";
	            break;
	        // SBOLD, THIN and LIGHT come here and keep the regular file set above.
	        default :
	            break;
        }
		return Typeface.createFromAsset(app.getAssets(),font);
	}
}
