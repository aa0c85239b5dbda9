package com.zoho.vtouch.resources;

import android.graphics.Typeface;

import com.zoho.vtouch.VGlobals;

public enum VTypeface {

	REGULAR(0), BOLD(1), ITALIC(2), REGULAR_ITALIC(3), BOLD_ITALIC(4);
	
	/* 
	 * Type of typeface this
	 * VTypeface implementation is based
	 * on
	 * */
	TypefaceName tfName;
	
	/*Size of font*/
	int size = 0;
	
	/*Typeface present in devices*/
	Typeface tf;
	
	/*Weight of the typeface*/
	int weight = -1;
	
	private VTypeface(int weight)
	{
		this.weight = weight;
		// Resolved once while the enum class initialises, so the resource lookup runs at that
		// moment.
		tf = getAndroidTypeface();
	}
	
	/**
	 * 
	 * Get Appropriate {@link android.graphics.Typeface}
	 * based on the current weight
	 * */
	private Typeface getAndroidTypeface()
	{
		TypefaceName name = TypefaceName.REGULAR;
		// REGULAR_ITALIC (3) is the regular weight in italic, so it shares the italic face.
		switch(weight)
		{
			case 1 :
				name = TypefaceName.BOLD;
				break;
			case 2 :
			case 3 :
				name = TypefaceName.ITALIC;
				break;
			case 4 :
				name = TypefaceName.BOLD_ITALIC;
				break;
		}
		Resource resource = VGlobals.getInstance().getResource();
		return resource.getTypeface(name);
	}
	
	/**
	 * Gets the Android Typeface for the current Device present in the respective
	 * VTypeface Enum
	 * */
	public Typeface get()
	{
		// Looks the face up again on each call instead of returning tf. The result is null if its
		// asset failed to load.
		return getAndroidTypeface();
	}
}
