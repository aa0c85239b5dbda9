package com.zoho.chat.ui;

import android.Manifest;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.zoho.chat.MyApplication;
import com.zoho.chat.R;
import com.zoho.chat.adapter.FormFilesAdapter;
import com.zoho.chat.utils.ManifestPermissionUtil;
import com.zoho.chat.utils.ViewUtil;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.spotlighttracking.ActionsUtils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;

public class FormsActivity extends BaseThemeActivity {

	private CliqUser cliqUser;
	String form_id;
	LinearLayout input_list_parent;
	HashMap output;
	ArrayList<HashMap> inputs = new ArrayList<>();
	ArrayList<TextView> native_select_textViews = new ArrayList<>();
	ArrayList<String> names = new ArrayList<>();
	Hashtable<String, ArrayList<String>> selected_native_select_ids = new Hashtable<>();
	Hashtable<String, ArrayList<String>> selected_native_select_titles = new Hashtable<>();
	Hashtable<String, ArrayList<Integer>> selected_native_select_positions = new Hashtable<>();
	ArrayList<String> existingFilesKeynames = new ArrayList<>();
	private boolean isHomePressed = false;
	boolean isToastShowing = false;
    private final Hashtable<String, ArrayList<FormFile>> formFilesListTable = new Hashtable<>();
	
