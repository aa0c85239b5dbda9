/*
 * Text span that draws with the typeface FontManager gives for the chosen weight and turns on
 * subpixel text positioning. Both hooks set the same values, so the widths used for measuring
 * match the glyphs that are drawn.
 */
package com.zoho.vtouch.components;

import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import com.zoho.vtouch.resources.FontManager;

public class CustomSpan extends MetricAffectingSpan {

	private FontManager.Font type = FontManager.Font.REGULAR;

	public CustomSpan(FontManager.Font fType) {
		super();
		this.type = fType;
	}

	@Override
	public void updateDrawState(TextPaint tp) {
		tp.setTypeface(FontManager.getTypeface(type));
		// The OR keeps any flags already set on the paint.
		tp.setFlags(tp.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
	}

	@Override
	public void updateMeasureState(TextPaint tp) {
		tp.setTypeface(FontManager.getTypeface(type));
		tp.setFlags(tp.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
	}

}
