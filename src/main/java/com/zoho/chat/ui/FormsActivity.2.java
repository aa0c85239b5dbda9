package com.zoho.chat.ui;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zoho.chat.R;
import com.zoho.chat.adapter.FormFilesAdapter;
import com.zoho.chat.adapter.TimeZoneAdapter;
import com.zoho.chat.chatview.util.LocakableBottomSheetBehaviour;
import com.zoho.chat.constants.ColorConstants;
import com.zoho.chat.utils.DateTimeDialogUtils;
import com.zoho.chat.utils.ViewUtil;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.chats.config.DeviceConfig;
import com.zoho.cliq.chatclient.constants.ChatConstants;
import com.zoho.cliq.chatclient.core.UploadManager;
import com.zoho.cliq.chatclient.timezone.data.TimeZoneDataSource;
import com.zoho.cliq.chatclient.timezone.data.Timezone;
import com.zoho.cliq.chatclient.timezone.data.TimezoneKt;
import com.zoho.cliq.chatclient.utils.ZCUtil;
import com.zoho.cliq.chatclient.utils.attachment.AttachmentUploadInfo;
import com.zoho.wms.common.HttpDataWraper;

import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;

public class FormsActivity extends BaseThemeActivity {

    String form_id;
    private CliqUser cliqUser;

    private int style;
    /**
     * Keynames that must appear in the submitted inputs; see hasMandatoryInputs.
     */
    ArrayList<String> mandatoryInputs = new ArrayList<>();
    String chid = null;

    ArrayList<String> existingFilesKeynames = new ArrayList<>();

    boolean isDarkTheme = false;

    /**
     * Every pkid handed to UploadManager from this screen, including retries of failed uploads.
     */
    ArrayList<String> uploadPkids = new ArrayList<>();

    private void handleUri(CliqUser cliqUser, Uri uri, String keyname, ArrayList<FormFile> existingFormFileList, boolean isEdit, RecyclerView.Adapter adapter) {
        // The keyname is recorded before the file is resolved, so it stays in the list even when
        // getFile returns null and nothing is uploaded.
        if(!isExists(existingFilesKeynames, keyname)) {
            existingFilesKeynames.add(keyname);
        }
        File mFile = getFile(uri);
        if(mFile != null) {
            String path = mFile.getAbsolutePath();
            String serverTime = ChatConstants.getServerTime(cliqUser);

            try {
                // The pkid joins keyname, server time and file name with underscores. Keyname
                // "doc", time "1700" and file "a.pdf" give "doc_1700_a.pdf". Two picks of the same
                // file for the same key in the same server millisecond would collide.
                String pkid = keyname+"_"+serverTime + "_" + mFile.getName();

                if (isEdit) {
                    if (adapter != null && adapter instanceof FormFilesAdapter) {
                        FormFilesAdapter formFilesAdapter = (FormFilesAdapter) adapter;
                        // In edit mode a uri already in the adapter is re-scheduled only if its
                        // earlier upload failed. A pending or finished upload is left untouched.
                        int position = formFilesAdapter.contains(uri);
                        if (position == -1) {
                            AttachmentUploadInfo attachmentUploadInfo = new AttachmentUploadInfo(pkid, chid, serverTime, "att", null, path, null, ZCUtil.getLong(serverTime), null, false);
                            attachmentUploadInfo.setForm_id(form_id);
                            UploadManager.schedule(cliqUser, pkid, attachmentUploadInfo);
                            uploadPkids.add(pkid);
                            ((FormFilesAdapter) adapter).addFormFile(new FormFile(pkid, uri, mFile, attachmentUploadInfo, Long.parseLong(serverTime)));
                        } else {
                            FormFile formFile = formFilesAdapter.getItemAt(position);
                            if (formFile.isUploadFailed()) {
                                AttachmentUploadInfo attachmentUploadInfo = new AttachmentUploadInfo(pkid, chid, serverTime, "att", null, path, null, ZCUtil.getLong(serverTime), null, false);
                                attachmentUploadInfo.setForm_id(form_id);
                                UploadManager.schedule(cliqUser, pkid, attachmentUploadInfo);
                                uploadPkids.add(pkid);
                                // The existing FormFile is reused under the new pkid and reset to
                                // the in-progress state, so the row keeps its position and only
                                // that item is redrawn.
                                formFile.setPkid(pkid);
                                formFile.setUploadSuccess(false);
                                formFile.setUploadFailed(false);
                                formFilesAdapter.notifyItemChanged(position);
                            }
                        }
                    }
                } else {
                    AttachmentUploadInfo attachmentUploadInfo = new AttachmentUploadInfo(pkid, chid, serverTime, "att", null, path, null, ZCUtil.getLong(serverTime), null, false);
                    attachmentUploadInfo.setForm_id(form_id);
                    UploadManager.schedule(cliqUser, pkid, attachmentUploadInfo);
                    uploadPkids.add(pkid);
                    if (existingFormFileList != null) {
                        // Long.parseLong throws on a non-numeric serverTime. That exception lands
                        // in the catch below after the upload was already scheduled and its pkid
                        // recorded.
                        existingFormFileList.add(new FormFile(pkid, uri, mFile, attachmentUploadInfo, Long.parseLong(serverTime)));
                    } else {
                        ArrayList<FormFile> tempFormFiles = new ArrayList<>();
                        tempFormFiles.add(new FormFile(pkid, uri, mFile, attachmentUploadInfo, Long.parseLong(serverTime)));
                    }
                }
            } catch (Exception ex) {
                Log.getStackTraceString(ex);
            }
        }
    }

