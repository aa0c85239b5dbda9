package com.zoho.chat.appletsnew;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zoho.chat.R;
import com.zoho.chat.adapter.TimeZoneAdapter;
import com.zoho.chat.chatview.util.LocakableBottomSheetBehaviour;
import com.zoho.chat.constants.ColorConstants;
import com.zoho.chat.ui.FontTextView;
import com.zoho.chat.utils.ViewUtil;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.chats.config.DeviceConfig;
import com.zoho.cliq.chatclient.timezone.data.TimeZoneDataSource;
import com.zoho.cliq.chatclient.timezone.data.Timezone;
import com.zoho.cliq.chatclient.timezone.data.TimezoneKt;
import com.zoho.cliq.chatclient.utils.CommonUtil;
import com.zoho.cliq.chatclient.utils.ZCUtil;

import java.util.Hashtable;
import java.util.List;

/**
 * Fragment form of FormsActivity, shown inside the home screen and the widgets screen.
 *
 * Increment 1: the user, the form id, the shared Handler slot, the FormValue holder and the
 * stand-alone handlers the click/runnable dispatchers route here (timezone picker, dialog and
 * bottom-sheet closing, input-field focus, input-border layout). The form rendering and the
 * handlers that read the rendered form (getFormValue, date pickers, submit state, catalogue
 * counts) follow FormsActivity and are still to be ported.
 *
 * The "currentuser" argument selects the user; without it the default user is used.
 */
public class FormsFragment extends Fragment {

    private CliqUser cliqUser;

    /** Id of the form being filled, set from the form's "id" when the form is loaded. */
    public String form_id;

    /** Handler the select bottom sheet installs to deliver search results to its list. */
    public Handler handler;

