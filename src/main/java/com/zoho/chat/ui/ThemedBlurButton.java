package com.zoho.chat.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.zoho.chat.constants.ColorConstants;
import com.zoho.cliq.chatclient.utils.CommonUtil;

/**
 * Button shown over the blurred unsupported-version screen. Its background is tinted with the
 * current user's app colour and its label is white, so it stands out on every blurred theme.
 */
public class ThemedBlurButton extends AppCompatButton {

    public ThemedBlurButton(Context context) {
        super(context);
        applyTheme();
    }

    public ThemedBlurButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTheme();
    }

    public ThemedBlurButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyTheme();
    }

    private void applyTheme() {
        if (isInEditMode()) {
            return;
        }
        setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(ColorConstants.getAppColor(CommonUtil.getCurrentUser()))));
        setTextColor(Color.WHITE);
    }
}
