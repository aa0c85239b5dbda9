package com.zoho.chat.ui;
import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.zoho.chat.MyApplication;
import com.zoho.chat.adapter.AdapterUiHelper;
import com.zoho.chat.constants.ColorConstants;
import com.zoho.chat.utils.ManifestPermissionUtil;
import com.zoho.chat.utils.ViewUtil;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.core.UploadManager;
import java.util.ArrayList;
import java.util.Hashtable;

public class FormsActivity extends BaseThemeActivity {
    AndroidFullScreenAdjust keyboardDetect;
    Toolbar toolbar;
    ArrayList<TextView> native_select_textViews = new ArrayList<>();
    Hashtable<String, ArrayList<String>> selected_native_select_ids = new Hashtable<>();
    Hashtable<String, ArrayList<String>> selected_native_select_titles = new Hashtable<>();
    Hashtable<String, ArrayList<Integer>> selected_native_select_positions = new Hashtable<>();
    ArrayList<String> existingFilesKeynames = new ArrayList<>();
    boolean isDarkTheme = false;
    ArrayList<String> uploadPkids = new ArrayList<>();
    private Hashtable<String,ArrayList<String>> fileIds = new Hashtable<>();
    private CliqUser cliqUser;
    private final Hashtable<String, ArrayList<FormFile>> formFilesListTable = new Hashtable<>();

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The reference is nulled after clearing, and onResume dereferences keyboardDetect, so it
        // must be non-null whenever the activity resumes.
        this.keyboardDetect.clearInstance();
        this.keyboardDetect = null;
        ViewUtil.hideSoftKeyboard(this);
        // Drops every upload id this screen registered, so none of its entries stay in
        // UploadManager after the activity is gone.
        if (this.uploadPkids != null) {
            for (String pkid : uploadPkids) {
                if (UploadManager.containsUploadID(pkid)) {
                    UploadManager.removeUploadID(pkid);
                }
            }
        }
        LocalBroadcastManager.getInstance(this).unregisterReceiver(dreconnectionreceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(chathistorymessagereceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(uploadFormAttachmentsReceiver);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // With no break, home falls through to super, and the returned value always comes from
            // super.
            case android.R.id.home:
                onBackPressed();

        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(requestCode == 200) {
            // A grant, or a rationale that can still be shown, leaves the permission unblocked.
            // Only a denial with no rationale left records it as blocked.
            if((permissions.length >= 1 && permissions[0].equalsIgnoreCase(Manifest.permission.WRITE_EXTERNAL_STORAGE) && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) || ActivityCompat.shouldShowRequestPermissionRationale(this,Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            } else {
                ManifestPermissionUtil.addBlockPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        }else if ((requestCode == 203)) {
            // Because && binds tighter than ||, this is true when the result isn't for exactly two
            // permissions, or has no grants, or both grants are denied. It also needs the
            // rationale to be unavailable for either location permission. Only the fine location
            // permission is then recorded as blocked.
            if ((permissions.length != 2 || (grantResults.length <= 0 || (grantResults[0] != PackageManager.PERMISSION_GRANTED) && grantResults[1] != PackageManager.PERMISSION_GRANTED )) && (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION) || !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_COARSE_LOCATION))) {
                ManifestPermissionUtil.addBlockPermission(android.Manifest.permission.ACCESS_FINE_LOCATION);
            }
        }
    }
    @Override
    public void onResume() {
        this.keyboardDetect.resetView();
        super.onResume();
    }
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // State goes into the application-wide formsActivity table, not into outState. Only
        // non-empty collections are written, so an empty one leaves any earlier entry under its
        // key in place, because putAll only adds or replaces.
        Hashtable hash = new Hashtable();
        if(this.formFilesListTable!=null && !this.formFilesListTable.isEmpty()) {
            hash.put("formFilesListTable", this.formFilesListTable);
        }
        if (this.fileIds!=null&&!this.fileIds.isEmpty()) {
            hash.put("filesids", this.fileIds);
        }
        if(this.existingFilesKeynames!=null&&!this.existingFilesKeynames.isEmpty()) {
            hash.put("existingFilesKeynames", this.existingFilesKeynames);
        }
        if(this.selected_native_select_positions!=null&&!this.selected_native_select_positions.isEmpty()) {
            hash.put("selected_native_select_positions", this.selected_native_select_positions);
        }
        if(this.selected_native_select_titles!=null&&!this.selected_native_select_titles.isEmpty()) {
            hash.put("selected_native_select_titles", this.selected_native_select_titles);
        }
        if(this.selected_native_select_ids!=null&&!this.selected_native_select_ids.isEmpty()) {
            hash.put("selected_native_select_ids", this.selected_native_select_ids);
        }
        if(this.native_select_textViews!=null&&!native_select_textViews.isEmpty()) {
            hash.put("native_select_textViews", this.native_select_textViews);
        }
        if (!hash.isEmpty()) {
            MyApplication.getAppContext().formsActivity.putAll(hash);
        }
        super.onSaveInstanceState(outState);
    }
    @Override
    public void refreshTheme(boolean isrecreated) {
        if(this.isDarkTheme) {
            this.toolbar.setBackgroundColor(getResources().getColor(com.zoho.chat.R.color.chat_toolbar_bluedark));
        }else {
            this.toolbar.setBackgroundColor(Color.parseColor(ColorConstants.getToolBarColor(cliqUser)));
        }
        Window window = getWindow();
        AdapterUiHelper.setStatusBarDarkAppColor(cliqUser, window);
        // Colours are applied first, and recreate runs only when isrecreated is true.
        if(isrecreated) {
            this.recreate();

        }


    }

