package com.zoho.vtouch.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view of the library's view set (VTextView, VButton, ...), looked up through
 * VActivityUtil.findImage.
 */
public class VImageView extends AppCompatImageView {

    public VImageView(Context context) {
        super(context);
    }

    public VImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
