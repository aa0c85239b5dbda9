package com.zoho.chat.ui;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zoho.chat.R;
import com.zoho.chat.adapter.AdapterUiHelper;
import com.zoho.chat.adapter.CatalogueElementsAdapter;
import com.zoho.chat.appletsnew.DateRangeClickListener;
import com.zoho.chat.appletsnew.DateTimeSaveClickListener;
import com.zoho.chat.catalogue.CatalogueItemCount;
import com.zoho.chat.constants.ColorConstants;
import com.zoho.chat.form.listeners.ScrollClickTouchListener;
import com.zoho.chat.utils.ViewUtil;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.remote.CliqExecutor;
import com.zoho.cliq.chatclient.remote.RestCallbackWithINFO;
import com.zoho.cliq.chatclient.remote.tasks.FormsTask;
import com.zoho.cliq.chatclient.timezone.data.TimeZoneDataSource;
import com.zoho.cliq.chatclient.timezone.data.Timezone;
import com.zoho.cliq.chatclient.timezone.data.TimezoneKt;
import com.zoho.cliq.chatclient.utils.FileUtil;
import com.zoho.cliq.chatclient.utils.FontUtil;
import com.zoho.cliq.chatclient.utils.ImageUtils;
import com.zoho.cliq.chatclient.utils.ZCUtil;
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil;
import com.zoho.wms.common.HttpDataWraper;

import java.io.File;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.TimeZone;

public class FormsActivity extends BaseThemeActivity {

    private CliqUser cliqUser;
    private int style;
    /**
     * 50 * 1024 * 1024 = 52,428,800 bytes, the largest stream getFile accepts.
     */
    private static int fileSizeLimit = 50*1024*1024;

    String form_id;
    Dialog loader_dialog;

    ScrollView form_scrollview;
    boolean isPositiveButtonClickable = false;
    FrameLayout positive_button;
    FontTextView positive_button_text;
    ImageView positive_button_tick;
    ProgressBar positive_button_progress;
    FrameLayout temp_button;
    FontTextView temp_button_text;
    ImageView temp_button_tick;
    ProgressBar temp_button_progress;
    CatalogueElementsAdapter catalogueElementsAdapter = null;
    boolean isCatalogueExpanded = true;
    boolean isToastShowing =false;

