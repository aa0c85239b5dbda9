/*
 * Fetches department data from the server on a background thread and stores it through
 * DepartmentQueries. fetchDetails and search each set the shared fields and then call start, so
 * run reads whatever those fields hold; a Thread can be started only once, so each instance serves
 * a single call. run first obtains an OAuth token, then builds one of three URLs, reads the whole
 * response and either upserts one department or every department in a list. Once the token has
 * arrived, a local broadcast tagged "deptsrch" is sent whatever the request outcome, and a search
 * callback is told of success.
 */
package com.zoho.cliq.chatclient.utils.remote;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zoho.cliq.chatclient.CliqSdk;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.callbacks.SearchApiCallback;
import com.zoho.cliq.chatclient.local.queries.DepartmentQueries;
import com.zoho.cliq.chatclient.remote.constants.URLConstants;
import com.zoho.cliq.chatclient.remote.utils.IAMOAUTH2Util;
import com.zoho.cliq.chatclient.utils.ZCUtil;
import com.zoho.cliq.chatclient.utils.core.ChannelServiceUtil;
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil;
import com.zoho.wms.common.HttpDataWraper;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Hashtable;

import javax.net.ssl.HttpsURLConnection;

public class DeptUtil extends Thread {
    /**
     * These fields are written by fetchDetails or search before start and are read only by run;
     * searchApiCallback stays null after fetchDetails, so that path never reports to a callback.
     */
    private CliqUser cliqUser;
    private String deptid;
    private String deptname;
    private SearchApiCallback searchApiCallback;
    public DeptUtil(){}

    /**
     * Either argument may be null: a non-null deptid requests that single department, otherwise a
     * non-null deptname searches by name, and both null list departments without a filter. Calling
     * this or search a second time on the same instance makes start throw
     * IllegalThreadStateException.
     */
    public void fetchDetails(CliqUser cliqUser,String deptid,String deptname){
        this.cliqUser=cliqUser;
        this.deptid = deptid;
        this.deptname = deptname;
        this.start();
    }

