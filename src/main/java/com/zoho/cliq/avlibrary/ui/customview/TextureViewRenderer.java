package com.zoho.cliq.avlibrary.ui.customview;

import android.content.Context;
import android.util.AttributeSet;

import com.zoho.cliq.avlibrary.callsCore.ZCTextureViewRenderer;

/**
 * The one-to-one call screen's full-screen and picture-in-picture video view: a
 * {@link ZCTextureViewRenderer} under the name the call layouts use.
 */
public class TextureViewRenderer extends ZCTextureViewRenderer {

    public TextureViewRenderer(Context context) {
        super(context);
    }

    public TextureViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