    /**
     * Only key presence is checked, so a mandatory key mapped to an empty value still passes. An
     * empty mandatoryInputs list always passes.
     */
    private boolean hasMandatoryInputs(Hashtable outputInputs) {
        for(String keyName : mandatoryInputs) {
            if(!outputInputs.containsKey(keyName)) {
                return false;
            }
        }
        return true;
    }

    private static void onTextFieldClick(RelativeLayout inputBorder, EditText input, View v) {
        // The field is editable only at full opacity. The check is skipped while the field is
        // already focused so the keyboard is not requested again.
        if(inputBorder.getAlpha() == 1f && !input.isFocused()) {
            input.setFocusable(true);
            input.setFocusableInTouchMode(true);
            input.requestFocus();
            ZCUtil.showKeyboard();
        }
    }

    private static void hideInputBorder(RelativeLayout inputBorder) {
        inputBorder.setVisibility(View.GONE);
    }

    /**
     * Matching ignores case, so keynames differing only in case count as one.
     */
    private boolean isExists(ArrayList<String> list, String key) {
        for (String item : list) {
            if (item.equalsIgnoreCase(key)) {
                return true;
            }
        }
        return false;
    }

    private void onTextFieldFocusChange(RelativeLayout inputBorder, FontTextView inputLabel, FontTextView inputText, String keyname, String type, View v, boolean hasFocus) {
        applyFocusColor(inputBorder, inputLabel, inputText, keyname,hasFocus, type);
    }

    private void onDateFieldFocusChange(RelativeLayout inputBorder, FontTextView inputLabel, FontTextView inputText, String keyname,String type, View v, boolean hasFocus) {
        applyFocusColor(inputBorder, inputLabel, inputText, keyname, hasFocus, type);
    }

