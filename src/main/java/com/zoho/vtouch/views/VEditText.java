/*
 * An EditText that sets its typeface from the fontType attribute and limits copy and paste. At
 * construction it reads a stored selection flag and, through setTextSelection, strips copy, cut,
 * select-all and share from the selection menu when the flag is false. When VGlobals reports paste
 * as restricted it also turns off long press, suggestions, the paste entries and, from API 23, the
 * insertion popup.
 */
package com.zoho.vtouch.views;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import com.zoho.vtouch.VGlobals;
import com.zoho.vtouch.android.R;
import com.zoho.vtouch.resources.FontManager;
import com.zoho.vtouch.views.listeners.VTextSelectionListener;

public class VEditText extends EditText {

    public VEditText(Context context) {
        super(context);
        initialize(context, null, -1);
    }

    public VEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initialize(context, attributeSet, -1);
    }

    public VEditText(Context context, AttributeSet attributeSet,
                     int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initialize(context, attributeSet, defStyleAttr);
    }

    /**
     * Public, though the constructors already call it; calling it again reapplies the font and
     * sets the callbacks again.
     */
    public void initialize(Context context, AttributeSet attrs, int defStyle) {

        String type                 = null;
        // Unlike the other widgets, fontType is read from the VEditText styleable.
        final TypedArray ta         = context.obtainStyledAttributes(attrs, com.zoho.vtouch.android.R.styleable.VEditText);
        type                        = ta.getString(com.zoho.vtouch.android.R.styleable.VEditText_fontType);
        ta.recycle();

        if (type == null) {
            FontManager.getTypeface(FontManager.Font.REGULAR);
        }
        final Typeface typeface = FontManager.getTypeface(FontManager.Font.getFontType(type));

        try {
            // Preferences file named by VTextSelectionListener.vTouch in private mode (0); a
            // missing flag reads as true, which leaves the menus alone unless paste is restricted.
            final SharedPreferences preference = context.getSharedPreferences(VTextSelectionListener.vTouch,
                    0);
            final boolean iscontext = preference.getBoolean(
                    VTextSelectionListener.vTEXT_SELECTION, true);
            // setTextSelection runs only when the read succeeds; any exception is swallowed so the
            // typeface below is still applied.
            this.setTextSelection(iscontext);
        } catch (Exception e) {
        }

        this.setTypeface(typeface);

        if(VGlobals.getInstance().isPasteRestricted()) {
            // Long press is what opens the text menus here, so it is turned off when paste is
            // restricted.
            setLongClickable(false);
        }
    }

    @Override
    public boolean isSuggestionsEnabled() {
        // The framework asks this before offering text suggestions; a paste restriction turns them
        // off.
        return !VGlobals.getInstance().isPasteRestricted();
    }

    public void setText(final String text){
        super.setText(text);
    }

    public void setTextSelection(boolean iscontextual) {

        if (!iscontextual) {
            // onCreateActionMode returns true so the menu still opens, onPrepareActionMode removes
            // entries each time it is prepared, and onActionItemClicked returns false so the
            // remaining items keep their default handling.
            ActionMode.Callback mActionModeCallback = new ActionMode.Callback() {
                @Override
                public boolean onPrepareActionMode(ActionMode mode, android.view.Menu menu) {


                    menu.removeItem(android.R.id.copy);
                    menu.removeItem(android.R.id.selectAll);
                    menu.removeItem(android.R.id.cut);
                    // shareText and pasteAsPlainText exist only from API 23, hence the version
                    // checks.
                    if (Build.VERSION.SDK_INT >= 23) {
                        menu.removeItem(android.R.id.shareText);
                    }
                    if(VGlobals.getInstance().isPasteRestricted()) {
                        menu.removeItem(android.R.id.paste);
                        if (Build.VERSION.SDK_INT >= 23) {
                            menu.removeItem(android.R.id.pasteAsPlainText);
                        }
                    }
                    return true;
                }


                @Override
                public boolean onCreateActionMode(ActionMode mode,
                                                  Menu menu) {

                    return true;
                }

                @Override
                public void onDestroyActionMode(ActionMode mode) {

                }

                @Override
                public boolean onActionItemClicked(ActionMode mode, MenuItem item) {

                    return false;
                }
            };

            this.setCustomSelectionActionModeCallback(mActionModeCallback);
        }

        // Block the insertion (paste) popup when pasting is restricted
        if(VGlobals.getInstance().isPasteRestricted() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ActionMode.Callback mActionModeCallback = new ActionMode.Callback() {
                @Override
                public boolean onPrepareActionMode(ActionMode mode, android.view.Menu menu) {
                    return false;
                }


                @Override
                public boolean onCreateActionMode(final ActionMode mode, final android.view.Menu menu) {
                    // Returning false here stops the insertion action mode from starting, so no
                    // paste popup appears.
                    return false;
                }

                @Override
                public void onDestroyActionMode(final ActionMode mode) {

                }

                @Override
                public boolean onActionItemClicked(final ActionMode mode, final MenuItem item) {

                    return false;
                }
            };
            this.setCustomInsertionActionModeCallback(mActionModeCallback);
        }
    }
}
