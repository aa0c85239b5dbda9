/*
 * A CheckBox that picks its typeface through FontManager from the fontType layout attribute and
 * offers get and set shortcuts for its label text.
 */
package com.zoho.vtouch.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.CheckBox;

import com.zoho.vtouch.android.R;
import com.zoho.vtouch.resources.FontManager;

public class VCheckBox extends CheckBox {


    public VCheckBox(Context context) {
        super(context);
        // -1 means no default style attribute; initialize ignores that argument.
        initialize(context, null, -1);
    }


    public VCheckBox(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initialize(context, attributeSet, -1);
    }

    public VCheckBox(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initialize(context, attributeSet, defStyleAttr);
    }

    private void initialize(Context context, AttributeSet attrs, int defStyleAttr) {

        String type                 = null;
        // Reads fontType from the VTextView styleable and recycles the array right after, as it is
        // not used again.
        final TypedArray ta         = context.obtainStyledAttributes(attrs, com.zoho.vtouch.android.R.styleable.VTextView);
        type                        = ta.getString(com.zoho.vtouch.android.R.styleable.VTextView_fontType);
        ta.recycle();

        if (type == null) {
            FontManager.getTypeface(FontManager.Font.REGULAR);
        }
        final Typeface typeface = FontManager.getTypeface(FontManager.Font.getFontType(type));
        this.setTypeface(typeface);
    }
    /**
     * Returns the label as a String, not the checked state.
     */
    public String get(){
        return getText().toString();
    }

    public void set(String text){
        setText(text);
    }


}
