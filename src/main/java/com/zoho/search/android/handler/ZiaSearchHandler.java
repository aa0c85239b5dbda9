/*
 * Opens the Zia Search app with the stored query, or sends the user to the app's store page when
 * it is absent. searchQuery checks for the installed package through PackageManager, builds a
 * ziasearch deep-link URI from the ZSSearchIntentParams, and starts an activity in that package
 * only if its signature matches the calling app; downloadApp is the fallback. Failures are shown
 * as short toasts.
 */
package com.zoho.search.android.handler;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class ZiaSearchHandler {
    private static final String ZIA_SEARCH_APP_PACKAGE = "com.zoho.ask.zia.search";
    private Activity context;
    private ZSSearchIntentParams zsIntentParams;
    public ZiaSearchHandler(Activity context, ZSSearchIntentParams zsIntentParams)
    {
        this.zsIntentParams = zsIntentParams;
        this.context = context;
    }
    private void downloadApp()
    {
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(IntentParams.MARKET_URI +ZIA_SEARCH_APP_PACKAGE));
        if(intent.resolveActivity(packageManager)!=null)
        {
            context.startActivity(intent);
        }
        else
        {
            Toast.makeText(context, R.string.searchhandler_no_store_msg,Toast.LENGTH_SHORT).show();
        }
    }
    public void searchQuery()
    {
        PackageManager packageManager = context.getPackageManager();
        boolean isSearchAppInstalled = false;
        try {
            // getPackageInfo throws NameNotFoundException for a missing package, which leaves the
            // flag false and routes to downloadApp.
            isSearchAppInstalled =  packageManager.getPackageInfo(ZIA_SEARCH_APP_PACKAGE, 0) != null;
        } catch (PackageManager.NameNotFoundException e) {
            // not installed; the store is opened below
        }

        if(isSearchAppInstalled) {
            try {
                final String intentURI = IntentParams.ZIA_SEARCH_URI + IntentParams.QUERY + URLEncoder.encode(this.zsIntentParams.getSearchQuery().getQueryText(), "UTF-8") + "&" + IntentParams.USER_ZUID + zsIntentParams.getCurrentUserZUID() + "&" + IntentParams.SERVICE_NAME + zsIntentParams.getSourceAppName();
                final Intent intent = new Intent(Intent.ACTION_SEARCH, Uri.parse(intentURI));
                // Starts the search activity in a task of its own rather than in the caller's
                // task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setPackage(ZIA_SEARCH_APP_PACKAGE);
                // setPackage limits matches to the search app, and MATCH_DEFAULT_ONLY keeps only
                // activities that accept the default category.
                List<ResolveInfo> resolveInfoList = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                // only launch an activity signed with the same key as this app
                for (ResolveInfo resolveInfo : resolveInfoList) {
                    if (resolveInfoList.size() > 0 && packageManager.checkSignatures(context.getPackageName(), resolveInfo.activityInfo.applicationInfo.packageName) == PackageManager.SIGNATURE_MATCH) {
                        // The explicit component opens exactly this activity. If no entry matches,
                        // the loop ends and nothing starts.
                        intent.setComponent(new ComponentName(resolveInfo.activityInfo.applicationInfo.packageName, resolveInfo.activityInfo.name));
                        context.startActivity(intent);
                        break;
                    }
                }
            }
            catch (UnsupportedEncodingException e) {
                Toast.makeText(context, R.string.searchhandler_search_error_msg, Toast.LENGTH_SHORT).show();
            }
        }
        else
        {
            downloadApp();
        }
    }
}
