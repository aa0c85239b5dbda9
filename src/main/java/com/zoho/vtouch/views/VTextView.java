/*
 * An AppCompatTextView that takes its typeface from the fontType attribute and, when a stored flag
 * says selection is off, makes the text unselectable and strips copy, cut, select-all and share
 * from any selection menu. setVTextViewTypeFace lets code change the font later, falling back to
 * REGULAR for null.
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

import androidx.appcompat.widget.AppCompatTextView;

import com.zoho.vtouch.android.R;
import com.zoho.vtouch.resources.FontManager;
import com.zoho.vtouch.views.listeners.VTextSelectionListener;

public class VTextView extends AppCompatTextView {

    public VTextView(final Context context) {
        super(context);
        // -1 marks no default style attribute; initialize does not use it.
        initialize(context, null, -1);
    }

    public VTextView(final Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initialize(context, attributeSet, -1);
    }

    public VTextView(final Context context, AttributeSet attributeSet,
                     int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initialize(context, attributeSet, defStyleAttr);
    }


    private void initialize(Context context, AttributeSet attrs, int defStyleAttr) {

        String type                 = null;
        final TypedArray ta         = context.obtainStyledAttributes(attrs, com.zoho.vtouch.android.R.styleable.VTextView);
        type                        = ta.getString(com.zoho.vtouch.android.R.styleable.VTextView_fontType);
        ta.recycle();

        if (type == null) {
            FontManager.getTypeface(FontManager.Font.REGULAR);
        }
        final Typeface typeface = FontManager.getTypeface(FontManager.Font.getFontType(type));

        try {
            // Same preferences file and key as VEditText; a missing key reads true, leaving
            // selection as it is.
            final SharedPreferences preference = context.getSharedPreferences(VTextSelectionListener.vTouch,
                    0);
            final boolean iscontext = preference.getBoolean(
                    VTextSelectionListener.vTEXT_SELECTION, true);
            // Any exception while reading preferences is swallowed so the typeface is still set.
            this.setTextSelection(iscontext);
        } catch (Exception e) {
        }

        this.setTypeface(typeface);
    }

    /**
     * Converts the displayed text, including any styled text, to a plain String.
     */
    public String get(){
        return getText().toString();
    }

    public void set(final String text){
        setText(text);
    }

    public void setTextSelection(boolean iscontextual)
    {

        if (!iscontextual) {
            // The callback is installed as well, so a selection mode that starts anyway, for
            // example if the view is made selectable again later, shows no copy, cut, select-all
            // or share entries.
            this.setTextIsSelectable(false);
            ActionMode.Callback mActionModeCallback = new ActionMode.Callback() {
                @Override
                public boolean onPrepareActionMode(ActionMode mode, android.view.Menu menu) {

                    menu.removeItem(android.R.id.copy);
                    menu.removeItem(android.R.id.selectAll);
                    menu.removeItem(android.R.id.cut);
                    // shareText exists from API 23 only.
                    if (Build.VERSION.SDK_INT >= 23) {
                        menu.removeItem(android.R.id.shareText);
                    }
                    // Returning true keeps the trimmed menu open; onActionItemClicked returns
                    // false so any remaining item keeps its default handling.
                    return true;

                }


                @Override
                public boolean onCreateActionMode(final ActionMode mode, final android.view.Menu menu) {

                    return true;
                }

                @Override
                public void onDestroyActionMode(final ActionMode mode) {

                }

                @Override
                public boolean onActionItemClicked(final ActionMode mode, final MenuItem item) {

                    return false;
                }
            };

            this.setCustomSelectionActionModeCallback(mActionModeCallback);


        }

    }

    public void setVTextViewTypeFace(String type)
    {
        // A null type selects REGULAR; any other string goes through Font.getFontType to choose
        // the face.
        final Typeface typeface = type == null ? FontManager.getTypeface(FontManager.Font.REGULAR)
                : FontManager.getTypeface(FontManager.Font.getFontType(type));
        this.setTypeface(typeface);


    }


}
