/*
 * A chat compose field that caps its height, turns the Back key into a keyboard-dismiss callback,
 * and accepts rich content such as images from the keyboard. onCreateInputConnection sets the
 * editor action from the signed-in user's "returnkey" preference, advertises the accepted MIME
 * types, and wraps the connection so committed content reaches the callback field. That callback
 * checks the content against imgTypeString and forwards it to the listener set through
 * setKeyBoardInputCallbackListener. Back is handled here only after setHandleDismissingKeyboard
 * supplies a listener.
 */
package com.zoho.chat.chatview.ui;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import androidx.core.view.inputmethod.EditorInfoCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;

import com.zoho.chat.ktx.ContextExtensionsKt;
import com.zoho.chat.ui.BaseEditText;
import com.zoho.cliq.chatclient.utils.CommonUtil;

public class ChatEditText extends BaseEditText {
    private boolean isentertosend = true;
    /**
     * Read only by the multi-window check in onKeyPreIme, and set together with dismissListener.
     */
    private Activity activity;
    private ChatEditText.KeyBoardDismissListener dismissListener;
    private ChatEditText.KeyBoardInputCallbackListener keyBoardInputCallbackListener;
    /**
     * Offered to the keyboard as acceptable types and also used to accept or reject committed
     * content; the callback iterates it, so it must not be null once content arrives.
     */
    private String[] imgTypeString;

    public String[] getImgTypeString() {
        return imgTypeString;
    }

    public void setImgTypeString(String[] imgTypeString) {
        this.imgTypeString = imgTypeString;
    }

    @Override
    public void initView() {
        // Called from every constructor, so each instance starts with these four image types until
        // setImgTypeString replaces them.
        imgTypeString = new String[]{"image/png", "image/gif", "image/jpeg", "image/webp"};
        setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        // Landscape gets at most four visible lines, portrait eight.
        if (ContextExtensionsKt.isLandScapeMode(getContext())) {
            setMaxLines(4);
        } else {
            setMaxLines(8);
        }
    }

    public ChatEditText(Context context) {
        super(context);
        initView();
    }

    public ChatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ChatEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public interface KeyBoardDismissListener {
        void onKeyboardDismiss();
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {

        // Only the release of Back is handled here; the press and every other key go to the
        // default handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {

            if(dismissListener != null) {
                // Before Android N there is no multi-window mode, so the listener is called and
                // the event consumed; in multi-window mode, or with no listener, false lets Back
                // reach the rest of the system.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N || !activity.isInMultiWindowMode()) {
                    dismissListener.onKeyboardDismiss();
                    return true;
                } else {
                    return false;
                }
            } else
                return false;

        } else {
            return super.onKeyPreIme(keyCode, event);
        }
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo editorInfo) {

        // The wrapper built here is what the compat wrapper below routes through.
        InputConnection input = super.onCreateInputConnection(editorInfo);
        ChatEditText.MyInputConnection inputConnection = new ChatEditText.MyInputConnection(input, true);
        // With no signed-in user the action and MIME types stay as the superclass set them, yet
        // the wrapper is still returned.
        if (CommonUtil.getCurrentUser() != null) {
            SharedPreferences mysharedprefrences = CommonUtil.getMySharedPreference(CommonUtil.getCurrentUser().getZuid());
            // A stored value of 1 selects the DONE action; any other value, or a missing
            // preference file, takes the NEXT branch.
            if (mysharedprefrences != null && mysharedprefrences.getInt("returnkey", 0) == 1) {

                //set done action
                if (((editorInfo.imeOptions & EditorInfo.IME_MASK_ACTION) & EditorInfo.IME_ACTION_DONE) != 0) {
                    // Clears the action bits and sets DONE; the test above fires when the current
                    // action shares a bit with DONE, for example SEND (4) & DONE (6) = 4.
                    editorInfo.imeOptions = (editorInfo.imeOptions & ~(editorInfo.imeOptions & EditorInfo.IME_MASK_ACTION)) | EditorInfo.IME_ACTION_DONE;
                }

                // With NO_ENTER_ACTION cleared, the keyboard's Enter key performs the editor
                // action instead of inserting a newline.
                if ((editorInfo.imeOptions & EditorInfo.IME_FLAG_NO_ENTER_ACTION) != 0) {
                    //Remove NO_ENTER_ACTION flag
                    editorInfo.imeOptions &= ~EditorInfo.IME_FLAG_NO_ENTER_ACTION;
                }

            } else {
                if (((editorInfo.imeOptions & EditorInfo.IME_MASK_ACTION) & EditorInfo.IME_ACTION_NEXT) != 0) {
                    // Same bit-overlap rule with NEXT (5): GO (2) gives 2 & 5 = 0 and stays, while
                    // DONE (6) gives 6 & 5 = 4 and becomes NEXT.
                    editorInfo.imeOptions = (editorInfo.imeOptions & ~(editorInfo.imeOptions & EditorInfo.IME_MASK_ACTION)) | EditorInfo.IME_ACTION_NEXT;

                }
            }

            // Runs only in the signed-in branch, so without a user the keyboard is not told which
            // content types are accepted.
            EditorInfoCompat.setContentMimeTypes(editorInfo, imgTypeString);
        }
        // The compat wrapper sends commitContent to callback and passes every other call to the
        // wrapped connection.
        return InputConnectionCompat.createWrapper(inputConnection, editorInfo, callback);

    }

    public void setEnterToSend(boolean b) {
        this.isentertosend = b;
    }

    /**
     * Both are stored together; onKeyPreIme reads activity only after finding a non-null listener.
     */
    public void setHandleDismissingKeyboard(Activity activity, ChatEditText.KeyBoardDismissListener dismissListener) {
        this.activity = activity;
        this.dismissListener = dismissListener;
    }

    public void setKeyBoardInputCallbackListener(ChatEditText.KeyBoardInputCallbackListener onCommitcallback) {
        keyBoardInputCallbackListener = onCommitcallback;
    }

    public interface KeyBoardInputCallbackListener {
        void onCommitContent(InputContentInfoCompat inputContentInfo, int flags, Bundle opts);
    }

    /**
     * Adds no behaviour of its own; mutable true lets the wrapped target be replaced later through
     * setTarget.
     */
    public class MyInputConnection extends InputConnectionWrapper {

        public MyInputConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

    }


    /**
     * A field initializer, so it exists before any constructor body runs and before the first
     * input connection is created.
     */
    final InputConnectionCompat.OnCommitContentListener callback = new InputConnectionCompat.OnCommitContentListener() {
        @Override
        public boolean onCommitContent(InputContentInfoCompat inputContentInfo, int flags, Bundle opts) {

            // From Android 7.1, content sent with the read-grant flag needs requestPermission
            // before its URI can be read; a throw there rejects the content.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1 && (flags & InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
                try {
                    inputContentInfo.requestPermission();
                } catch (Exception e) {
                    return false; // return false if failed
                }
            }
            boolean supported = false;
            // Content is accepted if its description matches any configured type; an empty array
            // rejects everything.
            for (final String mimeType : imgTypeString) {
                if (inputContentInfo.getDescription().hasMimeType(mimeType)) {
                    supported = true;
                    break;
                }
            }
            if (!supported) {
                return false;
            }

            // Accepted content still counts as handled when no listener is registered.
            if (keyBoardInputCallbackListener != null)
                keyBoardInputCallbackListener.onCommitContent(inputContentInfo, flags, opts);
            return true; // return true if succeeded
        }
    };
}
