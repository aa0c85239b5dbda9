/*
 * Shows a list of consent sections in a RecyclerView, one row per key of the consents table, each
 * row with a themed icon, a markdown title and a hint. Rows are matched to the sections variables,
 * deluge_tasks and api_calls by position, through the check map that is rebuilt on every bind.
 * Each bind also builds a detail layout that lists the section's detail texts. Tapping the row
 * shows that layout in an AlertDialog with a rounded white background and a button that dismisses
 * it. The theme flag given to the constructor picks every color, so one adapter instance never
 * switches between dark and light styling.
 */
package com.zoho.chat.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.chat.R;
import com.zoho.chat.constants.ColorConstants;
import com.zoho.chat.ui.FontTextView;
import com.zoho.chat.utils.MentionsParser;
import com.zoho.chat.utils.ThemeUtil;
import com.zoho.chat.utils.ViewUtil;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.utils.FontUtil;
import com.zoho.cliq.chatclient.utils.chat.MarkDownUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;

/**
 * Expects consents to map each section key to a Hashtable with String entries under title and
 * description, and an ArrayList of Hashtables under details, each holding a String under text.
 */
public class ConsentsViewAdapter extends RecyclerView.Adapter<ConsentsViewAdapter.ViewHolder> {
    /**
     * Taken once from consents.size() in the constructor, so later changes to the table do not
     * change the number of rows.
     */
    private int count;
    private int detailDialogRadius;
    private CliqUser cliqUser;
    private Activity activity;
    private Hashtable consents;
    /**
     * Tracks which of the three known sections come before the row being bound. Every bind
     * takes the first section not yet marked, in the order variables, deluge_tasks, api_calls. A
     * row's content therefore depends on its position.
     */
    private HashMap check = new HashMap();
    /**
     * Width in pixels handed to Window.setLayout for the detail dialog; its height wraps the
     * content.
     */
    private int dialogWidth;
    /**
     * Fixed at construction; every color choice in this adapter branches on it.
     */
    private boolean isDarkTheme;
    public ConsentsViewAdapter(CliqUser cliqUser, Activity activity, Hashtable consents, int detailDialogRadius, int dialogWidth, boolean isDarkTheme) {
        super();
        this.cliqUser = cliqUser;
        this.activity = activity;
        this.consents = consents;
        // Integer arithmetic applied to the given radius, so 8 becomes 12 and 7 becomes 10 (21 /
        // 2).
        this.detailDialogRadius = detailDialogRadius*3/2;
        this.dialogWidth = dialogWidth;
        this.isDarkTheme = isDarkTheme;
        count = consents.size();
        // All three sections start unmarked, so a bind at position 0 picks the first section
        // present.
        check.put("variables",false);
        check.put("deluge_tasks",false);
        check.put("api_calls",false);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Styling that does not depend on position is applied here, once per holder, rather than
        // on every bind.
        View v = AdapterUiHelper.inflateView(parent, R.layout.dialog_consents_item, parent, false);
        ViewHolder vh = new ViewHolder(v);
        vh.consent_icon_parent = v.findViewById(R.id.consent_icon_parent);
        GradientDrawable drawable = new GradientDrawable();
        // The icon sits on a rounded rectangle of radius 14dp whose fill color comes from the
        // theme.
        drawable.setCornerRadius(ViewUtil.dpToPx(14));
        if(isDarkTheme) {
            drawable.setColor(activity.getResources().getColor(R.color.chat_consents_icon_bg_bluedark));
        } else {
            drawable.setColor(activity.getResources().getColor(R.color.chat_consents_icon_bg));
        }
        vh.consent_icon_parent.setBackground(drawable);
        vh.consent_icon = v.findViewById(R.id.consent_icon);
        vh.consent_info = v.findViewById(R.id.consent_info);
        if(isDarkTheme)
        {
            vh.consent_icon.setColorFilter(activity.getResources().getColor(R.color.chat_consents_icon_image_bluedark));
            // (int)(255*0.6) evaluates to 153, the value passed to getOverlayColor for the info
            // icon in the dark theme; the light theme passes 179.
            vh.consent_info.setColorFilter(ColorConstants.getOverlayColor(activity.getResources().getColor(R.color.chat_consents_icon), (int)(255*0.6)));
        } else {
            vh.consent_icon.setColorFilter(Color.WHITE);
            vh.consent_info.setColorFilter(ColorConstants.getOverlayColor(activity.getResources().getColor(R.color.chat_consents_icon), 179));
        }
        vh.consent_title = v.findViewById(R.id.consent_title);
        vh.consent_title.setAlpha((float) 0.87);
        // Starts empty so details is not null before the first bind.
        vh.details = new ArrayList<>();
        ViewUtil.setFont(this.cliqUser,vh.consent_title,FontUtil.getTypeface("Roboto-Medium"));
        if(isDarkTheme)
        {
            vh.consent_title.setTextColor(activity.getResources().getColor(R.color.chat_consents_title_bluedark));
        } else {
            vh.consent_title.setTextColor(Color.BLACK);
        }
        vh.consent_hint = v.findViewById(R.id.consent_hint);
        if(isDarkTheme)
        {
            vh.consent_hint.setTextColor(activity.getResources().getColor(R.color.chat_consents_hint_bluedark));
        } else {
            vh.consent_hint.setTextColor(ColorConstants.getOverlayColor(activity.getResources().getColor(R.color.Black), 138));
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A fresh detail layout is built on every bind and captured by the click listener below,
        // so a tap shows the content from the latest bind of this holder.
        LinearLayout layout = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.dialog_consents_detail, null);
        ViewGroup textViews = layout.findViewById(R.id.textViews);
        int before = 0;
        // Marks a present section as coming before this row while fewer than position present
        // sections have been counted. With all three present, position 1 marks only variables, so
        // deluge_tasks is bound, and position 2 marks variables and deluge_tasks, so api_calls is
        // bound. With only variables and api_calls present, position 1 marks variables and binds
        // api_calls.
        for (String section : new String[]{"variables", "deluge_tasks", "api_calls"}) {
            boolean earlier = before < position && consents.containsKey(section);
            check.put(section, earlier);
            if (earlier) before++;
        }
        // A key other than these three still counts toward count but matches no branch. Such a row
        // is shown with an empty title and hint.
        if(!(Boolean)check.get("variables") && this.consents.containsKey("variables")){
            check.put("variables",true);
            Hashtable variables = (Hashtable)consents.get("variables");
            String heading = (String)variables.get("title");
            String hint = (String)variables.get("description");
            // The details entry must be present, because the for-each below needs a non-null list,
            // and each of its entries must hold a String under text.
            holder.details = (ArrayList<Hashtable>) variables.get("details");
            for(Hashtable detail : holder.details) {
                View view = activity.getLayoutInflater().inflate(R.layout.dialog_consents_detail_item, null);
                TextView detailText = view.findViewById(R.id.detailText);
                if(isDarkTheme) {
                    detailText.setTextColor(ColorConstants.getOverlayColor(activity.getResources().getColor(R.color.chat_consents_title_bluedark), (int)(255*0.6)));
                } else {
                    detailText.setTextColor(ColorConstants.getOverlayColor(activity.getResources().getColor(R.color.Black), (int)(255*0.6)));
                }
                String text = (String)detail.get("text");
                // Each detail text gets markdown styling, with the chat_consents_title attribute
                // color for all three color arguments, then mention parsing; LinkMovementMethod
                // makes the link spans in it clickable.
                SpannableStringBuilder ssb_content = MarkDownUtil.applyMarkDown(cliqUser, activity, new SpannableStringBuilder(text), ViewUtil.getAttributeColor(activity, R.attr.chat_consents_title),ViewUtil.getAttributeColor(activity, R.attr.chat_consents_title),ViewUtil.getAttributeColor(activity, R.attr.chat_consents_title), true);
                detailText.setText(MentionsParser.getMentionedString(cliqUser, activity, ssb_content));
                detailText.setMovementMethod(LinkMovementMethod.getInstance());
                textViews.addView(view);
            }
            // All three sections use the same icon.
            holder.consent_icon.setImageResource(R.drawable.ic_consent_user_info);
            // Title and hint pass the theme attribute color through getOverlayColor with 179,
            // unlike the detail texts, which use the attribute color directly.
            SpannableStringBuilder ssb_title = MarkDownUtil.applyMarkDown(cliqUser, activity, new SpannableStringBuilder(heading), ColorConstants.getOverlayColor(ViewUtil.getAttributeColor(activity, R.attr.chat_consents_title),179),ColorConstants.getOverlayColor(ViewUtil.getAttributeColor(activity, R.attr.chat_consents_title),179),ColorConstants.getOverlayColor(ViewUtil.getAttributeColor(activity, R.attr.chat_consents_title),179), true);
            holder.consent_title.setText(ssb_title);
            SpannableStringBuilder ssb_hint = MarkDownUtil.applyMarkDown(cliqUser, activity, new SpannableStringBuilder(hint), ColorConstants.getOverlayColor(ViewUtil.getAttributeColor(activity, R.attr.chat_consents_title),179),ColorConstants.getOverlayColor(ViewUtil.getAttributeColor(activity, R.attr.chat_consents_title),179),ColorConstants.getOverlayColor(ViewUtil.getAttributeColor(activity, R.attr.chat_consents_title),179), true);
            holder.consent_hint.setText(ssb_hint);
        } else if(!(Boolean)check.get("deluge_tasks") && this.consents.containsKey("deluge_tasks")){
            check.put("deluge_tasks",true);
            Hashtable variables = (Hashtable)consents.get("deluge_tasks");
            String heading = (String)variables.get("title");
            String hint = (String)variables.get("description");
            holder.details = (ArrayList<Hashtable>)variables.get("details");
            for(Hashtable detail : holder.details) {
                View view = activity.getLayoutInflater().inflate(R.layout.dialog_consents_detail_item, null);
                TextView detailText = view.findViewById(R.id.detailText);
                if(isDarkTheme) {
                    detailText.setTextColor(ColorConstants.getOverlayColor(activity.getResources().getColor(R.color.chat_consents_title_bluedark), (int)(255*0.6)));
                } else {
                    detailText.setTextColor(ColorConstants.getOverlayColor(activity.getResources().getColor(R.color.Black), (int)(255*0.6)));
                }
                String text = (String)detail.get("text");
                SpannableStringBuilder ssb_content = MarkDownUtil.applyMarkDown(cliqUser, activity, new SpannableStringBuilder(text), ViewUtil.getAttributeColor(activity, R.attr.chat_consents_title),ViewUtil.getAttributeColor(activity, R.attr.chat_consents_title),ViewUtil.getAttributeColor(activity, R.attr.chat_consents_title), true);
                detailText.setText(MentionsParser.getMentionedString(cliqUser, activity, ssb_content));
                detailText.setMovementMethod(LinkMovementMethod.getInstance());
                textViews.addView(view);
            }
            holder.consent_icon.setImageResource(R.drawable.ic_consent_user_info);
            SpannableStringBuilder ssb_title = MarkDownUtil.applyMarkDown(cliqUser, activity, new SpannableStringBuilder(heading), ColorConstants.getOverlayColor(ViewUtil.getAttributeColor(activity, R.attr.chat_consents_title),179),ColorConstants.getOverlayColor(ViewUtil.getAttributeColor(activity, R.attr.chat_consents_title),179),ColorConstants.getOverlayColor(ViewUtil.getAttributeColor(activity, R.attr.chat_consents_title),179), true);
            holder.consent_title.setText(ssb_title);
            SpannableStringBuilder ssb_hint = MarkDownUtil.applyMarkDown(cliqUser, activity, new SpannableStringBuilder(hint), ColorConstants.getOverlayColor(ViewUtil.getAttributeColor(activity, R.attr.chat_consents_title),179),ColorConstants.getOverlayColor(ViewUtil.getAttributeColor(activity, R.attr.chat_consents_title),179),ColorConstants.getOverlayColor(ViewUtil.getAttributeColor(activity, R.attr.chat_consents_title),179), true);
            holder.consent_hint.setText(ssb_hint);
        } else if(!(Boolean)check.get("api_calls") && this.consents.containsKey("api_calls")){
            check.put("api_calls",true);
            Hashtable variables = (Hashtable)consents.get("api_calls");
            String heading = (String)variables.get("title");
            String hint = (String)variables.get("description");
            holder.details = (ArrayList<Hashtable>)variables.get("details");
            for(Hashtable detail : holder.details) {
                View view = activity.getLayoutInflater().inflate(R.layout.dialog_consents_detail_item, null);
                TextView detailText = view.findViewById(R.id.detailText);
                if(isDarkTheme) {
                    detailText.setTextColor(ColorConstants.getOverlayColor(activity.getResources().getColor(R.color.chat_consents_title_bluedark), (int)(255*0.6)));
                } else {
                    detailText.setTextColor(ColorConstants.getOverlayColor(activity.getResources().getColor(R.color.Black), (int)(255*0.6)));
                }
                String text = (String)detail.get("text");
                SpannableStringBuilder ssb_content = MarkDownUtil.applyMarkDown(cliqUser, activity, new SpannableStringBuilder(text), ViewUtil.getAttributeColor(activity, R.attr.chat_consents_title),ViewUtil.getAttributeColor(activity, R.attr.chat_consents_title),ViewUtil.getAttributeColor(activity, R.attr.chat_consents_title), true);
                detailText.setText(MentionsParser.getMentionedString(cliqUser, activity, ssb_content));
                detailText.setMovementMethod(LinkMovementMethod.getInstance());
                textViews.addView(view);
            }
            holder.consent_icon.setImageResource(R.drawable.ic_consent_user_info);
            SpannableStringBuilder ssb_title = MarkDownUtil.applyMarkDown(cliqUser, activity, new SpannableStringBuilder(heading), ColorConstants.getOverlayColor(ViewUtil.getAttributeColor(activity, R.attr.chat_consents_title),179),ColorConstants.getOverlayColor(ViewUtil.getAttributeColor(activity, R.attr.chat_consents_title),179),ColorConstants.getOverlayColor(ViewUtil.getAttributeColor(activity, R.attr.chat_consents_title),179), true);
            holder.consent_title.setText(ssb_title);
            SpannableStringBuilder ssb_hint = MarkDownUtil.applyMarkDown(cliqUser, activity, new SpannableStringBuilder(hint), ColorConstants.getOverlayColor(ViewUtil.getAttributeColor(activity, R.attr.chat_consents_title),179),ColorConstants.getOverlayColor(ViewUtil.getAttributeColor(activity, R.attr.chat_consents_title),179),ColorConstants.getOverlayColor(ViewUtil.getAttributeColor(activity, R.attr.chat_consents_title),179), true);
            holder.consent_hint.setText(ssb_hint);
        } else {
            // Holders are recycled, so the fields are cleared here; otherwise the row would keep
            // the title and hint of the section it showed before.
            holder.details = new ArrayList<>();
            holder.consent_title.setText("");
            holder.consent_hint.setText("");
        }
        // The listener is replaced on each bind, so it refers to the layout built by this bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GradientDrawable drawable = new GradientDrawable();
                drawable.setCornerRadius(detailDialogRadius);
                drawable.setColor(Color.WHITE);
                drawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
                // A layout shown by an earlier tap still belongs to that dialog. Android lets a
                // view have only one parent, so the layout is detached before setView and the row
                // can be tapped again.
                ViewGroup parent = (ViewGroup) layout.getParent();
                if (parent != null) {
                    parent.removeView(layout);
                }
                // A new dialog is built on every tap, using the theme that ColorConstants returns
                // for this user.
                AlertDialog dialog = new AlertDialog.Builder(activity,ColorConstants.getTheme(cliqUser)).setView(layout).create();
                dialog.getWindow().setBackgroundDrawable(drawable);
                dialog.show();
                ThemeUtil.setFont(cliqUser,dialog);
                // The width is forced to dialogWidth after show(), and the height wraps the detail
                // list.
                dialog.getWindow().setLayout(dialogWidth,ViewGroup.LayoutParams.WRAP_CONTENT);
                // The button is looked up in the detail layout, which is the dialog's whole
                // content; its only action is dismissing the dialog.
                LinearLayout postive = layout.findViewById(R.id.positive_button);
                postive.setOnClickListener(new View.OnClickListener(){
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                FontTextView positiveButtonText = layout.findViewById(R.id.positive_button_text);
                ViewUtil.setFont(cliqUser,positiveButtonText,FontUtil.getTypeface("Roboto-Medium"));
                if(isDarkTheme) {
                    positiveButtonText.setTextColor(activity.getResources().getColor(R.color.chat_consents_positive_button_bluedark));
                } else {
                    // The light theme uses the app color string. Color.parseColor throws
                    // IllegalArgumentException if that string is not a valid color.
                    positiveButtonText.setTextColor(Color.parseColor(ColorConstants.getAppColor(cliqUser)));
                }
            }
        });

        // After the last row is bound, the marks go back to all false, as the constructor left
        // them. Binds in any other order still work, because each bind recomputes the marks at its
        // start.
        if(position == count-1)
        {
            check.put("variables",false);
            check.put("deluge_tasks",false);
            check.put("api_calls",false);
        }
    }

    @Override
    public int getItemCount() {
        // Fixed at construction, and it counts keys that are not one of the three sections.
        return count;
    }

    /**
     * Holds the views found once in onCreateViewHolder, plus the detail list of the section last
     * bound to this holder.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        FontTextView consent_title;
        FontTextView consent_hint;
        ImageView consent_icon, consent_info;
        RelativeLayout consent_icon_parent;
        /**
         * Replaced on every bind, and set to an empty list when the row matches no section.
         */
        ArrayList<Hashtable> details;
        public ViewHolder(View v) {
            super(v);
        }
    }
}