    /**
     * The work is posted to the UI thread, so this can be called from any thread. The label is
     * only touched when isRestrictBorderLabel is false, so it may be null only in that case.
     */
    public void setError(final TextView textView, final String error, final View linearlayout,final TextView label,final boolean isRestrictBorderLabel) {
        // Shows the error text and, unless restricted, marks the border and label in the error colour
        runOnUiThread(() -> {
            int errorColor = getResources().getColor(android.R.color.holo_red_dark);
            textView.setText(error);
            textView.setTextColor(errorColor);
            if (!isRestrictBorderLabel) {
                // The 2dp error stroke is applied only to a GradientDrawable background. Other
                // backgrounds keep their border.
                if (linearlayout.getBackground() instanceof GradientDrawable) {
                    ((GradientDrawable) linearlayout.getBackground()).setStroke(ViewUtil.dpToPx(2), errorColor);
                }
                label.setTextColor(errorColor);
            }
        });

    }
    public void toggleSearchLoader(Toolbar toolbar, boolean isLoading) {
        try {
        // The view lookups run on the calling thread and only visibility changes are posted. Any
        // exception, such as a missing menu item or action view, ends the call without a change.
        SearchView searchView = (SearchView) toolbar.getMenu().findItem(com.zoho.chat.R.id.action_filter_search).getActionView();
        ProgressBar progressBar = searchView.findViewById(com.zoho.chat.R.id.search_loader_btn);
        ImageView closebtn = searchView.findViewById(com.zoho.chat.R.id.search_close_btn);
        if (isLoading) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressBar.setVisibility(View.VISIBLE);
                            closebtn.setVisibility(View.GONE);
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressBar.setVisibility(View.GONE);
                            // The close button is shown only while the query has text.
                            if(searchView.getQuery().toString().isEmpty()) {
                                closebtn.setVisibility(View.GONE);
                            }else {
                                closebtn.setVisibility(View.VISIBLE);
                            }

                        }
                    });
                }
    } catch (Exception e) {
        Log.getStackTraceString(e);
    }
    }
    private void handleParentView(FontTextView input_text, FontTextView hintView, String hint, FontTextView labelTextView, SpannableStringBuilder label, RelativeLayout input_parent) {
        input_text.setFocusable(true);
        input_text.setFocusableInTouchMode(true);
        input_text.requestFocus();
        // The focused background must be set before the cast below, since the cast assumes that
        // drawable is a GradientDrawable.
        input_parent.setBackground(this.getDrawable(com.zoho.chat.R.drawable.consents_form_parent_background_focused));
        GradientDrawable shape_drawable =  (GradientDrawable)input_parent.getBackground();
        shape_drawable.setStroke(ViewUtil.dpToPx(2), Color.parseColor(ColorConstants.getAppColor(this.cliqUser)));
        labelTextView.setTextColor(Color.parseColor(ColorConstants.getAppColor(cliqUser)));
        labelTextView.setText(label);
        hintView.setTextColor(ViewUtil.getAttributeColor(this,com.zoho.chat.R.attr.consents_form_hint));
        hintView.setText(hint);
    }

    /**
     * Carries the collected form data together with a flag telling whether validation found an
     * error.
     */
    public static class FormValue {
        private Hashtable nativeUniqueValue = new Hashtable();
        private Hashtable formdata;
        private boolean iserrorfound = false;

        public FormValue(boolean iserrorfound,Hashtable formdata) {
            this.iserrorfound = iserrorfound;
            this.formdata = formdata;
        }

        public Hashtable getFormValue() {
            return formdata;
        }

        public boolean isErrorFound() {
            return iserrorfound;
        }
    }
}
