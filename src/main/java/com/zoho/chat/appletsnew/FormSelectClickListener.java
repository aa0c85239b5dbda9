/*
 * Opens a searchable bottom-sheet picker for a form select field when the field is tapped at full
 * opacity. onClick builds the sheet from a layout, tints it with the user's app colour, and puts a
 * FormSelectAdapter in single or multiple mode over the options list. It then wires search, close,
 * dismiss and done listeners, each holding this listener plus the dialog or views it needs. The
 * options list and the one-element isEmptyOption array are shared by reference with the creating
 * FormsFragment. Every opening also replaces the fragment's handler field with one tied to the new
 * sheet.
 */
package com.zoho.chat.appletsnew;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.zoho.chat.R;
import com.zoho.chat.adapter.FormSelectAdapter;
import com.zoho.chat.chatview.util.LocakableBottomSheetBehaviour;
import com.zoho.chat.constants.ColorConstants;
import com.zoho.chat.ui.FontTextView;
import com.zoho.chat.utils.ViewUtil;
import com.zoho.cliq.chatclient.chats.config.DeviceConfig;

import java.util.ArrayList;
import java.util.Hashtable;

class FormSelectClickListener implements View.OnClickListener {
    final RelativeLayout formInputSelect;
    final ArrayList newOptions;
    final FormsFragment outer;
    /**
     * When true, the picker runs in multi-choice mode and the input's max_selections entry sets
     * the limit. When false, the adapter is given a limit of 1.
     */
    final boolean isSelectMultiple;
    final Hashtable input;
    final Hashtable savedData;
    final FontTextView inputSelectSingle;
    final String keyName;
    final int refreshCutoff;
    /**
     * A one-element array, so the write in onClick is visible to the creator through the same
     * reference. It is set to true only when there are no options, and the non-empty path leaves
     * it unchanged.
     */
    final boolean[] isEmptyOption;
    /**
     * Compared case-insensitively with dynamic_select to decide whether the search box's close
     * button is swapped for a layout with a progress bar.
     */
    final String inputType;

    public FormSelectClickListener(final FormsFragment outer,final RelativeLayout formInputSelect, final FontTextView inputSelectSingle, final ArrayList newOptions, final Hashtable input, final boolean isSelectMultiple, final String keyName, final String inputType, final boolean[] isEmptyOption, final Hashtable savedData, final int refreshCutoff){
        this.outer = outer;
        this.formInputSelect = formInputSelect;
        this.inputSelectSingle = inputSelectSingle;
        this.newOptions = newOptions;
        this.input = input;
        this.isSelectMultiple = isSelectMultiple;
        this.keyName = keyName;
        this.inputType = inputType;
        this.isEmptyOption = isEmptyOption;
        this.savedData = savedData;
        this.refreshCutoff = refreshCutoff;
    }