    public void run() {
        // Everything below runs inside the token listener; if no token is obtained, onError does
        // nothing, so no request, broadcast or callback happens.
        IAMOAUTH2Util.getToken(cliqUser, new IAMOAUTH2Util.Listener() {
            @Override
            public void onComplete(String iamOauthToken) {
                BufferedReader in = null; HttpsURLConnection con = null;
                try{
                    String url = URLConstants.getResolvedUrl(cliqUser, "api/v2/departments"); //No I18N
                    // The search parameter is added only when no id is given, so an id always
                    // takes precedence; for example, deptname "R&D" with no id becomes
                    // "?search=R%26D" after URL encoding.
                    if(deptname !=null && deptid==null){
                        url = url + "?search="+URLEncoder.encode(deptname, "UTF-8"); //No I18N
                    }
                    if(deptid !=null){
                        // With deptid "42" the URL ends in "/departments/42", and the branch test
                        // further down relies on that to parse a single object rather than a list.
                        url = url +"/"+deptid; //No I18N
                    }
                    con = ChatServiceUtil.getURLConnection(cliqUser, url, iamOauthToken);
                    con.setRequestProperty("Content-Type", "application/json;charset=utf-8"); //No I18N
                    con.setConnectTimeout(30000);
                    con.setReadTimeout(30000);
                    con.setInstanceFollowRedirects(true);
                    // Only HTTP 200 is parsed; any other status is passed to
                    // IAMOAUTH2Util.checkandLogout.
                    int res = con.getResponseCode();
                    if(res == HttpURLConnection.HTTP_OK) {
                        InputStream iStr = con.getInputStream();
                        in = new BufferedReader(new InputStreamReader(iStr));
                        String line;
                        String SrchVal = "";
                        // Lines are joined without separators. An empty or blank body skips
                        // parsing but still reaches the callback below.
                        while ((line = in.readLine()) != null) {
                            SrchVal += line;
                        }
                        if (SrchVal != null && SrchVal.trim().length() > 0) {
                            Hashtable wholehash = (Hashtable) HttpDataWraper.getObject(SrchVal);
                            // These locals are shared by both branches. The local deptid hides the
                            // field of the same name, so the fallback below reaches the field
                            // through DeptUtil.this. The single-department branch never sets count
                            // or parent_name, so they are stored as -1 and null.
                            String name,zuid,deptid,email,leadname,parent_id,parent_name = null;
                            int count = -1;
                            // The URL built above tells the two response shapes apart: with an id
                            // segment, "data" is one department object with a nested "lead"
                            // object; otherwise "data" is an array of flat entries whose lead
                            // fields carry a lead_ prefix.
                            if(url.contains("api/v2/departments/")){ //No I18N
                                Hashtable data = (Hashtable) wholehash.get("data"); //No I18N
                                name = (String) data.get("name"); //No I18N
                                if(data.containsKey("id")){ //No I18N
                                    deptid = (String) data.get("id"); //No I18N
                                } else {
                                    // falls back to the requested department id
                                    deptid = DeptUtil.this.deptid;
                                }
                                if(data.containsKey("parent_department_id")){ //No I18N
                                    parent_id = (String) data.get("parent_department_id"); //No I18N
                                } else {
                                    parent_id = null;
                                }
                                Hashtable leadhash = (Hashtable) data.get("lead"); //No I18N
                                if(leadhash.containsKey("zuid")){
                                    zuid = (String) leadhash.get("zuid");
                                } else {
                                    zuid = null;
                                }
                                if(leadhash.containsKey("lead_mailid")){
                                    email = (String) leadhash.get("lead_mailid");
                                } else {
                                    email = null;
                                }
                                if (leadhash.containsKey("name")) {
                                    leadname = (String) leadhash.get("name");
                                } else {
                                    leadname = null;
                                }
                                DepartmentQueries.INSTANCE.insertOrUpdateDepartment(cliqUser, deptid, name, parent_id, zuid, leadname, email, parent_name, null,count);
                                // When getDeptIdForZuid returns false for the lead's zuid and this
                                // department, a GetORGUsersInfoUtil request is started for that
                                // zuid with true as its final argument.
                                if(!ChannelServiceUtil.getDeptIdForZuid(cliqUser,zuid,deptid)){
                                    GetORGUsersInfoUtil obj=new GetORGUsersInfoUtil();
                                    obj.execute(cliqUser,zuid,null,null,true);
                                }
                            } else{
                                ArrayList<Hashtable> info = (ArrayList) wholehash.get("data"); //No I18N
                                // Each entry is upserted on its own, so entries processed earlier
                                // are already stored if a later one throws. Every optional key is
                                // reset for each entry, so no value carries over from the previous
                                // department; a missing members_count is stored as -1.
                                for (Hashtable data : info) {
                                    name = (String) data.get("name"); //No I18N
                                    if(data.containsKey("id")){ //No I18N
                                        deptid = (String) data.get("id"); //No I18N
                                    } else {
                                        deptid = null;
                                    }
                                    if(data.containsKey("lead_mailid")){ //No I18N
                                        email = (String) data.get("lead_mailid"); //No I18N
                                    } else {
                                        email = null;
                                    }
                                    if(data.containsKey("parent_department_id")){ //No I18N
                                        parent_id = (String) data.get("parent_department_id"); //No I18N
                                    } else {
                                        parent_id = null;
                                    }
                                    if(data.containsKey("lead_zuid")){ //No I18N
                                        zuid = (String) data.get("lead_zuid"); //No I18N
                                    } else {
                                        zuid = null;
                                    }
                                    if(data.containsKey("lead_name")){ //No I18N
                                        leadname = (String) data.get("lead_name"); //No I18N
                                    } else {
                                        leadname = null;
                                    }
                                    if(data.containsKey("members_count")){ //No I18N
                                        count =ZCUtil.getInteger(data.get("members_count")); //No I18N
                                    } else {
                                        count = -1;
                                    }
                                    if(data.containsKey("parent_department_name")){ //No I18N
                                        parent_name = (String) data.get("parent_department_name"); //No I18N
                                    } else {
                                        parent_name = null;
                                    }
                                    DepartmentQueries.INSTANCE.insertOrUpdateDepartment(cliqUser, deptid, name, parent_id, zuid, leadname, email, parent_name, null,count);

                                }
                            }
                        }
                        // The callback fires only after an HTTP 200 and only when a name was set.
                        // Only search supplies a callback, so in practice only that entry point
                        // reaches it.
                        if (searchApiCallback != null && deptname != null) {
                            searchApiCallback.onLoadSuccessful(deptname);
                        }
                    }else{
                        IAMOAUTH2Util.checkandLogout(cliqUser, res);
                    }
                }catch (Exception e){
                    Log.getStackTraceString(e);
                }finally{
                    try {
                        // The broadcast runs in finally, so listeners on the "search" action are
                        // notified even when the request failed or parsing threw; "msg" is added
                        // only when a department name was given.
                        Intent intent = new Intent("search"); //No I18N
                        Bundle bundle = new Bundle();
                        bundle.putString("message", "deptsrch"); //No I18N
                        if(deptname!=null)
                            bundle.putString("msg", deptname); //No I18N
                        intent.putExtras(bundle);
                        LocalBroadcastManager.getInstance(CliqSdk.getAppContext()).sendBroadcast(intent);
                        // disconnect sits inside this try because con is still null if building
                        // the URL threw. The broadcast is sent before it, so a failure here cannot
                        // stop the broadcast.
                        con.disconnect();
                    }catch (Exception e){
                        Log.getStackTraceString(e);
                    }
                }
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * Sets the name to search for and the callback that receives it through onLoadSuccessful, then
     * starts the thread; deptid stays null, so run builds the search URL.
     */
    public void search(CliqUser cliqUser,String deptname,SearchApiCallback callback) {
        this.cliqUser=cliqUser;
        this.deptname=deptname;
        this.searchApiCallback=callback;
        this.start();
    }
}
