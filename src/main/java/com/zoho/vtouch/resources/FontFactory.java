/*
 * Turns a requested weight into a Typeface and reports a short family name.
 */
package com.zoho.vtouch.resources;

import android.graphics.Typeface;

public interface FontFactory 
{
	Typeface prepareTypeFace(FontManager.Font type);
	String getName();
}
