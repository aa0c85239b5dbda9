package com.zoho.cliq.avlibrary.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.zoho.chat.ui.settings.MultiCheckedListener;
import com.zoho.chat.ui.settings.ViewLayoutListener;
import com.zoho.cliq.avlibrary.ZAVCallv2Handler;
import com.zoho.cliq.avlibrary.ZAVCallv2Util;
import com.zoho.cliq.avlibrary.networkutils.AvApiUtils;
import com.zoho.zohocalls.library.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashSet;

/**
 * Asks for a rating of a finished call. One to five stars are picked; a rating below four opens
 * the list of problems to tick and an optional comment. "Later" closes the dialog (and, with "do
 * not ask again" ticked, turns the prompt off); "Submit" sends the rating, the ticked problems and
 * the comment for the call.
 */
public class CallFeedbackDialog extends Dialog {

    private final String currentUser;
    private final String callId;
    private final boolean isVideoCall;

    // 0 until a star is picked; Submit does nothing before that.
    private int rating = 0;
    private final LinkedHashSet<String> selectedIssues = new LinkedHashSet<>();

    private ImageView[] stars;
    private ScrollView choiceLayout;
    private EditText comments;
    private CheckBox doNotAskAgain;

    public CallFeedbackDialog(Context context, String currentUser, String callId, boolean isVideoCall) {
        super(context);
        this.currentUser = currentUser;
        this.callId = callId;
        this.isVideoCall = isVideoCall;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_avcall_feedback);
        stars = new ImageView[]{
                findViewById(R.id.feedback_star_1),
                findViewById(R.id.feedback_star_2),
                findViewById(R.id.feedback_star_3),
                findViewById(R.id.feedback_star_4),
                findViewById(R.id.feedback_star_5)
        };
        for (int i = 0; i < stars.length; i++) {
            stars[i].setTag(i + 1);
            stars[i].setImageResource(R.drawable.av_feedback_star_empty);
            stars[i].setOnClickListener(new CallFeedbackClickListener(this, 2));
        }
        choiceLayout = findViewById(R.id.feedback_choice_layout);
        choiceLayout.setVisibility(View.GONE);
        choiceLayout.addOnLayoutChangeListener(new ViewLayoutListener(this, 1));
        comments = findViewById(R.id.feedback_choice_optional_comments);
        doNotAskAgain = findViewById(R.id.av_do_not_ask_again_checkbox);

        // Video problems are offered only for video calls.
        int[] audioChoices = {
                R.id.feedback_choice_call_ended_unexpectedly,
                R.id.feedback_choice_call_kept_reconnecting,
                R.id.feedback_choice_couldnt_hear_other_side,
                R.id.feedback_choice_intermittent_voice_drops,
                R.id.feedback_choice_other_side_cant_hear_me,
                R.id.feedback_choice_voice_is_not_clear
        };
        int[] videoChoices = {
                R.id.feedback_choice_couldnt_see_other_side,
                R.id.feedback_choice_other_side_cant_see_me,
                R.id.feedback_choice_video_getting_stuck,
                R.id.feedback_choice_video_is_not_clear
        };
        for (int id : audioChoices) {
            ((CheckBox) findViewById(id)).setOnCheckedChangeListener(new MultiCheckedListener(this, 3));
        }
        for (int id : videoChoices) {
            CheckBox choice = findViewById(id);
            choice.setOnCheckedChangeListener(new MultiCheckedListener(this, 3));
            choice.setVisibility(isVideoCall ? View.VISIBLE : View.GONE);
        }

        Button later = findViewById(R.id.feedback_btn_later);
        later.setOnClickListener(new CallFeedbackClickListener(this, 0));
        Button submit = findViewById(R.id.feedback_btn_submit);
        submit.setOnClickListener(new CallFeedbackClickListener(this, 1));
    }

    /** "Later": closes the prompt; a ticked "do not ask again" stops later prompts. */
    public static void onLaterClicked(CallFeedbackDialog dialog, View v) {
        if (dialog.doNotAskAgain != null && dialog.doNotAskAgain.isChecked()) {
            ZAVCallv2Handler handler = ZAVCallv2Util.getHandler();
            if (handler != null) {
                handler.updateCallFeedbackDialog(false, dialog.currentUser);
            }
        }
        dialog.dismiss();
    }

    /** "Submit": sends the rating with the ticked problems and the comment, then closes. */
    public static void onSubmitClicked(CallFeedbackDialog dialog, View v) {
        if (dialog.rating == 0) {
            return;
        }
        JSONObject data = new JSONObject();
        try {
            data.put("rating", dialog.rating);
            if (dialog.rating < 4) {
                JSONArray issues = new JSONArray();
                for (String issue : dialog.selectedIssues) {
                    issues.put(issue);
                }
                data.put("issues", issues);
                String comment = dialog.comments.getText().toString().trim();
                if (!comment.isEmpty()) {
                    data.put("comments", comment);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AvApiUtils.Companion.sendFeedBack(dialog.currentUser, dialog.callId, data);
        onLaterClicked(dialog, v);
    }

    /** A star fills itself and every star before it; ratings below four show the problem list. */
    public static void onStarClicked(CallFeedbackDialog dialog, View v) {
        dialog.rating = (Integer) v.getTag();
        for (int i = 0; i < dialog.stars.length; i++) {
            dialog.stars[i].setImageResource(i < dialog.rating ? R.drawable.av_feedback_star_filled : R.drawable.av_feedback_star_empty);
        }
        dialog.choiceLayout.setVisibility(dialog.rating < 4 ? View.VISIBLE : View.GONE);
    }

    /** Ticking a problem adds its name (the checkbox's resource entry name) to the report. */
    public static void onCheckChangedOption(CallFeedbackDialog dialog, CompoundButton button, boolean isChecked) {
        String issue = button.getResources().getResourceEntryName(button.getId()).replace("feedback_choice_", "");
        if (isChecked) {
            dialog.selectedIssues.add(issue);
        } else {
            dialog.selectedIssues.remove(issue);
        }
    }

    /**
     * Keeps the problem list within half the screen height so the buttons stay visible when the
     * list opens.
     */
    public static void onLayoutChangedAdjust(CallFeedbackDialog dialog, View view, int left, int top, int right, int bottom,
                                             int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int maxHeight = view.getResources().getDisplayMetrics().heightPixels / 2;
        if (bottom - top > maxHeight) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = maxHeight;
            view.setLayoutParams(params);
        }
    }
}
