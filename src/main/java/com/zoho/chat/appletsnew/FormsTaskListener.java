/*
 * Handles the server's answer to a form submit sent by SubmitClickListener, reaching the fragment
 * through that listener. The branch is picked by the reply's "status". "Consent" passes the reply
 * to the consent handler. "success" either marks field errors and scrolls to the first one, shows
 * a tick and finishes after a short delay, or returns the output to the calling activity.
 * "Failure" either returns the output when it holds a message, or broadcasts a connection-verify
 * request. A failed request, and any exception while handling the reply, re-enable the form.
 */
package com.zoho.chat.appletsnew;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zoho.chat.MyApplication;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.remote.CliqResponse;
import com.zoho.cliq.chatclient.remote.CliqTask;
import com.zoho.cliq.chatclient.utils.ZCUtil;
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil;
import com.zoho.wms.common.HttpDataWraper;

import java.util.HashMap;
import java.util.Hashtable;

class FormsTaskListener extends CliqTask.Listener {
    final SubmitClickListener submitListener;

    public FormsTaskListener(final SubmitClickListener submitListener) {
        this.submitListener = submitListener;
    }

    @Override
    public void initiated() {
        super.initiated();
    }

    @Override
    public void failed(CliqUser cliqUser, CliqResponse cliqResponse) {
        super.failed(cliqUser, cliqResponse);
        try{
            // The form is re-enabled before the error body is read, so it is usable again even if
            // parsing fails.
            FormsFragment.invokeSetEnabled(this.submitListener.formsFragment);
            Hashtable map = (Hashtable) HttpDataWraper.getObject((String) cliqResponse.getData());
            if(map!=null && map.containsKey("message")) {
                submitListener.formsFragment.getActivity().runOnUiThread(() -> {
                });
            }
        }catch (Exception e){
            Log.e("FormsTaskListener", Log.getStackTraceString(e));
        }
    }

