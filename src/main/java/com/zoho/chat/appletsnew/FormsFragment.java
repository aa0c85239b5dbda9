/*
 * Reads a form's rows into values, checks them against their limits, and sends change events whose
 * replies hide, show, enable or disable fields, while offering date, date-time and timezone
 * pickers for the rows. The parallel lists inputs, names and types are indexed by a row's position
 * in input_list_parent, and values keeps each field's last read between calls. Static handlers
 * take the fragment as an argument, so click and runnable listeners such as
 * DateTimeSaveClickListener with kind 0 can route into it. onCreate must resolve the user before
 * onCreateView builds the loader, and callOnChange needs that loader and form_id.
 */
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
import com.zoho.chat.databinding.FormsFragmentBinding;
import com.zoho.chat.constants.ColorConstants;
import com.zoho.chat.ui.FontTextView;
import com.zoho.chat.ui.FormsLocationActivity;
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
import android.animation.ObjectAnimator;
import android.app.DatePickerDialog;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.zoho.chat.adapter.AdapterUiHelper;
import com.zoho.chat.adapter.CatalogueElementsAdapter;
import com.zoho.chat.adapter.FormButtonsAdapter;
import com.zoho.chat.utils.DateTimeDialogUtils;
import com.zoho.chat.utils.ThemeUtil;
import com.zoho.cliq.chatclient.remote.CliqExecutor;
import com.zoho.cliq.chatclient.remote.RestCallbackWithINFO;
import com.zoho.cliq.chatclient.remote.tasks.FormsTask;
import com.zoho.cliq.chatclient.utils.FontUtil;
import com.zoho.wms.common.HttpDataWraper;
import java.math.BigInteger;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Fragment form of FormsActivity, shown inside the home screen and the widgets screen.
 *
 * Increment 1: the user, the form id, the shared Handler slot, the FormValue holder and the
 * stand-alone handlers the click/runnable dispatchers route here (timezone picker, dialog and
 * bottom-sheet closing, input-field focus, input-border layout). Increment 2 (below): the form's
 * views, reading the form (getFormValue), change events, errors and focus colours, and the date
 * and date-time pickers, as in FormsActivity. The form rendering, which fills the input lists,
 * follows FormsActivity and is still to be ported.
 *
 * The "currentuser" argument selects the user; without it the default user is used.
 */
public class FormsFragment extends Fragment {

    /**
     * Null until onCreate runs. From then on, every theme colour, font, timezone lookup and form
     * request in the fragment reads it, so none of those paths may run before onCreate.
     */
    private CliqUser cliqUser;

    /** Id of the form being filled, set from the form's "id" when the form is loaded. */
    public String form_id;

    /** Handler the select bottom sheet installs to deliver search results to its list. */
    public Handler handler;