    private void onDateFieldClick(RelativeLayout inputBorder, FontTextView dateInputText,DatePickerDialog.OnDateSetListener dateListener, int year, int month, int date, View view) {
        // The same full-opacity rule used by text fields gates the date picker here.
        if (inputBorder.getAlpha() == 1f) {
            dateInputText.setFocusable(true);
            dateInputText.setFocusableInTouchMode(true);
            dateInputText.requestFocus();
            ViewUtil.hideSoftKeyboard(FormsActivity.this);
            Dialog dialog;
            // An empty field opens the picker on the year, month and date passed in by the caller.
            if(dateInputText.getText() == null || TextUtils.isEmpty(dateInputText.getText())) {
                dialog = new DatePickerDialog(FormsActivity.this, dateListener, year, month, date);
            } else {
                Calendar c = Calendar.getInstance();
                DateFormat inputDateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
                try {
                    // The text is parsed back with the same "dd MMM yyyy" pattern in the default
                    // locale. If parsing fails, the picker opens on today's date.
                    c.setTime(inputDateFormat.parse(dateInputText.getText().toString()));
                } catch (ParseException e) {
                    Log.getStackTraceString(e);
                }
                // Calendar.MONTH is zero-based, which is what DatePickerDialog expects, so no
                // adjustment is needed.
                dialog = new DatePickerDialog(FormsActivity.this, dateListener, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
            }
            dialog.show();
        }
    }

    private void onDateTimeFieldFocusChange(RelativeLayout inputBorder, FontTextView inputLabel, FontTextView inputText, String keyname, String type, View v, boolean hasFocus) {
        applyFocusColor(inputBorder, inputLabel, inputText, keyname, hasFocus, type);
    }

    /**
     * editableTimezone is a one-element holder shared with the timezone picker lambdas. Index 0
     * may be null when no zone was chosen.
     */
    private void onDateTimeDoneClick(BottomSheetDialog dateTimeDialog, Calendar calendar, Calendar currentTime,SimpleDateFormat displayDateTime, Date date, SimpleDateFormat displayDate, SimpleDateFormat outputDateTimeFormat,Timezone[] editableTimezone, FontTextView dateTimeText, HashMap event,String key, View v1) {
        dateTimeDialog.dismiss();

        String dateTimeInputText;
        String outputDateTime;

        // Dates in the current year use displayDateTime and other years use displayDate.
        // onDateTimePickerClick applies the same rule and must stay in step with this one.
        if (calendar.get(Calendar.YEAR) == currentTime.get(Calendar.YEAR)) {
            dateTimeInputText = displayDateTime.format(date).trim();

        } else {
            dateTimeInputText = displayDate.format(date).trim();
        }

        outputDateTime = outputDateTimeFormat.format(date);

        Hashtable<String, String> finalOutputDateTime = new Hashtable<>();

        // The ":00" is appended to whatever outputDateTimeFormat produces, so that format must
        // stop at minutes or the seconds would appear twice.
        finalOutputDateTime.put("date_time", outputDateTime+":00");

        String timezoneValue = editableTimezone[0] != null ? editableTimezone[0].getId() : null;

        // time_zone_id is sent only when a zone with a non-empty id was chosen. Otherwise the
        // field carries date_time alone and the text shows no zone suffix.
        if(timezoneValue != null && !timezoneValue.isEmpty()) {
            finalOutputDateTime.put("time_zone_id", editableTimezone[0].getId());
            dateTimeText.setText(dateTimeInputText+", " + timezoneValue);
        } else {
            dateTimeText.setText(dateTimeInputText);
        }

        // The serialized date_time/time_zone_id table is kept as the view's tag. The displayed
        // text is only for reading.
        dateTimeText.setTag(HttpDataWraper.getString(finalOutputDateTime));

        // A missing trigger_on_change counts as false. A present value must be a Boolean, or the
        // cast throws.
        boolean isTriggerOnChange = event.containsKey("trigger_on_change") ? (boolean) event.get("trigger_on_change") : false;

        callOnChange(isTriggerOnChange, key);

        ViewUtil.hideSoftKeyboard(FormsActivity.this);
    }

    private static void onDateTimeCancelClick(BottomSheetDialog dateTimeDialog, View v) {
        dateTimeDialog.dismiss();
    }

    private void onDateTimePickerClick(long[] datetime, Calendar calendar, Date date,Calendar currentTime, SimpleDateFormat displayDateTime, SimpleDateFormat displayDate,FontTextView dateTimeText, View v) {
        DateTimeDialogUtils.showDateAndTimeDialog(cliqUser, FormsActivity.this, datetime[0], false,
                new DateTimeDialogUtils.OnDateTimeSelectedListener() {
                    @Override
                    public void onDateTimeSelected(long timeInMillis) {
                        // datetime, calendar and date are mutated in place because the done
                        // handler reads the same objects. This only updates the visible text; the
                        // submitted tag is written when done is pressed.
                        datetime[0] = timeInMillis;

                        calendar.setTimeInMillis(timeInMillis);
                        date.setTime(calendar.getTimeInMillis());

                        String dateTimeInputText;
                        if (calendar.get(Calendar.YEAR) == currentTime.get(Calendar.YEAR)) {
                            dateTimeInputText = displayDateTime.format(date).trim();
                        } else {
                            dateTimeInputText = displayDate.format(date).trim();
                        }

                        dateTimeText.setText(dateTimeInputText);
                        ViewUtil.hideSoftKeyboard(FormsActivity.this);

                    }

                    @Override
                    public void onCancelled() {

                    }
                });
    }

    private static void onTimezoneSelected(Timezone[] editableTimezone, String[] currentTimezoneId, FontTextView timezone, Dialog mBottomSheetDialog, View view) {
        Object timezoneObj = view.getTag();
        // Only a Timezone tag is taken as a selection. The sheet is dismissed whatever the tag
        // holds.
        if(timezoneObj != null && timezoneObj instanceof Timezone) {
            editableTimezone[0] = (Timezone) timezoneObj;
            currentTimezoneId[0] = editableTimezone[0].getId();
            String tzValue = TimezoneKt.timeZoneValue(editableTimezone[0]);
            // An empty display value leaves the previous text in place, although the id has
            // already changed.
            if (tzValue != null && !tzValue.isEmpty()) {
                timezone.setText(tzValue);
            }
        }
        mBottomSheetDialog.dismiss();
    }

    private static void collapseTimezoneSheet(LocakableBottomSheetBehaviour mBottomSheetBehavior) {
        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    private static void onTimezoneCloseClick(Dialog mBottomSheetDialog, View v) {
        mBottomSheetDialog.dismiss();
    }

    private static void onTimezoneEmptyClick(Dialog mBottomSheetDialog, View v) {
        mBottomSheetDialog.dismiss();
    }

    private static void onTimezoneOutsideClick(Dialog mBottomSheetDialog, View v) {
        mBottomSheetDialog.dismiss();
    }

    private void onTimezoneFieldClick(String[] currentTimezoneId, Timezone[] editableTimezone, FontTextView timezone, View v1) {
        View parent = View.inflate(FormsActivity.this, R.layout.dialog_timezone, null);
        LinearLayout emptyListLayout = parent.findViewById(R.id.timezone_search_emptystate);

        RecyclerView timezone_recyclerView = parent.findViewById(R.id.timezone_recyclerView);
        timezone_recyclerView.setLayoutManager(new LinearLayoutManager(this));

        RelativeLayout timezone_parent = parent.findViewById(R.id.timezone_parent);
        // The cast requires the layout to declare LocakableBottomSheetBehaviour on
        // timezone_parent; a plain BottomSheetBehavior would throw here.
        LocakableBottomSheetBehaviour mBottomSheetBehavior = (LocakableBottomSheetBehaviour) BottomSheetBehavior.from(timezone_parent);
        // Hides the sheet first; the dialog itself is dismissed once the sheet reports it is hidden.
        Dialog mBottomSheetDialog = new Dialog(FormsActivity.this, R.style.WideDialog) {
            @Override
            public void dismiss() {
                if(mBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_HIDDEN) {
                    super.dismiss();
                } else {
                    mBottomSheetBehavior.setHideable(true);
                    mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                }
            }
        };

        List<Timezone> timezoneList = TimeZoneDataSource.INSTANCE.getTimeZones(cliqUser);
        // getIndex yields -1 when the current id is not in the list, and then no scroll happens.
        int scrollIndex = getIndex(timezoneList, currentTimezoneId[0]);

        TimeZoneAdapter timeZoneAdapter = new TimeZoneAdapter(cliqUser, timezoneList, currentTimezoneId[0], timezone_recyclerView, emptyListLayout, v -> onTimezoneSelected(editableTimezone, currentTimezoneId, timezone, mBottomSheetDialog, v));
        timezone_recyclerView.setAdapter(timeZoneAdapter);

        if(scrollIndex != -1) {
            timezone_recyclerView.scrollToPosition(scrollIndex);
        }

        mBottomSheetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        Window timezoneDialogWindow = mBottomSheetDialog.getWindow();
        ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
        timezoneDialogWindow.setBackgroundDrawable(colorDrawable);
        timezoneDialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        View decorView = timezoneDialogWindow.getDecorView();
        decorView.setMinimumHeight(DeviceConfig.getDeviceHeight());
        mBottomSheetDialog.setContentView(parent);
        mBottomSheetBehavior.setHideable(true);
        // The sheet starts hidden and is collapsed 300 ms later, so it slides up to the peek
        // height instead of appearing in place.
        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        new Handler().postDelayed(() -> collapseTimezoneSheet(mBottomSheetBehavior), 300);
        Toolbar timezone_toolbar = parent.findViewById(R.id.timezone_toolbar);
        mBottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View view, int newState) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    mBottomSheetDialog.dismiss();
                }
            }

