/*
 * Looks up the chat screen's views once from the activity's inflated layout and keeps them in
 * public fields that other screen code reads and changes directly. The init block runs in one
 * pass: each view is fetched by id, then some get their first state at once, such as tints in the
 * app color or theme colors, fonts, alpha, elevation and GONE or VISIBLE. The composer, voice
 * recording, attachment sheet, message dropdown, empty and failure states, floating date labels,
 * pinned message band and thread bar are all fetched here. Apart from the three nullable search
 * fields, every field is filled by the time the constructor returns. hideBotActions and
 * showBotActions are the only behaviour, and they switch the bot actions row between collapsed and
 * wrapped.
 */
package com.zoho.chat.chatview.viewholder

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.GradientDrawable
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.zoho.chat.R
import com.zoho.chat.chatview.ui.AttachmentUploadPager
import com.zoho.chat.chatview.ui.ChatActivity
import com.zoho.chat.chatview.ui.ChatEditText
import com.zoho.chat.constants.ColorConstants
import com.zoho.chat.ktx.attributeColor
import com.zoho.chat.ui.FontTextView
import com.zoho.chat.ui.RoundedRelativeLayout
import com.zoho.chat.ui.SubTitleTextView
import com.zoho.chat.ui.TitleTextView
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.ktx.getDp
import com.zoho.cliq.chatclient.ktx.getFloatPx
import com.zoho.cliq.chatclient.ktx.getIntPx
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.cliq.chatclient.utils.FontUtil

/**
 * The constructor arguments are not kept as properties. The activity is used only while init runs,
 * so the holder keeps views and not the activity. The activity's content view must already hold
 * every id looked up below. Several views are used right after lookup, for example to set
 * visibility, so a missing view makes construction throw.
 */
