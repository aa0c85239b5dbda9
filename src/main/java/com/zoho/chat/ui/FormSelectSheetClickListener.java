/*
 * Shows a bottom-sheet dialog for choosing the values of a form select field and writes the choice
 * back to the form. onClick acts only when the field's row is at full opacity. It builds the
 * dialog, a FormSelectAdapter over newOptions, a toolbar search view, and a Handler that it stores
 * in formsActivity.handler. Each search keystroke cancels pending handler messages and posts the
 * text after a short delay. The handler then filters the adapter, resizes the sheet, and for
 * "dynamic_select" inputs may ask the activity to fetch matching options. The done button copies
 * the adapter's selection into the activity, into the savedData entry for keyname and into the
 * field's text before dismissing.
 */
package com.zoho.chat.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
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
import com.zoho.chat.utils.ViewUtil;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.chats.config.DeviceConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;

class FormSelectSheetClickListener implements View.OnClickListener {
    /**
     * Row of the select field; its alpha decides whether a tap opens the sheet.
     */
    final RelativeLayout form_input_select;
    /**
     * Shows the joined selection or the placeholder, and is also handed to the adapter.
     */
    final FontTextView input_select_single;
    /**
     * Options shown in the sheet; an empty list opens search at once, and the list's size sets the
     * starting peek height.
     */
    final ArrayList newOptions;
    /**
     * Field description read for "label", "trigger_on_change" and "max_selections", and passed
     * back to the activity on done and on server fetches.
     */
    final HashMap input;
    final boolean isSelectMultiple;
    final String keyname;
    final String inputType;
    /**
     * One-element array, so the flag set here is visible to the code that passed it in; it is set
     * true when the sheet opens with no options.
     */
    final boolean[] isEmptyOption;
    /**
     * Saved form values keyed by field keyname; done updates an entry only if one already exists.
     */
    final Hashtable savedData;
    /**
     * For "dynamic_select", a server fetch happens only when the trimmed query length is a
     * multiple of this value; zero or below fetches on every non-blank query.
     */
    final int refresh_cutoff;
    final FormsActivity formsActivity;

    public FormSelectSheetClickListener(final FormsActivity formsActivity, final RelativeLayout form_input_select,
            final FontTextView input_select_single, final ArrayList newOptions, final HashMap input,
            final boolean isSelectMultiple, final String keyname, final String inputType,
            final boolean[] isEmptyOption, final Hashtable savedData, final int refresh_cutoff) {
        this.formsActivity = formsActivity;
        this.form_input_select = form_input_select;
        this.input_select_single = input_select_single;
        this.newOptions = newOptions;
        this.input = input;
        this.isSelectMultiple = isSelectMultiple;
        this.keyname = keyname;
        this.inputType = inputType;
        this.isEmptyOption = isEmptyOption;
        this.savedData = savedData;
        this.refresh_cutoff = refresh_cutoff;
    }

