/*
 * Renders one rich chat message as a vertical list of sections, where each FormattedMessage picks
 * a layout by its numeric type: 0 for a main card with image, title and body, 1 for text, 2 for a
 * horizontal image strip, 3 for a bullet list, 4 for a table, and 5 for key/value labels. Every
 * title, cell, list item, label and button label goes through the same chain of steps: line breaks
 * for HTML or markdown, quick-button markup, mentions, smileys, quote spans and URL styling.
 * Nested adapters (ListTypeAdapter, LabelTypeAdapter, ImagesAdapter, ButtonAdapter) are built
 * afresh on each bind and read the outer adapter's shared fields. Those fields are revision,
 * colours, meta, chid, msgtime and messagemap. Taps, long presses and image previews go out
 * through a touch listener built in the constructor and through the ItemClickListener set by the
 * host.
 */
package com.zoho.chat.chatview.adapter;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.text.Spannable;
import android.text.util.Linkify;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.adventnet.zoho.websheet.model.writer.xlsx.MiscHelpers;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zoho.chat.R;
import com.zoho.chat.adapter.AdapterUiHelper;
import com.zoho.chat.chatview.handlers.ChatAdapterMessagesHandler;
import com.zoho.chat.chatview.handlers.CustomButtonHandler;
import com.zoho.chat.chatview.handlers.CustomMessagesHandler;
import com.zoho.chat.chatview.listeners.AbstractTouchListener;
import com.zoho.chat.chatview.listeners.SwipeDetectOnTouchListener;
import com.zoho.chat.chatview.messagesobject.FormattedMessage;
import com.zoho.chat.chatview.util.ChatMessageAdapterUtil;
import com.zoho.chat.chatview.util.QuickButtonParser;
import com.zoho.chat.chatview.viewholder.ThemeViewHolder;
import com.zoho.chat.ui.CustomLinkMovementMethod;
import com.zoho.chat.ui.FontTextView;
import com.zoho.chat.utils.ViewUtil;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.local.provider.ZohoChatContract;
import com.zoho.cliq.chatclient.parser.MentionsParser;
import com.zoho.cliq.chatclient.utils.FontUtil;
import com.zoho.cliq.chatclient.utils.ZCUtil;
import com.zoho.cliq.chatclient.utils.chat.MarkDownUtil;
import com.zoho.cliq.chatclient.utils.chat.UrlImageUtil;
import com.zoho.cliq.chatclient.utils.parser.SmileyParser;

import java.io.File;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

/**
 * Outer adapter for the sections of a single message. Its fields are fixed at construction, except
 * for the listeners and the touch-tracking floats, so every nested adapter and view holder sees
 * the same message context while it binds.
 */
