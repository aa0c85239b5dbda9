/*
 * A span that uses a given typeface object in place of a named font family. Measuring and drawing
 * both run the same routine, so size and spacing agree between layout and display. That routine
 * fakes bold with a bold monospace face and italic with a skew when the paint asks for a style the
 * new face lacks.
 */
package com.zoho.chat.ui;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

import com.zoho.chat.utils.ViewUtil;
import com.zoho.cliq.chatclient.utils.FontUtil;

public class CustomTypefaceSpan extends TypefaceSpan {

    private final Typeface newType;
    /**
     * Zero means no size was given, and the paint then gets 14.5sp.
     */
    private float textSize = 0;

    public CustomTypefaceSpan(Typeface type) {
        // The family name is left empty because getTypeface returns the stored face directly.
        super("");
        newType = type;
    }

    private void applyCustomTypeFace(Paint paint, Typeface tf) {
        int oldStyle;
        Typeface old = paint.getTypeface();
        if (old == null) {
            oldStyle = 0;
        } else {
            oldStyle = old.getStyle();
        }

        // styles requested by the paint that the new typeface does not provide itself
        int fake = oldStyle & ~tf.getStyle();
        // Example: a bold-italic paint (style 3) over a plain face (style 0) gives fake 3, so the
        // bold face is set and the text is skewed.
        if ((fake & Typeface.BOLD) != 0) {
            paint.setTypeface(FontUtil.getTypeface("RobotoMono-Bold"));

        } else {
            paint.setTypeface(tf);
        }

        if ((fake & Typeface.ITALIC) != 0) {
            paint.setTextSkewX(-0.25f);
        }
        if (textSize != 0) {
            paint.setTextSize(textSize);
        }else{
            paint.setTextSize(ViewUtil.spToPx(14.5f));
        }
        // Letter spacing is reset to zero on every pass, dropping any spacing already on the
        // paint.
        paint.setLetterSpacing(0);
    }

    @Override
    public Typeface getTypeface(){
        return newType;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        applyCustomTypeFace(ds, newType);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        applyCustomTypeFace(paint, newType);
    }

    public CustomTypefaceSpan(String family, Typeface type) {
        super(family);
        newType = type;


    }

    public CustomTypefaceSpan(Typeface type, float textSize) {
        super("");
        newType = type;
        this.textSize = textSize;
    }
}
