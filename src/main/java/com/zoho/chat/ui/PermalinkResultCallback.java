/*
 * Activity result callback for a PermalinkActivity that casts the result to ActivityResult and
 * passes it to either the open-chat handler (branch 0) or the file-upload handler.
 */
package com.zoho.chat.ui;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/** One class for several lambdas; {@code branch} selects which one runs. */
public final class PermalinkResultCallback implements ActivityResultCallback {
    public final int branch;
    public final PermalinkActivity activity;
    public PermalinkResultCallback(PermalinkActivity activity, int branch) { this.branch = branch; this.activity = activity; }
    /**
     * The raw interface hands over an Object, so the cast throws if this is registered with a
     * contract that yields another type.
     */
    @Override public final void onActivityResult(Object r) {
        switch (this.branch) {
            case 0 -> PermalinkActivity.handleOpenChatResult(this.activity, (ActivityResult) r);
            default -> PermalinkActivity.handleFileUploadResult(this.activity, (ActivityResult) r);
        }
    }
}