    private void showDateTimePickerImpl(
            RelativeLayout date_time_picker_layout, FontTextView date_time_value_text_view, final SimpleDateFormat date_time_parser, Calendar cal,
            final SimpleDateFormat time_format, final SimpleDateFormat date_format, final HashMap main_map, String form_field_name, View parent_layout
    ) {
        // The picker opens only when the layout is fully opaque. Any other alpha makes the tap do
        // nothing.
        if (date_time_picker_layout.getAlpha() == 1F) {
            date_time_value_text_view.setFocusable(true);
            date_time_value_text_view.setFocusableInTouchMode(true);
            date_time_value_text_view.requestFocus();
            ViewUtil.hideSoftKeyboard(this);
            String timeZone=TimeZone.getDefault().getID();
            // A one-element array lets DateRangeClickListener write the picked instant back into
            // it. It holds the tag's saved time, or the current time when there is no usable tag.
            final long[] dateTimeVal = new long[1];
            final Date selected_date = new Date();
            final Calendar selected_cal = Calendar.getInstance();

            // The tag holds a serialized Hashtable with "date_time" (parsed by date_time_parser)
            // and "time_zone_id". A missing tag, or one that isn't a Hashtable, starts the picker
            // at the current time in the device zone.
            Object date_time_object = date_time_value_text_view.getTag();
            String date_timezone_value="";
            if(date_time_object!=null){
                Object object = HttpDataWraper.getObject(date_time_object.toString());
                if(object!=null && object instanceof Hashtable){
                    Hashtable date_Ht = (Hashtable) object;
                    date_timezone_value = (String)date_Ht.get("date_time");
                    String date_time_timezone = (String)date_Ht.get("time_zone_id");
                    Calendar calendar = Calendar.getInstance();
                    Date date = null;
                    try{
                        date=date_time_parser.parse(date_timezone_value);
                    }
                    catch (ParseException e){
                        Log.getStackTraceString(e);
                    }
                    calendar.setTime(date);
                    dateTimeVal[0] = calendar.getTimeInMillis();
                    // A saved zone ID overrides the device default and is what the zone row and
                    // its picker start from.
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
            selected_cal.setTimeInMillis(dateTimeVal[0]);
            selected_date.setTime(dateTimeVal[0]);
            final Calendar current_cal = Calendar.getInstance();
            current_cal.setTimeInMillis(System.currentTimeMillis());
            // Only the time is shown when the picked day is the reference day
            String date_value=date_format.format(selected_date);
            int pickedYear=selected_cal.get(Calendar.YEAR);
            int pickedDayofYear=selected_cal.get(Calendar.DAY_OF_YEAR);
            // Compared against the passed-in cal, not current_cal. Both year and day-of-year must
            // match, because a day-of-year number repeats every year. For example, day 45 of two
            // different years shows the full date.
            int currentDayOfYear=cal.get(Calendar.DAY_OF_YEAR);
            if(pickedYear==cal.get(Calendar.YEAR) && pickedDayofYear==currentDayOfYear){
                date_value=time_format.format(selected_date);
            }

            BottomSheetDialog dialog = new BottomSheetDialog(this);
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
            // Shared with TimezoneClickListener and DateTimeSaveClickListener. A zone chosen in
            // the picker replaces element 0, and save then reads that new zone from the same
            // array.
            Timezone[] zoneData = new Timezone[1];
            zoneData[0] = TimeZoneDataSource.INSTANCE.getTimeZone(cliqUser, timeZone);
            String saved_time_zone = TimezoneKt.timeZoneValue(zoneData[0]);
            // An empty zone label leaves the view's layout-defined text in place.
            if(!saved_time_zone.isEmpty()) {
                time_zone_value_view.setText(saved_time_zone);
            }
            FontTextView save_date_time = view.findViewById(R.id.date_time_save);
            AdapterUiHelper.setTextAppColor(cliqUser,save_date_time);
            ViewUtil.setFont(cliqUser,save_date_time, FontUtil.getTypeface("Roboto-Medium"), style,true);
            save_date_time.setOnClickListener(new DateTimeSaveClickListener(FormsActivity.this, dialog, selected_cal, current_cal, time_format, selected_date, date_format, date_time_parser, zoneData,date_time_value_text_view,main_map, form_field_name,1));

            FontTextView cancel = view.findViewById(R.id.date_time_cancel);
            ViewUtil.setFont(cliqUser,cancel, FontUtil.getTypeface("Roboto-Medium"), style,true);
            cancel.setOnClickListener(new ActivityClickListener(dialog, 11));
            date_time_layout.setOnClickListener(new DateRangeClickListener(FormsActivity.this, dateTimeVal, selected_cal, selected_date, current_cal, time_format, date_format, date_time_value_view, 1));
            String[] tz = new String[1];
            tz[0] = timeZone;
            time_zone_layout.setOnClickListener(new TimezoneClickListener(FormsActivity.this, tz, zoneData,time_zone_value_view));
            dialog.show();
        }
    }



    private static void makeLayoutVisible(
            final RelativeLayout date_layout
    ) {
        date_layout.setVisibility(View.VISIBLE);

    }

    private void toggleCatalogueExpansionImpl(
            ImageView toggle,
            RelativeLayout catalogue_submenu_container,
            View parent_layout
    ) {
        // The flag flips at once, but LayoutRunnable runs 300 ms later, with 0 on collapse and 1
        // on expand. A second tap within 300 ms queues the opposite change behind the first.
        if (isCatalogueExpanded) {
            toggle.animate().rotation(180).start();
            new Handler().postDelayed(new LayoutRunnable(catalogue_submenu_container, 0),300);
            isCatalogueExpanded = false;
        } else {
            toggle.animate().rotation(0).start();
            new Handler().postDelayed(new LayoutRunnable(catalogue_submenu_container, 1),300);
            isCatalogueExpanded = true;
        }

    }

    /**
     * A disabled button is dimmed to half opacity and ignores clicks.
     */
    private void updatePositiveButton(Boolean enabled){
        if (enabled) {
            positive_button.setClickable(true);
            positive_button.setAlpha(1F);
        } else {
            positive_button.setClickable(false);
            positive_button.setAlpha(0.5F);
        }
    }

    /**
     * Posted through runOnUiThread so worker threads can change the button state.
     */
    private void postEnabledStateImpl(
            final Boolean enabled
    ) {
        runOnUiThread(new BooleanUiRunnable(FormsActivity.this, enabled, BooleanUiRunnable.KIND_BOOLEAN_DISPATCH_5));
    }

    /**
     * A count with a null value is ignored. Otherwise catalogueElementsAdapter must already be
     * assigned.
     */
    private void refreshCatalogueItemImpl(CatalogueItemCount catalogueItemCount) {
        if (catalogueItemCount.getValue() != null) {
            catalogueElementsAdapter.refreshItem(catalogueItemCount);
        }
    }

    private void handleFocusChange(
            RelativeLayout parent_view,
            FontTextView input_text_label,
            FontTextView input_hint,
            String field_name,
            String type,
            View view,
            boolean hasFocus
    ) {
        applyFocusColor(parent_view, input_text_label, input_hint, field_name, hasFocus, type);
    }

    private void handleDatePicked(
            FontTextView date_text_view,
            SimpleDateFormat date_format,
            HashMap main_map,
            String form_field_name,
            DatePicker datePicker,
            int year,
            int monthOfYear,
            int dayOfMonth
    ) {
        // Calendar.getInstance() keeps the current time of day; only the date parts are replaced.
        // monthOfYear is zero-based as DatePicker delivers it, so 0 is January.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, year);
        c.set(Calendar.MONTH, monthOfYear);
        c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        date_text_view.setText(date_format.format(c.getTime()).trim());
        // A missing "trigger_on_change" means no server round trip. When present, it must be a
        // Boolean or the cast throws.
        callOnChange(main_map.containsKey("trigger_on_change") ? (boolean) main_map.get("trigger_on_change") : false, form_field_name);
        ViewUtil.hideSoftKeyboard(FormsActivity.this);
    }

    /**
     * Puts both buttons back from spinner to label before showing the message. Any exception while
     * styling is caught here.
     */
    private void showErrorImpl(
            TextView field_error_status,
            String error_message,
            boolean show_on_title,
            View parent_layout,
            TextView title
    ) {
        try {
            positive_button_text.setVisibility(View.VISIBLE);
            temp_button_text.setVisibility(View.VISIBLE);
            positive_button_progress.setVisibility(View.GONE);
            temp_button_progress.setVisibility(View.GONE);
            field_error_status.setVisibility(View.VISIBLE);
            field_error_status.setTextColor(ViewUtil.getAttributeColor(FormsActivity.this, R.attr.consents_form_error));
            field_error_status.setText(error_message);
            // With show_on_title set, only the message text changes. The field outline and title
            // keep their colors.
            if (!show_on_title) {
                if (parent_layout != null) {
                    parent_layout.setBackground(FormsActivity.this.getDrawable(R.drawable.consents_form_parent_background_error));
                }
                if (title != null) {
                    title.setTextColor(ViewUtil.getAttributeColor(FormsActivity.this, R.attr.consents_form_error));
                }
            }
        }
        catch (Exception e){
            Log.getStackTraceString(e);
        }

    }

    /**
     * The inner view keeps the gesture while it can still scroll in the direction of travel. At
     * its edge the outer form ScrollView may intercept again. Equal old and new positions are
     * treated as upward movement.
     */
    private void handleScrollIntercept(
            View v,
            int scrollX,
            int scrollY,
            int oldScrollX,
            int oldScrollY
    ) {
        if (scrollY > oldScrollY) {
            if (v.canScrollVertically(1)) {
                form_scrollview.requestDisallowInterceptTouchEvent(true);
            } else {
                form_scrollview.requestDisallowInterceptTouchEvent(false);
            }
        } else {
            if (v.canScrollVertically(-1)) {
                form_scrollview.requestDisallowInterceptTouchEvent(true);
            } else {
                form_scrollview.requestDisallowInterceptTouchEvent(false);
            }
        }

    }

    /**
     * These static forwarders let listener classes reach the private instance methods through a
     * passed-in activity.
     */
    public static void postEnabledState(
            FormsActivity instance,
            Boolean enabled
    ) {
        instance.postEnabledStateImpl(enabled);
    }

    public static void closeBottomSheet(
            BottomSheetDialog dialog,
            View view
    ) {
        dismissBottomSheetImpl(dialog, view);
    }

    public static void showErrorState(
            FormsActivity instance,
            TextView field_error_status,
            String error_message,
            boolean show_on_title,
            View parent_layout,
            TextView title
    ) {
        instance.showErrorImpl(field_error_status, error_message, show_on_title, parent_layout, title);
    }

    public static void refreshCatalogueItem(FormsActivity instance, CatalogueItemCount catalogueItemCount) {
        instance.refreshCatalogueItemImpl(catalogueItemCount);
    }

    /**
     * A missing "multiple" counts as multiple selection with a default limit of 10, which
     * "max_selections" may override. Single selection always returns 1. Values must be Boolean and
     * Integer, or the casts throw.
     */
    private int processMaxSelections(HashMap elementMap) {
        boolean isMultiple = true;
        int maxSelections =10;
        if(elementMap.containsKey("multiple")){
            isMultiple = (boolean) elementMap.get("multiple");
        }
        if(isMultiple){
            if (elementMap.containsKey("max_selections")) {
                maxSelections=(int) elementMap.get("max_selections");
            }
        }
        else{
            maxSelections=1;
        }
        return maxSelections;
    }

    public static void revealLayout(
            RelativeLayout layout_to_animate) {
        revealLayoutImpl(layout_to_animate);
    }

    public static void applyFocusStyle(
            FormsActivity instance,
            RelativeLayout parent_view,
            FontTextView input_text_label,
            FontTextView input_hint,
            String field_name,
            String type,
            View view,
            boolean hasFocus
    ) {
        instance.applyFocusStyleImpl(parent_view, input_text_label, input_hint, field_name, type, view, hasFocus);
    }

    public static void closeDialog(
            Dialog dialog,
            View v
    ) {
        dismissDialogImpl(dialog, v);
    }

    /**
     * The same GradientDrawable instance backs both buttons, so any later change to it shows on
     * both. Its corners use a 6 dp radius and it is filled with the app color.
     */
    private void setEnabled() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                positive_button.setClickable(true);
                positive_button_text.setVisibility(View.VISIBLE);
                temp_button_text.setVisibility(View.VISIBLE);
                positive_button_tick.setVisibility(View.GONE);
                temp_button_tick.setVisibility(View.GONE);
                positive_button_progress.setVisibility(View.GONE);
                temp_button_progress.setVisibility(View.GONE);
                // Set only after the button views are restored on the UI thread.
                isPositiveButtonClickable = true;
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setCornerRadius(ViewUtil.dpToPx(6));
                gradientDrawable.setColor(Color.parseColor(ColorConstants.getAppColor(FormsActivity.getCliqUser(FormsActivity.this))));
                positive_button.setBackground(gradientDrawable);
                temp_button.setBackground(gradientDrawable);
                positive_button_text.setTextColor(Color.WHITE);
                temp_button_text.setTextColor(Color.WHITE);
            }
        });
    }

    /**
     * EditText already scrolls its text, so only plain TextViews get a ScrollingMovementMethod.
     * Taps on the text are forwarded as clicks on parent_layout.
     */
    private void setScrollingBehaviour(TextView textView, View parent_layout) {
        if (!(textView instanceof EditText)) {
            textView.setMovementMethod(new ScrollingMovementMethod());
        }
        // View.setOnScrollChangeListener exists from API 23. Below that, every touch blocks the
        // outer ScrollView from intercepting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            textView.setOnScrollChangeListener(new ScrollChangeListener(FormsActivity.this, 0));
            textView.setOnTouchListener(new ScrollClickTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Text that cannot scroll either way lets the form ScrollView take the
                    // gesture.
                    if (!v.canScrollVertically(-1) && !v.canScrollVertically(1)) {
                        form_scrollview.requestDisallowInterceptTouchEvent(false);
                    } else {
                        form_scrollview.requestDisallowInterceptTouchEvent(true);
                    }
                    return super.onTouch(v, event);
                }

                @Override
                public void onLongClick(View v, MotionEvent event) {

                }

                @Override
                public boolean onClick(View v, MotionEvent event) {
                    return parent_layout.performClick();
                }
            });
        } else {
            textView.setOnTouchListener(new ScrollClickTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    form_scrollview.requestDisallowInterceptTouchEvent(true);
                    return super.onTouch(v, event);
                }

                @Override
                public void onLongClick(View v, MotionEvent event) {

                }

                @Override
                public boolean onClick(View v, MotionEvent event) {
                    return parent_layout.performClick();
                }
            });
        }
    }

    public static void pickTimeZone(
            FormsActivity instance,
            String[] tz,
            Timezone[] saved_time_zone_data,
            FontTextView time_zone_label_text_view,
            View view
    ) {
        instance.pickTimeZoneImpl(tz, saved_time_zone_data, time_zone_label_text_view, view);
    }

    public static void resetInputOnClick(RelativeLayout parent_view,
                                         EditText input, View view) {
        resetInputImpl(parent_view, input, view);
    }

    /**
     * Every field whose name matches, ignoring case, is updated, not just the first. Keys are only
     * added, so enabling leaves an existing "disabled" entry in place. Fields without "input" or
     * "name" are skipped, and any other disp_type does nothing.
     */
    private void update(ArrayList<HashMap> fields, String field_name, String disp_type) {
        Iterator<HashMap> formFieldIterator = fields.iterator();
        while (formFieldIterator.hasNext()) {
            HashMap fieldElement = formFieldIterator.next();
            if (fieldElement.containsKey("input")) {
                HashMap form_input_map = (HashMap) fieldElement.get("input");
                if (fieldElement.containsKey("name")) {
                    String element_name = (String) fieldElement.get("name");
                    if (element_name.equalsIgnoreCase(field_name)) {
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

    public static void cancelDialog(Dialog dialog, View view) {
        cancelDialogImpl(dialog, view);
    }

    public static void toggleCatalogueExpansion(
            FormsActivity instance,
            ImageView toggle,
            RelativeLayout catalogue_submenu_container,
            View parent_layout
    ) {
        instance.toggleCatalogueExpansionImpl(toggle, catalogue_submenu_container, parent_layout);
    }

    public static void updateScrollIntercept(
            FormsActivity instance,
            View v,
            int scrollX,
            int scrollY,
            int oldScrollX,
            int oldScrollY
    ) {
        instance.handleScrollIntercept(v, scrollX, scrollY, oldScrollX, oldScrollY);
    }

    public static void showDateTimePicker(
            FormsActivity instance,
            RelativeLayout date_time_picker_layout,
            FontTextView date_time_value_text_view,
            SimpleDateFormat date_time_parser,
            Calendar cal,
            SimpleDateFormat time_format,
            SimpleDateFormat date_format,
            HashMap main_map,
            String form_field_name,
            View parent_layout
    ) {
        instance.showDateTimePickerImpl(date_time_picker_layout, date_time_value_text_view, date_time_parser, cal, time_format, date_format, main_map, form_field_name, parent_layout);
    }

    public static void showDatePicker(
            FormsActivity instance,
            RelativeLayout date_layout,
            FontTextView date_text,
            DatePickerDialog.OnDateSetListener dateSetListener,
            int year,
            int month,
            int day,
            View parent_layout
    ) {
        instance.showDatePickerImpl(date_layout, date_text, dateSetListener, year, month, day, parent_layout);
    }

    /**
     * File fields hide the hint when there is no warning or when the file list already has items.
     * Nothing changes if no file list is found. Checkbox and radio only toggle the hint, and all
     * other types also restyle the background and label for focus.
     */
    public void applyFocusColor(View view, FontTextView input_text_label_v, FontTextView input_text_hint_v, String field_warning, boolean hasFocus, String type) {
        if (type.equalsIgnoreCase("file")) {
            RecyclerView files_rv = getFilesRecyclerview(view);
            if (files_rv != null) {
                RecyclerView.Adapter adapter = files_rv.getAdapter();
                // An adapter that is still null counts as having no files, so a non-null warning
                // is shown.
                if (field_warning == null||(adapter != null && adapter.getItemCount()>0)) {
                    input_text_hint_v.setVisibility(View.GONE);
                }
                else {
                    input_text_hint_v.setVisibility(View.VISIBLE);
                    input_text_hint_v.setTextColor(ViewUtil.getAttributeColor(this, R.attr.consents_form_hint));
                    input_text_hint_v.setText(field_warning);
                }
            }
        } else if (type.equalsIgnoreCase("checkbox") || type.equalsIgnoreCase("radio")) {
            if (field_warning == null) {
                input_text_hint_v.setVisibility(View.GONE);
            } else {
                input_text_hint_v.setVisibility(View.VISIBLE);
                input_text_hint_v.setTextColor(ViewUtil.getAttributeColor(this, R.attr.consents_form_file_warning));
                input_text_hint_v.setText(field_warning);
            }
        } else {
            if (hasFocus) {
                view.setBackground(getDrawable(R.drawable.consents_form_parent_background_focused));
                // The cast requires consents_form_parent_background_focused to inflate as a
                // GradientDrawable. The stroke is 2 dp wide and uses the app color.
                GradientDrawable strokeDrawable = ((GradientDrawable) view.getBackground());
                strokeDrawable.setStroke(ViewUtil.dpToPx(2), Color.parseColor(ColorConstants.getAppColor(cliqUser)));
                AdapterUiHelper.setTextAppColor(cliqUser, input_text_label_v);
            } else {
                // Overlay alpha 204 of 255 draws the idle label at about 80% opacity.
                input_text_label_v.setTextColor(ColorConstants.getOverlayColor(ViewUtil.getAttributeColor(this, R.attr.consents_form_label_text), 204));
                view.setBackground(getDrawable(R.drawable.consents_form_parent_background_idle));
            }
            if (field_warning == null) {
                input_text_hint_v.setVisibility(View.GONE);
            } else {
                input_text_hint_v.setVisibility(View.VISIBLE);
                input_text_hint_v.setTextColor(ViewUtil.getAttributeColor(this, R.attr.consents_form_hint));
                input_text_hint_v.setText(field_warning);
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
        if (trigger_on_change) {
            loader_dialog.show();
            Hashtable object = new Hashtable();
            Hashtable form_value = getFormValue(false).getFormValue();
            Hashtable change_snapshot = new Hashtable();
            if (form_field_name != null) {
                change_snapshot.put("name", form_field_name);
            }
            CliqExecutor.execute(new FormsTask(cliqUser, this, form_id, "change", form_value, change_snapshot), new RestCallbackWithINFO<Object, Object, String>() {
                @Override
                public void onCompletion(String s, Object error, String responseCode) {
                    if (error == null) {
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                // Expected keys are "fields", "invisible", "visible", "enabled",
                                // "disabled", "error" and "message". "error" must be present and
                                // boolean, or the unboxing cast throws. Each list may be absent or
                                // empty.
                                Hashtable updateJson = (Hashtable) HttpDataWraper.getObject(s);
                                ArrayList<HashMap> fields = (ArrayList<HashMap>) updateJson.get("fields");
                                ArrayList<String> toHideFields = (ArrayList<String>) updateJson.get("invisible");
                                ArrayList<String> toShowFields = (ArrayList<String>) updateJson.get("visible");
                                ArrayList<String> toEnabledFields = (ArrayList<String>) updateJson.get("enabled");
                                ArrayList<String> toDisabledFields = (ArrayList<String>) updateJson.get("disabled");
                                boolean errorOccurred = (boolean) updateJson.get("error");
                                String messageOnChange = (String) updateJson.get("message");
                                if(toHideFields!=null && toHideFields.size()>0){
                                    for (int i = 0; i < toHideFields.size(); i++) {
                                        String toHideField = toHideFields.get(i);
                                        for (int f = 0; f < fields.size(); f++) {
                                            HashMap field = fields.get(f);
                                            String type = ViewUtil.getAsString(field.get("type"), "");
                                            if (field.containsKey("input")) {
                                                HashMap form_input_map = (HashMap) field.get("input");
                                                form_input_map.put("disp_type", "hide");
                                                if (field.containsKey("name")) {
                                                    String element_name = ViewUtil.getAsString(field.get("name"), "");
                                                    // Names match without regard to case. "Toggle
                                                    // Button" layouts are found by a view tagged with
                                                    // the field name; every other type is found by the
                                                    // input map's "layout" value.
                                                    if (element_name.equalsIgnoreCase(toHideField)) {
                                                        if (type.equalsIgnoreCase("Toggle Button")) {
                                                            View toggle_layout = form_scrollview.findViewWithTag(toHideField);
                                                            toggle_layout.setVisibility(View.GONE);
                                                        } else {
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
                                                form_input_map.put("disp_type", "hide");
                                                if (field.containsKey("name")) {
                                                    String element_name = ViewUtil.getAsString(field.get("name"), "");
                                                    if (element_name.equalsIgnoreCase(toShow)) {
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
                                        ViewUtil.showToastMessage(FormsActivity.this, messageOnChange);
                                    }
                                }
                            }
                        };
                        ZCUtil.executeTask(runnable);

                    } else {
                        // Any request error shows the generic form error instead of applying
                        // changes.
                        ViewUtil.showToastMessage(FormsActivity.this, getString(R.string.consents_form_general_error));
                    }
                    // Runs on both the success and the error path, so the loader opened before the
                    // request is always closed.
                    loader_dialog.cancel();
                }
            });
        }
    }
    @Override
    public void finish() {
        super.finish();
        // The keyboard is hidden after super.finish(), so it does not stay open over the previous
        // screen.
        ViewUtil.hideSoftKeyboard(FormsActivity.this);
    }

    /**
     * Returns null for a null URI, a rejected size, or any exception thrown while copying.
     */
    public File getFile(Uri selected_file_uri) {
        File file=null;
        if(selected_file_uri!=null) {
            try {
                String fileName = FileUtil.getValidFileURL(ChatServiceUtil.getFileName(selected_file_uri));
                String mimeType=FileUtil.getMimeType(FormsActivity.this,selected_file_uri);
                if(fileName==null||fileName.trim().length()<=0) {
                    // With no name from the resolver, the last "/" segment of the "fileName" query
                    // parameter is used, plus the MIME subtype. For example, "docs/report" with
                    // "application/pdf" becomes "report.pdf".
                    String fileNameFromUrl = selected_file_uri.getQueryParameter("fileName");
                    if(fileNameFromUrl!=null){
                        String[] namesArray=fileNameFromUrl.split("/");
                        if(mimeType==null){
                            mimeType=selected_file_uri.getQueryParameter("mimeType");
                        }
                        if (namesArray != null) {
                            if(namesArray.length==1){
                                fileName = namesArray[0];
                            }
                            else if(namesArray.length>1){
                                fileName = namesArray[namesArray.length-1];
                            }

                            if (mimeType != null && mimeType.contains("/")) {
                                // Skips a MIME type ending in "/", so "image/" adds no extension.
                                if(mimeType.lastIndexOf("/") < mimeType.length() -1) {
                                    fileName += "." + mimeType.substring(mimeType.lastIndexOf("/") + 1);
                                }
                            }

                        }
                    }else{
                        // With neither a resolver name nor a query parameter, a timestamped name
                        // is used, for example "file_" followed by the current milliseconds.
                        fileName = "file_" + System.currentTimeMillis();
                    }
                } else {
                    // Parentheses are removed, and spaces and colons become underscores. For
                    // example, "my file (1):a.txt" becomes "my_file_1_a.txt".
                    fileName = fileName.replaceAll("\\(","").replaceAll("\\)","").replace(" ","_").replace(":","_");
                }
                // Images are detected by substring, so "image/png" matches "png" and "image/jpeg"
                // matches "jpeg". Matches are stored with putImageInSdcard; everything else goes
                // through putFileinCache.
                if (mimeType != null && (mimeType.toLowerCase().contains("img") || mimeType.toLowerCase().contains("jpg") || mimeType.toLowerCase().contains("jpeg") || mimeType.toLowerCase().contains("gif") || mimeType.toLowerCase().contains("png"))) {
                    InputStream in_s = getStream(selected_file_uri);
                    BitmapFactory.Options o = new BitmapFactory.Options();
                    o.inJustDecodeBounds = true;
                    o.inPurgeable = true;
                    o.inPreferredConfig = Bitmap.Config.ARGB_4444;
                    // The size comes from InputStream.available() before any read. A value of 0 or
                    // anything above fileSizeLimit rejects the file and leaves the result null.
                    // Zero is reported as an invalid type, and too large as exceeding the maximum
                    // size.
                    int size = in_s.available();
                    if(size>fileSizeLimit || size<=0){
                        // Only the first rejection toasts, because isToastShowing is set true here
                        // and is not cleared in this method.
                        if (!isToastShowing) {
                            if(size>0){
                                ViewUtil.showToastMessage(FormsActivity.this, getString(R.string.consents_form_file_maxsize_exceed));
                            }
                            else{
                                ViewUtil.showToastMessage(FormsActivity.this, getString(R.string.consents_form_file_type_invalid));
                            }
                            isToastShowing = true;
                        }
                    }
                    else{
                        String putImageInDir = ImageUtils.INSTANCE.putImageInSdcard(cliqUser, fileName, in_s);
                        file=new File(putImageInDir);
                    }
                } else {
                    InputStream in_s = getStream(selected_file_uri);
                    int size = in_s.available();
                    if(size>fileSizeLimit || size<=0){
                        if (!isToastShowing) {
                            if(size>0){
                                ViewUtil.showToastMessage(FormsActivity.this, getString(R.string.consents_form_file_maxsize_exceed));
                            }
                            else{
                                ViewUtil.showToastMessage(FormsActivity.this, getString(R.string.consents_form_file_type_invalid));
                            }
                            isToastShowing = true;
                        }
                    }
                    else{
                        String filePath = ImageUtils.INSTANCE.putFileinCache(cliqUser, in_s, fileName, in_s.available());
                        file=new File(filePath);
                    }
                }
            }

            catch (Exception e){
                Log.getStackTraceString(e);
            }
        }
        return file;
    }

}