    /** Peek height of the select sheet and minimum height of a field row, in pixels. */
    int defPeekHeight = ViewUtil.dpToPx(320);
    /**
     * Both sizes are converted from dp when the fragment object is constructed, so they follow the
     * display density at that moment. For example, 56 dp at a density of 2.0 gives 112 pixels.
     */
    int defItemSize = ViewUtil.dpToPx(56);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The superclass call comes first, as Fragment requires, before the arguments are read and
        // the user is resolved for every later view and request.
        super.onCreate(savedInstanceState);
        // getArguments() is null when the fragment was created without a bundle, so the key lookup
        // is guarded by the null test and falls through to the default user.
        Bundle arguments = getArguments();
        if (arguments != null && arguments.containsKey("currentuser")) {
            // If this lookup leaves the field null, the next check still falls back to the default
            // user, so the field is set in every case this method reaches.
            cliqUser = CommonUtil.getCurrentUser(requireContext(), arguments.getString("currentuser"));
        }
        // Also reached when there are no arguments at all or when the bundle lacks "currentuser".
        if (cliqUser == null) {
            cliqUser = CommonUtil.getCurrentUser();
        }
    }

    /**
     * A static accessor lets listeners outside the fragment, which cannot see the private field,
     * reach the same user object the fragment itself uses for colours and requests.
     */
    public static CliqUser getCliqUser(FormsFragment fragment) {
        return fragment.cliqUser;
    }

    /** Values read from the form, and whether any field failed its check. */
    public static class FormValue {
        /**
         * Both initial values are replaced by the only constructor, so a FormValue always carries
         * exactly the table and flag its creator passed in.
         */
        private Hashtable formdata = new Hashtable();
        private boolean iserrorfound = false;

        /**
         * The table is kept by reference. getFormValue builds a fresh Hashtable on each call, so
         * each result owns its own data and earlier results are not changed by later reads.
         */
        public FormValue(boolean iserrorfound, Hashtable data) {
            this.iserrorfound = iserrorfound;
            this.formdata = data;
        }

        /**
         * True when a row failed a check during the read, or when the read stopped early on an
         * exception.
         */
        public boolean isErrorFound() {
            return iserrorfound;
        }

        /**
         * Returns the stored table itself, so a caller that edits it changes what this FormValue
         * reports to anyone else holding it.
         */
        public Hashtable getFormValue() {
            return formdata;
        }
    }

    /**
     * Taps on a text field's border focus the field and raise the keyboard, but only while the
     * field is enabled (full opacity) and not already focused.
     */
    public static void onInputLayoutClick(RelativeLayout inputBorder, EditText input, View v) {
        // The exact float comparison means any alpha below full, as used for faded rows, ignores
        // the tap. An already focused field also ignores it, so the keyboard call is not repeated.
        if (inputBorder.getAlpha() == 1f && !input.isFocused()) {
            // Focusability is switched on before requestFocus, because Android refuses focus to a
            // view that is not focusable.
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
        // GONE rather than INVISIBLE, so the hidden border takes no space in the row's layout.
        inputBorder.setVisibility(View.GONE);
    }

    /** Brings a sheet that was started hidden up to its peek height. */
    public static void updateBottomSheetState(LocakableBottomSheetBehaviour bottomSheetBehavior) {
        // Collapsed is the peek state. The timezone sheet sets its peek to half the device height,
        // so this call raises it to that height.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    /**
     * dismiss closes the sheet without running a cancel listener. This is the plain counterpart of
     * onDialogCancelClick.
     */
    public static void onBottomSheetDialogClick(BottomSheetDialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * For the timezone sheet, this dismiss goes through the overridden dismiss. That override
     * first slides the sheet hidden and closes the window only once the hidden state is reported.
     */
    public static void onDialogCloseClick(Dialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Bound to the empty area and the coordinator layout around the timezone sheet, so a tap
     * outside the list closes it through the same two-step hide.
     */
    public static void onDialogDismissClick(Dialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * cancel, unlike dismiss, also runs any cancel listener set on the dialog before dismissing
     * it, as Android's Dialog does.
     */
    public static void onDialogCancelClick(Dialog dialog, View view) {
        dialog.cancel();
    }

    /** Click on a timezone field: opens the timezone sheet for it. */
    public static void onTimezoneFieldClick(FormsFragment fragment, String[] currentTimezoneId, Timezone[] editableTimezone, FontTextView timezone, View view) {
        // The one-element arrays are passed on unchanged. This lets the sheet's row clicks write
        // the picked id and zone back into the same arrays the date-time sheet's save reads.
        fragment.showTimezonePicker(currentTimezoneId, editableTimezone, timezone);
    }

    /**
     * Click on a row of the timezone sheet. Only a Timezone tag counts as a selection; the sheet
     * closes whatever the tag holds.
     */
    public static void onTimezoneDialogClick(Timezone[] editableTimezone, String[] currentTimezoneId, FontTextView timezone, Dialog dialog, View view) {
        Object timezoneObj = view.getTag();
        if (timezoneObj instanceof Timezone) {
            // Writes through the shared arrays. Element 0 of editableTimezone is what the save
            // handler reads, and currentTimezoneId[0] is the id used for scrolling when the sheet
            // is opened again with the same array.
            editableTimezone[0] = (Timezone) timezoneObj;
            currentTimezoneId[0] = editableTimezone[0].getId();
            // The display string is built from the picked zone. A null result is tolerated, since
            // the check below guards it before setText.
            String tzValue = TimezoneKt.timeZoneValue(editableTimezone[0]);
            // An empty display value leaves the previous text in place.
            if (tzValue != null && !tzValue.isEmpty()) {
                timezone.setText(tzValue);
            }
        }
        // Dismissal here runs the timezone dialog's overridden dismiss, so the sheet slides away
        // before the window closes, whether or not a zone was picked.
        dialog.dismiss();
    }

    /**
     * Returns the position of the first timezone whose id equals timeZoneId, ignoring case. It
     * returns -1 when the list is null, empty or has no match. Example: ids ["UTC", "Asia/Tokyo"]
     * and "asia/tokyo" give 1. A null timeZoneId never matches, since equalsIgnoreCase returns
     * false for null.
     */
    private static int getIndex(List<Timezone> timezones, String timeZoneId) {
        int index = -1;
        if (timezones != null) {
            for (Timezone timezone : timezones) {
                if (timezone.getId().equalsIgnoreCase(timeZoneId)) {
                    // indexOf searches again by equals. With equal duplicates it returns the first
                    // one, which is also the element the loop stopped on, so the result agrees
                    // with the loop.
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
        // Inflated without a parent, so the root's layout parameters only take effect once
        // setContentView attaches it to the dialog.
        View parent = View.inflate(requireContext(), R.layout.dialog_timezone, null);
        LinearLayout emptyListLayout = parent.findViewById(R.id.timezone_search_emptystate);

        RecyclerView timezoneRecyclerView = parent.findViewById(R.id.timezone_recyclerView);
        timezoneRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));

        RelativeLayout timezoneParent = parent.findViewById(R.id.timezone_parent);
        // BottomSheetBehavior.from throws if the view has no bottom-sheet behaviour, and the cast
        // throws if that behaviour is not LocakableBottomSheetBehaviour. The layout must therefore
        // declare that class on timezone_parent.
        LocakableBottomSheetBehaviour bottomSheetBehavior = (LocakableBottomSheetBehaviour) BottomSheetBehavior.from(timezoneParent);
        // Hides the sheet first; the dialog itself is dismissed once the sheet reports it is hidden.
        Dialog bottomSheetDialog = new Dialog(requireContext(), R.style.WideDialog) {
            @Override
            public void dismiss() {
                // Reached a second time through the state callback, once the sheet reports hidden,
                // and then it really closes the window. It is also reached directly when the sheet
                // is already hidden.
                if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_HIDDEN) {
                    super.dismiss();
                } else {
                    // Hideable is set before requesting the hidden state, since the behaviour does
                    // not enter the hidden state while hiding is off.
                    bottomSheetBehavior.setHideable(true);
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                }
            }
        };

        // The whole list for this user is loaded up front. The current id only decides the
        // starting scroll position below, not which zones are listed.
        List<Timezone> timezoneList = TimeZoneDataSource.INSTANCE.getTimeZones(cliqUser);
        int scrollIndex = getIndex(timezoneList, currentTimezoneId[0]);

        // Every row click is routed to onTimezoneDialogClick with this call's arrays, text view
        // and dialog, so the chosen zone lands in the caller's shared state and the sheet closes.
        TimeZoneAdapter timeZoneAdapter = new TimeZoneAdapter(cliqUser, timezoneList, currentTimezoneId[0], timezoneRecyclerView, emptyListLayout,
                v -> onTimezoneDialogClick(editableTimezone, currentTimezoneId, timezone, bottomSheetDialog, v));
        timezoneRecyclerView.setAdapter(timeZoneAdapter);
        // -1 means the current id was not found, so the list stays at its top instead of
        // scrolling.
        if (scrollIndex != -1) {
            timezoneRecyclerView.scrollToPosition(scrollIndex);
        }

        // requestWindowFeature must come before setContentView, as Android requires, so this call
        // is placed ahead of it.
        bottomSheetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window timezoneDialogWindow = bottomSheetDialog.getWindow();
        // A transparent window background lets only the sheet's own layout show, with no dialog
        // frame around it.
        timezoneDialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // ADJUST_RESIZE shrinks the window when the keyboard opens for search, keeping the results
        // list above the keyboard.
        timezoneDialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // A minimum height equal to the device height stops the window from wrapping the sheet's
        // content, so the sheet can rise from the bottom of the screen.
        timezoneDialogWindow.getDecorView().setMinimumHeight(DeviceConfig.getDeviceHeight());
        bottomSheetDialog.setContentView(parent);
        // Hideable here lets the next call place the sheet in its hidden start state.
        bottomSheetBehavior.setHideable(true);
        // The sheet starts hidden and is collapsed 300 ms later, so it slides up to the peek height.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        // The no-argument Handler posts to the looper of the calling thread, here the UI thread,
        // so the delayed collapse runs where views may be changed.
        new Handler().postDelayed(() -> updateBottomSheetState(bottomSheetBehavior), 300);
        // The callback completes the two-step close. Whenever the sheet reaches hidden, by a swipe
        // or by the custom dismiss, the dialog's dismiss runs again, now finds STATE_HIDDEN and
        // closes the window.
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
        // The peek is half the device height. For example, 1920 px gives a 960 px peek, which is
        // where the delayed collapse leaves the sheet.
        bottomSheetBehavior.setPeekHeight(DeviceConfig.getDeviceHeight() / 2);
        bottomSheetDialog.show();

        Toolbar timezoneToolbar = parent.findViewById(R.id.timezone_toolbar);
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) timezoneToolbar.getLayoutParams();
        // A negative top margin of one toolbar height moves the toolbar up by its own height
        // inside the coordinator layout.
        layoutParams.topMargin = -DeviceConfig.getToolbarHeight();
        timezoneToolbar.setLayoutParams(layoutParams);
        // The close icon is tinted with the user's app colour, parsed from its colour string.
        timezoneToolbar.setNavigationIcon(ViewUtil.changeDrawableColor(R.drawable.close_white, Color.parseColor(ColorConstants.getAppColor(cliqUser))));
        timezoneToolbar.setTitle(getString(R.string.chat_form_date_timezone_timezone_key));
        timezoneToolbar.setTitleTextColor(ViewUtil.getAttributeColor(requireContext(), R.attr.chat_titletextview));
        // The close icon goes through onDialogCloseClick and so through the sheet-first dismiss,
        // never closing the window abruptly.
        timezoneToolbar.setNavigationOnClickListener(v -> onDialogCloseClick(bottomSheetDialog, v));
        CoordinatorLayout timezoneCoordinatorLayout = parent.findViewById(R.id.timezone_coordinator_layout);
        LinearLayout timezoneEmpty = parent.findViewById(R.id.timezone_empty);
        timezoneEmpty.setOnClickListener(v -> onDialogDismissClick(bottomSheetDialog, v));
        timezoneCoordinatorLayout.setOnClickListener(v -> onDialogDismissClick(bottomSheetDialog, v));
        timezoneToolbar.inflateMenu(R.menu.menu_search);
        Menu menu = timezoneToolbar.getMenu();
        // This SearchView is what the expand and query listeners below work on. If the menu lacks
        // action_filter_search, findItem returns null and this line throws.
        SearchView searchView = (SearchView) menu.findItem(R.id.action_filter_search).getActionView();
        // A maximum width of the device width lets the expanded search field span the whole
        // toolbar.
        searchView.setMaxWidth(DeviceConfig.getDeviceWidth());
        // search_src_text is the id of the text field inside the appcompat SearchView, so its
        // colours and hint can be set directly.
        EditText searchEditText = searchView.findViewById(R.id.search_src_text);
        searchEditText.setTextColor(ViewUtil.getAttributeColor(requireContext(), R.attr.chat_titletextview));
        searchEditText.setHintTextColor(ViewUtil.getAttributeColor(requireContext(), R.attr.toolbar_searchview_hint));
        searchEditText.setHint(getString(R.string.chat_search_widget_hint));
        // parseColor throws on a malformed colour string. The catch lets the rest of the sheet
        // finish setting up even if the cursor tint fails.
        try {
            ViewUtil.setCursorColor(searchEditText, Color.parseColor(ColorConstants.getAppColor(cliqUser)));
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
        ImageView closeButton = searchView.findViewById(R.id.search_close_btn);
        Drawable closeIcon = ContextCompat.getDrawable(requireContext(), R.drawable.close_white);
        // The toolbar background is recoloured for the user's theme before the dark or light icon
        // choice below.
        ViewUtil.changeToolbarBackColor(cliqUser, timezoneToolbar);
        // The dark theme keeps the close icon untinted and whitens the search icon, while the
        // light theme tints both with the app colour.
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
                // setIconified(false) opens the text field as soon as the item expands, without a
                // second tap.
                searchView.setIconified(false);
                // While searching, the sheet is locked so scrolling the results does not drag it.
                bottomSheetBehavior.setLocked(true);
                // Turning nested scrolling off stops list scrolls from passing up to the sheet,
                // matching the lock set just above.
                timezoneRecyclerView.setNestedScrollingEnabled(false);
                searchView.requestFocus();
                // After 50 ms the toolbar colour is applied again, once the expand has run.
                new Handler().postDelayed(() -> ViewUtil.changeToolbarBackColor(cliqUser, timezoneToolbar), 50);
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                // Collapse undoes the expand steps: it closes the search field, unlocks the sheet
                // and restores nested scrolling, so dragging the sheet works again.
                searchView.setIconified(true);
                bottomSheetBehavior.setLocked(false);
                timezoneRecyclerView.setNestedScrollingEnabled(true);
                return true;
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to SearchView's default handling. Filtering
                // already happens on each change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Every change, including clearing to an empty string, is passed to the adapter's
                // search, so an empty query reaches the adapter as well.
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
        // Only the view lookup runs on the calling thread and sits inside this try. The visibility
        // change is posted to the UI thread, and an exception there is not caught here.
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
                    // Example: after loading with the query "par", the close button shows. With an
                    // empty query it stays hidden.
                    closebtn.setVisibility(searchView.getQuery().toString().isEmpty() ? View.GONE : View.VISIBLE);
                }
            });
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    // Increment 2: the form's views, the values read from them, and the handlers the field
    // dispatchers and the option adapters call. The fields are built by the form rendering,
    // which is still to be ported from FormsActivity.

    ScrollView form_scrollview;
    /**
     * Holds one row view per form field, in field order. getFormValue reads child i as the view of
     * field i, so row order must match inputs, names and types.
     */
    LinearLayout input_list_parent;
    Dialog loader_dialog;
    /**
     * Starts null. Catalogue values are read from it only once it has been set.
     */
    CatalogueElementsAdapter catalogueElementsAdapter = null;

    /** Typeface style of the Roboto-Medium labels: NORMAL with the app font, BOLD otherwise. */
    private int style;

    //Values
    ArrayList<HashMap> inputs = new ArrayList<>();
    /**
     * Field names in the same order as inputs and types. They serve as the keys of values and of
     * the returned data.
     */
    ArrayList<String> names = new ArrayList<>();
    /**
     * The type string of each row, which picks the case in getFormValue's switch. The comparison
     * there is exact and case-sensitive.
     */
    ArrayList<String> types = new ArrayList<>();
    /**
     * Survives between getFormValue calls. Each read removes a field's entry before filling it
     * again, so it holds only what the latest read found, apart from rows that read skipped.
     */
    HashMap values = new HashMap();
    /** Uploaded attachment ids, keyed by the file input's name. */
    private Hashtable<String, ArrayList<String>> fileIds = new Hashtable<>();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment manager adds the returned root to the
        // container itself.
        FormsFragmentBinding binding = FormsFragmentBinding.inflate(inflater, container, false);
        form_scrollview = binding.formScrollview;
        input_list_parent = binding.inputListParent;
        // The style chosen here is reused by the date-time sheet's save and cancel labels, so
        // those labels match the form title.
        if (ThemeUtil.isAppFontEnabled(cliqUser)) {
            style = Typeface.NORMAL;
        } else {
            style = Typeface.BOLD;
        }
        ViewUtil.setFont(cliqUser, binding.formTitle, FontUtil.getTypeface("Roboto-Medium"), style, true);
        // The loader needs a context and an inflater, so it is built here. callOnChange shows it,
        // so change events must not be sent before the view exists.
        createLoader();
        return binding.getRoot();
    }

    /**
     * Builds the full-screen loading dialog. It cannot be cancelled, so back and outside touches
     * leave it open until code dismisses it.
     */
    private void createLoader() {
        // Inflated without a parent. setContentView below attaches it to the loader dialog.
        View loader_view = getLayoutInflater().inflate(R.layout.form_loader, null);
        ProgressBar loader_progressBar = (ProgressBar) loader_view.findViewById(R.id.loader_progress);
        // SRC_IN recolours the indeterminate spinner white, whatever its default colour.
        loader_progressBar.getIndeterminateDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        // Animates the progress property from its current value to 100 over 700 ms, slowing toward
        // the end. This plays once, when the loader is built, not each time it is shown.
        ObjectAnimator animator = ObjectAnimator.ofInt(loader_progressBar, "progress", loader_progressBar.getProgress(), 100);
        animator.setDuration(700);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();

        loader_dialog = new Dialog(requireContext());
        loader_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Because the dialog is not cancelable, back presses and outside touches are ignored. It
        // stays until code calls dismiss or cancel, which callOnChange does after each request.
        loader_dialog.setCancelable(false);
        loader_dialog.setContentView(loader_view);
        android.support.v4.media.TextListLayoutSteps.setWindowBackgroundColor(0, loader_dialog.getWindow());
        // FLAG_FULLSCREEN hides the status bar while the loader is up.
        loader_dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /** Clears the focus left on a field of the form and closes the keyboard. */
    public static void resetInputFocus(FormsFragment fragment) {
        // getView is null before onCreateView or after the view is destroyed. In that case only
        // the keyboard is hidden.
        View root = fragment.getView();
        if (root != null) {
            View focused = root.findFocus();
            if (focused != null) {
                focused.clearFocus();
            }
        }
        // requireActivity throws IllegalStateException if the fragment is not attached, so this
        // must run while it is.
        ViewUtil.hideSoftKeyboard(fragment.requireActivity());
    }

    /**
     * year, month and date set the picker's start for an empty field. month is zero-based as
     * DatePickerDialog expects: 0 is January and 11 is December.
     */
    public static void onDateFieldClick(FormsFragment fragment, RelativeLayout inputBorder, FontTextView dateInputText, DatePickerDialog.OnDateSetListener dateListener, int year, int month, int date, View view) {
        // The same full-opacity rule used by text fields gates the date picker here.
        if (inputBorder.getAlpha() == 1f) {
            // The date text takes focus, and the keyboard is hidden, because the value comes from
            // a picker rather than from typing.
            dateInputText.setFocusable(true);
            dateInputText.setFocusableInTouchMode(true);
            dateInputText.requestFocus();
            ViewUtil.hideSoftKeyboard(fragment.requireActivity());
            Dialog dialog;
            // An empty field opens the picker on the year, month and date passed in by the caller.
            if(dateInputText.getText() == null || TextUtils.isEmpty(dateInputText.getText())) {
                dialog = new DatePickerDialog(fragment.requireContext(), dateListener, year, month, date);
            } else {
                Calendar c = Calendar.getInstance();
                DateFormat inputDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
                try {
                    // The text is parsed back with the field's "dd/MM/yyyy" pattern in the default
                    // locale. If parsing fails, the picker opens on today's date.
                    c.setTime(inputDateFormat.parse(dateInputText.getText().toString()));
                } catch (ParseException e) {
                    Log.getStackTraceString(e);
                }
                // Calendar.MONTH is zero-based, like the picker, so the parsed month is passed
                // without adjustment.
                dialog = new DatePickerDialog(fragment.requireContext(), dateListener, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
            }
            // Both branches end in the same show, so the picker appears whether or not the field
            // had text.
            dialog.show();
        }
    }

    public static void onFormDateSet(FormsFragment fragment, FontTextView date_text_view, SimpleDateFormat date_format, Hashtable main_map, String form_field_name, DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
        // Calendar.getInstance() keeps the current time of day; only the date parts are replaced.
        // monthOfYear is zero-based as DatePicker delivers it, so 0 is January.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, year);
        c.set(Calendar.MONTH, monthOfYear);
        c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        // date_format decides the shown text. trim removes any spaces the pattern leaves at the
        // ends.
        date_text_view.setText(date_format.format(c.getTime()).trim());
        // A missing "trigger_on_change" means no server round trip. When present, it must be a
        // Boolean or the cast throws.
        fragment.callOnChange(main_map.containsKey("trigger_on_change") ? (boolean) main_map.get("trigger_on_change") : false, form_field_name);
        // The keyboard is hidden after the change call, so the focus moved to the date text does
        // not leave it open.
        ViewUtil.hideSoftKeyboard(fragment.requireActivity());
    }

    public static void showDateTimePicker(FormsFragment fragment, RelativeLayout date_time_picker_layout, FontTextView date_time_value_text_view, SimpleDateFormat date_time_parser, Calendar cal,
            SimpleDateFormat time_format, SimpleDateFormat date_format, Hashtable main_map, String form_field_name, View parent_layout) {
        // A static entry point lets listeners built outside the fragment reach the private
        // implementation with the fragment passed in.
        fragment.showDateTimePickerImpl(date_time_picker_layout, date_time_value_text_view, date_time_parser, cal, time_format, date_format, main_map, form_field_name, parent_layout);
    }

    /**
     * Sheet with the date-time row, the timezone row, save and cancel. The field's tag holds a
     * serialized table with "date_time" (read by date_time_parser) and "time_zone_id"; without a
     * usable tag the sheet starts at the current time in the device zone.
     */
    private void showDateTimePickerImpl(
            RelativeLayout date_time_picker_layout, FontTextView date_time_value_text_view, final SimpleDateFormat date_time_parser, Calendar cal,
            final SimpleDateFormat time_format, final SimpleDateFormat date_format, final Hashtable main_map, String form_field_name, View parent_layout
    ) {
        // The picker opens only when the layout is fully opaque. Any other alpha makes the tap do
        // nothing.
        if (date_time_picker_layout.getAlpha() == 1F) {
            // The field takes focus and the keyboard closes before the sheet opens, as with the
            // single-date picker.
            date_time_value_text_view.setFocusable(true);
            date_time_value_text_view.setFocusableInTouchMode(true);
            date_time_value_text_view.requestFocus();
            ViewUtil.hideSoftKeyboard(requireActivity());
            // The device's zone is the default. It is replaced below when the field's tag carries
            // a saved zone id.
            String timeZone=TimeZone.getDefault().getID();
            // A one-element array, so the date-time row's listener can replace the instant after
            // this method returns.
            final long[] dateTimeVal = new long[1];
            final Date selected_date = new Date();
            // selected_date and selected_cal are shared by reference with both sheet listeners.
            // They are set to dateTimeVal[0] below, before either listener can run.
            final Calendar selected_cal = Calendar.getInstance();

            Object date_time_object = date_time_value_text_view.getTag();
            String date_timezone_value="";
            if(date_time_object!=null){
                // The tag's string form is deserialized. Any result other than a Hashtable,
                // including null, makes the sheet start at the current time.
                Object object = HttpDataWraper.getObject(date_time_object.toString());
                if(object!=null && object instanceof Hashtable){
                    Hashtable date_Ht = (Hashtable) object;
                    // Both entries are cast to String. A value of another type throws
                    // ClassCastException, which nothing in this method catches.
                    date_timezone_value = (String)date_Ht.get("date_time");
                    String date_time_timezone = (String)date_Ht.get("time_zone_id");
                    Calendar calendar = Calendar.getInstance();
                    Date date = null;
                    try{
                        if(date_timezone_value!=null){
                            // DateFormat.parse reads from the start and ignores trailing text. The
                            // ":00" that the save handler appends after this parser's output
                            // therefore does not stop the parse.
                            date=date_time_parser.parse(date_timezone_value);
                        }
                    }
                    catch (ParseException e){
                        Log.getStackTraceString(e);
                    }
                    if(date!=null){
                        calendar.setTime(date);
                    }
                    // When the text is missing or cannot be parsed, calendar still holds the time
                    // it was created with, so the sheet opens at the current time.
                    dateTimeVal[0] = calendar.getTimeInMillis();
                    // A saved zone ID overrides the device default.
                    if(date_time_timezone!=null){
                        timeZone = date_time_timezone;
                    }
                }
                else{
                    dateTimeVal[0] =  System.currentTimeMillis();
                }
            }
            else{
                dateTimeVal[0] =  System.currentTimeMillis();
            }
            // From here on, all three holders share one instant. For example, a saved value parsed
            // as 10:30 puts 10:30 into selected_cal, selected_date and dateTimeVal[0].
            selected_cal.setTimeInMillis(dateTimeVal[0]);
            selected_date.setTime(dateTimeVal[0]);
            // current_cal is the time the sheet opened. The save handler and the row listener
            // compare picked years against it.
            final Calendar current_cal = Calendar.getInstance();
            current_cal.setTimeInMillis(System.currentTimeMillis());
            // Only the time is shown when the picked day is the reference day
            String date_value=date_format.format(selected_date);
            int pickedYear=selected_cal.get(Calendar.YEAR);
            int pickedDayofYear=selected_cal.get(Calendar.DAY_OF_YEAR);
            int currentDayOfYear=cal.get(Calendar.DAY_OF_YEAR);
            // The comparison is against cal, the caller's reference calendar, not current_cal.
            // Example: with both in the same year, a pick on day of year 60 when cal is on day 60
            // shows time_format text, while day 61 shows date_format text.
            if(pickedYear==cal.get(Calendar.YEAR) && pickedDayofYear==currentDayOfYear){
                date_value=time_format.format(selected_date);
            }

            // A new sheet is built for each tap. Nothing from an earlier sheet carries over except
            // the field's tag.
            BottomSheetDialog dialog = new BottomSheetDialog(requireContext());
            LayoutInflater layoutInflater = getLayoutInflater();
            View view = layoutInflater.inflate(R.layout.dialog_date_time_timezone,null);
            dialog.setContentView(view);
            RelativeLayout date_time_layout = view.findViewById(R.id.date_time_layout);
            RelativeLayout time_zone_layout = view.findViewById(R.id.time_zone_layout);
            FontTextView date_time_value_view = view.findViewById(R.id.date_time_value);
            date_time_value_view.setTextColor(Color.parseColor(ColorConstants.getAppColor(cliqUser)));
            date_time_value_view.setText(date_value);
            FontTextView time_zone_value_view = view.findViewById(R.id.time_zone_value);
            AdapterUiHelper.setTextAppColor(cliqUser,time_zone_value_view);
            // Shared with the timezone sheet and the save listener: a zone chosen in the sheet
            // replaces element 0, and save reads it from the same array.
            Timezone[] zoneData = new Timezone[1];
            // Looked up by id for this user. The result is shared through zoneData with the
            // timezone sheet and the save listener.
            zoneData[0] = TimeZoneDataSource.INSTANCE.getTimeZone(cliqUser, timeZone);
            String saved_time_zone = TimezoneKt.timeZoneValue(zoneData[0]);
            // An empty display value leaves the layout's own text in the timezone row.
            if(!saved_time_zone.isEmpty()) {
                time_zone_value_view.setText(saved_time_zone);
            }
            FontTextView save_date_time = view.findViewById(R.id.date_time_save);
            AdapterUiHelper.setTextAppColor(cliqUser,save_date_time);
            ViewUtil.setFont(cliqUser,save_date_time, FontUtil.getTypeface("Roboto-Medium"), style,true);
            // Arguments map by position into onTimezoneSelected: selected_cal becomes calendar,
            // current_cal becomes currentTime, time_format becomes displayDateTime, date_format
            // becomes displayDate and date_time_parser becomes outputDateTimeFormat. Saving
            // therefore writes with the same format this method parses, and kind 0 routes to this
            // fragment.
            save_date_time.setOnClickListener(new DateTimeSaveClickListener(this, dialog, selected_cal, current_cal, time_format, selected_date, date_format, date_time_parser, zoneData,date_time_value_text_view,main_map, form_field_name,0));

            FontTextView cancel = view.findViewById(R.id.date_time_cancel);
            ViewUtil.setFont(cliqUser,cancel, FontUtil.getTypeface("Roboto-Medium"), style,true);
            cancel.setOnClickListener(new DialogClickListener(dialog, 0));
            // The row gets the same dateTimeVal, selected_cal, selected_date and current_cal as
            // the save listener, so a new instant picked there is exactly what save writes.
            date_time_layout.setOnClickListener(new DateRangeClickListener(this, dateTimeVal, selected_cal, selected_date, current_cal, time_format, date_format, date_time_value_view, 0));
            // A separate array for the id, seeded with the zone the sheet opened with, so the
            // timezone sheet scrolls to that zone.
            String[] tz = new String[1];
            tz[0] = timeZone;
            // zoneData and time_zone_value_view are passed on, so a zone picked in the timezone
            // sheet shows on this sheet and is the one save reads.
            time_zone_layout.setOnClickListener(v -> onTimezoneFieldClick(this, tz, zoneData, time_zone_value_view, v));
            dialog.show();
        }
    }

    /** Date-time row of the sheet: picks a new instant and shows it, without saving it yet. */
    public static void onDateRangeClick(FormsFragment fragment, long[] datetime, Calendar calendar, Date date, Calendar currentTime, SimpleDateFormat displayDateTime, SimpleDateFormat displayDate, FontTextView dateTimeText, View v) {
        // The dialog starts at datetime[0], the instant the date-time sheet currently holds.
        DateTimeDialogUtils.showDateAndTimeDialog(fragment.cliqUser, fragment.requireActivity(), datetime[0], false,
                new DateTimeDialogUtils.OnDateTimeSelectedListener() {
                    @Override
                    public void onDateTimeSelected(long timeInMillis) {
                        // datetime, calendar and date are changed in place because the save
                        // handler reads the same objects.
                        datetime[0] = timeInMillis;

                        calendar.setTimeInMillis(timeInMillis);
                        date.setTime(calendar.getTimeInMillis());

                        String dateTimeInputText;
                        // A pick in the same year as the open time uses displayDateTime, and other
                        // years use displayDate. In the date-time sheet these are time_format and
                        // date_format, so a pick in another year shows date_format text.
                        if (calendar.get(Calendar.YEAR) == currentTime.get(Calendar.YEAR)) {
                            dateTimeInputText = displayDateTime.format(date).trim();
                        } else {
                            dateTimeInputText = displayDate.format(date).trim();
                        }

                        dateTimeText.setText(dateTimeInputText);
                        ViewUtil.hideSoftKeyboard(fragment.requireActivity());
                    }

                    // Cancelling leaves datetime, calendar and date as they were, so save still
                    // writes the previous instant.
                    @Override
                    public void onCancelled() {
                    }
                });
    }

    /**
     * Save of the date-time sheet: the field shows the picked instant (and zone) and keeps the
     * serialized date_time/time_zone_id table as its tag. editableTimezone[0] may be null when no
     * zone was chosen.
     */
    public static void onTimezoneSelected(FormsFragment fragment, BottomSheetDialog dateTimeDialog, Calendar calendar, Calendar currentTime, SimpleDateFormat displayDateTime, Date date, SimpleDateFormat displayDate, SimpleDateFormat outputDateTimeFormat, Timezone[] editableTimezone, FontTextView dateTimeText, Hashtable event, String key, View v1) {
        // The sheet closes before the field is updated, so it is gone even if a step below throws.
        dateTimeDialog.dismiss();

        String dateTimeInputText;
        String outputDateTime;

        // Dates in the current year use displayDateTime and other years use displayDate.
        if (calendar.get(Calendar.YEAR) == currentTime.get(Calendar.YEAR)) {
            dateTimeInputText = displayDateTime.format(date).trim();
        } else {
            dateTimeInputText = displayDate.format(date).trim();
        }

        // Uses the field's parser format. For example, output ending in 10:30 is stored ending in
        // 10:30:00 once ":00" is appended.
        outputDateTime = outputDateTimeFormat.format(date);

        Hashtable<String, String> finalOutputDateTime = new Hashtable<>();

        // The ":00" is appended to whatever outputDateTimeFormat produces, so that format must
        // stop at minutes.
        finalOutputDateTime.put("date_time", outputDateTime+":00");

        // The zone id, not its display name, is both stored and added to the field text, e.g.
        // "10:30, Europe/Paris".
        String timezoneValue = editableTimezone[0] != null ? editableTimezone[0].getId() : null;

        if(timezoneValue != null && !timezoneValue.isEmpty()) {
            finalOutputDateTime.put("time_zone_id", editableTimezone[0].getId());
            dateTimeText.setText(dateTimeInputText+", " + timezoneValue);
        } else {
            dateTimeText.setText(dateTimeInputText);
        }

        // The serialized table becomes the field's tag. The date-time sheet reads it back with
        // getObject when reopened, and getFormValue's datetime case turns it into the field's
        // value.
        dateTimeText.setTag(HttpDataWraper.getString(finalOutputDateTime));

        // A missing trigger_on_change counts as false.
        boolean isTriggerOnChange = event.containsKey("trigger_on_change") ? (boolean) event.get("trigger_on_change") : false;

        // Called after the tag is set, so the change event's form snapshot already includes the
        // new date-time.
        fragment.callOnChange(isTriggerOnChange, key);

        ViewUtil.hideSoftKeyboard(fragment.requireActivity());
    }

    /**
     * The work is posted to the UI thread, so this can be called from any thread. The label is
     * only touched when isRestrictBorderLabel is false, so it may be null only in that case.
     */
    public void setError(final TextView textView, final String error, final View linearlayout,final TextView label,final boolean isRestrictBorderLabel) {
        requireActivity().runOnUiThread(() -> {
            // The error red comes from a fixed Android colour, not a theme attribute, so it looks
            // the same in light and dark themes.
            int errorColor = getResources().getColor(android.R.color.holo_red_dark);
            textView.setText(error);
            textView.setTextColor(errorColor);
            if (!isRestrictBorderLabel) {
                // Only a GradientDrawable background can take a stroke. Other backgrounds keep
                // their look, while the message and label still turn red.
                if (linearlayout.getBackground() instanceof GradientDrawable) {
                    ((GradientDrawable) linearlayout.getBackground()).setStroke(ViewUtil.dpToPx(2), errorColor);
                }
                label.setTextColor(errorColor);
            }
        });
    }

    /**
     * Returns the row's file list, set up to scroll with the form, or null when the view is null,
     * has no such list, or the setup throws.
     */
    private RecyclerView getFilesRecyclerview(View current_view) {
        RecyclerView filesListRecyclerView = null;
        try {
            if (current_view != null) {
                filesListRecyclerView = (RecyclerView) current_view.findViewById(R.id.filesuploadrecyclerview);
                if (filesListRecyclerView != null) {
                    // The list sits inside the form's ScrollView, so nested scrolling is off and
                    // it scrolls with the form.
                    filesListRecyclerView.setNestedScrollingEnabled(false);
                    ((androidx.recyclerview.widget.SimpleItemAnimator) filesListRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
                    // A new LinearLayoutManager is set on each call, replacing any earlier one on
                    // the same list.
                    filesListRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
                }
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
            // If the item animator is null or not a SimpleItemAnimator, the setup throws, and the
            // method then returns null even though the list exists.
            filesListRecyclerView = null;
        }
        return filesListRecyclerView;
    }

    /**
     * File fields hide the hint when there is no warning or when the file list already has items.
     * Checkbox and radio only toggle the hint, and all other types also restyle the background
     * and label for focus.
     */
    public void applyFocusColor(View view, FontTextView input_text_label_v, FontTextView input_text_hint_v, String field_warning, boolean hasFocus, String type) {
        // type is compared ignoring case, so "FILE" and "file" both take this branch. A null type
        // throws NullPointerException here.
        if (type.equalsIgnoreCase("file")) {
            RecyclerView files_rv = getFilesRecyclerview(view);
            // Without a file list the hint is left exactly as it was.
            if (files_rv != null) {
                RecyclerView.Adapter adapter = files_rv.getAdapter();
                // Example: a warning is set and two files are listed, so the hint hides. With no
                // files, the warning text shows in the hint colour.
                if (field_warning == null||(adapter != null && adapter.getItemCount()>0)) {
                    input_text_hint_v.setVisibility(View.GONE);
                }
                else {
                    input_text_hint_v.setVisibility(View.VISIBLE);
                    input_text_hint_v.setTextColor(ViewUtil.getAttributeColor(requireContext(), R.attr.consents_form_hint));
                    input_text_hint_v.setText(field_warning);
                }
            }
        } else if (type.equalsIgnoreCase("checkbox") || type.equalsIgnoreCase("radio")) {
            // Checkbox and radio warnings use the file-warning colour attribute, unlike the hint
            // colour used by the other branches.
            if (field_warning == null) {
                input_text_hint_v.setVisibility(View.GONE);
            } else {
                input_text_hint_v.setVisibility(View.VISIBLE);
                input_text_hint_v.setTextColor(ViewUtil.getAttributeColor(requireContext(), R.attr.consents_form_file_warning));
                input_text_hint_v.setText(field_warning);
            }
        } else {
            if (hasFocus) {
                // The focused drawable is loaded and then given a 2 dp stroke in the app colour.
                // The cast requires that drawable to be a GradientDrawable.
                view.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.consents_form_parent_background_focused));
                GradientDrawable strokeDrawable = ((GradientDrawable) view.getBackground());
                strokeDrawable.setStroke(ViewUtil.dpToPx(2), Color.parseColor(ColorConstants.getAppColor(cliqUser)));
                AdapterUiHelper.setTextAppColor(cliqUser, input_text_label_v);
            } else {
                // Overlay alpha 204 of 255 draws the idle label at about 80% opacity.
                input_text_label_v.setTextColor(ColorConstants.getOverlayColor(ViewUtil.getAttributeColor(requireContext(), R.attr.consents_form_label_text), 204));
                // Losing focus swaps back to the idle drawable, which drops the app-coloured
                // stroke set while focused.
                view.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.consents_form_parent_background_idle));
            }
            // The warning shows whatever the focus state, in the plain hint colour.
            if (field_warning == null) {
                input_text_hint_v.setVisibility(View.GONE);
            } else {
                input_text_hint_v.setVisibility(View.VISIBLE);
                input_text_hint_v.setTextColor(ViewUtil.getAttributeColor(requireContext(), R.attr.consents_form_hint));
                input_text_hint_v.setText(field_warning);
            }
        }
    }

    /**
     * Every field whose name matches, ignoring case, is updated, not just the first. Keys are only
     * added, so enabling leaves an existing "disabled" entry in place.
     */
    private void update(ArrayList<HashMap> fields, String field_name, String disp_type) {
        Iterator<HashMap> formFieldIterator = fields.iterator();
        while (formFieldIterator.hasNext()) {
            HashMap fieldElement = formFieldIterator.next();
            // Entries without "input" or "name" are skipped. A name that is not a String throws
            // ClassCastException.
            if (fieldElement.containsKey("input")) {
                // The input map is cast before the name check, so an "input" that is not a HashMap
                // throws even for fields whose name does not match.
                HashMap form_input_map = (HashMap) fieldElement.get("input");
                if (fieldElement.containsKey("name")) {
                    String element_name = (String) fieldElement.get("name");
                    if (element_name.equalsIgnoreCase(field_name)) {
                        // A disp_type other than "enable" or "disable" leaves a matched field
                        // unchanged.
                        if(disp_type.equalsIgnoreCase("enable")){
                            form_input_map.put("enabled",true);
                        }
                        else if(disp_type.equalsIgnoreCase("disable")){
                            form_input_map.put("disabled",true);
                        }
                    }
                }
            }
        }
    }

    /**
     * Does nothing unless trigger_on_change is true. It sends all current form values as a
     * "change" event, with the field name in the snapshot only when it is non-null.
     */
    public void callOnChange(
            boolean trigger_on_change,
            String form_field_name
    ) {
        // When false, nothing is shown and no request is sent.
        if (trigger_on_change) {
            // Shown before the request. Since the user cannot cancel it, it stays until the
            // completion callback cancels it.
            loader_dialog.show();
            Hashtable object = new Hashtable();
            // Values are read with scroll false, so the snapshot holds the fields as typed,
            // without showing errors or applying length and range limits.
            Hashtable form_value = getFormValue(false).getFormValue();
            // Without a field name the snapshot is an empty table, and the request is still sent.
            Hashtable change_snapshot = new Hashtable();
            if (form_field_name != null) {
                change_snapshot.put("name", form_field_name);
            }
            // form_id names the form in the request, so it must be set before any change event.
            // "change" is passed as the event along with both tables.
            CliqExecutor.execute(new FormsTask(cliqUser, requireContext(), form_id, "change", form_value, change_snapshot), new RestCallbackWithINFO<Object, Object, String>() {
                @Override
                public void onCompletion(String s, Object error, String responseCode) {
                    // A null error is the success path. The response string s is then parsed
                    // inside the runnable.
                    if (error == null) {
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                // Expected keys are "fields", "invisible", "visible", "enabled",
                                // "disabled", "error" and "message". "error" must be present and
                                // boolean, or the unboxing cast throws. Each list may be absent or
                                // empty.
                                Hashtable updateJson = (Hashtable) HttpDataWraper.getObject(s);
                                // The returned "fields" may be missing. An empty list then makes
                                // the hide and show loops below match nothing.
                                ArrayList<HashMap> fields = (ArrayList<HashMap>) updateJson.get("fields");
                                if (fields == null) {
                                    fields = new ArrayList<>();
                                }
                                ArrayList<String> toHideFields = (ArrayList<String>) updateJson.get("invisible");
                                ArrayList<String> toShowFields = (ArrayList<String>) updateJson.get("visible");
                                ArrayList<String> toEnabledFields = (ArrayList<String>) updateJson.get("enabled");
                                ArrayList<String> toDisabledFields = (ArrayList<String>) updateJson.get("disabled");
                                boolean errorOccurred = (boolean) updateJson.get("error");
                                String messageOnChange = (String) updateJson.get("message");
                                // Each hidden name is compared with every returned field, so the
                                // hide step costs names times fields comparisons, and a name
                                // matching several fields hides each of them.
                                if(toHideFields!=null && toHideFields.size()>0){
                                    for (int i = 0; i < toHideFields.size(); i++) {
                                        String toHideField = toHideFields.get(i);
                                        for (int f = 0; f < fields.size(); f++) {
                                            HashMap field = fields.get(f);
                                            // getAsString falls back to "" for a missing type,
                                            // which matches no "Toggle Button" check and goes to
                                            // the layout lookup.
                                            String type = ViewUtil.getAsString(field.get("type"), "");
                                            if (field.containsKey("input")) {
                                                HashMap form_input_map = (HashMap) field.get("input");
                                                if (field.containsKey("name")) {
                                                    String element_name = ViewUtil.getAsString(field.get("name"), "");
                                                    // Names match without regard to case. "Toggle
                                                    // Button" layouts are found by a view tagged with
                                                    // the field name; every other type is found by the
                                                    // input map's "layout" value.
                                                    if (element_name.equalsIgnoreCase(toHideField)) {
                                                        // Writes disp_type into the returned field map,
                                                        // recording which visibility was applied.
                                                        form_input_map.put("disp_type", "hide");
                                                        if (type.equalsIgnoreCase("Toggle Button")) {
                                                            // findViewWithTag searches form_scrollview's view
                                                            // tree and returns the first view whose tag equals
                                                            // the name.
                                                            View toggle_layout = form_scrollview.findViewWithTag(toHideField);
                                                            toggle_layout.setVisibility(View.GONE);
                                                        } else {
                                                            // The input map's "layout" value must equal the tag
                                                            // of the row's view for this lookup to find it.
                                                            View elementLayout = form_scrollview.findViewWithTag(form_input_map.get("layout"));
                                                            elementLayout.setVisibility(View.GONE);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }

                                if(toShowFields!=null && toShowFields.size()>0){
                                    for(int i=0;i<toShowFields.size();i++){
                                        String toShow=toShowFields.get(i);
                                        for(int f=0;f<fields.size();f++){
                                            HashMap field = fields.get(f);
                                            String type = ViewUtil.getAsString(field.get("type"), "");
                                            if (field.containsKey("input")) {
                                                HashMap form_input_map = (HashMap) field.get("input");
                                                if (field.containsKey("name")) {
                                                    String element_name = ViewUtil.getAsString(field.get("name"), "");
                                                    // Same rules as hiding: names match ignoring case,
                                                    // Toggle Button rows are found by name tag, and
                                                    // other rows by their layout tag.
                                                    if (element_name.equalsIgnoreCase(toShow)) {
                                                        form_input_map.put("disp_type", "show");
                                                        if (type.equalsIgnoreCase("Toggle Button")) {
                                                            View toggle_layout = form_scrollview.findViewWithTag(toShow);
                                                            toggle_layout.setVisibility(View.VISIBLE);
                                                        } else {
                                                            View elementLayout = form_scrollview.findViewWithTag(form_input_map.get("layout"));
                                                            elementLayout.setVisibility(View.VISIBLE);
                                                        }
                                                    }
                                                }
                                            }
                                        }

                                    }
                                }

                                // Enable and disable only change the field maps through update();
                                // no view is touched here.
                                if(toEnabledFields!=null && toEnabledFields.size()>0){
                                    // Each name goes to update, which changes every returned field
                                    // whose name matches.
                                    for(int i=0;i<toEnabledFields.size();i++){
                                        String toEnable=toEnabledFields.get(i);
                                        update(fields,toEnable,"enable");
                                    }
                                }

                                if(toDisabledFields!=null && toDisabledFields.size()>0){
                                    for(int i=0;i<toDisabledFields.size();i++){
                                        String toEnable=toDisabledFields.get(i);
                                        update(fields,toEnable,"disable");
                                    }
                                }

                                // A toast appears only when "error" is true and "message" is not
                                // blank. Otherwise the update is silent.
                                if(errorOccurred){
                                    if(messageOnChange!=null && !messageOnChange.trim().isEmpty()){
                                        ViewUtil.showToastMessage(requireContext(), messageOnChange);
                                    }
                                }
                            }
                        };
                        // The runnable is handed to ZCUtil.executeTask rather than run inline
                        // here.
                        ZCUtil.executeTask(runnable);

                    } else {
                        // Any request error shows the generic form error instead of applying
                        // changes.
                        ViewUtil.showToastMessage(requireContext(), getString(R.string.consents_form_general_error));
                    }
                    // Runs on both the success and the error path, so the loader opened before the
                    // request is always closed.
                    loader_dialog.cancel();
                }
            });
        }
    }

    /**
     * Reads every form row into a Hashtable keyed by field name. With scroll false, no error is
     * shown, nothing scrolls and the length and range limits are not applied, so values are
     * collected as typed. With scroll true, every failing row gets its error text, but the view
     * scrolls only to the first one.
     */
    public FormValue getFormValue(boolean scroll){
        // A fresh table per call. Only fields read before the first failure are put into it.
        Hashtable data = new Hashtable();
        boolean iserror = false;
        // The try covers the whole loop, so one exception stops every later row from being read.
        try {
            // len comes from inputs. A shorter types or names list throws and ends the read. A
            // missing row view comes back as null, and the instanceof checks then skip that field.
            for (int i = 0, len = inputs.size(); i < len; i++) {
                // The old entry is cleared first, so a field emptied since the last read drops
                // out. Each case below puts the field back only when it has a value.
                values.remove(names.get(i));
                // An unknown type string matches no case and stores nothing. A null type throws
                // NullPointerException, which ends the read.
                switch(types.get(i)){
                    case "text":{
                                // Expected row shape: a RelativeLayout row whose child 0 is a
                                // FrameLayout, whose child 0 is a RelativeLayout holding the
                                // TextView. Row child 1 is the TextView that receives the error
                                // message. Any other shape skips the field without an error.
                                View input = input_list_parent.getChildAt(i);
                                if(input instanceof RelativeLayout) {
                                    View input_borderlayout_container = ((RelativeLayout) input).getChildAt(0);
                                    if(input_borderlayout_container instanceof FrameLayout) {
                                        View input_borderlayout = ((FrameLayout) input_borderlayout_container).getChildAt(0);
                                        if(input_borderlayout instanceof RelativeLayout){
                                            View input_layout = ((RelativeLayout) input_borderlayout).getChildAt(0);
                                            if (input_layout instanceof TextView) {
                                                TextView tv_input = ((TextView) input_layout);
                                                String value = "";
                                                // Length 0 means empty. Whitespace-only text counts
                                                // as a value and is stored unchanged.
                                                if (tv_input.getText().length() > 0) {
                                                    value = tv_input.getText().toString();

                                                    HashMap constraints = inputs.get(i);
                                                    // Length counts the UTF-16 chars of the text as
                                                    // typed, without trimming.
                                                    String value_length = String.valueOf(value.length());
                                                    // Built from the int length as a string, so
                                                    // comparing it with BigInteger limits cannot
                                                    // overflow.
                                                    BigInteger valuelength = new BigInteger(value_length);
                                                    boolean errorfound = false;
                                                    if (constraints.containsKey("max_length")) {
                                                        // toString accepts a number or a string limit, e.g.
                                                        // 10 or "10". A limit such as "10.5" throws
                                                        // NumberFormatException even when scroll is false.
                                                        String max_length = constraints.get("max_length").toString();
                                                        BigInteger maxlength = new BigInteger(max_length);
                                                        // Lengths are compared as BigInteger, so a limit of
                                                        // any size parses. A limit that is not a whole
                                                        // number throws and ends the read. Example: 12
                                                        // characters with max_length 10 shows the error, and
                                                        // the value is not stored.
                                                        if (valuelength.compareTo(maxlength) > 0 && scroll) {
                                                            RelativeLayout rlparent = (RelativeLayout) input;
                                                            // Only the first failing field sets iserror and
                                                            // scrolls, so the view ends at the topmost failing
                                                            // row in list order.
                                                            if (!iserror) {
                                                                iserror = true;
                                                                // getTop() is the row's offset within its parent,
                                                                // input_list_parent.
                                                                int scrolly = input.getTop();
                                                                form_scrollview.smoothScrollTo(0, scrolly);
                                                            }
                                                            // Row child 1 gets the message, the bordered
                                                            // RelativeLayout gets a red stroke, and the
                                                            // FrameLayout's child 1 is the label turned red.
                                                            // false means the border and label are restyled.
                                                            setError((TextView) rlparent.getChildAt(1), getResources().getString(R.string.consents_form_text_length_maxexceeded, maxlength), (RelativeLayout) input_borderlayout, (TextView) ((FrameLayout) input_borderlayout_container).getChildAt(1), false);
                                                            errorfound = true;
                                                        }
                                                    }

                                                    if(constraints.containsKey("min_length")){
                                                        String min_length = constraints.get("min_length").toString();
                                                        BigInteger minlenth = new BigInteger(min_length);
                                                        // Example: 3 characters with min_length 5 and scroll
                                                        // true shows the min error and keeps the value out.
                                                        // With scroll false the value is stored.
                                                        if(valuelength.compareTo(minlenth)<0 && scroll){
                                                            RelativeLayout rlparent = (RelativeLayout)input;
                                                            if(!iserror){
                                                                iserror = true;
                                                                int scrolly = input.getTop();
                                                                form_scrollview.smoothScrollTo(0,scrolly);
                                                            }
                                                            setError((TextView) rlparent.getChildAt(1),getResources().getString(R.string.consents_form_text_length_minexceeded,minlenth),(RelativeLayout) input_borderlayout,(TextView) ((FrameLayout)input_borderlayout_container).getChildAt(1),false);
                                                            errorfound = true;
                                                        }
                                                    }
                                                    // An over-length or under-length value is held back
                                                    // only when scroll is true, since errorfound is set
                                                    // only then.
                                                    if (!errorfound) {
                                                        // Stored as the raw text, not trimmed.
                                                        values.put(names.get(i), value);
                                                    }
                                                }else{
                                                    // An empty field is never stored. It only raises the
                                                    // mandatory error, and only when scroll is true.
                                                    if(scroll){
                                                        if(inputs!=null) {
                                                            if (inputs.get(i).containsKey("mandatory")) {
                                                                // The cast unboxes a Boolean. A null or non-Boolean
                                                                // flag throws, which ends the read.
                                                                if((boolean)inputs.get(i).get("mandatory")){
                                                                    RelativeLayout rlparent = (RelativeLayout)input;
                                                                    if(!iserror) {
                                                                        iserror = true;
                                                                        int scrolly = input.getTop();
                                                                        form_scrollview.smoothScrollTo(0, scrolly);
                                                                    }

                                                                    setError((TextView) rlparent.getChildAt(1),getResources().getString(R.string.consents_form_mandatory),(RelativeLayout) input_borderlayout,(TextView) ((FrameLayout)input_borderlayout_container).getChildAt(1),false);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            break;
                    case "number": {
                                View input = input_list_parent.getChildAt(i);
                                boolean errorfound = false;
                                if(input instanceof RelativeLayout){
                                    View input_borderlayout_container = ((RelativeLayout)input).getChildAt(0);
                                    if(input_borderlayout_container instanceof FrameLayout){
                                        View input_borderlayout = ((FrameLayout) input_borderlayout_container).getChildAt(0);
                                        if(input_borderlayout instanceof RelativeLayout){
                                            View input_layout = ((RelativeLayout) input_borderlayout).getChildAt(0);
                                            if (input_layout instanceof TextView) {
                                                TextView et_input = (TextView) input_layout;
                                                // Empty text skips the parse, so only non-empty text
                                                // must be an integer.
                                                if (et_input.getText().length() > 0) {
                                                    HashMap constraints = inputs.get(i);

                                                    String value = et_input.getText().toString();
                                                    // The whole text must parse as an integer. Text such
                                                    // as "12.5" or a lone "-" throws and ends the read.
                                                    BigInteger currentvalue = new BigInteger(value);
                                                    if(constraints.containsKey("max")) {
                                                        String max_value = constraints.get("max").toString();
                                                        // Limits are parsed as integers. A decimal limit
                                                        // such as "99.5" throws even when scroll is false,
                                                        // ending the read.
                                                        BigInteger maxvalue = new BigInteger(max_value);
                                                        // Example: 150 with max 100 shows the max error, and
                                                        // the number is not stored.
                                                        if (currentvalue.compareTo(maxvalue) > 0 && scroll) {
                                                            RelativeLayout rlparent = (RelativeLayout) input;
                                                            if (!iserror) {
                                                                iserror = true;
                                                                int scrolly = input.getTop();
                                                                form_scrollview.smoothScrollTo(0, scrolly);
                                                            }
                                                            setError((TextView) rlparent.getChildAt(1), getResources().getString(R.string.consents_form_number_value_maxexceeded,maxvalue), (RelativeLayout) input_borderlayout, (TextView) ((FrameLayout) input_borderlayout_container).getChildAt(1), false);
                                                            errorfound = true;
                                                        }
                                                    }
                                                    if(constraints.containsKey("min")){
                                                        String min_value = constraints.get("min").toString();
                                                        BigInteger minvalue = new BigInteger(min_value);
                                                        // Example: -3 with min 0 and scroll true shows the
                                                        // min error and keeps the number out.
                                                        if(currentvalue.compareTo(minvalue)<0 && scroll){
                                                            RelativeLayout rlparent = (RelativeLayout) input;
                                                            if (!iserror) {
                                                                iserror = true;
                                                                int scrolly = input.getTop();
                                                                form_scrollview.smoothScrollTo(0, scrolly);
                                                            }
                                                            setError((TextView) rlparent.getChildAt(1), getResources().getString(R.string.consents_form_number_value_minexceeded,minvalue), (RelativeLayout) input_borderlayout, (TextView) ((FrameLayout) input_borderlayout_container).getChildAt(1), false);
                                                            errorfound = true;
                                                        }
                                                    }
                                                    // Numbers are stored as BigInteger, not as text.
                                                    if (!errorfound) {
                                                        // Parses the text a second time into an equal
                                                        // BigInteger. Leading zeros disappear, so "007" is
                                                        // stored as 7.
                                                        BigInteger bivalue = new BigInteger(value);
                                                        values.put(names.get(i), bivalue);
                                                    }
                                                } else {
                                                    // Unlike the text case, the flag is cast before
                                                    // scroll is tested. A non-Boolean mandatory flag
                                                    // therefore ends the read even when scroll is false.
                                                    if(inputs.get(i).containsKey("mandatory")){
                                                        boolean ismandatory = (boolean)inputs.get(i).get("mandatory");
                                                        if(ismandatory && scroll){
                                                            RelativeLayout rlparent = (RelativeLayout)input;
                                                            if(!iserror) {
                                                                iserror = true;
                                                                int scrolly = input.getTop();
                                                                form_scrollview.smoothScrollTo(0, scrolly);
                                                            }
                                                            setError((TextView) rlparent.getChildAt(1), getResources().getString(R.string.consents_form_mandatory),(RelativeLayout) input_borderlayout,(TextView) ((FrameLayout)input_borderlayout_container).getChildAt(1),false);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            break;
                    // Reads and limits the value exactly like "text", under a separate type
                    // string.
                    case "textarea": {
                                View input = input_list_parent.getChildAt(i);
                                if(input instanceof RelativeLayout) {
                                    View input_borderlayout_container = ((RelativeLayout) input).getChildAt(0);
                                    if(input_borderlayout_container instanceof FrameLayout) {
                                        View input_borderlayout = ((FrameLayout) input_borderlayout_container).getChildAt(0);
                                        if(input_borderlayout instanceof RelativeLayout) {
                                            View input_layout = ((RelativeLayout) input_borderlayout).getChildAt(0);
                                            if (input_layout instanceof TextView) {
                                                TextView tv_input = ((TextView) input_layout);
                                                String value = "";
                                                if (tv_input.getText().length() > 0) {

                                                    value = tv_input.getText().toString();

                                                    HashMap constraints = inputs.get(i);
                                                    String value_length = String.valueOf(value.length());
                                                    BigInteger valuelength = new BigInteger(value_length);
                                                    boolean errorfound = false;
                                                    if (constraints.containsKey("max_length")) {
                                                        String max_length = constraints.get("max_length").toString();
                                                        BigInteger maxlength = new BigInteger(max_length);
                                                        if (valuelength.compareTo(maxlength) > 0 && scroll) {
                                                            RelativeLayout rlparent = (RelativeLayout) input;
                                                            if (!iserror) {
                                                                iserror = true;
                                                                int scrolly = input.getTop();
                                                                form_scrollview.smoothScrollTo(0, scrolly);
                                                            }
                                                            setError((TextView) rlparent.getChildAt(1), getResources().getString(R.string.consents_form_text_length_maxexceeded, maxlength), (RelativeLayout) input_borderlayout, (TextView) ((FrameLayout) input_borderlayout_container).getChildAt(1), false);
                                                            errorfound = true;
                                                        }
                                                    }
                                                    if(constraints.containsKey("min_length")){
                                                        String min_length = constraints.get("min_length").toString();
                                                        BigInteger minlenth = new BigInteger(min_length);
                                                        if(valuelength.compareTo(minlenth)<0 && scroll){
                                                            RelativeLayout rlparent = (RelativeLayout)input;
                                                            if(!iserror){
                                                                iserror = true;
                                                                int scrolly = input.getTop();
                                                                form_scrollview.smoothScrollTo(0,scrolly);
                                                            }
                                                            setError((TextView) rlparent.getChildAt(1),getResources().getString(R.string.consents_form_text_length_minexceeded,minlenth),(RelativeLayout) input_borderlayout,(TextView) ((FrameLayout)input_borderlayout_container).getChildAt(1),false);
                                                            errorfound = true;
                                                        }
                                                    }
                                                    if (!errorfound) {
                                                        // Stored as the raw text, including any newlines
                                                        // typed.
                                                        values.put(names.get(i), value);
                                                    }

                                                }else{
                                                    if(scroll){
                                                        if(inputs.get(i).containsKey("mandatory")){
                                                            if((boolean)inputs.get(i).get("mandatory")){
                                                                RelativeLayout rlparent = (RelativeLayout)input;
                                                                if(!iserror) {
                                                                    iserror = true;
                                                                    int scrolly = input.getTop();
                                                                    form_scrollview.smoothScrollTo(0, scrolly);
                                                                }
                                                                setError((TextView) rlparent.getChildAt(1),getResources().getString(R.string.consents_form_mandatory),(RelativeLayout) input_borderlayout,(TextView) ((FrameLayout)input_borderlayout_container).getChildAt(1),false);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            break;
                    case "date":
                        {
                                View input = input_list_parent.getChildAt(i);
                                if(input instanceof RelativeLayout) {
                                    View input_borderlayout_container = ((RelativeLayout) input).getChildAt(0);
                                    if(input_borderlayout_container instanceof FrameLayout) {
                                        View input_borderlayout = ((FrameLayout) input_borderlayout_container).getChildAt(0);
                                        if(input_borderlayout instanceof RelativeLayout) {
                                            View input_layout = ((RelativeLayout) input_borderlayout).getChildAt(0);
                                            if (input_layout instanceof TextView) {
                                                TextView tv_input = ((TextView) input_layout);
                                                // Empty date text stores nothing. The mandatory
                                                // error appears only when scroll is true.
                                                if (tv_input.getText().length() > 0) {
                                                    // Trimmed text must match dd/MM/yyyy, or parse
                                                    // throws and ends the read. The result is stored as
                                                    // a yyyy-MM-dd shaped string.
                                                    String value = tv_input.getText().toString().trim();


                                                    DateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
                                                    Calendar c = Calendar.getInstance();
                                                    // SimpleDateFormat is lenient by default, so an
                                                    // out-of-range day rolls into the following month
                                                    // instead of throwing.
                                                    c.setTime(simpleDateFormat.parse(value));
                                                    Date setDate = c.getTime();
                                                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                                                    String date = format.format(setDate);
                                                    // the month part is replaced with Calendar's zero-based month
                                                    int month = c.get(Calendar.MONTH);
                                                    String month_str = String.valueOf(month);
                                                    if (month < 10) {
                                                        month_str = "0" + month_str;

                                                    }
                                                    String newdate = date.substring(0, 5) + month_str + date.substring(7, date.length());
                                                    value = newdate;
                                                    values.put(names.get(i), value);
                                                } else {
                                                    // Scroll is tested before the flag, so with scroll
                                                    // false a malformed mandatory flag is never read.
                                                    if (scroll) {
                                                        if (inputs.get(i).containsKey("mandatory")) {
                                                            if ((boolean) inputs.get(i).get("mandatory")) {
                                                                RelativeLayout rlparent = (RelativeLayout) input;
                                                                if (!iserror) {
                                                                    iserror = true;
                                                                    int scrolly = input.getTop();
                                                                    form_scrollview.smoothScrollTo(0, scrolly);
                                                                }

                                                                setError((TextView) rlparent.getChildAt(1), getResources().getString(R.string.consents_form_mandatory), (RelativeLayout) input_borderlayout, (TextView) ((FrameLayout) input_borderlayout_container).getChildAt(1), false);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            break;
                    case "select":
                    case "dynamic_select":
                        {
                                View input = input_list_parent.getChildAt(i);
                                if(input instanceof RelativeLayout) {
                                    View input_borderlayout_container = ((RelativeLayout) input).getChildAt(0);
                                    if(input_borderlayout_container instanceof FrameLayout) {
                                        View input_layout_parent = ((FrameLayout) input_borderlayout_container).getChildAt(0);
                                        if(input_layout_parent instanceof RelativeLayout) {
                                            View view = ((RelativeLayout) input_layout_parent).getChildAt(0);
                                            if (view instanceof TextView) {
                                                TextView tv_input = (TextView) view;
                                                // The tag holds the key of the chosen option, and
                                                // that key is what gets stored, not the shown text.
                                                String selected_key = (String)tv_input.getTag();
                                                // Emptiness is judged by the shown text. A row with
                                                // text but no tag stores null here and is later left
                                                // out of data.
                                                if (tv_input.getText().length() > 0) {
                                                    // Example: a row showing "Red" whose tag is "r1"
                                                    // stores "r1" under its name.
                                                    values.put(names.get(i), selected_key);
                                                } else {
                                                    if(scroll){
                                                        if(inputs.get(i).containsKey("mandatory")){
                                                            if((boolean)inputs.get(i).get("mandatory")){
                                                                RelativeLayout rlparent = (RelativeLayout)input;
                                                                if(!iserror) {
                                                                    iserror = true;
                                                                    int scrolly = input.getTop();
                                                                    form_scrollview.smoothScrollTo(0, scrolly);
                                                                }
                                                                // For select rows the bordered layout is the
                                                                // FrameLayout's first child, passed here to take the
                                                                // red stroke.
                                                                setError((TextView) rlparent.getChildAt(1),getResources().getString(R.string.consents_form_mandatory),(RelativeLayout) input_layout_parent,(TextView) ((FrameLayout)input_borderlayout_container).getChildAt(1),false);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            break;
                    case "native_select":
                        {
                                View input = input_list_parent.getChildAt(i);
                                if(input instanceof RelativeLayout) {
                                    View input_borderlayout_container = ((RelativeLayout) input).getChildAt(0);
                                    if(input_borderlayout_container instanceof FrameLayout) {
                                        View input_layout_parent = ((FrameLayout) input_borderlayout_container).getChildAt(0);
                                        if (input_layout_parent instanceof RelativeLayout) {
                                            View view = ((RelativeLayout) input_layout_parent).getChildAt(0);
                                            if (view instanceof TextView) {
                                                TextView spinner = (TextView) view;
                                                if (spinner.getText().length() > 0) {
                                                    // The whole Hashtable tag is stored as the field's
                                                    // value.
                                                    Hashtable value = (Hashtable) spinner.getTag();
                                                    // A tag of another type throws ClassCastException. A
                                                    // null tag stores null, and the field is then left
                                                    // out of data.
                                                    values.put(names.get(i), value);
                                                } else {
                                                    if (scroll) {
                                                        if (inputs.get(i).containsKey("mandatory")) {
                                                            if ((boolean) inputs.get(i).get("mandatory")) {
                                                                RelativeLayout rlparent = (RelativeLayout) input;
                                                                if (!iserror) {
                                                                    iserror = true;
                                                                    int scrolly = input.getTop();
                                                                    form_scrollview.smoothScrollTo(0, scrolly);
                                                                }
                                                                setError((TextView) rlparent.getChildAt(1), getResources().getString(R.string.consents_form_mandatory), (RelativeLayout) input_layout_parent, (TextView) ((FrameLayout) input_borderlayout_container).getChildAt(1), false);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            break;
                    // Catalogue rows are read from the adapter, not the view, and are never
                    // checked as mandatory. With no adapter, nothing is stored.
                    case "catalogue":
                            if(catalogueElementsAdapter!=null){
                                Hashtable catalogueItemsHashtable = catalogueElementsAdapter.getCurrentCatalogueItems();
                                // Stores whatever table the adapter currently holds, even an empty
                                // one, with no mandatory check.
                                values.put(names.get(i), catalogueItemsHashtable);
                            }
                        break;
                    case "file":
                         {
                                View input = input_list_parent.getChildAt(i);
                                if(input instanceof RelativeLayout) {

                                    View input_layout_parent_view = ((RelativeLayout) input).getChildAt(0);
                                    if(input_layout_parent_view instanceof LinearLayout){
                                        // File rows use a different layout. Row child 0 is a
                                        // LinearLayout whose child 1 must be a TextView. Its child
                                        // 2 is passed as the bordered view, child 3 receives the
                                        // error text, and child 0 is passed as the fourth setError
                                        // argument.
                                        View layout_parent_view = (View) ((LinearLayout)input_layout_parent_view).getChildAt(1);
                                        View layout_parent_container = (View) ((LinearLayout)input_layout_parent_view).getChildAt(2);
                                        if(layout_parent_view instanceof TextView) {
                                            ArrayList<String> attachmentIDList = null;
                                            // Ids are looked up by the field's name. A name with
                                            // no uploaded ids falls through to the mandatory
                                            // check.
                                            if(fileIds.containsKey(names.get(i))){
                                                attachmentIDList = fileIds.get(names.get(i));
                                            }
                                            // Ids are joined in list order, e.g. ["a1","b2"] gives
                                            // "a1,b2".
                                            if(attachmentIDList!=null && !attachmentIDList.isEmpty()) {
                                                StringBuilder attachmentsString = new StringBuilder();
                                                for (int j = 0; j < attachmentIDList.size(); j++) {
                                                    if (j == 0) {
                                                        attachmentsString.append(attachmentIDList.get(j));
                                                    } else {
                                                        attachmentsString.append(",");
                                                        attachmentsString.append(attachmentIDList.get(j));
                                                    }
                                                }
                                                // A list holding a single empty id yields an empty
                                                // string, and nothing is stored.
                                                if (attachmentsString.length() > 0) {
                                                    // The joined ids are stored as one string, not as a
                                                    // list.
                                                    values.put(names.get(i), attachmentsString.toString());
                                                }
                                            }else{
                                                if (scroll) {
                                                    if (inputs.get(i).containsKey("mandatory")) {
                                                        if ((boolean) inputs.get(i).get("mandatory")) {
                                                            // File rows have no RelativeLayout bordered view, so
                                                            // the scroll uses the row itself, and setError is
                                                            // given the LinearLayout's children.
                                                            if (!iserror) {
                                                                iserror = true;
                                                                int scrolly = input.getTop();
                                                                form_scrollview.smoothScrollTo(0, scrolly);
                                                            }

                                                            // true limits setError to the message, so the
                                                            // container and label passed here are not restyled.
                                                            setError((TextView) ((LinearLayout) input_layout_parent_view).getChildAt(3), getResources().getString(R.string.consents_form_mandatory), layout_parent_container, (TextView) ((LinearLayout) input_layout_parent_view).getChildAt(0),true);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        break;
                    case "datetime":
                         {
                                View input = input_list_parent.getChildAt(i);
                                if(input instanceof RelativeLayout) {
                                    View input_borderlayout_container = ((RelativeLayout) input).getChildAt(0);
                                    if(input_borderlayout_container instanceof FrameLayout) {
                                        View input_layout_parent = ((FrameLayout) input_borderlayout_container).getChildAt(0);
                                        if (input_layout_parent instanceof RelativeLayout) {
                                            View view = ((RelativeLayout) input_layout_parent).getChildAt(0);
                                            if (view instanceof TextView) {
                                                TextView spinner = (TextView) view;
                                                // A non-null tag is turned into a String with
                                                // HttpDataWraper.getString.
                                                Object selected_value = spinner.getTag();
                                                if (selected_value != null) {
                                                    // The tag set by the save handler is already a
                                                    // serialized string. It is passed through getString
                                                    // again before being stored.
                                                    String value = HttpDataWraper.getString(selected_value);
                                                    values.put(names.get(i), value);
                                                } else {
                                                    // With no tag, an empty Hashtable is stored. The
                                                    // field therefore still reaches data as an empty map
                                                    // when no error has occurred.
                                                    values.put(names.get(i), new Hashtable());
                                                    // The mandatory check runs only when there is no
                                                    // tag, so a field with a tag never gets this error.
                                                    if (scroll) {
                                                        if (inputs.get(i).containsKey("mandatory")) {
                                                            if ((boolean) inputs.get(i).get("mandatory")) {
                                                                RelativeLayout rlparent = (RelativeLayout) input;
                                                                if (!iserror) {
                                                                    iserror = true;
                                                                    int scrolly = input.getTop();
                                                                    form_scrollview.smoothScrollTo(0, scrolly);
                                                                }
                                                                setError((TextView) rlparent.getChildAt(1), getResources().getString(R.string.consents_form_mandatory), (RelativeLayout) input_layout_parent, (TextView) ((FrameLayout) input_borderlayout_container).getChildAt(1), false);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        break;
                    case "checkbox":
                    case "radio":
                        {
                            View input = input_list_parent.getChildAt(i);
                            if(input instanceof RelativeLayout) {
                                View input_layout_parent_view = ((RelativeLayout) input).getChildAt(0);
                                if(input_layout_parent_view instanceof LinearLayout){
                                    // Checkbox and radio rows hold their choices in a RecyclerView
                                    // at child 2 of the LinearLayout. Only a FormButtonsAdapter is
                                    // read.
                                    View layout_parent_container = ((LinearLayout) input_layout_parent_view).getChildAt(2);
                                    if(layout_parent_container instanceof RecyclerView){
                                        RecyclerView.Adapter adapter = ((RecyclerView)layout_parent_container).getAdapter();
                                        if(adapter==null){
                                            // This break leaves only the switch, so the check
                                            // after the switch still runs for this field.
                                            break;
                                        }
                                        // With any other adapter type the field stays out of
                                        // values, since it was removed at the top of the loop.
                                        if(adapter instanceof FormButtonsAdapter){
                                            ArrayList<String> selected_values = ((FormButtonsAdapter)adapter).getSelected_values();
                                            if(selected_values!=null && !selected_values.isEmpty()){
                                                // Selections are joined with commas in list order,
                                                // e.g. ["x","y"] gives "x,y".
                                                String valString = "";
                                                for (String value:selected_values) {
                                                    if(valString.isEmpty()){
                                                        valString+=value;
                                                    }else{
                                                        valString+=","+value;
                                                    }
                                                }
                                                values.put(names.get(i), valString);
                                            }else{
                                                // values outlives a call, so an old selection is
                                                // dropped here. Otherwise a group with nothing
                                                // selected would still report what it had before.
                                                if(values.containsKey(names.get(i))){
                                                    values.remove(names.get(i));
                                                }
                                                if (scroll) {
                                                    if (inputs.get(i).containsKey("mandatory")) {
                                                        if ((boolean) inputs.get(i).get("mandatory")) {
                                                            LinearLayout rlparent = (LinearLayout) input_layout_parent_view;
                                                            if (!iserror) {
                                                                iserror = true;
                                                                int scrolly = input.getTop();
                                                                form_scrollview.smoothScrollTo(0, scrolly);
                                                            }

                                                            // A null border and label are allowed because true
                                                            // keeps setError from touching them. The message
                                                            // goes to the LinearLayout's child 1.
                                                            setError((TextView) rlparent.getChildAt(1), getResources().getString(R.string.consents_form_mandatory), null,null,true);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        break;
                    case "location":
                            {
                                View input = input_list_parent.getChildAt(i);
                                if(input instanceof RelativeLayout) {


                                    View input_borderlayout_container = ((RelativeLayout) input).getChildAt(0);
                                    if(input_borderlayout_container instanceof FrameLayout) {
                                        View input_borderlayout = ((FrameLayout) input_borderlayout_container).getChildAt(0);
                                        // When a location is set, it is the tag of the
                                        // FrameLayout's first child. Latitude and longitude are
                                        // stored as Double under "latitude" and "longitude".
                                        Object locationTag = (Object) input_borderlayout.getTag();
                                        // A new table for each read. Latitude and longitude are
                                        // boxed as Double when put.
                                        Hashtable location = new Hashtable();
                                        // Any other tag, including null, counts as no location.
                                        if(locationTag instanceof FormsLocationActivity.LocationObject){
                                            FormsLocationActivity.LocationObject locationObject = (FormsLocationActivity.LocationObject) locationTag;
                                            double latitude = locationObject.getLatitude();
                                            double longitude = locationObject.getLongitutde();
                                            location.put("latitude",latitude);
                                            location.put("longitude",longitude);
                                            values.put(names.get(i), location);

                                        }else{
                                            // With no location, an empty Hashtable is stored, so
                                            // the field still reaches data as an empty map when no
                                            // error has occurred.
                                            values.put(names.get(i), location);
                                            if (scroll) {
                                                if (inputs.get(i).containsKey("mandatory")) {
                                                    if ((boolean) inputs.get(i).get("mandatory")) {
                                                        RelativeLayout rlparent = (RelativeLayout) input;
                                                        if (!iserror) {
                                                            iserror = true;
                                                            int scrolly = input.getTop();
                                                            form_scrollview.smoothScrollTo(0, scrolly);
                                                        }
                                                        // The bordered view and the label are taken from the
                                                        // FrameLayout's children 0 and 1. Child 0 must be a
                                                        // RelativeLayout, or the cast throws.
                                                        setError((TextView) rlparent.getChildAt(1),getResources().getString(R.string.consents_form_mandatory),(RelativeLayout) ((FrameLayout)input_borderlayout_container).getChildAt(0),(TextView) ((FrameLayout)input_borderlayout_container).getChildAt(1),false);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        break;
                }
                // Hashtable refuses null values, so a field goes into data only when values holds
                // a non-null entry for its name. A select with a null tag stored null in values
                // and is left out here.
                boolean validdata = values.size() > 0;
                if(values.size()>0){
                    // A null entry, such as a select with no tag, makes the field invalid even
                    // though its key exists in values.
                    if(values.get(names.get(i))==null){
                        validdata = false;
                    }
                }
                // Once any field has failed in this call, neither it nor any later field is copied
                // into data, while earlier fields stay. With fields A, B, C and B failing, data
                // holds only A, though values still updates for C.
                if(validdata && !iserror) {
                    // Stores the same object that values holds, so data and values share it.
                    data.put(names.get(i), values.get(names.get(i)));
                }
            }
        }catch (Exception e){
            // Any exception ends the loop: a non-integer constraint, non-numeric number text, an
            // unparsable date or a mandatory flag that is not a Boolean. The fields read so far
            // are returned with iserror set.
            Log.getStackTraceString(e);
            // Marks the whole result as failed even when no row failed its check, e.g. a mandatory
            // flag given as the String "yes".
            iserror = true;
        }
        // iserror is true if any row failed validation during this call or the read stopped early.
        return new FormValue(iserror,data);
    }
}