    /** Peek height of the select sheet and minimum height of a field row, in pixels. */
    int defPeekHeight = ViewUtil.dpToPx(320);
    int defItemSize = ViewUtil.dpToPx(56);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null && arguments.containsKey("currentuser")) {
            cliqUser = CommonUtil.getCurrentUser(requireContext(), arguments.getString("currentuser"));
        }
        if (cliqUser == null) {
            cliqUser = CommonUtil.getCurrentUser();
        }
    }

    public static CliqUser getCliqUser(FormsFragment fragment) {
        return fragment.cliqUser;
    }

    /** Values read from the form, and whether any field failed its check. */
    public static class FormValue {
        private Hashtable formdata = new Hashtable();
        private boolean iserrorfound = false;

        public FormValue(boolean iserrorfound, Hashtable data) {
            this.iserrorfound = iserrorfound;
            this.formdata = data;
        }

        public boolean isErrorFound() {
            return iserrorfound;
        }

        public Hashtable getFormValue() {
            return formdata;
        }
    }

    /**
     * Taps on a text field's border focus the field and raise the keyboard, but only while the
     * field is enabled (full opacity) and not already focused.
     */
    public static void onInputLayoutClick(RelativeLayout inputBorder, EditText input, View v) {
        if (inputBorder.getAlpha() == 1f && !input.isFocused()) {
            input.setFocusable(true);
            input.setFocusableInTouchMode(true);
            input.requestFocus();
            ZCUtil.showKeyboard();
        }
    }

    /** Shows a field's border (posted after the field gains focus). */
    public static void runLayoutUpdate(RelativeLayout inputBorder) {
        inputBorder.setVisibility(View.VISIBLE);
    }

    /** Hides a field's border (posted after the field loses focus). */
    public static void runLayoutReset(RelativeLayout inputBorder) {
        inputBorder.setVisibility(View.GONE);
    }

    /** Brings a sheet that was started hidden up to its peek height. */
    public static void updateBottomSheetState(LocakableBottomSheetBehaviour bottomSheetBehavior) {
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    public static void onBottomSheetDialogClick(BottomSheetDialog dialog, View view) {
        dialog.dismiss();
    }

    public static void onDialogCloseClick(Dialog dialog, View view) {
        dialog.dismiss();
    }

    public static void onDialogDismissClick(Dialog dialog, View view) {
        dialog.dismiss();
    }

    public static void onDialogCancelClick(Dialog dialog, View view) {
        dialog.cancel();
    }

    /** Click on a timezone field: opens the timezone sheet for it. */
    public static void onTimezoneFieldClick(FormsFragment fragment, String[] currentTimezoneId, Timezone[] editableTimezone, FontTextView timezone, View view) {
        fragment.showTimezonePicker(currentTimezoneId, editableTimezone, timezone);
    }

    /**
     * Click on a row of the timezone sheet. Only a Timezone tag counts as a selection; the sheet
     * closes whatever the tag holds.
     */
    public static void onTimezoneDialogClick(Timezone[] editableTimezone, String[] currentTimezoneId, FontTextView timezone, Dialog dialog, View view) {
        Object timezoneObj = view.getTag();
        if (timezoneObj instanceof Timezone) {
            editableTimezone[0] = (Timezone) timezoneObj;
            currentTimezoneId[0] = editableTimezone[0].getId();
            String tzValue = TimezoneKt.timeZoneValue(editableTimezone[0]);
            // An empty display value leaves the previous text in place.
            if (tzValue != null && !tzValue.isEmpty()) {
                timezone.setText(tzValue);
            }
        }
        dialog.dismiss();
    }

    private static int getIndex(List<Timezone> timezones, String timeZoneId) {
        int index = -1;
        if (timezones != null) {
            for (Timezone timezone : timezones) {
                if (timezone.getId().equalsIgnoreCase(timeZoneId)) {
                    index = timezones.indexOf(timezone);
                    break;
                }
            }
        }
        return index;
    }

    /**
     * Searchable bottom sheet listing every timezone, scrolled to the current one. Picking a row
     * writes it back through onTimezoneDialogClick.
     */
    private void showTimezonePicker(String[] currentTimezoneId, Timezone[] editableTimezone, FontTextView timezone) {
        View parent = View.inflate(requireContext(), R.layout.dialog_timezone, null);
        LinearLayout emptyListLayout = parent.findViewById(R.id.timezone_search_emptystate);

        RecyclerView timezoneRecyclerView = parent.findViewById(R.id.timezone_recyclerView);
        timezoneRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));

        RelativeLayout timezoneParent = parent.findViewById(R.id.timezone_parent);
        LocakableBottomSheetBehaviour bottomSheetBehavior = (LocakableBottomSheetBehaviour) BottomSheetBehavior.from(timezoneParent);
        // Hides the sheet first; the dialog itself is dismissed once the sheet reports it is hidden.
        Dialog bottomSheetDialog = new Dialog(requireContext(), R.style.WideDialog) {
            @Override
            public void dismiss() {
                if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_HIDDEN) {
                    super.dismiss();
                } else {
                    bottomSheetBehavior.setHideable(true);
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                }
            }
        };

        List<Timezone> timezoneList = TimeZoneDataSource.INSTANCE.getTimeZones(cliqUser);
        int scrollIndex = getIndex(timezoneList, currentTimezoneId[0]);

        TimeZoneAdapter timeZoneAdapter = new TimeZoneAdapter(cliqUser, timezoneList, currentTimezoneId[0], timezoneRecyclerView, emptyListLayout,
                v -> onTimezoneDialogClick(editableTimezone, currentTimezoneId, timezone, bottomSheetDialog, v));
        timezoneRecyclerView.setAdapter(timeZoneAdapter);
        if (scrollIndex != -1) {
            timezoneRecyclerView.scrollToPosition(scrollIndex);
        }

        bottomSheetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window timezoneDialogWindow = bottomSheetDialog.getWindow();
        timezoneDialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        timezoneDialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        timezoneDialogWindow.getDecorView().setMinimumHeight(DeviceConfig.getDeviceHeight());
        bottomSheetDialog.setContentView(parent);
        bottomSheetBehavior.setHideable(true);
        // The sheet starts hidden and is collapsed 300 ms later, so it slides up to the peek height.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        new Handler().postDelayed(() -> updateBottomSheetState(bottomSheetBehavior), 300);
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View view, int newState) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    bottomSheetDialog.dismiss();
                }
            }

            @Override
            public void onSlide(@NonNull View view, float slideOffset) {
            }
        });
        bottomSheetBehavior.setPeekHeight(DeviceConfig.getDeviceHeight() / 2);
        bottomSheetDialog.show();

        Toolbar timezoneToolbar = parent.findViewById(R.id.timezone_toolbar);
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) timezoneToolbar.getLayoutParams();
        layoutParams.topMargin = -DeviceConfig.getToolbarHeight();
        timezoneToolbar.setLayoutParams(layoutParams);
        timezoneToolbar.setNavigationIcon(ViewUtil.changeDrawableColor(R.drawable.close_white, Color.parseColor(ColorConstants.getAppColor(cliqUser))));
        timezoneToolbar.setTitle(getString(R.string.chat_form_date_timezone_timezone_key));
        timezoneToolbar.setTitleTextColor(ViewUtil.getAttributeColor(requireContext(), R.attr.chat_titletextview));
        timezoneToolbar.setNavigationOnClickListener(v -> onDialogCloseClick(bottomSheetDialog, v));
        CoordinatorLayout timezoneCoordinatorLayout = parent.findViewById(R.id.timezone_coordinator_layout);
        LinearLayout timezoneEmpty = parent.findViewById(R.id.timezone_empty);
        timezoneEmpty.setOnClickListener(v -> onDialogDismissClick(bottomSheetDialog, v));
        timezoneCoordinatorLayout.setOnClickListener(v -> onDialogDismissClick(bottomSheetDialog, v));
        timezoneToolbar.inflateMenu(R.menu.menu_search);
        Menu menu = timezoneToolbar.getMenu();
        SearchView searchView = (SearchView) menu.findItem(R.id.action_filter_search).getActionView();
        searchView.setMaxWidth(DeviceConfig.getDeviceWidth());
        EditText searchEditText = searchView.findViewById(R.id.search_src_text);
        searchEditText.setTextColor(ViewUtil.getAttributeColor(requireContext(), R.attr.chat_titletextview));
        searchEditText.setHintTextColor(ViewUtil.getAttributeColor(requireContext(), R.attr.toolbar_searchview_hint));
        searchEditText.setHint(getString(R.string.chat_search_widget_hint));
        try {
            ViewUtil.setCursorColor(searchEditText, Color.parseColor(ColorConstants.getAppColor(cliqUser)));
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
        ImageView closeButton = searchView.findViewById(R.id.search_close_btn);
        Drawable closeIcon = ContextCompat.getDrawable(requireContext(), R.drawable.close_white);
        ViewUtil.changeToolbarBackColor(cliqUser, timezoneToolbar);
        if (com.zoho.cliq.chatclient.constants.ColorConstants.isDarkTheme(cliqUser)) {
            closeButton.setImageDrawable(closeIcon);
            menu.findItem(R.id.action_filter_search).setIcon(ViewUtil.changeDrawableColor(R.drawable.ic_search, Color.WHITE));
        } else {
            closeButton.setImageDrawable(ViewUtil.changeDrawableColor(closeIcon, Color.parseColor(ColorConstants.getAppColor(cliqUser))));
            menu.findItem(R.id.action_filter_search).setIcon(ViewUtil.changeDrawableColor(R.drawable.ic_search, Color.parseColor(ColorConstants.getAppColor(cliqUser))));
        }

        menu.findItem(R.id.action_filter_search).setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                searchView.setIconified(false);
                // While searching, the sheet is locked so scrolling the results does not drag it.
                bottomSheetBehavior.setLocked(true);
                timezoneRecyclerView.setNestedScrollingEnabled(false);
                searchView.requestFocus();
                new Handler().postDelayed(() -> ViewUtil.changeToolbarBackColor(cliqUser, timezoneToolbar), 50);
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                searchView.setIconified(true);
                bottomSheetBehavior.setLocked(false);
                timezoneRecyclerView.setNestedScrollingEnabled(true);
                return true;
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                timeZoneAdapter.callSearch(newText);
                return false;
            }
        });
    }

    /**
     * Swaps the search close button of the select sheet's toolbar for a spinner while options
     * load, and back when done; the close button then shows only while the query has text.
     */
    public void toggleSearchLoader(Toolbar toolbar, boolean isLoading) {
        try {
            SearchView searchView = (SearchView) toolbar.getMenu().findItem(R.id.action_filter_search).getActionView();
            ProgressBar progressBar = searchView.findViewById(R.id.search_loader_btn);
            ImageView closebtn = searchView.findViewById(R.id.search_close_btn);
            requireActivity().runOnUiThread(() -> {
                if (isLoading) {
                    progressBar.setVisibility(View.VISIBLE);
                    closebtn.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.GONE);
                    closebtn.setVisibility(searchView.getQuery().toString().isEmpty() ? View.GONE : View.VISIBLE);
                }
            });
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }
}