    @Override
    public void completed(CliqUser cliqUser, CliqResponse cliqResponse) {
        super.completed(cliqUser, cliqResponse);
        try {
            // The reply is parsed as a Hashtable. A status other than Consent, success or Failure
            // leaves the screen as it is.
            Hashtable map = (Hashtable) HttpDataWraper.getObject((String) cliqResponse.getData());
            String status = (String) map.get("status");
            if ("Consent".equalsIgnoreCase(status)) {
                // The chat id comes from the reply, and the toolbar title is passed as the name
                // for the consent request.
                String chid = ZCUtil.getString(map.get("chid"));
                ChatServiceUtil.handleConsentRequest(map,chid,submitListener.formsFragment.toolBarTitle,false);

            } else if ("success".equalsIgnoreCase(status)) {
                Hashtable output = (Hashtable) map.get("output");
                // A missing or empty output under success does nothing further.
                if(output != null && !output.isEmpty()) {
                    if(output.containsKey("inputs")) {
                        // For form_error, "inputs" maps each field's tag to its error message.
                        if (output.containsKey("type") && (((String) output.get("type")).equalsIgnoreCase("form_error"))) {
                            int k = submitListener.formsFragment.input_list_parent.getChildCount();
                            boolean hasAlreadyScrolled = false;

                            Hashtable<String, String> innerMap = (Hashtable<String, String>) output.get("inputs");

                            // Every child row of the input list is checked against the error map
                            // by its tag.
                            for (int j = 0; j < k; j++) {
                                View v = submitListener.formsFragment.input_list_parent.getChildAt(j);
                                // Each row needs a tag. A row without one throws here, which lands
                                // in the catch block at the end and re-enables the form.
                                String tag = v.getTag().toString();


                                TextView student_input_edittext = null;
                                RelativeLayout student_input_frame = null;
                                TextView student_input_error = null;
                                // Expected row layout: a RelativeLayout whose child 1 is the input
                                // TextView and whose child 0 is a FrameLayout. That FrameLayout
                                // holds the input frame at 0 and the error TextView at 1. Any part
                                // that does not match stays null and is passed to setError as
                                // null.
                                if (v instanceof RelativeLayout) {

                                    View editTextView = ((RelativeLayout) v).getChildAt(1);
                                    if (editTextView instanceof TextView) {
                                        student_input_edittext = (TextView) editTextView;
                                    }


                                    View frameOrError = ((RelativeLayout) v).getChildAt(0);
                                    if (frameOrError instanceof FrameLayout) {
                                        View edittext_frame = ((FrameLayout) frameOrError).getChildAt(0);
                                        View edittext_error = ((FrameLayout) frameOrError).getChildAt(1);
                                        if (edittext_frame instanceof RelativeLayout) {
                                            student_input_frame = (RelativeLayout) edittext_frame;
                                        }
                                        if (edittext_error instanceof TextView) {
                                            student_input_error = (TextView) edittext_error;
                                        }

                                    }

                                }

                                // Only the first errored row in child order is scrolled to. With
                                // errors on rows b and c, the view scrolls to b.
                                if (innerMap.containsKey(tag) && !hasAlreadyScrolled) {
                                    submitListener.formsFragment.form_scrollview.smoothScrollTo(0, v.getTop());
                                    hasAlreadyScrolled = true;
                                }
                                if (innerMap.containsKey(tag)) {
                                    submitListener.formsFragment.setError(student_input_edittext, innerMap.get(tag), student_input_frame, student_input_error, false);
                                }
                            }

                        } else if (output.containsKey("type") && (((String) output.get("type")).equalsIgnoreCase("form"))) {
                            // For type "form", the progress spinners are swapped for ticks on the
                            // UI thread before the delayed finish.
                            submitListener.formsFragment.getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    submitListener.formsFragment.positive_button_tick.setVisibility(View.VISIBLE);
                                    submitListener.formsFragment.temp_button_tick.setVisibility(View.VISIBLE);
                                    submitListener.formsFragment.positive_button_progress.setVisibility(View.GONE);
                                    submitListener.formsFragment.temp_button_progress.setVisibility(View.GONE);
                                    // Delay to show the success tick before finishing
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            Intent result = new Intent();
                                            submitListener.formsFragment.getActivity().setResult(Activity.RESULT_OK, result);
                                            // The app-wide formsActivity holder is cleared, when
                                            // set, before the fragment finishes.
                                            if (MyApplication.getAppContext().formsActivity != null) {
                                                MyApplication.getAppContext().formsActivity.clear();
                                            }
                                            submitListener.formsFragment.finish();
                                        }
                                    }, 200);
                                }
                            });
                        }
                    }else{
                        // Output without "inputs" is returned to the caller as "form_output" with
                        // RESULT_OK, after the ticks are shown.
                        submitListener.formsFragment.getActivity().runOnUiThread(() -> {
                            submitListener.formsFragment.positive_button_tick.setVisibility(View.VISIBLE);
                            submitListener.formsFragment.temp_button_tick.setVisibility(View.VISIBLE);
                            submitListener.formsFragment.positive_button_progress.setVisibility(View.GONE);
                            submitListener.formsFragment.temp_button_progress.setVisibility(View.GONE);
                            Intent result = new Intent();
                            result.putExtra("form_output", output);
                            Bundle bundle = submitListener.formsFragment.getArguments();
                            // applet_extras from the fragment's arguments are forwarded only when
                            // they are a HashMap. Any other type is dropped.
                            if (bundle != null && bundle.containsKey("applet_extras")) {
                                Object obj = bundle.get("applet_extras");
                                if (obj != null && obj instanceof HashMap) {
                                    result.putExtra("applet_extras", (HashMap) obj);
                                }
                            }
                            submitListener.formsFragment.getActivity().setResult(Activity.RESULT_OK, result);
                            if (MyApplication.getAppContext().formsActivity != null) {
                                MyApplication.getAppContext().formsActivity.clear();
                            }
                            submitListener.formsFragment.finish();
                        });
                    }
                }
            } else if ("Failure".equalsIgnoreCase(status)) {
                // A Failure whose output holds "msg" also ends with RESULT_OK and "form_output",
                // the same way as success. Output without "msg" does nothing.
                if(map.containsKey("output")) {
                        Hashtable output = (Hashtable) map.get("output");
                        if (output.containsKey("msg")) {
                            Intent result = new Intent();
                            result.putExtra("form_output", output);
                            Bundle bundle = submitListener.formsFragment.getArguments();
                            if (bundle != null && bundle.containsKey("applet_extras")) {
                                Object obj = bundle.get("applet_extras");
                                if (obj != null && obj instanceof HashMap) {
                                    result.putExtra("applet_extras", (HashMap) obj);
                                }
                            }

                            submitListener.formsFragment.getActivity().setResult(Activity.RESULT_OK, result);
                            if (MyApplication.getAppContext().formsActivity != null) {
                                MyApplication.getAppContext().formsActivity.clear();
                            }
                            submitListener.formsFragment.finish();
                        }
                    }else if(map.containsKey("resumeUrl")){
                    // With a resumeUrl, a local "dreconnections" broadcast asks for a "verify"
                    // operation. It carries the fragment's chat id, the resume URL, the title and
                    // the connection details, and the form stays open.
                    Intent intent=new Intent("dreconnections");
                    Bundle bd=new Bundle();
                    bd.putString("operation","verify");
                    bd.putString("chid",submitListener.formsFragment.chid);
                    bd.putString("resumeurl",ZCUtil.getString(map.get("resumeUrl")));
                    bd.putString("name",submitListener.formsFragment.toolBarTitle);
                    bd.putString("connectiondetails",HttpDataWraper.getString(map.get("connectionDetails")));
                    intent.putExtras(bd);
                    LocalBroadcastManager.getInstance(MyApplication.getAppContext()).sendBroadcast(intent);
                }
            }
        }catch (Exception e){
            Log.getStackTraceString(e);
            // Any exception while handling a completed reply re-enables the form.
            FormsFragment.invokeSetEnabled(this.submitListener.formsFragment);
        }
    }
}