            @Override
            public void onSlide(@NonNull View view, float slideOffset) {

            }
        });
        // The collapsed state shows half the device height.
        mBottomSheetBehavior.setPeekHeight(DeviceConfig.getDeviceHeight() / 2);
        mBottomSheetDialog.show();

        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) timezone_toolbar.getLayoutParams();
        // The negative margin lifts the toolbar by one toolbar height. It is applied after show()
        // so the layout params already exist.
        layoutParams.topMargin = -DeviceConfig.getToolbarHeight();

        timezone_toolbar.setLayoutParams(layoutParams);
        timezone_toolbar.setNavigationIcon(ViewUtil.changeDrawableColor(R.drawable.close_white, Color.parseColor(ColorConstants.getAppColor(cliqUser))));
        timezone_toolbar.setTitle(getString(R.string.chat_form_date_timezone_timezone_key));
        timezone_toolbar.setTitleTextColor(ViewUtil.getAttributeColor(FormsActivity.this, R.attr.chat_titletextview));
        timezone_toolbar.setNavigationOnClickListener(v -> onTimezoneCloseClick(mBottomSheetDialog, v));
        CoordinatorLayout timezone_coordinator_layout = parent.findViewById(R.id.timezone_coordinator_layout);
        LinearLayout timezoneEmpty = parent.findViewById(R.id.timezone_empty);
        timezoneEmpty.setOnClickListener(v -> onTimezoneEmptyClick(mBottomSheetDialog, v));
        timezone_coordinator_layout.setOnClickListener(v -> onTimezoneOutsideClick(mBottomSheetDialog, v));
        timezone_toolbar.inflateMenu(R.menu.menu_search);
        Menu menu = timezone_toolbar.getMenu();
        SearchView searchView = (SearchView) menu.findItem(R.id.action_filter_search).getActionView();
        searchView.setMaxWidth(DeviceConfig.getDeviceWidth());
        EditText searchEditText = (EditText) searchView.findViewById(R.id.search_src_text);
        searchEditText.setTextColor(ViewUtil.getAttributeColor(FormsActivity.this, R.attr.chat_titletextview));
        searchEditText.setHintTextColor(ViewUtil.getAttributeColor(FormsActivity.this, R.attr.toolbar_searchview_hint));
        searchEditText.setHint(getString(R.string.chat_search_widget_hint));

        // If the cursor tint cannot be applied, only the tint is lost and the dialog still opens.
        try {
            ViewUtil.setCursorColor(searchEditText, Color.parseColor(ColorConstants.getAppColor(cliqUser)));
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
        ImageView closeButton = (ImageView) searchView.findViewById(R.id.search_close_btn);
        Drawable closeIcon = getDrawable(R.drawable.close_white);
        ViewUtil.changeToolbarBackColor(cliqUser, timezone_toolbar);
        // In the dark theme the close icon keeps its own colour and the search icon is white.
        // Otherwise both take the app colour.
        if (com.zoho.cliq.chatclient.constants.ColorConstants.isDarkTheme(cliqUser)) {
            closeButton.setImageDrawable(closeIcon);
            menu.findItem(R.id.action_filter_search).setIcon(ViewUtil.changeDrawableColor(com.zoho.chat.R.drawable.ic_search, Color.WHITE));
        } else {
            closeButton.setImageDrawable(ViewUtil.changeDrawableColor(closeIcon, Color.parseColor(ColorConstants.getAppColor(cliqUser))));
            menu.findItem(R.id.action_filter_search).setIcon(ViewUtil.changeDrawableColor(com.zoho.chat.R.drawable.ic_search, Color.parseColor(ColorConstants.getAppColor(cliqUser))));
        }

        menu.findItem(R.id.action_filter_search).setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                searchView.setIconified(false);
                // While searching, the sheet is locked and nested scrolling is off, so scrolling
                // the results does not drag the sheet. Collapse restores both.
                mBottomSheetBehavior.setLocked(true);
                timezone_recyclerView.setNestedScrollingEnabled(false);
                searchView.requestFocus();
                // The toolbar colour is re-applied 50 ms later, after the expanded search view has
                // been laid out.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ViewUtil.changeToolbarBackColor(cliqUser, timezone_toolbar);
                    }
                }, 50);
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem arg0) {
                searchView.setIconified(true);
                mBottomSheetBehavior.setLocked(false);
                timezone_recyclerView.setNestedScrollingEnabled(true);
                return true;
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit handling to SearchView; filtering already happens
                // on every text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                timeZoneAdapter.callSearch(newText);
                return false;
            }
        });
    }
}