class ChatViewHolder(cliqUser: CliqUser?, activity: ChatActivity) {
    /**
     * Each non-null field has no initializer, so Kotlin requires init to assign it. A new field
     * must either get a findViewById line in init or be made nullable with a default, as the
     * search fields below are.
     */
    @JvmField var mToolbar: Toolbar
    @JvmField var toolbarTitle: FontTextView
    @JvmField var toolbarSubTitle: SubTitleTextView
    @JvmField var info_band_parent: LinearLayout
    @JvmField var info_band_icon: ImageView
    @JvmField var info_band_txt: TextView
    @JvmField var info_band_time: TextView
    @JvmField var toolbarparent: RelativeLayout
    @JvmField var guestTextView : FontTextView
    @JvmField var restrictedMessageBand : LinearLayout
    @JvmField var restrictedMessageBandText : FontTextView
    @JvmField var bottomSheetBg : View
    /**
     * searchtoolbar, item_search and search_menu start as null and are never assigned in this
     * class. Code that reads them must handle null.
     */
    @JvmField var searchtoolbar: Toolbar? = null
    @JvmField var parentview: RelativeLayout
    @JvmField var item_search: MenuItem? = null
    @JvmField var search_menu: Menu? = null
    @JvmField var msgEditText: ChatEditText
    @JvmField var sendbutton: ImageView
    @JvmField var chatbottomsendbutton: RoundedRelativeLayout
    @JvmField var sendbuttonparent: RelativeLayout
    @JvmField var sendingprogressbar: ProgressBar
    @JvmField var chatBottomExpression: ImageButton
    @JvmField var commandviewButtonparent: RelativeLayout
    @JvmField var forward_notify_check_parent: LinearLayout
    @JvmField var forward_notify_check: CheckBox
    @JvmField var multiselectiontext: FontTextView
    @JvmField var chatbottomleftlayout: LinearLayout
    @JvmField var chatbottom_more: ImageButton
    var chatbottom_suggestion: ImageButton
    @JvmField var chatbottomrightlayout: RelativeLayout
    @JvmField var bottomparentview: LinearLayout
    @JvmField var chatbottomviewparent: RelativeLayout
    @JvmField var chatsearchtoggleview: RelativeLayout
    @JvmField var msgsrchtoggleup: ImageView
    @JvmField var msgsrchtoggledown: ImageView
    @JvmField var msgsrchtextview: FontTextView
    @JvmField var emojiTempLayout: View
    @JvmField var botTempLayout: View
    @JvmField var botsubscribeview: FontTextView
    @JvmField var botsubscribeprogress: ProgressBar
    @JvmField var chatinputblockview: LinearLayout
    @JvmField var chatinputblocktext: FontTextView
    @JvmField var chatinputcardview: FrameLayout
    @JvmField var chatbottom_input_parent: RelativeLayout
    @JvmField var chatbottom_record_parent: FrameLayout
    @JvmField var chatbottom_record_topparent: CardView
    @JvmField var chatbottom_record_bottomparent: FrameLayout
    @JvmField var recordlocktop: ImageView
    @JvmField var recordlockbottom: ImageView
    @JvmField var recordlockarrowtop: ImageView
    @JvmField var chatbottom_temp_parent: RelativeLayout
    @JvmField var chatbottom_record: ImageView
    @JvmField var chatbottom_temp: ImageView
    @JvmField var chatbottom_record_head: FrameLayout
    @JvmField var chatbottom_slash_loader: ImageView
    @JvmField var recordtext: FontTextView
    @JvmField var recordcanceltext: FontTextView
    @JvmField var recordslidetocanceltext: FontTextView
    @JvmField var recordicon: View
    @JvmField var recorddeleteicon: ImageView
    @JvmField var chatbottom_record_send_head: FrameLayout
    @JvmField var recorddeletefinal: RelativeLayout
    @JvmField var recordPlay: RelativeLayout
    @JvmField var recordpauseicon: View
    @JvmField var recordedtext: FontTextView
    @JvmField var recordtextarrow: ImageView
    @JvmField var chatRecordSendParent: RelativeLayout
    @JvmField var chatRecordSend: ImageView
    @JvmField var recorddeletefinalicon: ImageView
    @JvmField var audio_seekbar_play: SeekBar
    @JvmField var recordplayicon: ImageView
    @JvmField var botactionsparent: RelativeLayout
    @JvmField var botactionshsv: HorizontalScrollView
    @JvmField var botactionsinnerLay: LinearLayout
    @JvmField var attachmentuploadpager: AttachmentUploadPager
    var chatAttContentParent: LinearLayout
    @JvmField var tabLayout: TabLayout
    @JvmField var chatbottompopupparent: RelativeLayout
    /** The reply/edit popup row above the composer, restored when a deleted chat comes back. */
    @JvmField var layoutBottomPopupParent: RelativeLayout
    var chatMainLayout: FrameLayout
    @JvmField var chatbottom_suggestion_parent: RelativeLayout
    @JvmField var chatAttachmentUploadParent: LinearLayout
    @JvmField var chatAttachmentUploadCardView: CardView
    @JvmField var bottomview_fab: FloatingActionButton
    @JvmField var bottomview_selected: TextView
    @JvmField var msgdropdownparent: RoundedRelativeLayout
    @JvmField var msgdropdownrecyclerview: RecyclerView
    @JvmField var msgdropdownbottomline: View
    @JvmField var msgdropdownloading: RelativeLayout
    var msgdropdownloadingprogress: ProgressBar
    /** Message picker of the dropdown; its selected row is kept when a transcript load ends. */
    @JvmField var spinnermsg: Spinner
    @JvmField var urlunfurlpopup: FrameLayout
    @JvmField var chatRecyclerView: RecyclerView
    @JvmField var chatemptyparent: RelativeLayout
    @JvmField var chatloadingparent: RelativeLayout
    var chatprogressbar: ProgressBar
    @JvmField var chatemptylayout: RelativeLayout
    @JvmField var emptyuserdp1: ImageView
    @JvmField var emptyuserdp2: ImageView
    @JvmField var emptyuserdp3: ImageView
    @JvmField var emptytitleview: FontTextView
    @JvmField var emptysubtitleview : FontTextView
    @JvmField var empty_hello_parent: LinearLayout
    @JvmField var empty_hello_text: FontTextView
    @JvmField var failureparent: RelativeLayout
    @JvmField var failureimg: ImageView
    @JvmField var failureview: FontTextView
    @JvmField var floatingDateText: FontTextView
    @JvmField var floatingDateHolder: View
    @JvmField var floatingDateThreadReply: FontTextView
    @JvmField var floatingDateHolderThreadReply: View
    @JvmField var floatingDatePinned: FontTextView
    @JvmField var floatingDateHolderPinned: View
    @JvmField var scrollbottomparent: RelativeLayout
    @JvmField var scrollbottom_button: FloatingActionButton
    @JvmField var scrollthread_button: FloatingActionButton
    @JvmField var unreadbadge: FloatingActionButton
    @JvmField var previewimageholder : RelativeLayout
    @JvmField var attachmentPreviewParent : RelativeLayout
    @JvmField var previewDescriptionToolbar : Toolbar
    @JvmField var imagePreviewDescriptionToolbar : Toolbar
    @JvmField var msgoptionslayout: FrameLayout
    @JvmField var toolbar_others_layout: LinearLayout
    @JvmField var pinned_message_parent: LinearLayout
    var pinned_message_pin_icon_parent: LinearLayout
    @JvmField var pinnedMessageTextDescLayout: LinearLayout
    @JvmField var pinned_message_pin_icon: ImageView
    @JvmField var pinned_message_info_icon_parent: LinearLayout
    @JvmField var pinnedMessageInfoIcon: ImageView
    @JvmField var pinnedMessageTextTitle: FontTextView
    @JvmField var pinned_message_text_desc_img: ImageView
    @JvmField var pinnedMessageTextDesc: FontTextView
    @JvmField var threadunreadbadge: TextView
    @JvmField var thread_info_parent: RelativeLayout
    @JvmField var thread_info_icons: LinearLayout
    @JvmField var follow_thread_btn: TextView
    @JvmField var thread_msg_count: TitleTextView
    @JvmField var thread_more_info: ImageView
    @JvmField var thread_permalink: ImageView
    @JvmField var scrollthreadparent: RelativeLayout