public class FormattedMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final CliqUser cliqUser;
    /**
     * Zero textcolor means "no override": text views then keep their layout or theme colour,
     * because every setTextColor(textcolor) call is guarded by a non-zero check. Label bindings
     * guard linkcolor the same way.
     */
    int linkcolor,mentioncolor,textcolor;
    /**
     * Chooses between the plain and the "_right" variants of each theme attribute for backgrounds,
     * table tint and cell text.
     */
    boolean isleft;
    Activity context;
    ArrayList<FormattedMessage> formattedMessages;
    /**
     * Passed unchanged to every mention, quick-button and button-click call, so those helpers can
     * resolve references in the message.
     */
    Hashtable meta;
    String chid;
    String msgid;
    long msgtime;
    String existing_stime;
    /**
     * True for revision 0 or lower. It selects the HTML path (newline to <br />) instead of the
     * markdown path for every piece of text.
     */
    private final boolean isparsehtml;
    boolean istemp;
    /**
     * Raw message fields; MSGUID, DNAME and ZUID are read from it, and it is handed whole to the
     * formatted-message and text-message handlers.
     */
    private final HashMap messagemap;
    /**
     * Checked for null before each long-click and image-preview callback. Image-strip and table
     * holders also hand its current value to their swipe listeners at the moment those holders are
     * built.
     */
    ItemClickListener clickListener;
    /**
     * Drives parsing: revision <= 0 uses HTML, and revision >= 1 switches quick-button markdown
     * reformatting on. It is also passed straight to QuickButtonParser.parseQuickButton.
     */
    private int revision;
    ImagePreviewClickListener imagePreviewClickListener;
    private final View.OnTouchListener touchlistener;
    /**
     * Touch coordinates written by the image-strip interceptor in onBindViewHolder. They live on
     * the adapter, so all image-strip rows share one set of values.
     */
    float dx;
    float dy;
    float x1;
    float x2;
    float y1;
    float y2;

    /**
     * Stores the message context and builds the shared touch listener. Example: revision 2 gives
     * isparsehtml false and quick-button reformatting on, while revision 0 gives HTML parsing with
     * reformatting off.
     */
    public FormattedMessageAdapter(CliqUser cliqUser, boolean isleft, int revision, Activity context, String chid, long msgtime, ArrayList<FormattedMessage> formattedMessages, Hashtable meta, boolean istemp, int textcolor, int linkcolor, int mentioncolor, String msgid, HashMap messagemap, String existing_stime) {
        this.cliqUser = cliqUser;
        this.context = context;
        this.chid = chid;
        this.isleft = isleft;
        this.revision = revision;
        this.isparsehtml = revision <= 0;
        this.msgtime = msgtime;
        this.existing_stime = existing_stime;
        this.formattedMessages = formattedMessages;
        this.meta = meta;
        this.msgid = msgid;
        this.textcolor = textcolor;
        this.linkcolor = linkcolor;
        this.mentioncolor = mentioncolor;
        this.istemp = istemp;
        this.messagemap = messagemap;
        // One listener instance is shared by every type-0 item view and by every list and label
        // RecyclerView this adapter creates.
        this.touchlistener = new AbstractTouchListener() {
            @Override
            public boolean onClick(View view, MotionEvent e) {
                // A tap anywhere on an attached view opens the full formatted-message screen for
                // this message.
                CustomMessagesHandler.launchFormattedMessageActivity(cliqUser, context, messagemap, meta);
                // Returning false leaves the event unconsumed, so the view's own handling still
                // runs after the screen is launched.
                return false;
            }

            @Override
            public void onLongClick(View view, MotionEvent e) {
                // Long presses are reported only when a host listener is set. The touch point,
                // offset by the rectangle's left and top, is passed on so the host can place a
                // menu near the finger.
                if (clickListener != null) {
                    Rect rect = android.support.v4.media.TextListLayoutSteps.globalVisibleRect(view);
                    // Example: a rect with left 40 and top 300 and a touch at (12, 25) inside the
                    // view reports x 52 and y 325.
                    int left = (int) (rect.left + e.getX());
                    int top = (int) (rect.top + e.getY());
                    clickListener.onContentLongClick(view, isleft, left, top);
                }
            }
        };
    }

    /**
     * Builds one table row with a TextView per cell, in the order of the data list. Header rows
     * get header backgrounds and full-opacity text; data rows get text backgrounds and 70% text.
     * An empty data list gives an empty row.
     */
    private TableRow getRow(String msguid, ArrayList data, boolean isheader) {
        TableLayout.LayoutParams params = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
        TableRow.LayoutParams params1 = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.MATCH_PARENT);
        // The half-dp margin on each cell leaves thin gaps, through which the table's tinted
        // background shows as grid lines.
        params1.setMargins(ViewUtil.dpToPx(0.5f), ViewUtil.dpToPx(0.5f), ViewUtil.dpToPx(0.5f), ViewUtil.dpToPx(0.5f));

        TableRow tableRow = new TableRow(context);
        tableRow.setLayoutParams(params);

        for(Object cell : data) {
            TextView contenttv = new TextView(context);
            contenttv.setLayoutParams(params1);
            contenttv.setPadding(ViewUtil.dpToPx(8),ViewUtil.dpToPx(8),ViewUtil.dpToPx(8),ViewUtil.dpToPx(8));

            // Header cells wrap to at most two lines; data cells have no line limit.
            if(isheader) contenttv.setMaxLines(2);

            contenttv.setMinLines(1);

            if(isleft) {
                if(isheader) contenttv.setBackgroundColor(ViewUtil.getAttributeColor(context,R.attr.chat_formattedmsg_header_bg));
                else contenttv.setBackgroundColor(ViewUtil.getAttributeColor(context,R.attr.chat_formattedmsg_text_bg));
            } else {
                if(isheader) contenttv.setBackgroundColor(ViewUtil.getAttributeColor(context,R.attr.chat_formattedmsg_header_bg_right));
                else contenttv.setBackgroundColor(ViewUtil.getAttributeColor(context,R.attr.chat_formattedmsg_text_bg_right));
            }

            // ZCUtil.getString turns the cell object into text. The cell then goes through the
            // same chain as titles: break conversion, quick-button reformatting, mentions, quick
            // buttons, smileys, quote spans and URLs.
            String celldata = ZCUtil.getString(cell);
            // HTML mode: "a\nb" becomes "a<br />b", adjacent blockquotes merge into a single
            // break, and <hr> becomes a break followed by a drawn line of box characters.
            if (isparsehtml) {
                celldata = celldata.replaceAll("\n", "<br />").replaceAll("</blockquote><blockquote>", "<br />").replaceAll("<hr>", "<br />─────────────────────");
            } else {
                celldata = MarkDownUtil.applyLineMarkDown(celldata);
            }
            // The flag is revision >= 1. For example, revision 0 passes false and revision 3
            // passes true.
            celldata = QuickButtonParser.reformatQuickbuttonMarkDown(revision >= 1, celldata);
            // Mention parsing is the step that turns the string into a Spannable. The later steps
            // take and return that Spannable, so it has to run first.
            Spannable mentionSpan = MentionsParser.parseHtmlData(cliqUser, context, celldata, contenttv, false, true, mentioncolor, false, meta, chid, isparsehtml);
            mentionSpan = QuickButtonParser.parseQuickButton(cliqUser, revision, contenttv, ViewUtil.getBackgroundHeight(contenttv), context, mentionSpan, meta,chid, msguid, ZCUtil.getString(msgtime), istemp, textcolor, existing_stime);
            mentionSpan = SmileyParser.getInstance().addMessageSmileySpans(contenttv, mentionSpan);
            mentionSpan = ChatMessageAdapterUtil.replaceQuoteSpans(mentionSpan);
            mentionSpan = ChatMessageAdapterUtil.formatUrlString(cliqUser, context, mentionSpan, linkcolor);

            contenttv.setText(mentionSpan);

            // Only applies an explicit colour when one was given; the theme colours set further
            // down override this text colour for table cells.
            if (textcolor != 0) {
                contenttv.setTextColor(textcolor);
                contenttv.setLinkTextColor(linkcolor);
            }

            // The link movement method lets links inside the text respond to taps. Click,
            // long-click and focus stay off on the TextView itself so that it does not take those
            // events as a whole view.
            contenttv.setMovementMethod(CustomLinkMovementMethod.getInstance());
            contenttv.setFocusable(false);
            contenttv.setClickable(false);
            contenttv.setLongClickable(false);

            if(isleft) {
                if(isheader) contenttv.setTextColor(ViewUtil.getAttributeColor(context,R.attr.chat_formattedmsg_text));
                else contenttv.setTextColor(ColorUtils.setAlphaComponent(ViewUtil.getAttributeColor(context,R.attr.chat_formattedmsg_text),179));
            } else {
                if(isheader) contenttv.setTextColor(ViewUtil.getAttributeColor(context,R.attr.chat_formattedmsg_text_right));
                else contenttv.setTextColor(ColorUtils.setAlphaComponent(ViewUtil.getAttributeColor(context,R.attr.chat_formattedmsg_text_right),179));
            }

            contenttv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);

            // Cells stay between 100 and 200 dp wide; longer text wraps inside that width.
            contenttv.setMinimumWidth(ViewUtil.dpToPx(100));
            contenttv.setMaxWidth(ViewUtil.dpToPx(200));

            tableRow.addView(contenttv);
        }

        return tableRow;
    }

    @Override
    public int getItemCount() {
        // A null message list shows as zero items instead of failing.
        return formattedMessages != null ? formattedMessages.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The item's own type is the view type, so onCreateViewHolder and onBindViewHolder must
        // agree on the same numbers 0 to 5.
        return formattedMessages.get(position).getType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Read on every bind. A missing MSGUID gives null, which is then passed into quick-button
        // parsing and button clicks.
        String msguid = ZCUtil.getString(messagemap.get("MSGUID"),null);
        FormattedMessage formattedMessage = formattedMessages.get(position);
        int type = formattedMessage.getType();
        ArrayList buttons = formattedMessage.getButtons();

        // Type 0 is the main card: an optional image, an optional title, body text through the
        // shared text-message handler, and buttons.
        if(type == 0) {
            OriginalViewHolder originalViewHolder = (OriginalViewHolder) holder;

            // touchlistener is final and set in the constructor, so this check always passes once
            // the adapter exists.
            if(touchlistener != null) {
                originalViewHolder.itemView.setOnTouchListener(touchlistener);
            }

            // The image holder is shown first and hidden again below if there is no thumbnail URL,
            // so a recycled holder never keeps a stale visibility.
            originalViewHolder.imagesholder.setVisibility(View.VISIBLE);
            String url = formattedMessage.getThumburl();
            // The per-holder tag set when the holder was created is passed to displayBitmap as the
            // reference for this image view.
            String reference = (String) originalViewHolder.imageViewBig.getTag();

            if(url != null) {
                // Preview thumbnails use the small view with a circular crop; all other images use
                // the big view. Exactly one of the two is visible.
                if(formattedMessage.isPreviewThumb()) {
                    originalViewHolder.imageViewBig.setVisibility(View.GONE);
                    originalViewHolder.imageViewSmall.setVisibility(View.VISIBLE);
                }
                else {
                    originalViewHolder.imageViewBig.setVisibility(View.VISIBLE);
                    originalViewHolder.imageViewSmall.setVisibility(View.GONE);
                }

                // The image is fetched or found as a file, then decoded by Glide in
                // onResourceReady. isStorableThumb is passed through as displayBitmap's storage
                // flag.
                UrlImageUtil.getInstance().displayBitmap(cliqUser, url, reference, formattedMessage.isStorableThumb(), false, new UrlImageUtil.DisplayImageListener() {

                    @Override
                    public void onImageDownload() {

                    }

                    @Override
                    public void onResourceReady(final File file) {
                        // The broken-image marker is hidden before the activity check, so it
                        // clears even if the load result is then dropped.
                        originalViewHolder.brokenImageMain.setVisibility(View.GONE);
                        // If the activity is no longer live, the result is dropped so Glide is not
                        // started with a destroyed context.
                        if(!ViewUtil.isActivityLive(context)) return;
                        // Center-crop without animation. Glide keeps no disk copy of the already
                        // local file but may reuse decoded images from memory.
                        RequestOptions options = ((RequestOptions) MiscHelpers.createCenterCropOptions()).dontAnimate().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(false);
                        if(formattedMessage.isPreviewThumb()) {
                            // Adds a circle crop on top of the center-crop options for the small
                            // preview view.
                            options.apply(RequestOptions.circleCropTransform());
                        }
                        // thumbnail(0.1f) first shows a 10%-size decode and then the full image.
                        Glide.with(context)
                                .load(file)
                                .apply(options)
                                .thumbnail(0.1f)
                                .into(formattedMessage.isPreviewThumb() ? originalViewHolder.imageViewSmall : originalViewHolder.imageViewBig);

                        // The click handler is attached only after a file is available, so the
                        // preview callback always gets a real file.
                        originalViewHolder.imagesholder.setOnClickListener(v -> onImageClick(originalViewHolder, file, v));
                    }

                    @Override
                    public void onDownloadFailed() {
                        // A failed download shows the broken-image marker; the image views keep
                        // whatever visibility was set above.
                        originalViewHolder.brokenImageMain.setVisibility(View.VISIBLE);
                    }
                });
            } else {
                // No thumbnail URL means the whole image area is removed from layout.
                originalViewHolder.imagesholder.setVisibility(View.GONE);
            }

            String titleString = formattedMessage.getTitle();
            // In the main card, an empty title is hidden like a null one. The other types hide the
            // title only when it is null.
            if (titleString != null && !titleString.isEmpty()) {
                originalViewHolder.titleTextView.setVisibility(View.VISIBLE);

                if (isparsehtml)
                    titleString = titleString.replaceAll("\n", "<br />").replaceAll("</blockquote><blockquote>", "<br />").replaceAll("<hr>", "<br />─────────────────────");
                else titleString = MarkDownUtil.applyLineMarkDown(titleString);
                titleString = QuickButtonParser.reformatQuickbuttonMarkDown(revision >= 1, titleString);
                // This call passes an extra false as the second argument, unlike the mention calls
                // for the other section titles.
                Spannable mentionSpan = MentionsParser.parseHtmlData(cliqUser, false, context, titleString, originalViewHolder.titleTextView, false, true, mentioncolor, false, meta, chid, isparsehtml);
                mentionSpan = QuickButtonParser.parseQuickButton(cliqUser, revision, originalViewHolder.titleTextView, ViewUtil.getBackgroundHeight(originalViewHolder.titleTextView), context, mentionSpan, meta, chid, msguid, ZCUtil.getString(msgtime), istemp, textcolor, existing_stime);
                mentionSpan = SmileyParser.getInstance().addMessageSmileySpans(originalViewHolder.titleTextView, mentionSpan);
                mentionSpan = ChatMessageAdapterUtil.replaceQuoteSpans(mentionSpan);
                mentionSpan = ChatMessageAdapterUtil.formatUrlString(cliqUser, context, mentionSpan, linkcolor);

                originalViewHolder.titleTextView.setText(mentionSpan);

                // The main-card title is set in the medium-weight font after its text is built.
                ViewUtil.setFont(cliqUser, originalViewHolder.titleTextView, FontUtil.getTypeface("Roboto-Medium"));

                if (textcolor != 0) {
                    originalViewHolder.titleTextView.setTextColor(textcolor);
                    originalViewHolder.titleTextView.setLinkTextColor(linkcolor);
                }

                originalViewHolder.titleTextView.setMovementMethod(CustomLinkMovementMethod.getInstance());
                originalViewHolder.titleTextView.setFocusable(false);
                originalViewHolder.titleTextView.setClickable(false);
                originalViewHolder.titleTextView.setLongClickable(false);
            } else {
                originalViewHolder.titleTextView.setVisibility(View.GONE);
            }

            // The body goes through the shared chat text handler rather than the local chain. "" +
            // data turns a null body into the text "null". The colour is textcolor at alpha 178:
            // for example, a textcolor of 0 becomes 0xB2000000.
            ChatAdapterMessagesHandler.handleTextMessage(cliqUser, context, revision, originalViewHolder.dataTextView, "" + formattedMessage.getData(), ColorUtils.setAlphaComponent(textcolor, 178), linkcolor, mentioncolor, 0, false, meta, chid, msgtime+"", istemp, messagemap);

            // Buttons get a fresh ButtonAdapter on every bind; a null or empty list hides the
            // button row.
            if(buttons != null && buttons.size() > 0) {
                originalViewHolder.buttonsview.setVisibility(View.VISIBLE);
                originalViewHolder.buttonsview.setAdapter(new ButtonAdapter(buttons, msguid));
            } else {
                originalViewHolder.buttonsview.setVisibility(View.GONE);
            }
        } else if(type == 1) {
            TextViewHolder textViewHolder = (TextViewHolder) holder;

            // A non-null empty title is still shown and parsed, giving an empty visible view.
            if(formattedMessage.getTitle() != null) {
                ViewUtil.setFont(cliqUser, textViewHolder.titleTextView, FontUtil.getTypeface("Roboto-Medium"));
                textViewHolder.titleTextView.setVisibility(View.VISIBLE);
                String titleString = formattedMessage.getTitle();

                if (isparsehtml)
                    titleString = titleString.replaceAll("\n", "<br />").replaceAll("</blockquote><blockquote>", "<br />").replaceAll("<hr>", "<br />─────────────────────");
                else titleString = MarkDownUtil.applyLineMarkDown(titleString);
                titleString = QuickButtonParser.reformatQuickbuttonMarkDown(revision >= 1, titleString);
                Spannable mentionSpan = MentionsParser.parseHtmlData(cliqUser, context, titleString, textViewHolder.titleTextView, false, true, mentioncolor, false, meta, chid, isparsehtml);
                mentionSpan = QuickButtonParser.parseQuickButton(cliqUser, revision, textViewHolder.titleTextView, ViewUtil.getBackgroundHeight(textViewHolder.titleTextView), context, mentionSpan, meta, chid, msguid, ZCUtil.getString(msgtime), istemp, textcolor, existing_stime);
                mentionSpan = SmileyParser.getInstance().addMessageSmileySpans(textViewHolder.titleTextView, mentionSpan);
                mentionSpan = ChatMessageAdapterUtil.replaceQuoteSpans(mentionSpan);
                mentionSpan = ChatMessageAdapterUtil.formatUrlString(cliqUser, context, mentionSpan, linkcolor);

                textViewHolder.titleTextView.setText(mentionSpan);

                if (textcolor != 0) {
                    textViewHolder.titleTextView.setTextColor(textcolor);
                    textViewHolder.titleTextView.setLinkTextColor(linkcolor);
                }

                textViewHolder.titleTextView.setMovementMethod(CustomLinkMovementMethod.getInstance());
                textViewHolder.titleTextView.setFocusable(false);
                textViewHolder.titleTextView.setClickable(false);
                textViewHolder.titleTextView.setLongClickable(false);
            } else {
                textViewHolder.titleTextView.setVisibility(View.GONE);
            }

            // The body is set only when the data is a String. Otherwise dataTextView keeps
            // whatever text it last had, because nothing clears it.
            if (formattedMessage.getData() != null && formattedMessage.getData() instanceof String) {
                String titleString = (String) formattedMessage.getData();

                if (isparsehtml)
                    titleString = titleString.replaceAll("\n", "<br />").replaceAll("</blockquote><blockquote>", "<br />").replaceAll("<hr>", "<br />─────────────────────");
                else titleString = MarkDownUtil.applyLineMarkDown(titleString);
                titleString = QuickButtonParser.reformatQuickbuttonMarkDown(revision >= 1, titleString);
                Spannable mentionSpan = MentionsParser.parseHtmlData(cliqUser, context, titleString, textViewHolder.dataTextView, false, true, mentioncolor, false, meta, chid, isparsehtml);
                mentionSpan = QuickButtonParser.parseQuickButton(cliqUser, revision, textViewHolder.dataTextView, ViewUtil.getBackgroundHeight(textViewHolder.dataTextView), context, mentionSpan, meta,chid, msguid, ZCUtil.getString(msgtime), istemp, textcolor, existing_stime);
                mentionSpan = SmileyParser.getInstance().addMessageSmileySpans(textViewHolder.dataTextView, mentionSpan);
                mentionSpan = ChatMessageAdapterUtil.replaceQuoteSpans(mentionSpan);
                mentionSpan = ChatMessageAdapterUtil.formatUrlString(cliqUser, context, mentionSpan, linkcolor);

                textViewHolder.dataTextView.setText(mentionSpan);
            }

            // Link and click settings are applied to the body whether or not new text was set.
            textViewHolder.dataTextView.setMovementMethod(CustomLinkMovementMethod.getInstance());
            textViewHolder.dataTextView.setFocusable(false);
            textViewHolder.dataTextView.setClickable(false);
            textViewHolder.dataTextView.setLongClickable(false);

            if(buttons != null && buttons.size() > 0) {
                textViewHolder.buttonsview.setVisibility(View.VISIBLE);
                textViewHolder.buttonsview.setAdapter(new ButtonAdapter(buttons, msguid));
            } else {
                textViewHolder.buttonsview.setVisibility(View.GONE);
            }
        } else if(type == 2) {
            // Type 2 is a horizontal strip of images whose data is a list of tables, each expected
            // to hold a "url".
            ImagesViewHolder imagesViewHolder = (ImagesViewHolder) holder;

            if(formattedMessage.getTitle() != null) {
                imagesViewHolder.titleTextView.setVisibility(View.VISIBLE);
                String titleString = formattedMessage.getTitle();

                if (isparsehtml)
                    titleString = titleString.replaceAll("\n", "<br />").replaceAll("</blockquote><blockquote>", "<br />").replaceAll("<hr>", "<br />─────────────────────");
                else titleString = MarkDownUtil.applyLineMarkDown(titleString);
                titleString = QuickButtonParser.reformatQuickbuttonMarkDown(revision >= 1, titleString);
                Spannable mentionSpan = MentionsParser.parseHtmlData(cliqUser, context, titleString, imagesViewHolder.titleTextView, false, true, mentioncolor, false, meta, chid, isparsehtml);
                mentionSpan = QuickButtonParser.parseQuickButton(cliqUser, revision, imagesViewHolder.titleTextView, ViewUtil.getBackgroundHeight(imagesViewHolder.titleTextView), context, mentionSpan, meta,chid, msguid, ZCUtil.getString(msgtime), istemp, textcolor, existing_stime);
                mentionSpan = SmileyParser.getInstance().addMessageSmileySpans(imagesViewHolder.titleTextView, mentionSpan);
                mentionSpan = ChatMessageAdapterUtil.replaceQuoteSpans(mentionSpan);
                mentionSpan = ChatMessageAdapterUtil.formatUrlString(cliqUser, context, mentionSpan, linkcolor);

                imagesViewHolder.titleTextView.setText(mentionSpan);

                ViewUtil.setFont(cliqUser, imagesViewHolder.titleTextView, FontUtil.getTypeface("Roboto-Medium"));

                if (textcolor != 0) {
                    imagesViewHolder.titleTextView.setTextColor(textcolor);
                    imagesViewHolder.titleTextView.setLinkTextColor(linkcolor);
                }

                imagesViewHolder.titleTextView.setMovementMethod(CustomLinkMovementMethod.getInstance());
                imagesViewHolder.titleTextView.setFocusable(false);
                imagesViewHolder.titleTextView.setClickable(false);
                imagesViewHolder.titleTextView.setLongClickable(false);
            }
            else {
                imagesViewHolder.titleTextView.setVisibility(View.GONE);
            }

            // This cast is unchecked; data of any other shape fails later, when ImagesAdapter
            // reads its entries.
            ArrayList<Hashtable<String, Object>> data = (ArrayList<Hashtable<String, Object>>) formattedMessage.getData();

            ImagesAdapter imagesAdapter = new ImagesAdapter(data);
            // A new interceptor is made per bind. It lets the horizontal strip keep a gesture
            // while the motion is mostly sideways and gives the gesture back to the outer list
            // once it turns mostly vertical.
            RecyclerView.OnItemTouchListener onItemTouchListener = new RecyclerView.OnItemTouchListener() {
                @Override
                public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                    final int action = e.getAction();
                    switch (action) {
                        // Example: a move from (100, 50) to (105, 70) gives dx 5 and dy 20. The
                        // vertical move is larger, so the parent may intercept and scroll the
                        // outer list.
                        case MotionEvent.ACTION_MOVE:
                            try {
                                x2 = e.getX();
                                y2 = e.getY();
                                dx = x2 - x1;
                                dy = y2 - y1;

                                // use dx and dy to determine the direction
                                if (Math.abs(dx) < Math.abs(dy)) {
                                    rv.getParent().requestDisallowInterceptTouchEvent(false);
                                }
                            }catch (Exception ex){
                                Log.getStackTraceString(ex);
                            }
                            break;

                        // At touch-down the start point is recorded and the parent is told not to
                        // intercept. Without this, the outer list could take a sideways swipe
                        // before the strip starts to scroll.
                        case MotionEvent.ACTION_DOWN:
                            x1 = e.getX();
                            y1 = e.getY();
                            rv.getParent().requestDisallowInterceptTouchEvent(true);
                            break;

                        // Cancel falls through to up, so either one releases the parent's
                        // intercept block.
                        case MotionEvent.ACTION_CANCEL:

                        case MotionEvent.ACTION_UP:
                            rv.getParent().requestDisallowInterceptTouchEvent(false);
                            break;

                        default:
                            break;
                    }
                    // Returning false never takes the event away from the strip's children, so
                    // image taps and strip scrolling still work.
                    return false;
                }
                @Override
                public void onTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent motionEvent) {}

                @Override
                public void onRequestDisallowInterceptTouchEvent(boolean b) {

                }
            };

            // The previous bind's interceptor is removed before the new one is added. Without
            // this, recycled holders would pile up one listener per bind.
            imagesViewHolder.imagesview.removeOnItemTouchListener(imagesViewHolder.itemTouchListener);
            imagesViewHolder.itemTouchListener = onItemTouchListener;
            imagesViewHolder.imagesview.addOnItemTouchListener(onItemTouchListener);
            imagesViewHolder.imagesview.setAdapter(imagesAdapter);

            // The strip background follows the message side.
            if (isleft) {
                imagesViewHolder.imagesview.setBackgroundColor(ViewUtil.getAttributeColor(context, R.attr.chat_settings_card_bg));
            } else {
                imagesViewHolder.imagesview.setBackgroundColor(ViewUtil.getAttributeColor(context, R.attr.chat_settings_card_bg_right));
            }

            if(buttons != null && buttons.size() > 0) {
                imagesViewHolder.buttonsview.setVisibility(View.VISIBLE);
                imagesViewHolder.buttonsview.setAdapter(new ButtonAdapter(buttons, msguid));
            } else {
                imagesViewHolder.buttonsview.setVisibility(View.GONE);
            }
        } else if(type == 3) {
            // Type 3 is a list of strings, each shown as its own row by ListTypeAdapter.
            ListViewHolder listViewHolder = (ListViewHolder) holder;

            // The list title gets no movement method or click settings here, unlike the text,
            // image and table titles.
            if(formattedMessage.getTitle() != null) {
                listViewHolder.titleTextView.setVisibility(View.VISIBLE);
                String titleString = formattedMessage.getTitle();

                if (isparsehtml)
                    titleString = titleString.replaceAll("\n", "<br />").replaceAll("</blockquote><blockquote>", "<br />").replaceAll("<hr>", "<br />─────────────────────");
                else titleString = MarkDownUtil.applyLineMarkDown(titleString);
                titleString = QuickButtonParser.reformatQuickbuttonMarkDown(revision >= 1, titleString);
                Spannable mentionSpan = MentionsParser.parseHtmlData(cliqUser, context, titleString, listViewHolder.titleTextView, false, true, mentioncolor, false, meta, chid, isparsehtml);
                mentionSpan = QuickButtonParser.parseQuickButton(cliqUser, revision, listViewHolder.titleTextView, ViewUtil.getBackgroundHeight(listViewHolder.titleTextView), context, mentionSpan, meta,chid, msguid, ZCUtil.getString(msgtime), istemp, textcolor, existing_stime);
                mentionSpan = SmileyParser.getInstance().addMessageSmileySpans(listViewHolder.titleTextView, mentionSpan);
                mentionSpan = ChatMessageAdapterUtil.replaceQuoteSpans(mentionSpan);
                mentionSpan = ChatMessageAdapterUtil.formatUrlString(cliqUser, context, mentionSpan, linkcolor);

                listViewHolder.titleTextView.setText(mentionSpan);

                ViewUtil.setFont(cliqUser, listViewHolder.titleTextView, FontUtil.getTypeface("Roboto-Medium"));

                if (textcolor != 0) {
                    listViewHolder.titleTextView.setTextColor(textcolor);
                    listViewHolder.titleTextView.setLinkTextColor(linkcolor);
                }
            } else {
                listViewHolder.titleTextView.setVisibility(View.GONE);
            }

            // The cast is unchecked; ListTypeAdapter turns each element into text through
            // ZCUtil.getString, so non-string entries still show.
            ArrayList<String> data = (ArrayList<String>) formattedMessage.getData();

            ListTypeAdapter listTypeAdapter = new ListTypeAdapter(data, msguid);
            listViewHolder.listrecyclerview.setAdapter(listTypeAdapter);

            if (isleft) {
                listViewHolder.listrecyclerview.setBackgroundColor(ViewUtil.getAttributeColor(context, R.attr.chat_settings_card_bg));
            } else {
                listViewHolder.listrecyclerview.setBackgroundColor(ViewUtil.getAttributeColor(context, R.attr.chat_settings_card_bg_right));
            }

            if(buttons != null && buttons.size() > 0) {
                listViewHolder.buttonsview.setVisibility(View.VISIBLE);
                listViewHolder.buttonsview.setAdapter(new ButtonAdapter(buttons, msguid));
            } else {
                listViewHolder.buttonsview.setVisibility(View.GONE);
            }
        } else if(type == 4) {
            // Type 4 is a table whose data holds a "headers" list and a "rows" list of lists.
            TableViewHolder tableViewHolder = (TableViewHolder) holder;

            if(formattedMessage.getTitle() != null) {
                tableViewHolder.titleTextView.setVisibility(View.VISIBLE);
                String titleString = formattedMessage.getTitle();

                if (isparsehtml)
                    titleString = titleString.replaceAll("\n", "<br />").replaceAll("</blockquote><blockquote>", "<br />").replaceAll("<hr>", "<br />─────────────────────");
                else titleString = MarkDownUtil.applyLineMarkDown(titleString);
                titleString = QuickButtonParser.reformatQuickbuttonMarkDown(revision >= 1, titleString);
                Spannable mentionSpan = MentionsParser.parseHtmlData(cliqUser, context, titleString, tableViewHolder.titleTextView, false, true, mentioncolor, false, meta, chid, isparsehtml);
                mentionSpan = QuickButtonParser.parseQuickButton(cliqUser, revision, tableViewHolder.titleTextView, ViewUtil.getBackgroundHeight(tableViewHolder.titleTextView), context, mentionSpan, meta, chid, msguid, ZCUtil.getString(msgtime), istemp, textcolor, existing_stime);
                mentionSpan = SmileyParser.getInstance().addMessageSmileySpans(tableViewHolder.titleTextView, mentionSpan);
                mentionSpan = ChatMessageAdapterUtil.replaceQuoteSpans(mentionSpan);
                mentionSpan = ChatMessageAdapterUtil.formatUrlString(cliqUser, context, mentionSpan, linkcolor);

                tableViewHolder.titleTextView.setText(mentionSpan);

                ViewUtil.setFont(cliqUser, tableViewHolder.titleTextView, FontUtil.getTypeface("Roboto-Medium"));

                if (textcolor != 0) {
                    tableViewHolder.titleTextView.setTextColor(textcolor);
                    tableViewHolder.titleTextView.setLinkTextColor(linkcolor);
                }

                tableViewHolder.titleTextView.setMovementMethod(CustomLinkMovementMethod.getInstance());
                tableViewHolder.titleTextView.setFocusable(false);
                tableViewHolder.titleTextView.setClickable(false);
                tableViewHolder.titleTextView.setLongClickable(false);
            } else {
                tableViewHolder.titleTextView.setVisibility(View.GONE);
            }

            // The cast is unchecked, and the table itself must be non-null: table.get is called on
            // it directly.
            Hashtable<String,Object> table = (Hashtable<String, Object>) formattedMessage.getData();
            // Rows are rebuilt from scratch on each bind, so a recycled holder never shows rows
            // from an earlier message.
            tableViewHolder.tableLayout.removeAllViews();
            // The header row is always added first, from "headers". getRow iterates that list, so
            // a missing "headers" key fails there.
            tableViewHolder.tableLayout.addView(getRow(msguid, (ArrayList) table.get("headers"),true));

            if(isleft) {
                // The tint applies to the TableLayout background that shows between cells through
                // their half-dp margins.
                tableViewHolder.tableLayout.setBackgroundTintList(ColorStateList.valueOf(ViewUtil.getAttributeColor(context,R.attr.chat_item_formattedmsg_tables_tabletint)));
                tableViewHolder.formattedmsg_tablelayoutcard.setCardBackgroundColor(ViewUtil.getAttributeColor(context,R.attr.chat_settings_card_bg));
                tableViewHolder.formattedmsg_tablelayout_parent.setBackgroundColor(ViewUtil.getAttributeColor(context,R.attr.chat_settings_card_bg));
            } else {
                tableViewHolder.tableLayout.setBackgroundTintList(ColorStateList.valueOf(ViewUtil.getAttributeColor(context,R.attr.chat_item_formattedmsg_tables_tabletint_right)));
                tableViewHolder.formattedmsg_tablelayoutcard.setCardBackgroundColor(ViewUtil.getAttributeColor(context,R.attr.chat_settings_card_bg_right));
                tableViewHolder.formattedmsg_tablelayout_parent.setBackgroundColor(ViewUtil.getAttributeColor(context,R.attr.chat_settings_card_bg_right));
            }

            // Rows are optional: with no "rows" key, only the header row is shown.
            ArrayList rows = (ArrayList) table.get("rows");
            if(rows != null) {
                for(int i=0;i<rows.size();i++) {
                    ArrayList rowdata = (ArrayList) rows.get(i);
                    tableViewHolder.tableLayout.addView(getRow(msguid, rowdata,false));
                }
            }

            if(buttons != null && buttons.size() > 0) {
                tableViewHolder.buttonsview.setVisibility(View.VISIBLE);
                tableViewHolder.buttonsview.setAdapter(new ButtonAdapter(buttons, msguid));
            } else {
                tableViewHolder.buttonsview.setVisibility(View.GONE);
            }
        } else if(type == 5) {
            // Type 5 is a set of key/value labels, shown one pair per row.
            LabelViewHolder labelViewHolder = (LabelViewHolder) holder;

            if(formattedMessage.getTitle() != null) {
                labelViewHolder.titleTextView.setVisibility(View.VISIBLE);
                String titleString = formattedMessage.getTitle();

                if (isparsehtml)
                    titleString = titleString.replaceAll("\n", "<br />").replaceAll("</blockquote><blockquote>", "<br />").replaceAll("<hr>", "<br />─────────────────────");
                else titleString = MarkDownUtil.applyLineMarkDown(titleString);
                titleString = QuickButtonParser.reformatQuickbuttonMarkDown(revision >= 1, titleString);
                Spannable mentionSpan = MentionsParser.parseHtmlData(cliqUser, context, titleString, labelViewHolder.titleTextView, false, true, mentioncolor, false, meta, chid, isparsehtml);
                mentionSpan = QuickButtonParser.parseQuickButton(cliqUser, revision, labelViewHolder.titleTextView, ViewUtil.getBackgroundHeight(labelViewHolder.titleTextView), context, mentionSpan, meta,chid, msguid, ZCUtil.getString(msgtime), istemp, textcolor, existing_stime);
                mentionSpan = SmileyParser.getInstance().addMessageSmileySpans(labelViewHolder.titleTextView, mentionSpan);
                mentionSpan = ChatMessageAdapterUtil.replaceQuoteSpans(mentionSpan);
                mentionSpan = ChatMessageAdapterUtil.formatUrlString(cliqUser, context, mentionSpan, linkcolor);

                labelViewHolder.titleTextView.setText(mentionSpan);

                ViewUtil.setFont(cliqUser, labelViewHolder.titleTextView, FontUtil.getTypeface("Roboto-Medium"));

                if (textcolor != 0) {
                    labelViewHolder.titleTextView.setTextColor(textcolor);
                    labelViewHolder.titleTextView.setLinkTextColor(linkcolor);
                }
            } else {
                labelViewHolder.titleTextView.setVisibility(View.GONE);
            }

            // Each element is a table that may hold several pairs; they are split below so that
            // LabelTypeAdapter sees one pair per item.
            ArrayList<Hashtable<String, String>> data = (ArrayList<Hashtable<String, String>>) formattedMessage.getData();

            // Split every label table into single key/value entries
            Iterator iter = data.iterator();
            // Example: [{a:1, b:2}, {c:3}] becomes three items {a:1}, {b:2} and {c:3}. Within one
            // source table, the pairs come in Hashtable key order, which is not insertion order.
            ArrayList list = new ArrayList();
            while (iter.hasNext()) {
                Hashtable<String, String> htm = (Hashtable<String, String>) iter.next();
                Enumeration e = htm.keys();
                while (e.hasMoreElements()) {
                    String key = (String) e.nextElement();
                    String val = (String) htm.get(key);
                    Hashtable newhtm = new Hashtable();
                    newhtm.put(key, val);
                    list.add(newhtm);
                }
            }
            // A new adapter is attached on every bind, so the label list always matches the
            // current message.
            LabelTypeAdapter labelTypeAdapter = new LabelTypeAdapter(list, msguid);
            labelViewHolder.labelrecyclerview.setAdapter(labelTypeAdapter);

            if(buttons != null && buttons.size() > 0) {
                labelViewHolder.buttonsview.setVisibility(View.VISIBLE);
                labelViewHolder.buttonsview.setAdapter(new ButtonAdapter(buttons, msguid));
            } else {
                labelViewHolder.buttonsview.setVisibility(View.GONE);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view;
        RecyclerView.ViewHolder holder = null;

        if(viewType == 0) {
            view = AdapterUiHelper.inflateView(viewGroup, R.layout.item_formattedmsg_main, viewGroup, false);
            holder = new OriginalViewHolder(view);
        } else if(viewType == 1) {
            view = AdapterUiHelper.inflateView(viewGroup, R.layout.item_formattedmsg_text,viewGroup, false);
            holder = new TextViewHolder(view);
        } else if(viewType == 2) {
             view = AdapterUiHelper.inflateView(viewGroup, R.layout.item_formattedmsg_images,viewGroup, false);
            holder = new ImagesViewHolder(view);
        } else if(viewType == 3) {
            view = AdapterUiHelper.inflateView(viewGroup, R.layout.item_formattedmsg_list,viewGroup, false);
            holder = new ListViewHolder(view);
        } else if(viewType == 4) {
            view = AdapterUiHelper.inflateView(viewGroup, R.layout.item_formattedmsg_tables,viewGroup, false);
            holder = new TableViewHolder(view);
        } else if(viewType == 5) {
            view = AdapterUiHelper.inflateView(viewGroup, R.layout.item_formattedmsg_label, viewGroup, false);
            holder = new LabelViewHolder(view);
        }
        // For types 0 to 5, each holder class matches the cast done in onBindViewHolder for the
        // same type.
        return holder;
    }

    /**
     * Holder for type 1: title, body and a one-column button list.
     */
    public class TextViewHolder extends RecyclerView.ViewHolder {
        FontTextView titleTextView, dataTextView;
        RecyclerView buttonsview;
        LinearLayoutManager layoutManager;
        public TextViewHolder(View itemView) {
            super(itemView);
            titleTextView = itemView.findViewById(R.id.formatted_text_title);
            dataTextView = itemView.findViewById(R.id.formatted_text_msg);
            buttonsview = itemView.findViewById(R.id.buttons_view);
            // A one-column grid stacks buttons vertically, one per row.
            layoutManager = new GridLayoutManager(context, 1);
            buttonsview.setLayoutManager(layoutManager);
            buttonsview.setHasFixedSize(true);
        }
    }

    /**
     * Holder for type 2. itemTouchListener remembers the interceptor added in the last bind so the
     * next bind can remove it.
     */
    public class ImagesViewHolder extends RecyclerView.ViewHolder {
        FontTextView titleTextView;
        RecyclerView imagesview;
        RecyclerView.LayoutManager imageslayoutManager;
        RecyclerView.OnItemTouchListener itemTouchListener;
        RecyclerView buttonsview;
        RecyclerView.LayoutManager buttonlayoutmanager;
        public ImagesViewHolder(View itemView) {
            super(itemView);
            titleTextView = itemView.findViewById(R.id.formatted_image_title);
            imagesview = itemView.findViewById(R.id.images_view);
            // Horizontal layout turns the image list into a sideways-scrolling strip.
            imageslayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            imagesview.setLayoutManager(imageslayoutManager);
            imagesview.setHasFixedSize(true);
            buttonsview = itemView.findViewById(R.id.buttons_view);
            buttonlayoutmanager = new GridLayoutManager(context, 1);
            buttonsview.setLayoutManager(buttonlayoutmanager);
            buttonsview.setHasFixedSize(true);
            // The swipe listener is given the current clickListener, istemp, isleft, messagemap
            // and meta at the moment the holder is built.
            imagesview.setOnTouchListener(new SwipeDetectOnTouchListener(cliqUser, context, clickListener, istemp, isleft, messagemap, meta));
        }
    }

    /**
     * Holder for type 0: two image views of which one is shown, a broken-image marker, title, body
     * and buttons.
     */
    public class OriginalViewHolder extends RecyclerView.ViewHolder {
        ImageView imageViewBig, imageViewSmall;
        ImageView brokenImageMain;
        FontTextView titleTextView, dataTextView;
        RecyclerView buttonsview;
        LinearLayoutManager layoutManager;
        RelativeLayout imagesholder;
        public OriginalViewHolder(View itemView) {
            super(itemView);
            imageViewBig = itemView.findViewById(R.id.formatted_original_image_big);
            // A creation-time millisecond string becomes this holder's image reference and is
            // passed to displayBitmap on every bind of this holder.
            imageViewBig.setTag(""+System.currentTimeMillis());
            imageViewSmall = itemView.findViewById(R.id.formatted_original_image_small);
            brokenImageMain = itemView.findViewById(R.id.broken_image_main);
            titleTextView = itemView.findViewById(R.id.formatted_original_title);
            dataTextView = itemView.findViewById(R.id.formatted_original_msg);
            imagesholder = itemView.findViewById(R.id.formmated_image_holder);
            buttonsview = itemView.findViewById(R.id.buttons_view);
            layoutManager = new GridLayoutManager(context, 1);
            buttonsview.setLayoutManager(layoutManager);
            buttonsview.setHasFixedSize(true);
        }
    }

    /**
     * Holder for type 4. The table sits inside a horizontal scroll view so wide tables can scroll
     * sideways.
     */
    public class TableViewHolder extends RecyclerView.ViewHolder {
        FontTextView titleTextView;
        TableLayout tableLayout;
        CardView formattedmsg_tablelayoutcard;
        HorizontalScrollView formattedmsg_tablelayout_parent;
        RecyclerView buttonsview;
        LinearLayoutManager layoutManager;
        public TableViewHolder(View itemView) {
            super(itemView);
            titleTextView = itemView.findViewById(R.id.formatted_table_title);
            tableLayout = itemView.findViewById(R.id.formattedmsg_tablelayout);
            formattedmsg_tablelayoutcard = itemView.findViewById(R.id.formattedmsg_tablelayoutcard);
            formattedmsg_tablelayout_parent=itemView.findViewById(R.id.formattedmsg_tablelayout_parent);
            buttonsview = itemView.findViewById(R.id.buttons_view);
            layoutManager = new GridLayoutManager(context, 1);
            buttonsview.setLayoutManager(layoutManager);
            buttonsview.setHasFixedSize(true);
            // The swipe listener goes on the horizontal scroll parent and gets the same values
            // that the image strip's listener receives.
            formattedmsg_tablelayout_parent.setOnTouchListener(new SwipeDetectOnTouchListener(cliqUser, context, clickListener, istemp, isleft, messagemap, meta));

        }
    }

    /**
     * Holder for type 3. The list RecyclerView shares the adapter-wide touch listener, so taps
     * open the full message and long presses reach the host.
     */
    public class ListViewHolder extends RecyclerView.ViewHolder {
        FontTextView titleTextView;
        RecyclerView listrecyclerview;
        RecyclerView.LayoutManager layoutManager;
        RecyclerView buttonsview;
        RecyclerView.LayoutManager buttonlayoutmanager;
        public ListViewHolder(View itemView) {
            super(itemView);
            titleTextView = itemView.findViewById(R.id.formatted_list_title);
            listrecyclerview = itemView.findViewById(R.id.formatted_list_recycler);
            layoutManager = new LinearLayoutManager(context);
            listrecyclerview.setLayoutManager(layoutManager);
            buttonsview = itemView.findViewById(R.id.buttons_view);
            buttonlayoutmanager = new GridLayoutManager(context, 1);
            buttonsview.setLayoutManager(buttonlayoutmanager);
            buttonsview.setHasFixedSize(true);
            if(touchlistener != null) {
                listrecyclerview.setOnTouchListener(touchlistener);
            }
        }
    }

    /**
     * Shows each string of a type-3 list as one row, using the same text chain as the other
     * sections.
     */
    public class ListTypeAdapter extends RecyclerView.Adapter<ListTypeAdapter.MyViewHolder> {
        ArrayList list;
        String msguid;
        public ListTypeAdapter(ArrayList list, String msguid) {
            this.list = list;
            this.msguid = msguid;
        }
        @Override
        public int getItemCount() {
            // A null list gives zero rows.
            return list != null ? list.size() : 0;
        }
        @Override
        public ListTypeAdapter.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view = AdapterUiHelper.inflateView(viewGroup, R.layout.item_formatted_typelist, viewGroup, false);
            return new ListTypeAdapter.MyViewHolder(view);
        }
        @Override
        public void onBindViewHolder(final ListTypeAdapter.MyViewHolder holder, final int position) {
            // HTML entities are unescaped before the chain runs, so that escaped markup is seen as
            // markup by the later parsers.
            String data = ZCUtil.unescapeHtml(ZCUtil.getString(list.get(position)));

            if (isparsehtml)
                data = data.replaceAll("\n", "<br />").replaceAll("</blockquote><blockquote>", "<br />").replaceAll("<hr>", "<br />─────────────────────");
            else data = MarkDownUtil.applyLineMarkDown(data);
            // Uses the outer adapter's revision, colours and meta together with this adapter's
            // msguid.
            data = QuickButtonParser.reformatQuickbuttonMarkDown(revision >= 1, data);
            Spannable mentionSpan = MentionsParser.parseHtmlData(cliqUser, context, data, holder.textView, false, true, mentioncolor, false, meta, chid, isparsehtml);
            mentionSpan = QuickButtonParser.parseQuickButton(cliqUser, revision, holder.textView, ViewUtil.getBackgroundHeight(holder.textView), context, mentionSpan, meta,chid, msguid, ZCUtil.getString(msgtime), istemp, textcolor, existing_stime);
            mentionSpan = SmileyParser.getInstance().addMessageSmileySpans(holder.textView, mentionSpan);
            mentionSpan = ChatMessageAdapterUtil.replaceQuoteSpans(mentionSpan);
            mentionSpan = ChatMessageAdapterUtil.formatUrlString(cliqUser, context, mentionSpan, linkcolor);

            holder.textView.setText(mentionSpan);
            holder.textView.setMovementMethod(CustomLinkMovementMethod.getInstance());
            holder.textView.setFocusable(false);
            holder.textView.setClickable(false);
            holder.textView.setLongClickable(false);
        }
        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView textView;
            public MyViewHolder(View itemView) {
                super(itemView);
                textView = itemView.findViewById(R.id.formatted_list_item_text);
                ViewUtil.setFont(cliqUser,textView, FontUtil.getTypeface("Roboto-Regular"));
                // List text always uses the right-side text attribute at alpha 179, whatever side
                // the message is on.
                textView.setTextColor(ColorUtils.setAlphaComponent(ViewUtil.getAttributeColor(context,R.attr.chat_formattedmsg_text_right),179));
            }
        }
    }

    /**
     * Holder for type 5. It uses the shared touch listener in the same way as the list holder.
     */
    public class LabelViewHolder extends RecyclerView.ViewHolder {
        FontTextView titleTextView;
        RecyclerView labelrecyclerview;
        RecyclerView.LayoutManager layoutManager;
        RecyclerView buttonsview;
        RecyclerView.LayoutManager buttonlayoutmanager;
        public LabelViewHolder(View itemView) {
            super(itemView);
            titleTextView = itemView.findViewById(R.id.formatted_label_title);
            labelrecyclerview = itemView.findViewById(R.id.formatted_label_recycler);
            layoutManager = new LinearLayoutManager(context);
            labelrecyclerview.setLayoutManager(layoutManager);
            buttonsview = itemView.findViewById(R.id.buttons_view);
            buttonlayoutmanager = new GridLayoutManager(context, 1);
            buttonsview.setLayoutManager(buttonlayoutmanager);
            buttonsview.setHasFixedSize(true);
            if(touchlistener != null) {
                labelrecyclerview.setOnTouchListener(touchlistener);
            }
        }
    }

    /**
     * Shows one key/value pair per row. It receives the flattened one-pair tables built for type
     * 5.
     */
    public class LabelTypeAdapter extends RecyclerView.Adapter<LabelTypeAdapter.MyViewHolder> {
        ArrayList list;
        String msguid;
        public LabelTypeAdapter(ArrayList list, String msguid) {
            this.list = list;
            this.msguid = msguid;
        }
        @Override
        public int getItemCount() {
            return list != null ? list.size() : 0;
        }
        @Override
        public LabelTypeAdapter.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view = AdapterUiHelper.inflateView(viewGroup, R.layout.item_formatted_labellist, viewGroup, false);
            return new LabelTypeAdapter.MyViewHolder(view);
        }
        @Override
        public void onBindViewHolder(final LabelTypeAdapter.MyViewHolder holder, final int position) {
            // The cast expects a Hashtable; the type-5 bind only ever passes single-pair tables.
            Hashtable<String,String> htm = (Hashtable<String, String>) list.get(position);
            // Each item holds one key, so this loop runs once per row. With more keys, each pass
            // would overwrite the texts of the same two views.
            for (String key : htm.keySet()) {
                // The key text goes through the same chain as titles, into keyview.
                String keydata = key;

                if (isparsehtml)
                    keydata = keydata.replaceAll("\n", "<br />").replaceAll("</blockquote><blockquote>", "<br />").replaceAll("<hr>", "<br />─────────────────────");
                else keydata = MarkDownUtil.applyLineMarkDown(keydata);
                keydata = QuickButtonParser.reformatQuickbuttonMarkDown(revision >= 1, keydata);
                Spannable mentionSpan = MentionsParser.parseHtmlData(cliqUser, context, keydata, holder.keyview, false, true, mentioncolor, false, meta, chid, isparsehtml);
                mentionSpan = QuickButtonParser.parseQuickButton(cliqUser, revision, holder.keyview, ViewUtil.getBackgroundHeight(holder.keyview), context, mentionSpan, meta,chid, msguid, ZCUtil.getString(msgtime), istemp, textcolor, existing_stime);
                mentionSpan = SmileyParser.getInstance().addMessageSmileySpans(holder.keyview, mentionSpan);
                mentionSpan = ChatMessageAdapterUtil.replaceQuoteSpans(mentionSpan);
                mentionSpan = ChatMessageAdapterUtil.formatUrlString(cliqUser, context, mentionSpan, linkcolor);

                holder.keyview.setText(mentionSpan);

                // The link colour is applied only when non-zero; the text colours come from the
                // holder's theme colours.
                if (linkcolor != 0) {
                    holder.keyview.setLinkTextColor(linkcolor);
                }

                holder.keyview.setMovementMethod(CustomLinkMovementMethod.getInstance());
                holder.keyview.setFocusable(false);
                holder.keyview.setClickable(false);
                holder.keyview.setLongClickable(false);

                // A null value becomes text through ZCUtil.getString before parsing.
                String value = ZCUtil.getString(htm.get(key));

                if (isparsehtml)
                    value = value.replaceAll("\n", "<br />").replaceAll("</blockquote><blockquote>", "<br />").replaceAll("<hr>", "<br />─────────────────────");
                else value = MarkDownUtil.applyLineMarkDown(value);
                value = QuickButtonParser.reformatQuickbuttonMarkDown(revision >= 1, value);
                Spannable mentionSpan1 = MentionsParser.parseHtmlData(cliqUser, context, value, holder.valueview, false, true, mentioncolor, false, meta, chid, isparsehtml);
                mentionSpan1 = QuickButtonParser.parseQuickButton(cliqUser, revision, holder.valueview, ViewUtil.getBackgroundHeight(holder.valueview), context, mentionSpan1, meta,chid, msguid, ZCUtil.getString(msgtime), istemp, textcolor, existing_stime);
                mentionSpan1 = SmileyParser.getInstance().addMessageSmileySpans(holder.valueview, mentionSpan1);
                mentionSpan1 = ChatMessageAdapterUtil.replaceQuoteSpans(mentionSpan1);
                mentionSpan1 = ChatMessageAdapterUtil.formatUrlString(cliqUser, context, mentionSpan1, linkcolor);

                holder.valueview.setText(mentionSpan1);

                if (linkcolor != 0) {
                    holder.valueview.setLinkTextColor(linkcolor);
                }

                // Values use the medium-weight font so they stand out from the lighter keys.
                ViewUtil.setFont(cliqUser, holder.valueview, FontUtil.getTypeface("Roboto-Medium"));

                holder.valueview.setMovementMethod(CustomLinkMovementMethod.getInstance());
                holder.valueview.setFocusable(false);
                holder.valueview.setClickable(false);
                holder.valueview.setLongClickable(false);

                // Linkify runs only when the value is not already URL formatted, so spans built by
                // formatUrlString are kept.
                if(!ChatMessageAdapterUtil.isURLFormatted(value)) {
                    try {
                        // Linkify.ALL detects web URLs, email addresses and phone numbers in the
                        // value text.
                        Linkify.addLinks(holder.valueview, Linkify.ALL);
                    } catch(Exception e) {
                        Log.getStackTraceString(e);
                    }
                }
            }
        }
        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView keyview,valueview;
            public MyViewHolder(View itemView) {
                super(itemView);
                keyview = itemView.findViewById(R.id.keyview);
                valueview = itemView.findViewById(R.id.valueview);
                // Keys use the right-side text colour at alpha 179 (about 70%), and values use it
                // at full opacity.
                keyview.setTextColor(ColorUtils.setAlphaComponent(ViewUtil.getAttributeColor(context,R.attr.chat_formattedmsg_text_right),179));
                valueview.setTextColor(ViewUtil.getAttributeColor(context,R.attr.chat_formattedmsg_text_right));
            }
        }
    }

    /**
     * Shows the type-2 images as 84dp tiles. Tapping a tile opens a preview screen over the list
     * of URLs.
     */
    public class ImagesAdapter extends RecyclerView.Adapter<ImagesAdapter.MyViewHolder> {
        ArrayList<Hashtable<String,Object>> data;
        /**
         * URLs collected once at construction for the preview screen. Entries without a "url" are
         * skipped, so this list can be shorter than data.
         */
        List<String> urls;

        public ImagesAdapter(ArrayList<Hashtable<String,Object>> data) {
            this.data = data;
            initListUrl();
        }
        /**
         * Builds urls in data order. Any exception, such as a non-string url, ends the collection
         * early with the URLs gathered so far.
         */
        private void initListUrl() {
            this.urls = new ArrayList<>();
            try {
                // A null data list makes the loop throw, which the catch below absorbs, leaving
                // urls empty.
                for(Hashtable<String, Object> t : data) {
                    String imgurl = (String) t.get("url");
                    if(imgurl != null) {
                        this.urls.add(imgurl);
                    }
                }
            } catch(Exception e) {
                Log.getStackTraceString(e);
            }
        }
        @Override
        public int getItemCount() {
            return data != null ? data.size() : 0;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view = AdapterUiHelper.inflateView(viewGroup, R.layout.item_chat_upload_media, viewGroup, false);
            MyViewHolder myViewHolder = new MyViewHolder(view);
            // Each created holder gets its own creation-time tag, used as the image reference for
            // displayBitmap.
            myViewHolder.thumbnail.setTag(""+System.currentTimeMillis());
            // The inflated layout params are saved so middle tiles can get them back after being
            // recycled from first or last position.
            myViewHolder.defaultLayoutParams = view.getLayoutParams();
            return myViewHolder;
        }
        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            // ZCUtil.getString turns the entry's "url" into the text that is loaded.
            Hashtable<String,Object> params = data.get(position);
            String finalImageUrl = ZCUtil.getString(params.get("url"));

            // The broken marker is reset on every bind so a recycled tile does not keep a failure
            // from an earlier image.
            holder.brokenImageThumbnail.setVisibility(View.GONE);
            String reference = (String) holder.thumbnail.getTag();
            // Tile images are fetched with both flags false and drawn by Glide once a file is
            // ready.
            UrlImageUtil.getInstance().displayBitmap(cliqUser, finalImageUrl, reference, false, false, new UrlImageUtil.DisplayImageListener() {
                @Override
                public void onImageDownload() {

                }
                @Override
                public void onResourceReady(final File file) {
                    // Results that arrive after the activity is gone are dropped.
                    if(!ViewUtil.isActivityLive(context)) return;

                    RequestOptions options = ((RequestOptions) MiscHelpers.createCenterCropOptions()).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(false);
                    // URLs that end in "gif" are loaded as animated GIFs. All others load as
                    // static images without a fade animation.
                    if(finalImageUrl != null && finalImageUrl.endsWith("gif")) {
                        Glide.with(context).asGif()
                                .load(file)
                                .apply(options)
                                .thumbnail(0.1f)
                                .into(holder.thumbnail);
                    } else {
                        // The no-animation option is added only on the static branch, so GIF
                        // playback keeps its animation.
                        options.dontAnimate();
                        Glide.with(context)
                                .load(file)
                                .apply(options)
                                .thumbnail(0.1f)
                                .into(holder.thumbnail);
                    }
                }
                @Override
                public void onDownloadFailed() {
                    holder.brokenImageThumbnail.setVisibility(View.VISIBLE);
                }
            });

            // The first tile gets a 16dp left margin and the last a 16dp right margin. Example
            // with three images: position 0 gets left 16, position 2 gets right 16, and position 1
            // gets the saved default params. A single image counts as first only.
            if(position == 0) {
                try {
                    ViewGroup.MarginLayoutParams marginLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    marginLayoutParams.setMargins(ViewUtil.dpToPx(16), ViewUtil.dpToPx(2), ViewUtil.dpToPx(2),0);
                    holder.itemView.setLayoutParams(marginLayoutParams);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if(position == (data.size()-1)) {
                try {
                    ViewGroup.MarginLayoutParams marginLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    marginLayoutParams.setMargins(ViewUtil.dpToPx(2), ViewUtil.dpToPx(2), ViewUtil.dpToPx(16),0);
                    holder.itemView.setLayoutParams(marginLayoutParams);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if(holder.defaultLayoutParams != null) {
                holder.itemView.setLayoutParams(holder.defaultLayoutParams);
            }

            // The click reads the holder's current adapter position instead of the captured
            // position, so the preview opens at the tile's position at click time.
            holder.thumbnail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        String dname = ZCUtil.getString(messagemap.get("DNAME"));
                        String zuid = ZCUtil.getString(messagemap.get("ZUID"));

                        // Opens the preview with the sender fields from messagemap, the tile
                        // position and the full URL list. Errors are caught and turned into a
                        // stack-trace string that is not logged.
                        CustomMessagesHandler.launchImagePreviewActivity(context, dname, zuid, holder.getBindingAdapterPosition(), urls);
                    } catch(Exception e) {
                        Log.getStackTraceString(e);
                    }
                }
            });
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView brokenImageThumbnail;
            ImageView thumbnail;
            RelativeLayout videoinfoview,selectionview,parent;
            ViewGroup.LayoutParams defaultLayoutParams;
            public MyViewHolder(View itemView) {
                super(itemView);
                thumbnail = itemView.findViewById(R.id.gallery_imageview);
                brokenImageThumbnail = itemView.findViewById(R.id.broken_image_thumbnail);
                videoinfoview = itemView.findViewById(R.id.videoinfoview);
                videoinfoview.setVisibility(View.GONE);
                selectionview = itemView.findViewById(R.id.selectionview);
                selectionview.setVisibility(View.GONE);
                parent = itemView.findViewById(R.id.gallery_parent);
                // Every tile's parent is fixed at 84 by 84 dp, whatever the image size.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewUtil.dpToPx(84),ViewUtil.dpToPx(84));
                parent.setLayoutParams(params);
            }
        }
    }

    /**
     * Shows the message's action buttons. Each item is a table with "label", optional "type",
     * "action" and "index".
     */
    public class ButtonAdapter extends RecyclerView.Adapter<ButtonAdapter.MyViewHolder> {
        ArrayList buttons;
        String msguid;
        public ButtonAdapter(ArrayList buttons, String msguid) {
            this.buttons = buttons;
            this.msguid = msguid;
        }
        @Override
        public int getItemCount() {
            return buttons != null ? buttons.size() : 0;
        }
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view = AdapterUiHelper.inflateView(viewGroup, R.layout.formatted_buttons, viewGroup, false);
            return new MyViewHolder(view);
        }
        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            // The cast expects each button to be a Hashtable.
            Hashtable<String,Object> button = (Hashtable<String,Object>) buttons.get(position);

            // The label goes through the shared text chain; a null label becomes text through
            // ZCUtil.getString.
            String btnlabel = ZCUtil.getString(button.get("label"));

            if (isparsehtml)
                btnlabel = btnlabel.replaceAll("\n", "<br />").replaceAll("</blockquote><blockquote>", "<br />").replaceAll("<hr>", "<br />─────────────────────");
            else btnlabel = MarkDownUtil.applyLineMarkDown(btnlabel);
            btnlabel = QuickButtonParser.reformatQuickbuttonMarkDown(revision >= 1, btnlabel);
            Spannable mentionSpan = MentionsParser.parseHtmlData(cliqUser, context, btnlabel, holder.custommsgButton1Text, false, true, mentioncolor, false, meta, chid, isparsehtml);
            mentionSpan = QuickButtonParser.parseQuickButton(cliqUser, revision, holder.custommsgButton1Text, ViewUtil.getBackgroundHeight(holder.custommsgButton1Text), context, mentionSpan, meta,chid, msguid, ZCUtil.getString(msgtime), istemp, textcolor, existing_stime);
            mentionSpan = SmileyParser.getInstance().addMessageSmileySpans(holder.custommsgButton1Text, mentionSpan);
            mentionSpan = ChatMessageAdapterUtil.replaceQuoteSpans(mentionSpan);
            mentionSpan = ChatMessageAdapterUtil.formatUrlString(cliqUser, context, mentionSpan, linkcolor);

            holder.custommsgButton1Text.setText(mentionSpan);

            int color;
            // Colour choice: "type" of "+" uses the plus colour, any other present value
            // (including null) uses the minus colour, and no "type" key uses the default colour.
            if (button.containsKey("type")) {
                if ("+".equals(button.get("type"))) {
                    color = ViewUtil.getAttributeColor(context, R.attr.chat_inline_button_plus);
                } else {
                    color = ViewUtil.getAttributeColor(context, R.attr.chat_inline_button_minus);
                }
            } else {
                color = ViewUtil.getAttributeColor(context, R.attr.chat_inline_button_default);
            }

            holder.custommsgButton1Text.setTextColor(color);
            holder.custommsgButton1Text.setLinkTextColor(linkcolor);
            // The progress spinner and tick icon take the same colour as the label, so loading and
            // done states match the button.
            holder.customMsgButtonProgress.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
            holder.customMsgButtonTick.setColorFilter(color, PorterDuff.Mode.SRC_IN);

            holder.custommsgButton1Text .setMovementMethod(CustomLinkMovementMethod.getInstance());
            holder.custommsgButton1Text.setFocusable(false);
            holder.custommsgButton1Text.setClickable(false);
            holder.custommsgButton1Text.setLongClickable(false);

            // The whole item view is the click target, because the label TextView itself has
            // clicks turned off.
            holder.itemView.setOnClickListener(v -> onButtonClick(button, v));
        }

        private void onButtonClick(Hashtable<String,Object> button, View v) {
            // Hands the button's "action" table and "index" to the button handler with the trigger
            // "click". The view is passed so the handler can show loading on this button.
            CustomButtonHandler.handleButtonClickWithLoader(cliqUser, context, (Hashtable) button.get("action"), chid, msguid, msgtime+"", ZCUtil.getString(button.get("index")), istemp, "click", v, existing_stime, null);
        }

        public class MyViewHolder extends ThemeViewHolder {
            public MyViewHolder(View itemView) {
                // The outer adapter's user is passed, along with true, to the theme holder base.
                super(FormattedMessageAdapter.this.cliqUser, itemView,true);
            }
        }
    }

    /**
     * Can be set after construction. Long presses and image previews read the field when they
     * fire.
     */
    public void setClickListener (ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }
    /**
     * Host callbacks: a long press with screen coordinates, and an image preview with its file,
     * name, on-screen rect and a status value.
     */
    public interface ItemClickListener {
        void onContentLongClick(View v, boolean isleft, int x, int y);
        void onImagePreview(File file, String name, Rect rect, int status);
    }
    /**
     * Stores the listener in imagePreviewClickListener.
     */
    public void setImagePreviewClickListener(ImagePreviewClickListener imagePreviewClickListener) {
        this.imagePreviewClickListener = imagePreviewClickListener;
    }
    public interface ImagePreviewClickListener {
        void onImageClicked(List<String> images, int position);
    }
    /** Entry for HolderClickListener (kind 0): a tap on a message image. */
    static void onImageClick(FormattedMessageAdapter adapter, OriginalViewHolder holder, File file, View view) {
        // Forwards to the private instance handler on the given adapter.
        adapter.onImageClick(holder, file, view);
    }

    /**
     * Reports a tap on the main-card image. The image holder's visible rectangle on screen is
     * measured at click time and sent along.
     */
    private void onImageClick(OriginalViewHolder holder, File file, View view) {
        if(clickListener != null) {
            Rect rect1 = new Rect();
            holder.imagesholder.getGlobalVisibleRect(rect1);
            // The file name is used as the preview name, and the delivered status value is always
            // passed.
            clickListener.onImagePreview(file, file.getName(), rect1, ZohoChatContract.MSGSTATUS.DELIVERED.value());
        }
    }
}
