/*
 * Click handler for the form's submit button. It records the action, then refuses to submit while
 * any of the form's uploads is still running. Otherwise it gathers the form values with
 * validation. If no error is found and the mandatory inputs are present, it shows progress on
 * whichever submit button is visible. It then sends a FormsTask in "submit" mode, and the reply is
 * handled by FormsTaskListener.
 */
package com.zoho.chat.appletsnew;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ProgressBar;

import com.zoho.chat.R;
import com.zoho.chat.utils.ViewUtil;
import com.zoho.cliq.chatclient.core.UploadManager;
import com.zoho.cliq.chatclient.remote.CliqExecutor;
import com.zoho.cliq.chatclient.remote.tasks.FormsTask;
import com.zoho.cliq.chatclient.spotlighttracking.ActionsUtils;

import java.util.Hashtable;

class SubmitClickListener implements View.OnClickListener {
    final FormsFragment formsFragment;

    public SubmitClickListener(final FormsFragment formsFragment) {
        this.formsFragment = formsFragment;
    }

    @Override
    public void onClick(View view) {
        // The action is recorded before any check, so taps blocked by uploads or validation are
        // counted too.
        ActionsUtils.sourceAction(FormsFragment.getCliqUser(this.formsFragment), "Forms", "mainAction", "Submit");

        // Submission is blocked while any file of the form is still uploading
        boolean uploadInProgress = false;
        for (String uploadPkid : this.formsFragment.uploadPkids) {
            // An id still known to UploadManager means that file is still uploading. One such id
            // is enough to block submission.
            if(UploadManager.containsUploadID(uploadPkid)) {
                uploadInProgress = true;
                break;
            }
        }

        if(uploadInProgress) {
            ViewUtil.showToastMessage(this.formsFragment.getContext(), this.formsFragment.getString(R.string.consents_form_file_upload_progress));
        } else {
            // The clickable flag and elevation change before validation, so they also apply when
            // validation fails below.
            this.formsFragment.isPositiveButtonClickable = false;
            this.formsFragment.positive_button_parent.setElevation(8F);
            FormsFragment.FormValue formValue = this.formsFragment.getFormValue(true);
            Hashtable formValue1 = formValue.getFormValue();
            // Both checks must pass. Otherwise no progress is shown and no request is sent.
            if(!(formValue.isErrorFound()) && FormsFragment.invokeHasMandatoryInputs(this.formsFragment, formValue1)) {
                this.formsFragment.positive_button_progress.setVisibility(View.VISIBLE);
                this.formsFragment.temp_button_progress.setVisibility(View.VISIBLE);
                this.formsFragment.positive_button_text.setVisibility(View.GONE);
                this.formsFragment.temp_button_text.setVisibility(View.GONE);

                // Only one progress bar is animated: the main button's if it is visible, otherwise
                // the temporary button's.
                if(this.formsFragment.positive_button_parent.getVisibility() == View.VISIBLE) {
                    ProgressBar progressBar = this.formsFragment.positive_button_progress;
                    // Animates the bar's progress from its current value to 100 over 700 ms,
                    // slowing down toward the end.
                    ObjectAnimator objectAnimator = ObjectAnimator.ofInt(progressBar, "progress", progressBar.getProgress(), 100);
                    objectAnimator.setDuration(700);
                    objectAnimator.setInterpolator(new DecelerateInterpolator());
                    objectAnimator.start();
                }else if(this.formsFragment.temp_button_parent.getVisibility() == View.VISIBLE) {
                    ProgressBar progressBar = this.formsFragment.temp_button_progress;
                    ObjectAnimator objectAnimator = ObjectAnimator.ofInt(progressBar, "progress", progressBar.getProgress(), 100);
                    objectAnimator.setDuration(700);
                    objectAnimator.setInterpolator(new DecelerateInterpolator());
                    objectAnimator.start();
                }

                // The listener gets this click handler so it can reach the fragment when the reply
                // arrives.
                CliqExecutor.execute(new FormsTask(FormsFragment.getCliqUser(this.formsFragment), this.formsFragment.getContext(), this.formsFragment.form_id, "submit", formValue1, null),new FormsTaskListener(this));
            }
        }
    }
}
