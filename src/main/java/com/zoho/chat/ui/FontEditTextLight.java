/*
 * An edit text that applies the regular Roboto typeface for the current user in each of its three
 * constructors. It therefore looks the same whether it is built in code, inflated from layout XML
 * or given a default style attribute.
 */
package com.zoho.chat.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.zoho.chat.utils.ViewUtil;
import com.zoho.cliq.chatclient.utils.CommonUtil;
import com.zoho.cliq.chatclient.utils.FontUtil;

public class FontEditTextLight extends AppCompatEditText {
    public FontEditTextLight(Context context) {
        super(context);
        ViewUtil.setFont(CommonUtil.getCurrentUser(), this, FontUtil.getTypeface("Roboto-Regular"));
    }

    public FontEditTextLight(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewUtil.setFont(CommonUtil.getCurrentUser(), this, FontUtil.getTypeface("Roboto-Regular"));
    }

    public FontEditTextLight(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ViewUtil.setFont(CommonUtil.getCurrentUser(), this, FontUtil.getTypeface("Roboto-Regular"));
    }
}
