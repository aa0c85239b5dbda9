package com.zoho.apptics.feedback.ui;

import android.view.View;

import com.zoho.apptics.feedback.data.AppticsFeedbackAttachment;
import com.zoho.chat.chatview.adapter.ChatGalleryAdapter;

public final class MultiTargetClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final int position;
    public final Object payload;

    /**
     * This constructor always sets kind 2, so clicks take the default ChatGalleryAdapter branch.
     */
    public MultiTargetClickListener(ChatGalleryAdapter target, int position, String payload) {
        this.kind = 2;
        this.target = target;
        this.position = position;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        // target and payload must match kind: 0 needs AppticsFeedbackActivity and
        // AppticsFeedbackAttachment. A mismatch throws ClassCastException only when clicked.
        // Kind 1 (invited users' option menu) is made nowhere in this tree: that row sets its own
        // listener.
        switch (this.kind) {
            case 0:
                    AppticsFeedbackActivity.AttachmentViewHolder.openImageAnnotation((AppticsFeedbackActivity)this.target, (AppticsFeedbackAttachment)this.payload, this.position, view);
                return;
            // Every kind other than 0 lands here.
            default:
                ChatGalleryAdapter.onMediaClick((ChatGalleryAdapter) this.target, this.position, (String)this.payload, view);
        }
    }

    // kind selects the handler onClick dispatches to
    public MultiTargetClickListener(Object target, Object payload, int position, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.position = position;
    }
}