    @Override
    public void onClick(View view) {
        // A row drawn at less than full opacity ignores the tap entirely.
        if (this.form_input_select.getAlpha() == 1.0f) {
            this.input_select_single.setFocusable(true);
            this.input_select_single.setFocusableInTouchMode(true);
            // Focus moves onto the text view and the keyboard is hidden before the sheet opens.
            this.input_select_single.requestFocus();
            ViewUtil.hideSoftKeyboard(this.formsActivity);
            final CoordinatorLayout bottomSheetView = (CoordinatorLayout)this.formsActivity.getLayoutInflater().inflate(R.layout.dialog_form_select, (ViewGroup)null);
            final LinearLayout emptState = (LinearLayout)bottomSheetView.findViewById(R.id.form_select_emptystate);
            final FontTextView emptyText = (FontTextView)bottomSheetView.findViewById(R.id.form_select_emptystate_text);
            emptyText.setText((CharSequence)this.formsActivity.getResources().getString(R.string.consents_form_select_search_empty));
            final CoordinatorLayout bottomSheetCordinatorLayout = (CoordinatorLayout)bottomSheetView.findViewById(R.id.form_select_coordinator);
            final LinearLayout bottomSheetLayout = (LinearLayout)bottomSheetView.findViewById(R.id.form_select_empty);
            // The cast needs the sheet in dialog_form_select to use LocakableBottomSheetBehaviour,
            // whose setLocked is toggled while searching.
            final LocakableBottomSheetBehaviour behavior = (LocakableBottomSheetBehaviour) BottomSheetBehavior.from((RelativeLayout)bottomSheetView.findViewById(R.id.form_select_parent));
            // A plain Dialog in the WideDialog style hosts the sheet, and back presses go to the
            // sheet behaviour instead of closing the dialog directly.
            final Dialog bottomSheetDialog = new Dialog((Context)this.formsActivity, R.style.WideDialog) {
                @Override
                public void onBackPressed() {
                    // Slide the sheet down; the sheet callback dismisses the dialog once hidden
                    behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                }
            };
            final ImageButton done = (ImageButton)bottomSheetView.findViewById(R.id.form_select_done_button);
            // The done button's background is tinted with the user's app colour.
            done.getBackground().setColorFilter(Color.parseColor(ColorConstants.getAppColor(FormsActivity.getCliqUser(formsActivity))), PorterDuff.Mode.SRC_ATOP);
            final RecyclerView recyclerView = (RecyclerView)bottomSheetView.findViewById(R.id.form_select_recyclerview);
            recyclerView.setLayoutManager((RecyclerView.LayoutManager)new LinearLayoutManager((Context)this.formsActivity, LinearLayoutManager.VERTICAL, false));
            // FEATURE_NO_TITLE has to be requested before setContentView below.
            bottomSheetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            final Window window = bottomSheetDialog.getWindow();
            window.setBackgroundDrawable((Drawable)new ColorDrawable(Color.TRANSPARENT));
            // Adjust-resize mode: the window shrinks above the keyboard instead of
            // being covered by it.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // The window's decor is at least the device height, so the sheet can slide within the
            // full screen.
            window.getDecorView().setMinimumHeight(DeviceConfig.getDeviceHeight());
            bottomSheetDialog.setContentView((View)bottomSheetView);
            behavior.setHideable(true);
            // The sheet starts hidden and is expanded 300 ms later, so it animates up
            // instead of appearing in place.
            behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            }, 300L);
            final Toolbar appBar = (Toolbar)bottomSheetView.findViewById(R.id.form_select_toolbar);
            behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                public void onStateChanged(@NonNull final View bottomSheet, final int newState) {
                    // Hidden is the only state handled here: pending search messages are dropped
                    // first, so a delayed query is not processed after the dialog is gone.
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        FormSelectSheetClickListener.this.formsActivity.handler.removeCallbacksAndMessages((Object)null);
                        bottomSheetDialog.dismiss();
                    }
                }
                
                public void onSlide(@NonNull final View bottomSheet, final float slideOffset) {
                }
            });
            bottomSheetDialog.show();
            final CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams)appBar.getLayoutParams();
            // A negative top margin equal to the toolbar height moves the toolbar up by its full
            // height.
            params.topMargin = -DeviceConfig.getToolbarHeight();
            appBar.setNavigationIcon(ViewUtil.changeDrawableColor(R.drawable.close_white, Color.parseColor(ColorConstants.getAppColor(FormsActivity.getCliqUser(formsActivity)))));
            appBar.setTitle((String)this.input.get("label"));
            appBar.setTitleTextColor(ViewUtil.getAttributeColor((Context)this.formsActivity, R.attr.chat_titletextview));
            appBar.setNavigationOnClickListener(new Toolbar.OnClickListener() {
                public void onClick(final View view) {
                    // The close icon drops pending search messages before dismissing, as hiding
                    // the sheet does.
                    FormSelectSheetClickListener.this.formsActivity.handler.removeCallbacksAndMessages((Object)null);
                    bottomSheetDialog.dismiss();
                }
            });
            // Taps on the empty areas around the sheet dismiss at once, with no slide-down.
            bottomSheetLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(final View view) {
                    bottomSheetDialog.dismiss();
                }
            });
            bottomSheetCordinatorLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(final View view) {
                    bottomSheetDialog.dismiss();
                }
            });
            appBar.inflateMenu(R.menu.menu_search);
            final Menu menu = appBar.getMenu();
            final MenuItem searchItem = menu.findItem(R.id.action_filter_search);
            final SearchView searchView = (SearchView)searchItem.getActionView();
            searchView.setMaxWidth(DeviceConfig.getDeviceWidth());
            boolean triggered_on_change = false;
            // The flag is read only when present and is cast straight to boolean before being
            // passed to the adapter.
            if (input.containsKey("trigger_on_change") && (boolean)input.get("trigger_on_change")) {
                triggered_on_change = true;
            }
            FormSelectAdapter _formAdapter;
            if (isSelectMultiple) {
                // -1 is passed to the adapter when the input sets no "max_selections".
                int maxSelections = -1;
                if (FormSelectSheetClickListener.this.input.containsKey("max_selections"))
                    maxSelections = (int)FormSelectSheetClickListener.this.input.get("max_selections");
                _formAdapter = new FormSelectAdapter(FormsActivity.getCliqUser(formsActivity), (Activity)FormSelectSheetClickListener.this.formsActivity, FormSelectSheetClickListener.this.newOptions, FormSelectSheetClickListener.this.input_select_single, bottomSheetDialog, true, maxSelections, done, appBar, (String) FormSelectSheetClickListener.this.input.get("label"), triggered_on_change, FormSelectSheetClickListener.this.keyname, searchView);
                recyclerView.setAdapter((RecyclerView.Adapter)_formAdapter);
            }
            else {
                // Single select passes false and a limit of 1.
                _formAdapter = new FormSelectAdapter(FormsActivity.getCliqUser(formsActivity), (Activity)FormSelectSheetClickListener.this.formsActivity, FormSelectSheetClickListener.this.newOptions, FormSelectSheetClickListener.this.input_select_single, bottomSheetDialog, false, 1, done, appBar, (String) FormSelectSheetClickListener.this.input.get("label"), triggered_on_change, FormSelectSheetClickListener.this.keyname, searchView);
                recyclerView.setAdapter((RecyclerView.Adapter)_formAdapter);
            }

            final EditText searchEditText = (EditText)searchView.findViewById(R.id.search_src_text);
            searchEditText.setTextColor(ViewUtil.getAttributeColor((Context)FormSelectSheetClickListener.this.formsActivity, R.attr.chat_titletextview));
            searchEditText.setHintTextColor(ViewUtil.getAttributeColor((Context)FormSelectSheetClickListener.this.formsActivity, R.attr.toolbar_searchview_hint));
            searchEditText.setHint((CharSequence)FormSelectSheetClickListener.this.formsActivity.getResources().getString(R.string.chat_search_widget_hint));
            try {
                // Failures while tinting the cursor are swallowed, so the sheet still opens.
                ViewUtil.setCursorColor(searchEditText, Color.parseColor(ColorConstants.getAppColor(FormsActivity.getCliqUser(FormSelectSheetClickListener.this.formsActivity))));
            }
            catch (Exception e) {
                Log.getStackTraceString(e);
            }
            ImageView closeBtn = (ImageView)searchView.findViewById(R.id.search_close_btn);
            // Kept for the theme-dependent close icon that is set after the dynamic_select branch.
            final Drawable drawableClose = formsActivity.getResources().getDrawable(R.drawable.close_white);
            ViewUtil.changeToolbarBackColor(FormsActivity.getCliqUser(formsActivity), appBar);
            if (FormSelectSheetClickListener.this.inputType.equalsIgnoreCase("dynamic_select")) {
                // Replace the default close button with one that also shows a loading indicator
                final LinearLayout search_lay_root = (LinearLayout)searchView.findViewById(R.id.search_plate);
                search_lay_root.removeView((View)closeBtn);
                final View customCloseBtn = View.inflate((Context)FormSelectSheetClickListener.this.formsActivity, R.layout.customsearchclosebtn, (ViewGroup)null);
                search_lay_root.addView(customCloseBtn);
                // The progress bar in the custom close layout is tinted with the app colour using
                // MULTIPLY.
                final ProgressBar customCloseIcon = (ProgressBar)searchView.findViewById(R.id.search_loader_btn);
                customCloseIcon.getIndeterminateDrawable().setColorFilter(Color.parseColor(ColorConstants.getAppColor(FormsActivity.getCliqUser(formsActivity))), PorterDuff.Mode.MULTIPLY);
                // The close button is looked up again because the original was removed; the
                // inflated layout must supply a view with the same id.
                closeBtn = (ImageView)searchView.findViewById(R.id.search_close_btn);
                final Drawable customDrawableClose = formsActivity.getResources().getDrawable(R.drawable.close_white);
                if (com.zoho.cliq.chatclient.constants.ColorConstants.isDarkTheme(FormsActivity.getCliqUser(formsActivity))) {
                    closeBtn.setImageDrawable(customDrawableClose);
                }
                else {
                    closeBtn.setImageDrawable(ViewUtil.changeDrawableColor(customDrawableClose, Color.parseColor(ColorConstants.getAppColor(FormsActivity.getCliqUser(formsActivity)))));
                }
                customCloseIcon.setOnClickListener(new View.OnClickListener() {
                    public void onClick(final View v) {
                        // Tapping the loader collapses the search action view.
                        appBar.getMenu().findItem(R.id.action_filter_search).collapseActionView();
                    }
                });
                closeBtn.setOnClickListener(new View.OnClickListener() {
                    public void onClick(final View v) {
                        // Clearing the query goes through onQueryTextChange, which for
                        // dynamic_select empties the list.
                        searchView.setQuery((CharSequence)"", false);
                    }
                });
            }
            // This runs for every input type, so for dynamic_select it replaces the icon chosen
            // just above; the theme test here uses the activity's isDarkTheme.
            if (FormSelectSheetClickListener.this.formsActivity.isDarkTheme) {
                closeBtn.setImageDrawable(drawableClose);
                menu.findItem(R.id.action_filter_search).setIcon(ViewUtil.changeDrawableColor(R.drawable.ic_search, Color.WHITE));
            }
            else {
                closeBtn.setImageDrawable(ViewUtil.changeDrawableColor(drawableClose, Color.parseColor(ColorConstants.getAppColor(FormsActivity.getCliqUser(FormSelectSheetClickListener.this.formsActivity)))));
                menu.findItem(R.id.action_filter_search).setIcon(ViewUtil.changeDrawableColor(R.drawable.ic_search, Color.parseColor(ColorConstants.getAppColor(FormsActivity.getCliqUser(formsActivity)))));
            }
            final MenuItem searchmenu = menu.findItem(R.id.action_filter_search);
            searchmenu.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
                public boolean onMenuItemActionExpand(final MenuItem item) {
                    searchView.setIconified(false);
                    // While the search is open, the sheet is locked and the list stops nested
                    // scrolling; collapsing restores both.
                    behavior.setLocked(true);
                    recyclerView.setNestedScrollingEnabled(false);
                    searchView.requestFocus();
                    // The toolbar colour is applied again 50 ms after the search expands.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ViewUtil.changeToolbarBackColor(FormsActivity.getCliqUser(formsActivity), appBar);
                        }
                    }, 50L);
                    return true;
                }
                
                public boolean onMenuItemActionCollapse(final MenuItem item) {
                    searchView.setIconified(true);
                    behavior.setLocked(false);
                    recyclerView.setNestedScrollingEnabled(true);
                    return true;
                }
            });
            // With no options, the flag is raised and, 200 ms later, the search view is expanded
            // with the keyboard hidden, leaving the user to type a query.
            if (FormSelectSheetClickListener.this.newOptions.isEmpty()) {
                FormSelectSheetClickListener.this.isEmptyOption[0] = true;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        searchmenu.expandActionView();
                        ViewUtil.hideSoftKeyboard((Activity)FormSelectSheetClickListener.this.formsActivity);
                        searchView.setIconified(false);
                    }
                }, 200L);
            }
            else {
                // Peek height follows the option count up to the default. With defItemSize 100 and
                // defPeekHeight 600, 4 options give 400 plus the toolbar height, while 8 options
                // give 800 and fall back to 600 with no toolbar added.
                final int totalHeight = FormSelectSheetClickListener.this.newOptions.size() * FormSelectSheetClickListener.this.formsActivity.defItemSize;
                if (totalHeight < FormSelectSheetClickListener.this.formsActivity.defPeekHeight) {
                    final int peekHeight = FormSelectSheetClickListener.this.newOptions.size() * FormSelectSheetClickListener.this.formsActivity.defItemSize;
                    behavior.setPeekHeight(peekHeight + DeviceConfig.getToolbarHeight());
                }
                else {
                    behavior.setPeekHeight(FormSelectSheetClickListener.this.formsActivity.defPeekHeight);
                }
            }
            // Replaces the activity's handler field, which the close paths above clear; each
            // message carries the query text in obj.
            formsActivity.handler = new Handler() {
                public void handleMessage(final Message msg) {
                    String newText = (String)msg.obj;
                    ViewUtil.changeToolbarBackColor(FormsActivity.getCliqUser(formsActivity), appBar);
                    // Spaces are stripped only to test for a blank query; a query made only of
                    // spaces takes the blank branch below.
                    final String val = newText.replace((CharSequence)" ", (CharSequence)"");
                    if (!val.isEmpty()) {
                        if (inputType.equalsIgnoreCase("dynamic_select")) {
                            // For dynamic_select, the adapter's data is cleared on every non-blank
                            // query, before any fetch and before the search.
                            _formAdapter.clearData();
                            final String query = newText.trim();
                            // With refresh_cutoff 3, queries of length 3 and 6 fetch while 4 and 5
                            // do not; with 0, every non-empty trimmed query fetches.
                            if (query.length() > 0 && (refresh_cutoff <= 0 || query.length() % refresh_cutoff == 0)) {
                                // The fetch passes a null CliqUser and the query with its outer
                                // spaces trimmed.
                                FormSelectSheetClickListener.this.formsActivity.getFormInputOptions(input, (CliqUser) null, query, true);
                            }
                        }
                        // The search itself uses the untrimmed text.
                        _formAdapter.search(newText);
                        // No matches hide the list and show the empty-state text; otherwise the
                        // peek height is recomputed from the match count, as when the sheet
                        // opened.
                        if (_formAdapter.getItemCount() == 0) {
                            recyclerView.setVisibility(View.GONE);
                            emptState.setVisibility(View.VISIBLE);
                        }
                        else {
                            recyclerView.setVisibility(View.VISIBLE);
                            emptState.setVisibility(View.GONE);
                            final int totalHeight = _formAdapter.getItemCount() * FormSelectSheetClickListener.this.formsActivity.defItemSize;
                            if (totalHeight < FormSelectSheetClickListener.this.formsActivity.defPeekHeight) {
                                final int peekHeight = _formAdapter.getItemCount() * FormSelectSheetClickListener.this.formsActivity.defItemSize;
                                behavior.setPeekHeight(peekHeight + DeviceConfig.getToolbarHeight());
                            }
                            else {
                                behavior.setPeekHeight(FormSelectSheetClickListener.this.formsActivity.defPeekHeight);
                            }
                        }
                    }
                    else {
                        // On a blank query, dynamic_select empties the list while other types
                        // re-run the search with the blank text; in both cases the list is shown
                        // and the peek height returns to the default.
                        if (inputType.equalsIgnoreCase("dynamic_select")) {
                            _formAdapter.clearData();
                        }
                        else {
                            _formAdapter.search(newText);
                        }
                        emptState.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        behavior.setPeekHeight(FormSelectSheetClickListener.this.formsActivity.defPeekHeight);
                    }
                }
            };
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                public boolean onQueryTextChange(final String newText) {
                    // Debounce: dropping pending messages means only the last text typed within
                    // the delay is handled.
                    formsActivity.handler.removeCallbacksAndMessages((Object)null);
                    final Message msg = new Message();
                    msg.obj = newText;
                    int isDelete = 0;
                    // For dynamic_select, text under 3 characters is handled after 10 ms, so "ab"
                    // clears almost at once while "abc" waits 300 ms; other types always wait 300
                    // ms.
                    if (newText.length() < 3) {
                        isDelete = 1;
                    }
                    if (isDelete == 1 && inputType.equalsIgnoreCase("dynamic_select")) {
                        formsActivity.handler.sendMessageDelayed(msg, 10L);
                    }
                    else {
                        formsActivity.handler.sendMessageDelayed(msg, 300L);
                    }
                    return true;
                }
                
                public boolean onQueryTextSubmit(final String query) {
                    // Submitting does nothing extra; filtering is driven only by text changes.
                    return true;
                }
            });
            done.setOnClickListener(new View.OnClickListener() {
                public void onClick(final View view) {
                    searchView.setQuery((CharSequence)"", false);
                    final ArrayList<String> list = _formAdapter.getselected();
                    FormSelectSheetClickListener.this.formsActivity.setSelectedMap(FormSelectSheetClickListener.this.input, list);
                    // Only an existing savedData entry is updated; with none, the selection still
                    // reaches the activity and the field's text.
                    final Hashtable data = (Hashtable) FormSelectSheetClickListener.this.savedData.get(FormSelectSheetClickListener.this.keyname);
                    if (data != null) {
                        data.put("value", list);
                        data.put("input_value", FormSelectSheetClickListener.this.formsActivity.getListData());
                        data.put("display_value", FormSelectSheetClickListener.this.formsActivity.getListDisplayData());
                        FormSelectSheetClickListener.this.savedData.put(FormSelectSheetClickListener.this.keyname, data);
                    }
                    final StringBuilder selectedvalues = new StringBuilder();
                    // Values are joined with ", ", so ["a", "b"] shows as "a, b".
                    for (int i = 0; i < list.size(); ++i) {
                        selectedvalues.append(list.get(i));
                        if (i < list.size() - 1) {
                            selectedvalues.append((CharSequence)", ");
                        }
                    }
                    // An empty selection restores the placeholder in the hint colour.
                    if (selectedvalues.toString().length() != 0) {
                        input_select_single.setText((CharSequence)selectedvalues.toString());
                        input_select_single.setTextColor(ViewUtil.getAttributeColor((Context)FormSelectSheetClickListener.this.formsActivity, R.attr.chat_input_text));
                    }
                    else {
                        input_select_single.setText((CharSequence)FormSelectSheetClickListener.this.formsActivity.getResources().getString(R.string.form_select_placeholder));
                        input_select_single.setTextColor(ViewUtil.getAttributeColor((Context)FormSelectSheetClickListener.this.formsActivity, R.attr.add_contact_hint));
                    }
                    bottomSheetDialog.dismiss();
                }
            });
        }
    }
}
