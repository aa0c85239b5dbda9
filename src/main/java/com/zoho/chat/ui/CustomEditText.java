/*
 * An edit text that applies the regular Roboto typeface for the current user in every constructor,
 * and reports a back-key release to one optional listener. onKeyPreIme runs before the input
 * method sees the key, so the listener hears back even when that press only closes the soft
 * keyboard.
 */
package com.zoho.chat.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

import com.zoho.chat.utils.ViewUtil;
import com.zoho.cliq.chatclient.utils.CommonUtil;
import com.zoho.cliq.chatclient.utils.FontUtil;

public class CustomEditText extends AppCompatEditText {

    public interface KeyBoardDismissListener{
        void onKeyboardDismiss();
    }

    private KeyBoardDismissListener keyBoardDismissListener;
    public CustomEditText(Context context) {
        super(context);
        initView();
    }


    private void initView() {
        ViewUtil.setFont(CommonUtil.getCurrentUser(), this, FontUtil.getTypeface("Roboto-Regular"));
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only the ACTION_UP half of the back press counts, so one press calls the listener once;
        // with no listener set, the call is skipped.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && keyBoardDismissListener != null) {
            keyBoardDismissListener.onKeyboardDismiss();
        }
        // The event then goes through normal key dispatch whatever the listener did, and that
        // result decides whether the key counts as handled.
        return super.dispatchKeyEvent(event);
    }

    public void setKeyBoardDismissListener(KeyBoardDismissListener keyBoardDismissListener) {
        this.keyBoardDismissListener = keyBoardDismissListener;
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }
}