	public void hideorShowClear(final Toolbar form_select_toolbar,boolean isShow) {
		try {
			MenuItem myActionMenuItem = form_select_toolbar.getMenu().findItem(R.id.action_filter_search);
			SearchView searchView = (SearchView) myActionMenuItem.getActionView();
			final ProgressBar search_loader_btn=(ProgressBar) searchView.findViewById(R.id.search_loader_btn);
			final ImageView closeButton=(ImageView) searchView.findViewById(R.id.search_close_btn);
			if(isShow){
				// View changes are posted to the UI thread so this can be called from any thread.
				runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						// The close button stays hidden while the search loader is visible.
						if(search_loader_btn.getVisibility()!=View.VISIBLE) {
							closeButton.setVisibility(View.VISIBLE);
						}
					}
				});
			}
			else{
				runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						closeButton.setVisibility(View.GONE);
					}
				});
			}	
		}
		catch (Exception e) {
			Log.getStackTraceString(e);
		}
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		try {
			if (resultCode == RESULT_OK) {
				if (requestCode == 105) {
					ArrayList selected_ids = (ArrayList) data.getSerializableExtra("selectedids");
					ArrayList selected_titles = (ArrayList) data.getSerializableExtra("selectedtitles");
					ArrayList selected_positions = (ArrayList) data.getSerializableExtra("selected_positions");
					String title = data.getStringExtra("selectedtitle");
					String key_name = data.getStringExtra("data_source");
					int textViewindex = data.getIntExtra("textViewindex",-1);
					String input_name = data.getStringExtra("keyname");
					boolean isOnChange = data.getBooleanExtra("isOnChange", false);
					// Only the first ", " is removed: ", Red, Blue" becomes "Red, Blue".
					if (title!= null && title.contains(", ")) {
						title = title.replaceFirst(", ", "");
					}
					
					// -1 means no text view index was sent; the selection is still stored by input
					// name below.
					if(textViewindex!=-1)
					{
						native_select_textViews.get(textViewindex).setText(title);
						// The tag maps the data source key to the selected ids so the value can be
						// read back from the view.
						Hashtable ht=new Hashtable();
						ht.put(key_name,selected_ids);
						native_select_textViews.get(textViewindex).setTag(ht);
						
					}
					// Hashtable rejects null keys and values, so a missing keyname or id list
					// throws here; the outer catch swallows it and the onChange call is skipped.
					selected_native_select_ids.put(input_name, selected_ids);
					selected_native_select_titles.put(input_name, selected_titles);
					selected_native_select_positions.put(input_name, selected_positions);
					callOnChange(isOnChange, input_name);
				} else if (requestCode == 106) {
					// Forwards the nested form's output, plus any applet_extras from the launching
					// intent, as this activity's result, then clears the app-wide forms list
					// before finishing.
					HashMap form_output = (HashMap)data.getSerializableExtra("form_output");
					Intent resultInt = new Intent();
					resultInt.putExtra("form_output", form_output);
					BaseBundle bundle = getIntent().getExtras();
					if (bundle != null && bundle.containsKey("applet_extras")) {
						Object obj = bundle.get("applet_extras");
						if (obj != null && obj instanceof HashMap) {
							resultInt.putExtra("applet_extras",(HashMap)obj);
						}
					}
					setResult(RESULT_OK, resultInt);
					if(
							MyApplication
									.getAppContext()
									.formsActivity!=null
					) {
						MyApplication
								.getAppContext()
								.formsActivity
								.clear();
					}
					finish();
				} else if (requestCode>=300) {
					// File pickers use request codes from 300 up, offset by the input's index
					int requestCodeSum = 300;
					// Each file input's picker uses request code 300 plus its index, so 302 maps
					// to inputs.get(2) and names.get(2); both lists must keep the same order as
					// the inputs.
					int index = requestCode - requestCodeSum;
					// Reset for each picker result so the max-selection toast shows at most once
					// per result.
					isToastShowing = false;

					if (index >= 0) {
						final HashMap input = inputs.get(index);
						int maxSelections = processMaxSelections(input);

                        String keyName = names.get(index);
                        View view = input_list_parent.findViewWithTag(keyName);
                        RecyclerView filesRecyclerview = getFilesRecyclerview(view);
                        FontTextView hint = view.findViewById(R.id.input_file_hint);
                        boolean isAlreadyFileExists = isExists(existingFilesKeynames, keyName);

                        ArrayList<FormFile> formFilesList;
                        RecyclerView.Adapter adapter = null;
						if (isAlreadyFileExists) {
							adapter = filesRecyclerview.getAdapter();
							// When this input already has files, the adapter's own list is reused
							// so new picks append to what is shown; otherwise a fresh list starts.
							formFilesList = adapter instanceof FormFilesAdapter ? ((FormFilesAdapter) adapter).getFormFilesList() : new ArrayList<>();
						} else {
							formFilesList = new ArrayList<>();
						}
                        formFilesListTable.put(keyName, formFilesList);
						if (data != null) {
							ClipData clipData = data.getClipData();
							Uri filePathURl = data.getData();

							if (filePathURl != null) {
								/*Checking MaxFile selections*/
								if (formFilesList != null && formFilesList.size() > maxSelections) {
									if(!isToastShowing) {
										ViewUtil.showToastMessage(FormsActivity.this, getString(R.string.consents_form_file_max, maxSelections));
										isToastShowing = true;
									}
								}
								/*Checking MaxFile selections ended*/
								else {
									handleUri(cliqUser, filePathURl, keyName, formFilesList, isAlreadyFileExists, adapter);
								}
							} else if (clipData != null) {
								for (int j = 0; j < clipData.getItemCount(); j++) {
									Uri filePathUrl = clipData.getItemAt(j).getUri();
									if (filePathUrl != null) {
										/*Checking MaxFile selection*/
										if (formFilesList != null && formFilesList.size() >= maxSelections) {
											if(!isToastShowing) {
												ViewUtil.showToastMessage(FormsActivity.this, getString(R.string.consents_form_file_max, maxSelections));
												isToastShowing = true;
												break;
											}
										}
										/*Checking MaxFile selection ended*/
										else {
											handleUri(cliqUser, filePathUrl, keyName, formFilesList, isAlreadyFileExists, adapter);
										}
									}
								}
							}

                            // The list replaces the hint only once it holds at least one file.
                            if (formFilesList.size() > 0 && filesRecyclerview != null) {
                                RecyclerView.Adapter adapter1 = filesRecyclerview.getAdapter();
                                if (adapter1 instanceof FormFilesAdapter) {
                                    ((FormFilesAdapter) adapter1).changeDataSet(formFilesList);
                                }
                                filesRecyclerview.setVisibility(View.VISIBLE);
                                hint.setVisibility(View.GONE);
                            }
						}
					}
				} else if (requestCode == 107) {
					if (data != null) {
						int lonchild = data.getIntExtra("childId", 0);
						int lonparent = data.getIntExtra("parentId", 0);
						boolean isOnChange = data.getBooleanExtra("isOnChange", false);

                        String key_name = null;
                        if (data.getExtras().containsKey("keyname")) {
                            key_name = data.getStringExtra("keyname");
                        }

						// Both view ids default to 0 when absent; the location is applied only
						// when both are present.
						if (lonparent != 0 && lonchild != 0) {
							double lat = data.getDoubleExtra("lat", 0.0);
							double lon = data.getDoubleExtra("lng", 0.0);
							String address = data.getStringExtra("full_address");
							View view = findViewById(lonparent);
							if (view instanceof RelativeLayout) {
								// The parent's tag carries the chosen location for later reading.
								view.setTag(new FormsLocationActivity.LocationObject(lat, lon, address));
							}
							view = findViewById(lonchild);
							if (view instanceof FontTextView) {
								FontTextView loc_view = (FontTextView)view;
								if (address != null && !address.isEmpty()) {
									loc_view.setText(address);
								} else {
									// Without an address the coordinates are shown, e.g.
									// "12.9,77.6".
									loc_view.setText(lat + "," + lon);
								}
							}
							callOnChange(isOnChange, key_name);
						}
					}
				}
			}
			// Permission request codes are checked whatever the result code, outside the RESULT_OK
			// branch.
			if (requestCode == 200) {
				// Runtime permissions exist only from API 23, hence the check above 22.
				if(Build.VERSION.SDK_INT > 22) {
		    		if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
		                ManifestPermissionUtil.clearBlockPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		    		}
		    	}
			} else if (requestCode == 203) {
				if(Build.VERSION.SDK_INT > 22) {
					if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
						ManifestPermissionUtil.clearBlockPermission(Manifest.permission.ACCESS_FINE_LOCATION);
					}
				}
			}
		}
		catch (Exception e) {
			Log.getStackTraceString(e);
		}
	}

	@Override
	public void onBackPressed () {
		// A back press following the home button skips the Back tracking action once and resets
		// the flag.
		if (!isHomePressed)
		{
			ActionsUtils.sourceAction(cliqUser, "Forms", "mainAction", "Back");
		}
		else
		{
			isHomePressed = false;
		}
		// The cancel result carries form_id only when the form asks to trigger on cancel.
		if(output.containsKey("trigger_on_cancel") && (Boolean) output.get("trigger_on_cancel"))
		{
			Intent result = new Intent();
			result.putExtra("form_id",form_id);
			setResult(RESULT_CANCELED, result);
		}
		if(
				MyApplication
						.getAppContext()
						.formsActivity!=null
		) {
			MyApplication
					.getAppContext()
					.formsActivity
					.clear();
		}
		super.onBackPressed();
	}
}