    @Override
    public void onClick(View v) {
        // Only a field drawn at alpha exactly 1 opens the picker. Any other alpha makes the tap do
        // nothing.
        if (formInputSelect.getAlpha() == 1) {
            // The select text view is made focusable and given focus, which takes focus from any
            // text input. The soft keyboard is then hidden before the sheet is built.
            inputSelectSingle.setFocusable(true);
            inputSelectSingle.setFocusableInTouchMode(true);
            inputSelectSingle.requestFocus();

            ViewUtil.hideSoftKeyboard(outer.getActivity());

            final CoordinatorLayout bottomSheetFrameLayout = (CoordinatorLayout) outer.getLayoutInflater().inflate(R.layout.dialog_form_select, null);
            LinearLayout searchEmptyState = bottomSheetFrameLayout.findViewById(R.id.form_select_emptystate);
            FontTextView searchEmptyStateText = bottomSheetFrameLayout.findViewById(R.id.form_select_emptystate_text);
            searchEmptyStateText.setText(outer.getResources().getString(R.string.consents_form_select_search_empty));
            final CoordinatorLayout coordinatorLayout = bottomSheetFrameLayout.findViewById(R.id.form_select_coordinator);
            final LinearLayout layout = bottomSheetFrameLayout.findViewById(R.id.form_select_empty);
            RelativeLayout bottomSheetLay = (RelativeLayout) bottomSheetFrameLayout.findViewById(R.id.form_select_parent);
            // The behaviour comes from the sheet's layout and must be a
            // LocakableBottomSheetBehaviour. Otherwise this cast throws before any dialog is
            // created.
            final LocakableBottomSheetBehaviour behavior = (LocakableBottomSheetBehaviour) BottomSheetBehavior.from(bottomSheetLay);
            Dialog mBottomSheetDialog = new FormSelectSheetDialog(this,outer.getContext(), R.style.WideDialog,behavior);

            ImageButton doneBtn = bottomSheetFrameLayout.findViewById(R.id.form_select_done_button);
            // Tints the done button's background with the user's app colour, parsed from its
            // string form. SRC_ATOP keeps the drawable's shape and replaces its colour.
            doneBtn.getBackground().setColorFilter(Color.parseColor(ColorConstants.getAppColor(FormsFragment.getCliqUser(outer))), PorterDuff.Mode.SRC_ATOP);

            RecyclerView recyclerView = (RecyclerView) bottomSheetFrameLayout.findViewById(R.id.form_select_recyclerview);
            recyclerView.setLayoutManager(new LinearLayoutManager(outer.getContext(), LinearLayoutManager.VERTICAL, false));


            mBottomSheetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window window = mBottomSheetDialog.getWindow();
            // The transparent background and a minimum height equal to the device height let the
            // sheet layout fill the screen. ADJUST_RESIZE shrinks the window when the keyboard
            // opens for search.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            window.getDecorView().setMinimumHeight(DeviceConfig.getDeviceHeight());
            mBottomSheetDialog.setContentView(bottomSheetFrameLayout);

            // The sheet starts hidden. The runnable posted 300 ms later on this thread's handler
            // receives the same behaviour, so it acts after the dialog has been shown.
            behavior.setHideable(true);
            behavior.setState(BottomSheetBehavior.STATE_HIDDEN);

            final Handler handler = new Handler();
            handler.postDelayed(new FormSheetStateRunnable(this, behavior), 300);
            final Toolbar mybtomSheetToolbar = (Toolbar) bottomSheetFrameLayout.findViewById(R.id.form_select_toolbar);
            behavior.setBottomSheetCallback(new FormSheetDismissCallback(this, mBottomSheetDialog));
            mBottomSheetDialog.show();

            final CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) mybtomSheetToolbar.getLayoutParams();
            // The toolbar's params are changed in place to a negative top margin of one toolbar
            // height, shifting it up by its own height. For example, a 56 px toolbar gets a margin
            // of -56.
            layoutParams.topMargin = -DeviceConfig.getToolbarHeight();
            
            mybtomSheetToolbar.setNavigationIcon(ViewUtil.changeDrawableColor(R.drawable.close_white, Color.parseColor(ColorConstants.getAppColor(FormsFragment.getCliqUser(outer)))));
            // The title is the input's label entry. A non-String value would make the cast throw,
            // and a missing key gives a null title.
            mybtomSheetToolbar.setTitle((String)input.get("label"));
            mybtomSheetToolbar.setTitleTextColor(ViewUtil.getAttributeColor(outer.getContext(), R.attr.chat_titletextview));

            // The close icon, the empty-area layout and the outer coordinator each get their own
            // listener holding the same dialog.
            mybtomSheetToolbar.setNavigationOnClickListener(new FormSelectCloseClickListener(this, mBottomSheetDialog));

            layout.setOnClickListener(new FormSelectDismissClickListener(this, mBottomSheetDialog));
            coordinatorLayout.setOnClickListener(new FormSelectCancelClickListener(this, mBottomSheetDialog));

            mybtomSheetToolbar.inflateMenu(R.menu.menu_search);
            Menu menu = mybtomSheetToolbar.getMenu();
            final FormSelectAdapter adapter;
            SearchView searchViewAndroidActionBar = (SearchView)  menu.findItem(R.id.action_filter_search).getActionView();
            // Lets the expanded search view stretch to the full device width instead of its
            // default maximum.
            searchViewAndroidActionBar.setMaxWidth(DeviceConfig.getDeviceWidth());
            // True only when the key exists and holds Boolean true. A value of another type makes
            // the cast throw.
            boolean triggerOnChange = input.containsKey("trigger_on_change") && (boolean) input.get("trigger_on_change");
            if(isSelectMultiple){
                // -1 is passed on when the input has no max_selections entry. When the entry is
                // present it must be an Integer, or the cast throws.
                int maxSelection = -1;
                if(input.containsKey("max_selections")){
                    maxSelection = (int)input.get("max_selections");
                }
                recyclerView.setAdapter(adapter = new FormSelectAdapter(FormsFragment.getCliqUser(outer), outer.getActivity(), newOptions, inputSelectSingle,mBottomSheetDialog, true, maxSelection, doneBtn, mybtomSheetToolbar, (String)input.get("label"), triggerOnChange, keyName, searchViewAndroidActionBar));
            }else{
                // Single mode passes false for multiple selection and fixes the limit at 1. Every
                // other argument matches the multi-select branch, including the same done button,
                // toolbar and search view.
                recyclerView.setAdapter(adapter = new FormSelectAdapter(FormsFragment.getCliqUser(outer), outer.getActivity(), newOptions, inputSelectSingle,mBottomSheetDialog, false, 1, doneBtn, mybtomSheetToolbar, (String)input.get("label"), triggerOnChange, keyName, searchViewAndroidActionBar));
            }
            // The search text field is found by id inside the SearchView, so its text, hint and
            // cursor can be recoloured to match the toolbar theme.
            EditText searchEditText = (EditText) searchViewAndroidActionBar.findViewById(R.id.search_src_text);
            searchEditText.setTextColor(ViewUtil.getAttributeColor(outer.getContext(), R.attr.chat_titletextview));
            searchEditText.setHintTextColor(ViewUtil.getAttributeColor(outer.getContext(), R.attr.toolbar_searchview_hint));
            searchEditText.setHint(outer.getResources().getString(R.string.chat_search_widget_hint));
            // Any exception from setting the cursor colour is caught here. The sheet then still
            // opens, just without the tinted cursor.
            try {
                ViewUtil.setCursorColor(searchEditText, Color.parseColor(ColorConstants.getAppColor(FormsFragment.getCliqUser(outer))));
            }catch (Exception e){
                Log.getStackTraceString(e);
            }
            ImageView  searchClose = (ImageView) searchViewAndroidActionBar.findViewById(R.id.search_close_btn);
            Drawable crossDrawable = outer.getResources().getDrawable(R.drawable.close_white);
            ViewUtil.changeToolbarBackColor(FormsFragment.getCliqUser(outer), mybtomSheetToolbar);

            // For dynamic_select, the stock close button is removed from the search plate and a
            // custom layout is added in its place. The progress bar inside that layout is tinted
            // with the app colour.
            if(inputType.equalsIgnoreCase("dynamic_select")) {
                // Swap the default close button for one with a loading indicator
                LinearLayout searchPlate = (LinearLayout) searchViewAndroidActionBar.findViewById(R.id.search_plate);
                searchPlate.removeView(searchClose);
                searchPlate.addView(View.inflate(outer.getContext(), R.layout.customsearchclosebtn, null));
                ProgressBar loadingPro = (ProgressBar) searchViewAndroidActionBar.findViewById(R.id.search_loader_btn);
                loadingPro.getIndeterminateDrawable().setColorFilter(Color.parseColor(ColorConstants.getAppColor(FormsFragment.getCliqUser(outer))), PorterDuff.Mode.MULTIPLY);

                // Looked up again after the swap, so searchClose now points at the view with this
                // id from the added layout. The styling and listener below apply to that view.
                searchClose = (ImageView) searchViewAndroidActionBar.findViewById(R.id.search_close_btn);
                Drawable loaderCrossDrawable = outer.getResources().getDrawable(R.drawable.close_white);
                if (com.zoho.cliq.chatclient.constants.ColorConstants.isDarkTheme(FormsFragment.getCliqUser(outer))) {
                    searchClose.setImageDrawable(loaderCrossDrawable);
                } else {
                    searchClose.setImageDrawable(ViewUtil.changeDrawableColor(loaderCrossDrawable, Color.parseColor(ColorConstants.getAppColor(FormsFragment.getCliqUser(outer)))));
                }

                // The progress bar gets a listener holding the toolbar, and the new close button
                // gets one holding the search view.
                loadingPro.setOnClickListener(new FormSelectToolbarClickListener(this, mybtomSheetToolbar));
                searchClose.setOnClickListener(new FormSelectClearClickListener(this, searchViewAndroidActionBar));
            }

            // Runs for every input type, so for dynamic_select it replaces the drawable set just
            // above. The dark-theme test here reads the fragment's isDarkTheme field, while the
            // branch above used the ColorConstants check.
            if (outer.isDarkTheme) {
                searchClose.setImageDrawable(crossDrawable);
                menu.findItem(R.id.action_filter_search).setIcon(ViewUtil.changeDrawableColor(R.drawable.ic_search, Color.WHITE));
            } else {
                searchClose.setImageDrawable(ViewUtil.changeDrawableColor(crossDrawable, Color.parseColor(ColorConstants.getAppColor(FormsFragment.getCliqUser(outer)))));
                menu.findItem(R.id.action_filter_search).setIcon(ViewUtil.changeDrawableColor(R.drawable.ic_search, Color.parseColor(ColorConstants.getAppColor(FormsFragment.getCliqUser(outer)))));
            }
            final MenuItem item = menu.findItem(R.id.action_filter_search);
            // Expanding and collapsing the search item is handled by a listener holding the search
            // view, behaviour, list and toolbar.
            item.setOnActionExpandListener(new FormSelectActionExpandListener(this, searchViewAndroidActionBar, behavior, recyclerView, mybtomSheetToolbar));

            // With no options, isEmptyOption[0] is set and SearchExpandRunnable is posted after
            // 200 ms with the menu item and search view. Otherwise the peek height is sized to the
            // option count.
            if(newOptions.isEmpty()) {
                isEmptyOption[0] = true;
                new Handler().postDelayed(new SearchExpandRunnable(this, item, searchViewAndroidActionBar), 200);
            } else {
                // A short list sets the peek height to the list height plus the toolbar, because
                // the toolbar is added after the comparison. For example, 3 options at 48 px give
                // 144, which is under a 300 px default, so the peek is 144 plus the toolbar. 6
                // options give 288, and a 56 px toolbar makes 344, which is above the default. 8
                // options give 384, so the peek stays at 300.
                int height = newOptions.size() * outer.defItemSize;
                if (height < outer.defPeekHeight) {
                    behavior.setPeekHeight(height + DeviceConfig.getToolbarHeight());
                } else {
                    behavior.setPeekHeight(outer.defPeekHeight);
                }
            }

            // Overwrites the fragment's handler field on each opening. Afterwards the fragment
            // reaches this sheet's toolbar, search view, behaviour, adapter, list and empty-state
            // view through it.
            outer.handler = new FormSelectSheetHandler(this, mybtomSheetToolbar, searchViewAndroidActionBar, behavior,adapter, recyclerView,searchEmptyState);
            // Query text changes go to a listener holding the same adapter, list, empty-state
            // view, toolbar and behaviour that the fragment's handler received.
            searchViewAndroidActionBar.setOnQueryTextListener(new FormSelectQueryTextListener(this, adapter, recyclerView,searchEmptyState,mybtomSheetToolbar,behavior));

            // The done button's listener gets the search view, the adapter, the button itself and
            // the dialog.
            doneBtn.setOnClickListener(new FormSelectDoneClickListener(this, searchViewAndroidActionBar, adapter, doneBtn, mBottomSheetDialog));
        }
    }
}
