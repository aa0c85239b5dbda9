package com.zoho.cliq.chatclient.chats.ui;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

import com.zoho.cliq.chatclient.utils.FontUtil;
import com.zoho.cliq.chatclient.utils.ViewUtil;

/**
 * TypefaceSpan that applies a custom Typeface.
 *
 * If the font currently on the paint is bold and the span's font is not, the
 * RobotoMono-Bold font is used instead of the span's font. If the paint's font
 * is italic and the span's font is not, italics are simulated by skewing the text.
 * The text size is set to the span's size, or 14.5sp when none is given, and
 * letter spacing is reset to 0.
 */
public class CustomTypefaceSpan extends TypefaceSpan {

    private final Typeface newType;

    /**
     * A value of 0 means unset and selects the 14.5sp default, so an explicit size of 0 cannot be
     * requested.
     */
    private float textSize = 0;

    /** Span without a text size; the default size of 14.5sp is applied. */
    public CustomTypefaceSpan(Typeface type) {
        // The family name is empty because the Typeface is supplied directly.
        super("");
        newType = type;
    }

    /**
     * Span with an override text size.
     * @param type      desired Typeface (family / weight / style)
     * @param textSize  text size to apply in pixels (px, not sp)
     */
    public CustomTypefaceSpan(Typeface type, float textSize) {
        super("");
        newType = type;
        this.textSize = textSize;
    }

    /**
     * textSize stays 0 here, so the 14.5sp default applies.
     */
    public CustomTypefaceSpan(String family, Typeface type) {
        super(family);
        newType = type;
    }

    private void applyCustomTypeFace(Paint paint, Typeface tf) {
        Typeface old = paint.getTypeface();
        int oldStyle = old == null ? 0 : old.getStyle();
        // These are the styles the paint has but tf lacks. For example, old BOLD_ITALIC (3) with
        // tf ITALIC (2) gives 3 & ~2 = 1, which is BOLD.
        int fakeStyle = oldStyle & ~tf.getStyle();
        
        if ((fakeStyle & Typeface.BOLD) != 0) {
            paint.setTypeface(FontUtil.getTypeface("RobotoMono-Bold"));
        } else {
            paint.setTypeface(tf);
        }

        // Simulate italics if needed
        if ((fakeStyle & Typeface.ITALIC) != 0) {
            paint.setTextSkewX(-0.25f);
        }

        if (textSize != 0) {
            paint.setTextSize(textSize);
        } else {
            paint.setTextSize(ViewUtil.spToPx(14.5f));
        }
        // Resetting the spacing stops letter spacing set elsewhere on the paint from carrying into
        // this span.
        paint.setLetterSpacing(0);
    }

    /**
     * Returns the custom typeface of this span.
     */
    @Override
    public Typeface getTypeface() {
        return newType;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The same changes are applied when measuring, so the measured widths match the drawn
        // text.
        applyCustomTypeFace(ds, newType);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        applyCustomTypeFace(paint, newType);
    }
}