    /**
     * Collapses the bot actions row by writing height 0 into its existing layout params and
     * clearing all padding, so it takes no space. It is the reverse of showBotActions. Only
     * invalidate is called here, so the new height is applied at the view's next layout pass.
     */
    fun hideBotActions(){
        botactionsparent.layoutParams.height = 0
        botactionsparent.setPadding(0, 0, 0, 0)
        botactionsparent.invalidate()
    }
    /**
     * Lets the bot actions row size to its content again, with a bottom padding of 5 passed
     * through getDp and getIntPx. The other three padding sides stay at 0, as hideBotActions left
     * them.
     */
    fun showBotActions(){
        botactionsparent.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        botactionsparent.setPadding(0, 0, 0, 5.getDp().getIntPx())
        botactionsparent.invalidate()
    }
    /**
     * Fields are assigned in the order they are used. A view has to be fetched before it is
     * tinted, hidden or given a font. The two preview toolbars also need their parent views
     * fetched first, because they are looked up inside those parents.
     */
    init {
        mToolbar = activity.findViewById(R.id.tool_bar)
        toolbarTitle = activity.findViewById(R.id.titleview)
        toolbarSubTitle = activity.findViewById(R.id.subtitleview)
        info_band_parent = activity.findViewById(R.id.info_band_parent)
        info_band_icon = activity.findViewById(R.id.info_band_icon)
        info_band_txt = activity.findViewById(R.id.info_band_txt)
        info_band_time = activity.findViewById(R.id.info_band_time)
        toolbarparent = activity.findViewById(R.id.toolbarparent)
        // The subtitle color comes from the theme attribute text_Secondary, resolved against the
        // activity. This lets it follow the current theme.
        toolbarSubTitle.setTextColor(activity.attributeColor(R.attr.text_Secondary))
        guestTextView = activity.findViewById(R.id.guestdesc)

        // Each font is set through ViewUtil with the user argument and a typeface looked up by
        // name. The toolbar title and guest text use the medium weight, while the subtitle uses
        // the regular one.
        ViewUtil.setFont(cliqUser,toolbarSubTitle, FontUtil.getTypeface("Roboto-Regular"))
        ViewUtil.setFont(cliqUser,toolbarTitle, FontUtil.getTypeface("Roboto-Medium"))
        ViewUtil.setFont(cliqUser,guestTextView, FontUtil.getTypeface("Roboto-Medium"))

        restrictedMessageBand = activity.findViewById(R.id.restriction_band_layout)
        restrictedMessageBandText = activity.findViewById(R.id.band_msg_text)
        bottomSheetBg = activity.findViewById(R.id.bottom_sheet_bg)
        parentview = activity.findViewById(R.id.parentview)
        msgEditText = activity.findViewById(R.id.msgeditText)
        // The message box, the chat list and the attachment sheet are the views that init makes
        // visible. Most other optional panels are set to GONE further down.
        msgEditText.visibility = View.VISIBLE
        // The cursor color is the app color string turned into an int by Color.parseColor, which
        // throws if the string is not a valid color. The same parse is used for every app color
        // tint in this block.
        ViewUtil.setCursorColor(msgEditText, Color.parseColor(ColorConstants.getAppColor(cliqUser)))
        // Gives the message box a software layer, so its drawing happens in software instead of on
        // a hardware layer. The null paint means no extra paint is applied to the layer.
        msgEditText.setLayerType(
            View.LAYER_TYPE_SOFTWARE,
            null
        )
        sendbutton = activity.findViewById(R.id.chatbottom_send)
        // SRC_IN with a fully transparent source keeps the source color only where the background
        // has pixels. Since that source has alpha 0, the send icon's own background draws
        // invisible. The visible color comes from chatbottomsendbutton below.
        sendbutton.background.setColorFilter(
            PorterDuffColorFilter(
                Color.TRANSPARENT,
                PorterDuff.Mode.SRC_IN
            )
        )
        chatbottomsendbutton = activity.findViewById(R.id.chatbottomsendbutton)
        // SRC_ATOP paints the app color over the opaque pixels of the button background and keeps
        // that drawable's alpha. The button keeps its shape but takes the app color.
        chatbottomsendbutton.background.setColorFilter(
            PorterDuffColorFilter(
                Color.parseColor(ColorConstants.getAppColor(cliqUser)),
                PorterDuff.Mode.SRC_ATOP
            )
        )
        sendbuttonparent = activity.findViewById(R.id.chatbottom_send_parent)
        sendingprogressbar = activity.findViewById(R.id.sendingprogressbar)
        // The sending spinner turns solid white through SRC_IN, so it stands out on the app
        // colored send button it sits with.
        sendingprogressbar.indeterminateDrawable.setColorFilter(
            PorterDuffColorFilter(
                Color.WHITE,
                PorterDuff.Mode.SRC_IN
            )
        )
        chatBottomExpression = activity.findViewById(R.id.chatbottom_keyboard)

        commandviewButtonparent = activity.findViewById(R.id.chatbottom_keyboard_parent)
        forward_notify_check_parent = activity.findViewById(R.id.forward_notify_check_parent)
        forward_notify_check_parent.visibility = View.GONE
        forward_notify_check = activity.findViewById(R.id.forward_notify_check)
        // The check box's default box is replaced by the drawable that activity.makeSelector
        // returns. The parent row stays GONE until other code shows it.
        forward_notify_check.buttonDrawable = activity.makeSelector()
        multiselectiontext = activity.findViewById(R.id.multiselectiontext)
        multiselectiontext.visibility = View.GONE
        chatbottomleftlayout = activity.findViewById(R.id.chatbottom_left)
        chatbottom_more = activity.findViewById(R.id.chatbottom_more)
        // Only a GradientDrawable background is recolored with the theme circle color. A null
        // background or any other drawable type fails the is check and is left as it is. The same
        // test is repeated for the suggestion button and the expression button below.
        if (chatbottom_more.background != null && chatbottom_more.background is GradientDrawable) {
            val sdrawable = chatbottom_more.background as GradientDrawable
            sdrawable.setColor(activity.attributeColor(R.attr.chat_drawable_circle_bg))
        }
        chatbottom_suggestion = activity.findViewById(R.id.chatbottom_suggestion)
        if (chatbottom_suggestion.background != null && chatbottom_suggestion.background is GradientDrawable) {
            val sdrawable = chatbottom_suggestion.background as GradientDrawable
            sdrawable.setColor(activity.attributeColor(R.attr.chat_drawable_circle_bg))
        }
        if (chatBottomExpression.background != null && chatBottomExpression.background is GradientDrawable) {
            val sdrawable = chatBottomExpression.background as GradientDrawable
            sdrawable.setColor(activity.attributeColor(R.attr.chat_drawable_circle_bg))
        }
        chatbottomrightlayout = activity.findViewById(R.id.chatbottom_right)
        bottomparentview = activity.findViewById(R.id.chatbottomview)
        chatbottomviewparent = activity.findViewById(R.id.chatbottomviewparent)
        chatsearchtoggleview = activity.findViewById(R.id.chatsearchtoggleview)
        msgsrchtoggleup = activity.findViewById(R.id.msgsrchtoggleup)
        msgsrchtoggledown = activity.findViewById(R.id.msgsrchtoggledown)
        // Both search step arrows start at half opacity. Code that handles search results is
        // expected to change their alpha.
        msgsrchtoggleup.setAlpha(0.5f)
        msgsrchtoggledown.setAlpha(0.5f)
        msgsrchtextview = activity.findViewById(R.id.msgsrchtextview)
        emojiTempLayout = activity.findViewById(R.id.emoji_temp_layout)
        botTempLayout = activity.findViewById(R.id.bot_temp_layout)
        botsubscribeview = activity.findViewById(R.id.bot_subscribe)
        botsubscribeprogress = activity.findViewById(R.id.bot_subscribe_progress)
        // The bot subscribe spinner and its label both take the app color. The spinner uses
        // SRC_IN, so its shape is kept and its color is replaced fully.
        botsubscribeprogress.indeterminateDrawable.setColorFilter(
            PorterDuffColorFilter(
                Color.parseColor(ColorConstants.getAppColor(cliqUser)),
                PorterDuff.Mode.SRC_IN
            )
        )
        botsubscribeview.setTextColor(Color.parseColor(ColorConstants.getAppColor(cliqUser)))
        chatinputblockview = activity.findViewById(R.id.chatbottom_input_block_view)
        chatinputblocktext = activity.findViewById(R.id.chatbottom_input_block)
        chatinputcardview = activity.findViewById(R.id.chatbottom_input_card)
        chatbottom_input_parent = activity.findViewById(R.id.chatbottom_input_parent)
        chatbottom_record_parent = activity.findViewById(R.id.chatbottom_record_parent)
        chatbottom_record_topparent = activity.findViewById(R.id.chatbottom_record_topparent)
        chatbottom_record_bottomparent = activity.findViewById(R.id.chatbottom_record_bottomparent)
        recordlocktop = activity.findViewById(R.id.recordlocktop)
        recordlockbottom = activity.findViewById(R.id.recordlockbottom)
        recordlockarrowtop = activity.findViewById(R.id.recordlockarrowtop)
        chatbottom_temp_parent = activity.findViewById(R.id.chatbottom_temp_parent)
        chatbottom_record = activity.findViewById(R.id.chatbottom_record)
        chatbottom_temp = activity.findViewById(R.id.chatbottom_temp)
        chatbottom_record_head = activity.findViewById(R.id.chatbottom_record_head)
        chatbottom_slash_loader = activity.findViewById(R.id.chatbottom_slash_loader)
        recordtext = activity.findViewById(R.id.recordtext)
        recordcanceltext = activity.findViewById(R.id.recordcanceltext)
        recordslidetocanceltext = activity.findViewById(R.id.recordslidetocanceltext)
        ViewUtil.setFont(cliqUser,recordcanceltext, FontUtil.getTypeface("Roboto-Medium"))
        recordicon = activity.findViewById(R.id.recordicon)
        recorddeleteicon = activity.findViewById(R.id.recorddeleteicon)
        chatbottom_record_send_head = activity.findViewById(R.id.chatbottom_record_send_head)
        recorddeletefinal = activity.findViewById(R.id.recorddeletefinal)

        recordPlay = activity.findViewById(R.id.record_play)
        recordpauseicon = activity.findViewById(R.id.recordpauseicon)
        recordedtext = activity.findViewById(R.id.recordedtext)
        recordtextarrow = activity.findViewById(R.id.recordtextarrow)
        chatRecordSendParent = activity.findViewById(R.id.chatrecord_send_parent)
        chatRecordSend = activity.findViewById(R.id.chatrecord_send)
        recorddeletefinalicon = activity.findViewById(R.id.recorddeletefinalicon)
        audio_seekbar_play = activity.findViewById(R.id.audio_seekbar_play)
        recordplayicon = activity.findViewById(R.id.recordplayicon)
        botactionsparent = activity.findViewById(R.id.botactionsparent)
        botactionshsv = activity.findViewById(R.id.botactionshsv)
        botactionsinnerLay = activity.findViewById(R.id.botactionsinnerLay)
        attachmentuploadpager = activity.findViewById(R.id.moreviewpager)
        chatAttContentParent = activity.findViewById(R.id.chat_att_contentparent)
        tabLayout = activity.findViewById(R.id.sliding_tabs)
        chatbottompopupparent = activity.findViewById(R.id.chatbottompopup)
        // The bottom popup row starts hidden. layoutBottomPopupParent, fetched next, is a
        // different view with its own id and is not hidden here.
        chatbottompopupparent.visibility = View.GONE
        layoutBottomPopupParent = activity.findViewById(R.id.layout_bottom_popup_parent)
        chatMainLayout = activity.findViewById(R.id.chatmainview)
        chatbottom_suggestion_parent = activity.findViewById(R.id.chatbottom_suggestion_parent)
        chatAttachmentUploadParent = activity.findViewById(R.id.attachment_bottom_sheet)
        chatAttachmentUploadParent.visibility = View.VISIBLE

        chatAttachmentUploadCardView = activity.findViewById(R.id.chat_att_cardview)
        bottomview_fab = activity.findViewById(R.id.bottomview_actionbutton)
        // The floating action button gets the app color as its tint. The selected count label gets
        // the attachment sheet background color as its tint, with the app color for its text. Both
        // stay GONE until other code shows them.
        bottomview_fab.backgroundTintList =
            ColorStateList.valueOf(Color.parseColor(ColorConstants.getAppColor(cliqUser)))
        bottomview_selected = activity.findViewById(R.id.bottomview_selected)
        bottomview_selected.backgroundTintList =
            ColorStateList.valueOf(activity.attributeColor(R.attr.chat_attach_btmsheet_bg))
        bottomview_selected.setTextColor(Color.parseColor(ColorConstants.getAppColor(cliqUser)))
        ViewUtil.setFont(cliqUser, bottomview_selected, FontUtil.getTypeface("Roboto-Medium"))
        bottomview_fab.visibility = View.GONE
        bottomview_selected.visibility = View.GONE
        msgdropdownparent = activity.findViewById(R.id.msgdropdownparent)
        // The dropdown gets a corner radius of 25 passed through getDp and getIntPx. It then
        // starts hidden along with all its content.
        msgdropdownparent.setCornerRadius(25.getDp().getIntPx())
        msgdropdownparent.visibility = View.GONE
        msgdropdownrecyclerview = activity.findViewById(R.id.msgdropdownlist)
        msgdropdownbottomline = activity.findViewById(R.id.msgdropdownbottomline)
        msgdropdownloading = activity.findViewById(R.id.msgdropdownloading)
        msgdropdownloadingprogress = activity.findViewById(R.id.msgdropdownloadingprogress)
        spinnermsg = activity.findViewById(R.id.spinnermsg)
        // MULTIPLY multiplies each color channel of the app color with the drawable's own pixel.
        // The result depends on the spinner's base color. A white pixel (255) gives exactly the
        // app color, while a mid grey of 128 halves each app color channel. chatprogressbar below
        // is tinted the same way.
        msgdropdownloadingprogress.indeterminateDrawable.setColorFilter(
            PorterDuffColorFilter(
                Color.parseColor(ColorConstants.getAppColor(cliqUser)),
                PorterDuff.Mode.MULTIPLY
            )
        )
        urlunfurlpopup = activity.findViewById(R.id.unfurlpopupparent)
        chatRecyclerView = activity.findViewById(R.id.chatmessagesrecylerview)
        chatRecyclerView.visibility = View.VISIBLE
        chatemptyparent = activity.findViewById(R.id.chatemptyparent)
        chatloadingparent = activity.findViewById(R.id.chatloadinglayout)
        chatprogressbar = activity.findViewById(R.id.chatprogressbar)
        chatprogressbar.indeterminateDrawable.setColorFilter(
            PorterDuffColorFilter(
                Color.parseColor(ColorConstants.getAppColor(cliqUser)),
                PorterDuff.Mode.MULTIPLY
            )
        )
        chatemptylayout = activity.findViewById(R.id.chatemptylayout)
        emptyuserdp1 = activity.findViewById(R.id.empty_dp_1)
        emptyuserdp2 = activity.findViewById(R.id.empty_dp_2)
        emptyuserdp3 = activity.findViewById(R.id.empty_dp_3)
        emptytitleview = activity.findViewById(R.id.empty_text_title)
        emptysubtitleview = activity.findViewById(R.id.empty_text_subtitle)
        empty_hello_parent = activity.findViewById(R.id.empty_hello_parent)
        empty_hello_text = activity.findViewById(R.id.empty_hello_text)
        failureparent = activity.findViewById(R.id.failureparent)
        failureimg = activity.findViewById(R.id.failureimg)
        failureview = activity.findViewById(R.id.failureview)
        // The three floating date labels each have their own holder: the main list, the thread
        // reply list and the pinned list. Each label and holder pair is fetched by separate ids.
        floatingDateText = activity.findViewById(R.id.floating_text_view)
        floatingDateHolder = activity.findViewById(R.id.floating_date_holder)
        floatingDateThreadReply =
            activity.findViewById(R.id.floating_text_view_thread_reply_parent)
        floatingDateHolderThreadReply =
            activity.findViewById(R.id.floating_date_holder_thread_reply_parent)
        floatingDatePinned = activity.findViewById(R.id.floating_text_view_pinned_parent)
        floatingDateHolderPinned = activity.findViewById(R.id.floating_date_holder_pinned_parent)

        scrollbottomparent = activity.findViewById(R.id.scrollbottomparent)
        scrollbottom_button = activity.findViewById(R.id.scrollbottom_button)
        // The scroll to bottom button always uses the theme's surface_White4 color, whatever the
        // theme. The thread scroll button below changes by theme.
        scrollbottom_button.backgroundTintList = ColorStateList.valueOf(activity.attributeColor(R.attr.surface_White4))
        scrollthread_button = activity.findViewById(R.id.scrollthread_button)

        // Dark theme keeps surface_White4, and any other theme switches to the Black color
        // resource. For example, a light theme gives the thread button the Black tint. The fully
        // qualified ColorConstants used for isDarkTheme is a different class from the imported
        // ColorConstants used for the app color.
        var drawableColor = activity.attributeColor(R.attr.surface_White4)
        if(!com.zoho.cliq.chatclient.constants.ColorConstants.isDarkTheme(cliqUser)){
            drawableColor = ContextCompat.getColor(activity,R.color.Black)
        }
        scrollthread_button.backgroundTintList = ColorStateList.valueOf(drawableColor)

        // The scroll to bottom button is hidden through FloatingActionButton.hide() and not by
        // setting visibility. The unread badge below is hidden by setting visibility to GONE.
        scrollbottom_button.hide()
        unreadbadge = activity.findViewById(R.id.unreadbadge)
        unreadbadge.visibility = View.GONE
        previewimageholder = activity.findViewById(R.id.image_preview_parent)
        previewimageholder.visibility = View.GONE
        attachmentPreviewParent = activity.findViewById(R.id.attach_preview_parent)
        // Both description toolbars share the id preview_description_tool_bar. Each one is
        // therefore searched inside its own parent, the attachment preview and the image preview.
        // A lookup on the activity would return only one match.
        previewDescriptionToolbar = attachmentPreviewParent.findViewById(R.id.preview_description_tool_bar)
        imagePreviewDescriptionToolbar = previewimageholder.findViewById(R.id.preview_description_tool_bar)

        // The titleview and subtitleview ids also exist in the main toolbar, so they are looked up
        // inside previewDescriptionToolbar to reach the preview's copies. The casts throw
        // ClassCastException if those views are not of these types. The fonts here are the reverse
        // of the main toolbar's, with a regular title and a medium subtitle.
        ViewUtil.setFont(cliqUser,previewDescriptionToolbar.findViewById<View>(R.id.titleview) as FontTextView, FontUtil.getTypeface("Roboto-Regular"))
        ViewUtil.setFont(cliqUser,previewDescriptionToolbar.findViewById<View>(R.id.subtitleview) as SubTitleTextView, FontUtil.getTypeface("Roboto-Medium"))

        msgoptionslayout = activity.findViewById(R.id.options_view)
        msgoptionslayout.visibility = View.GONE
        // The multi selection text is already GONE from earlier in init, and here it gets white
        // text for when it is shown.
        multiselectiontext.setTextColor(Color.WHITE)
        toolbar_others_layout = activity.findViewById(R.id.toolbar_others_layout)
        pinned_message_parent = activity.findViewById(R.id.pinned_message_parent)
        // The pinned message band is raised higher in dark theme (12) than in other themes (2).
        // Both values pass through getDp and getFloatPx, because elevation takes a float.
        if(com.zoho.cliq.chatclient.constants.ColorConstants.isDarkTheme(cliqUser)){
            pinned_message_parent.elevation = 12.getDp().getFloatPx()
        }else{
            pinned_message_parent.elevation = 2.getDp().getFloatPx()
        }

        // The pinned band starts hidden, but its icons and texts are still fetched so they can be
        // filled before it is shown.
        pinned_message_parent.visibility = View.GONE
        pinned_message_pin_icon_parent = activity.findViewById(R.id.pinned_message_pin_icon_parent)
        pinnedMessageTextDescLayout = activity.findViewById(R.id.pinned_message_text_desc_layout)
        pinned_message_pin_icon = activity.findViewById(R.id.pinned_message_pin_icon)
        pinned_message_info_icon_parent = activity.findViewById(R.id.pinned_message_info_icon_parent)
        pinnedMessageInfoIcon = activity.findViewById(R.id.pinned_message_info_icon)
        pinnedMessageTextTitle = activity.findViewById(R.id.pinned_message_text_title)
        pinned_message_text_desc_img = activity.findViewById(R.id.pinned_message_text_desc_img)
        pinnedMessageTextDesc = activity.findViewById(R.id.pinned_message_text_desc)
        threadunreadbadge = activity.findViewById(R.id.threadunreadbadge)
        // The thread unread badge, the thread info bar and the thread scroll parent all start
        // GONE. The thread controls inside them are fetched but left in their layout state.
        threadunreadbadge.visibility = View.GONE
        thread_info_parent = activity.findViewById(R.id.thread_info_parent)
        thread_info_parent.visibility = View.GONE
        thread_info_icons = activity.findViewById(R.id.thread_info_icons)
        follow_thread_btn = activity.findViewById(R.id.follow_thread_btn)
        thread_msg_count = activity.findViewById(R.id.thread_msg_count)
        thread_more_info = activity.findViewById(R.id.thread_more_info)
        thread_permalink = activity.findViewById(R.id.thread_permalink)
        scrollthreadparent = activity.findViewById(R.id.scrollthreadparent)
        // The thread scroll parent is the last view hidden. After this point init has assigned
        // every non-null field.
        scrollthreadparent.visibility = View.GONE

    }
}
