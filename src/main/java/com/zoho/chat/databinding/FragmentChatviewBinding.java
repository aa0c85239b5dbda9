/*
 * Wraps the view tree inflated from R.layout.fragment_chatview and exposes each view that bind
 * requires as a final, typed field. Both inflate overloads end in bind. bind looks up every
 * required id under the root, wraps three nested views in their own binding classes, and passes
 * all the results to the private constructor in one fixed argument order. If a required id is
 * absent, bind stops at that id and throws a NullPointerException naming its resource entry, so an
 * instance is built only after every lookup has found its view. The root is a CoordinatorLayout,
 * reachable through both getRoot and chatActivityCoordinator.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.zoho.chat.R;
import com.zoho.chat.chatview.ui.AttachmentUploadPager;
import com.zoho.chat.chatview.ui.ChatEditText;
import com.zoho.chat.ui.FontTextView;
import com.zoho.chat.ui.RoundedRelativeLayout;
import com.zoho.chat.ui.TitleTextView;

/**
 * Implements ViewBinding so callers can reach the root through getRoot without knowing the layout.
 * The constructor is private, so instances come only from bind, either directly or through the
 * inflate overloads. Every field is final and set once during construction.
 */
public final class FragmentChatviewBinding implements ViewBinding {
  /**
   * Private root of the inflated tree, returned by getRoot. bind passes the same object here and
   * into chatActivityCoordinator, so the two fields refer to one CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Holds a nested binding, not a View. bind finds the view with id attach_preview_parent and
   * hands it to ChatAttachmentPreviewBinding.bind, so that view's children are reached through the
   * nested object's own fields.
   */
  @NonNull
  public final ChatAttachmentPreviewBinding attachPreviewParent;

  @NonNull
  public final LinearLayout attachmentBottomSheet;

  /**
   * Filled from audio_seekbar_play. The SeekBar type is enforced by the cast at the assignment in
   * bind, so a different widget class under that id fails with ClassCastException rather than with
   * the missing-view error.
   */
  @NonNull
  public final SeekBar audioSeekbarPlay;

  /**
   * FontTextView is an application class. bind only checks that band_msg_text exists and has this
   * type; it sets no text, font or listener on it.
   */
  @NonNull
  public final FontTextView bandMsgText;

  @NonNull
  public final FontTextView botSubscribe;

  /**
   * Filled from bot_subscribe_progress. A ProgressBar subclass under that id also passes the cast,
   * but a plain View would not.
   */
  @NonNull
  public final ProgressBar botSubscribeProgress;

  /**
   * Typed as plain View, so bind accepts any widget class under bot_temp_layout. Callers get only
   * the View API unless they cast it themselves.
   */
  @NonNull
  public final View botTempLayout;

  /**
   * An id with no underscores maps to a field of the same spelling, so botactionshsv comes from
   * R.id.botactionshsv unchanged.
   */
  @NonNull
  public final HorizontalScrollView botactionshsv;

  /**
   * Mixed case in an id is kept as written: R.id.botactionsinnerLay fills botactionsinnerLay.
   */
  @NonNull
  public final LinearLayout botactionsinnerLay;

  @NonNull
  public final RelativeLayout botactionsparent;

  /**
   * Another plain View field, from bottom_sheet_bg. Only the missing-id check can fail for it,
   * never the type cast.
   */
  @NonNull
  public final View bottomSheetBg;

  /**
   * Filled from bottomview_actionbutton. The material FloatingActionButton type must match the
   * layout, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FloatingActionButton bottomviewActionbutton;

  @NonNull
  public final TextView bottomviewSelected;

  /**
   * Not looked up by id: bind casts the root itself into this field, so it is the same object
   * getRoot returns. If the layout's root element changes class, the cast in bind throws before
   * construction.
   */
  @NonNull
  public final CoordinatorLayout chatActivityCoordinator;

  @NonNull
  public final CardView chatAttCardview;

  @NonNull
  public final LinearLayout chatAttContentparent;

  @NonNull
  public final FontTextView chatbottomInputBlock;

  @NonNull
  public final LinearLayout chatbottomInputBlockView;

  @NonNull
  public final FrameLayout chatbottomInputCard;

  @NonNull
  public final RelativeLayout chatbottomInputParent;

  /**
   * ImageButton from chatbottom_keyboard. bind neither reads nor changes its drawable or click
   * state.
   */
  @NonNull
  public final ImageButton chatbottomKeyboard;

  @NonNull
  public final RelativeLayout chatbottomKeyboardParent;

  @NonNull
  public final LinearLayout chatbottomLeft;

  @NonNull
  public final ImageButton chatbottomMore;

  @NonNull
  public final RelativeLayout chatbottomOrgParent;

  @NonNull
  public final ImageView chatbottomRecord;

  @NonNull
  public final FrameLayout chatbottomRecordBottomparent;

  /**
   * Filled from chatbottom_record_head. Several FrameLayout fields sit close together in the
   * constructor, so they depend on the argument order in bind matching the parameter order.
   */
  @NonNull
  public final FrameLayout chatbottomRecordHead;

  @NonNull
  public final FrameLayout chatbottomRecordParent;

  /**
   * Distinct from chatbottomRecordParent. This one comes from chatbottom_record_parent1 and is a
   * RelativeLayout; the other comes from chatbottom_record_parent and is a FrameLayout. A trailing
   * digit stays attached to the last word of the name.
   */
  @NonNull
  public final RelativeLayout chatbottomRecordParent1;

  @NonNull
  public final FrameLayout chatbottomRecordSendHead;

  @NonNull
  public final CardView chatbottomRecordTopparent;

  @NonNull
  public final RelativeLayout chatbottomRight;

  @NonNull
  public final ImageView chatbottomSend;

  @NonNull
  public final RelativeLayout chatbottomSendParent;

  /**
   * ImageView from chatbottom_slash_loader. Nothing here animates it or sets its image.
   */
  @NonNull
  public final ImageView chatbottomSlashLoader;

  @NonNull
  public final ImageButton chatbottomSuggestion;

  @NonNull
  public final RelativeLayout chatbottomSuggestionParent;

  @NonNull
  public final ImageView chatbottomTemp;

  @NonNull
  public final RelativeLayout chatbottomTempParent;

  @NonNull
  public final RelativeLayout chatbottompopup;

  /**
   * RoundedRelativeLayout is an application type. As with the other application types, bind checks
   * only presence and type, from chatbottomsendbutton.
   */
  @NonNull
  public final RoundedRelativeLayout chatbottomsendbutton;

  @NonNull
  public final LinearLayout chatbottomview;

  @NonNull
  public final RelativeLayout chatbottomviewparent;

  /**
   * chatemptylayout and chatemptyparent are both RelativeLayouts from separate ids. Swapping their
   * positions in the constructor call would still compile, yet bind each field to the other view.
   */
  @NonNull
  public final RelativeLayout chatemptylayout;

  @NonNull
  public final RelativeLayout chatemptyparent;

  @NonNull
  public final RelativeLayout chatloadinglayout;

  @NonNull
  public final FrameLayout chatmainview;

  /**
   * The field keeps the spelling of its id, chatmessagesrecylerview, exactly. Renaming the id
   * alone breaks the R.id reference in bind. No layout manager or adapter is set on it here.
   */
  @NonNull
  public final RecyclerView chatmessagesrecylerview;

  @NonNull
  public final ProgressBar chatprogressbar;

  @NonNull
  public final ImageView chatrecordSend;

  @NonNull
  public final RelativeLayout chatrecordSendParent;

  @NonNull
  public final RelativeLayout chatsearchtoggleview;

  /**
   * Plain View from emoji_temp_layout, so any widget class placed under that id satisfies bind.
   */
  @NonNull
  public final View emojiTempLayout;

  /**
   * Digits after an underscore join the word before them: id empty_dp_1 becomes emptyDp1, and
   * empty_dp_2 and empty_dp_3 give the two fields below.
   */
  @NonNull
  public final ImageView emptyDp1;

  @NonNull
  public final ImageView emptyDp2;

  @NonNull
  public final ImageView emptyDp3;

  @NonNull
  public final LinearLayout emptyHelloParent;

  @NonNull
  public final FontTextView emptyHelloText;

  @NonNull
  public final FontTextView emptyTextSubtitle;

  @NonNull
  public final FontTextView emptyTextTitle;

  @NonNull
  public final RelativeLayout emptyUsersDpLayout;

  /**
   * ImageView from failureimg. Its failureparent and failureview neighbours are separate ids and
   * are checked separately, so all three must exist for bind to succeed.
   */
  @NonNull
  public final ImageView failureimg;

  @NonNull
  public final RelativeLayout failureparent;

  @NonNull
  public final FontTextView failureview;

  /**
   * One of three FrameLayouts from floating_date_holder and its _pinned_parent and
   * _thread_reply_parent variants. Each is a separate required lookup, so all three must be
   * present.
   */
  @NonNull
  public final FrameLayout floatingDateHolder;

  @NonNull
  public final FrameLayout floatingDateHolderPinnedParent;

  @NonNull
  public final FrameLayout floatingDateHolderThreadReplyParent;

  @NonNull
  public final FontTextView floatingTextView;

  @NonNull
  public final FontTextView floatingTextViewPinnedParent;

  @NonNull
  public final FontTextView floatingTextViewThreadReplyParent;

  /**
   * Typed as TextView, from follow_thread_btn. A Button under that id would also pass, because
   * Button extends TextView.
   */
  @NonNull
  public final TextView followThreadBtn;

  /**
   * CheckBox from forward_notify_check. bind does not read or set its checked state.
   */
  @NonNull
  public final CheckBox forwardNotifyCheck;

  @NonNull
  public final LinearLayout forwardNotifyCheckParent;

  /**
   * Second nested binding. bind finds image_preview_parent as a plain View and stores the result
   * of ChatImagePreviewBinding.bind for it.
   */
  @NonNull
  public final ChatImagePreviewBinding imagePreviewParent;

  @NonNull
  public final ImageView infoBandIcon;

  @NonNull
  public final LinearLayout infoBandParent;

  @NonNull
  public final TextView infoBandTime;

  @NonNull
  public final TextView infoBandTxt;

  /**
   * AttachmentUploadPager is an application type from moreviewpager. Nothing here sets an adapter
   * or a page on it.
   */
  @NonNull
  public final AttachmentUploadPager moreviewpager;

  /**
   * Plain View from msgdropdownbottomline, so only its absence can make bind fail.
   */
  @NonNull
  public final View msgdropdownbottomline;

  /**
   * A second RecyclerView, separate from chatmessagesrecylerview. Both share a type, so their
   * constructor positions must not be swapped.
   */
  @NonNull
  public final RecyclerView msgdropdownlist;

  @NonNull
  public final RelativeLayout msgdropdownloading;

  @NonNull
  public final ProgressBar msgdropdownloadingprogress;

  @NonNull
  public final RoundedRelativeLayout msgdropdownparent;

  /**
   * The id msgeditText keeps its mixed case, so the field and R.id name match letter for letter.
   */
  @NonNull
  public final ChatEditText msgeditText;

  @NonNull
  public final FontTextView msgsrchtextview;

  /**
   * msgsrchtoggledown and msgsrchtoggleup are both ImageViews from separate ids. Their order in
   * the constructor call is the only thing keeping them apart.
   */
  @NonNull
  public final ImageView msgsrchtoggledown;

  @NonNull
  public final ImageView msgsrchtoggleup;

  @NonNull
  public final FontTextView multiselectiontext;

  @NonNull
  public final ImageView optionsMsgview;

  @NonNull
  public final FrameLayout optionsView;

  /**
   * Found through findChildViewById, which searches below rootView only, so this RelativeLayout is
   * a descendant of the root and not the root itself.
   */
  @NonNull
  public final RelativeLayout parentview;

  @NonNull
  public final ImageView pinnedMessageInfoIcon;

  @NonNull
  public final LinearLayout pinnedMessageInfoIconParent;

  @NonNull
  public final LinearLayout pinnedMessageParent;

  @NonNull
  public final ImageView pinnedMessagePinIcon;

  @NonNull
  public final LinearLayout pinnedMessagePinIconParent;

  @NonNull
  public final FontTextView pinnedMessageTextDesc;

  @NonNull
  public final ImageView pinnedMessageTextDescImg;

  @NonNull
  public final LinearLayout pinnedMessageTextDescLayout;

  /**
   * Filled from pinned_message_text_layout. It sits between pinnedMessageTextDescLayout and
   * pinnedMessageTextTitle, and three more LinearLayouts share its type in this run of fields.
   */
  @NonNull
  public final LinearLayout pinnedMessageTextLayout;

  @NonNull
  public final FontTextView pinnedMessageTextTitle;

  /**
   * Filled from record_play. Compare recordplayicon below, whose id has no underscore, so the two
   * names differ only in case and in the icon suffix.
   */
  @NonNull
  public final RelativeLayout recordPlay;

  @NonNull
  public final FontTextView recordcanceltext;

  @NonNull
  public final RelativeLayout recorddeletefinal;

  @NonNull
  public final ImageView recorddeletefinalicon;

  @NonNull
  public final ImageView recorddeleteicon;

  @NonNull
  public final FontTextView recordedtext;

  /**
   * Plain View from recordicon, unlike its neighbours, which are ImageViews.
   */
  @NonNull
  public final View recordicon;

  @NonNull
  public final RelativeLayout recordiconparent;

  @NonNull
  public final ImageView recordlockarrowtop;

  @NonNull
  public final ImageView recordlockbottom;

  @NonNull
  public final RelativeLayout recordlockparent;

  @NonNull
  public final ImageView recordlocktop;

  @NonNull
  public final ImageView recordpauseicon;

  @NonNull
  public final ImageView recordplayicon;

  @NonNull
  public final FontTextView recordslidetocanceltext;

  @NonNull
  public final FontTextView recordtext;

  @NonNull
  public final ImageView recordtextarrow;

  /**
   * LinearLayout from restriction_band_layout. bind does not change its visibility.
   */
  @NonNull
  public final LinearLayout restrictionBandLayout;

  /**
   * FloatingActionButton from scrollbottom_button. The neighbouring scrollbottomparent comes from
   * an id written without an underscore.
   */
  @NonNull
  public final FloatingActionButton scrollbottomButton;

  @NonNull
  public final RelativeLayout scrollbottomparent;

  @NonNull
  public final FloatingActionButton scrollthreadButton;

  @NonNull
  public final RelativeLayout scrollthreadparent;

  /**
   * The androidx.appcompat Toolbar, not android.widget.Toolbar. A platform Toolbar under
   * searchtoolbar would fail the cast in bind.
   */
  @NonNull
  public final Toolbar searchtoolbar;

  @NonNull
  public final ProgressBar sendingprogressbar;

  /**
   * Material TabLayout from sliding_tabs. No tabs are added or selected here.
   */
  @NonNull
  public final TabLayout slidingTabs;

  @NonNull
  public final LinearLayout threadInfoIcons;

  @NonNull
  public final RelativeLayout threadInfoParent;

  @NonNull
  public final ImageView threadMoreInfo;

  /**
   * TitleTextView is an application type, from thread_msg_count.
   */
  @NonNull
  public final TitleTextView threadMsgCount;

  @NonNull
  public final ImageView threadPermalink;

  /**
   * A TextView from threadunreadbadge, unlike unreadbadge, which is a FloatingActionButton. The
   * names are close, but the types differ.
   */
  @NonNull
  public final TextView threadunreadbadge;

  /**
   * Third nested binding. bind finds tool_bar as a plain View and stores the ChatToolbarBinding
   * built from it.
   */
  @NonNull
  public final ChatToolbarBinding toolBar;

  @NonNull
  public final LinearLayout toolbarOthersLayout;

  @NonNull
  public final RelativeLayout toolbarparent;

  @NonNull
  public final FrameLayout unfurlpopupparent;

  /**
   * Last field, and last in bind's lookup order, so its null check runs only after every other
   * lookup has succeeded.
   */
  @NonNull
  public final FloatingActionButton unreadbadge;

  /**
   * Private, so bind is the only caller. Many parameters share a type, such as RelativeLayout,
   * ImageView and FontTextView, so the compiler cannot catch two swapped arguments. The call in
   * bind must list them in exactly this order.
   */
  private FragmentChatviewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ChatAttachmentPreviewBinding attachPreviewParent,
      @NonNull LinearLayout attachmentBottomSheet, @NonNull SeekBar audioSeekbarPlay,
      @NonNull FontTextView bandMsgText, @NonNull FontTextView botSubscribe,
      @NonNull ProgressBar botSubscribeProgress, @NonNull View botTempLayout,
      @NonNull HorizontalScrollView botactionshsv, @NonNull LinearLayout botactionsinnerLay,
      @NonNull RelativeLayout botactionsparent, @NonNull View bottomSheetBg,
      @NonNull FloatingActionButton bottomviewActionbutton, @NonNull TextView bottomviewSelected,
      @NonNull CoordinatorLayout chatActivityCoordinator, @NonNull CardView chatAttCardview,
      @NonNull LinearLayout chatAttContentparent, @NonNull FontTextView chatbottomInputBlock,
      @NonNull LinearLayout chatbottomInputBlockView, @NonNull FrameLayout chatbottomInputCard,
      @NonNull RelativeLayout chatbottomInputParent, @NonNull ImageButton chatbottomKeyboard,
      @NonNull RelativeLayout chatbottomKeyboardParent, @NonNull LinearLayout chatbottomLeft,
      @NonNull ImageButton chatbottomMore, @NonNull RelativeLayout chatbottomOrgParent,
      @NonNull ImageView chatbottomRecord, @NonNull FrameLayout chatbottomRecordBottomparent,
      @NonNull FrameLayout chatbottomRecordHead, @NonNull FrameLayout chatbottomRecordParent,
      @NonNull RelativeLayout chatbottomRecordParent1,
      @NonNull FrameLayout chatbottomRecordSendHead, @NonNull CardView chatbottomRecordTopparent,
      @NonNull RelativeLayout chatbottomRight, @NonNull ImageView chatbottomSend,
      @NonNull RelativeLayout chatbottomSendParent, @NonNull ImageView chatbottomSlashLoader,
      @NonNull ImageButton chatbottomSuggestion,
      @NonNull RelativeLayout chatbottomSuggestionParent, @NonNull ImageView chatbottomTemp,
      @NonNull RelativeLayout chatbottomTempParent, @NonNull RelativeLayout chatbottompopup,
      @NonNull RoundedRelativeLayout chatbottomsendbutton, @NonNull LinearLayout chatbottomview,
      @NonNull RelativeLayout chatbottomviewparent, @NonNull RelativeLayout chatemptylayout,
      @NonNull RelativeLayout chatemptyparent, @NonNull RelativeLayout chatloadinglayout,
      @NonNull FrameLayout chatmainview, @NonNull RecyclerView chatmessagesrecylerview,
      @NonNull ProgressBar chatprogressbar, @NonNull ImageView chatrecordSend,
      @NonNull RelativeLayout chatrecordSendParent, @NonNull RelativeLayout chatsearchtoggleview,
      @NonNull View emojiTempLayout, @NonNull ImageView emptyDp1, @NonNull ImageView emptyDp2,
      @NonNull ImageView emptyDp3, @NonNull LinearLayout emptyHelloParent,
      @NonNull FontTextView emptyHelloText, @NonNull FontTextView emptyTextSubtitle,
      @NonNull FontTextView emptyTextTitle, @NonNull RelativeLayout emptyUsersDpLayout,
      @NonNull ImageView failureimg, @NonNull RelativeLayout failureparent,
      @NonNull FontTextView failureview, @NonNull FrameLayout floatingDateHolder,
      @NonNull FrameLayout floatingDateHolderPinnedParent,
      @NonNull FrameLayout floatingDateHolderThreadReplyParent,
      @NonNull FontTextView floatingTextView,
      @NonNull FontTextView floatingTextViewPinnedParent,
      @NonNull FontTextView floatingTextViewThreadReplyParent,
      @NonNull TextView followThreadBtn, @NonNull CheckBox forwardNotifyCheck,
      @NonNull LinearLayout forwardNotifyCheckParent,
      @NonNull ChatImagePreviewBinding imagePreviewParent, @NonNull ImageView infoBandIcon,
      @NonNull LinearLayout infoBandParent, @NonNull TextView infoBandTime,
      @NonNull TextView infoBandTxt, @NonNull AttachmentUploadPager moreviewpager,
      @NonNull View msgdropdownbottomline, @NonNull RecyclerView msgdropdownlist,
      @NonNull RelativeLayout msgdropdownloading,
      @NonNull ProgressBar msgdropdownloadingprogress,
      @NonNull RoundedRelativeLayout msgdropdownparent, @NonNull ChatEditText msgeditText,
      @NonNull FontTextView msgsrchtextview, @NonNull ImageView msgsrchtoggledown,
      @NonNull ImageView msgsrchtoggleup, @NonNull FontTextView multiselectiontext,
      @NonNull ImageView optionsMsgview, @NonNull FrameLayout optionsView,
      @NonNull RelativeLayout parentview, @NonNull ImageView pinnedMessageInfoIcon,
      @NonNull LinearLayout pinnedMessageInfoIconParent,
      @NonNull LinearLayout pinnedMessageParent, @NonNull ImageView pinnedMessagePinIcon,
      @NonNull LinearLayout pinnedMessagePinIconParent,
      @NonNull FontTextView pinnedMessageTextDesc,
      @NonNull ImageView pinnedMessageTextDescImg,
      @NonNull LinearLayout pinnedMessageTextDescLayout,
      @NonNull LinearLayout pinnedMessageTextLayout,
      @NonNull FontTextView pinnedMessageTextTitle, @NonNull RelativeLayout recordPlay,
      @NonNull FontTextView recordcanceltext, @NonNull RelativeLayout recorddeletefinal,
      @NonNull ImageView recorddeletefinalicon, @NonNull ImageView recorddeleteicon,
      @NonNull FontTextView recordedtext, @NonNull View recordicon,
      @NonNull RelativeLayout recordiconparent, @NonNull ImageView recordlockarrowtop,
      @NonNull ImageView recordlockbottom, @NonNull RelativeLayout recordlockparent,
      @NonNull ImageView recordlocktop, @NonNull ImageView recordpauseicon,
      @NonNull ImageView recordplayicon, @NonNull FontTextView recordslidetocanceltext,
      @NonNull FontTextView recordtext, @NonNull ImageView recordtextarrow,
      @NonNull LinearLayout restrictionBandLayout,
      @NonNull FloatingActionButton scrollbottomButton,
      @NonNull RelativeLayout scrollbottomparent,
      @NonNull FloatingActionButton scrollthreadButton,
      @NonNull RelativeLayout scrollthreadparent, @NonNull Toolbar searchtoolbar,
      @NonNull ProgressBar sendingprogressbar, @NonNull TabLayout slidingTabs,
      @NonNull LinearLayout threadInfoIcons, @NonNull RelativeLayout threadInfoParent,
      @NonNull ImageView threadMoreInfo, @NonNull TitleTextView threadMsgCount,
      @NonNull ImageView threadPermalink, @NonNull TextView threadunreadbadge,
      @NonNull ChatToolbarBinding toolBar, @NonNull LinearLayout toolbarOthersLayout,
      @NonNull RelativeLayout toolbarparent, @NonNull FrameLayout unfurlpopupparent,
      @NonNull FloatingActionButton unreadbadge) {
    // Stored separately from chatActivityCoordinator, even though bind passes the same object for
    // both.
    this.rootView = rootView;
    // Receives the nested binding built from attach_preview_parent, not the raw view.
    this.attachPreviewParent = attachPreviewParent;
    this.attachmentBottomSheet = attachmentBottomSheet;
    this.audioSeekbarPlay = audioSeekbarPlay;
    this.bandMsgText = bandMsgText;
    this.botSubscribe = botSubscribe;
    this.botSubscribeProgress = botSubscribeProgress;
    this.botTempLayout = botTempLayout;
    this.botactionshsv = botactionshsv;
    this.botactionsinnerLay = botactionsinnerLay;
    this.botactionsparent = botactionsparent;
    this.bottomSheetBg = bottomSheetBg;
    this.bottomviewActionbutton = bottomviewActionbutton;
    this.bottomviewSelected = bottomviewSelected;
    // Assigned the root again, through the cast made in bind.
    this.chatActivityCoordinator = chatActivityCoordinator;
    this.chatAttCardview = chatAttCardview;
    this.chatAttContentparent = chatAttContentparent;
    this.chatbottomInputBlock = chatbottomInputBlock;
    this.chatbottomInputBlockView = chatbottomInputBlockView;
    this.chatbottomInputCard = chatbottomInputCard;
    this.chatbottomInputParent = chatbottomInputParent;
    this.chatbottomKeyboard = chatbottomKeyboard;
    this.chatbottomKeyboardParent = chatbottomKeyboardParent;
    this.chatbottomLeft = chatbottomLeft;
    this.chatbottomMore = chatbottomMore;
    this.chatbottomOrgParent = chatbottomOrgParent;
    this.chatbottomRecord = chatbottomRecord;
    this.chatbottomRecordBottomparent = chatbottomRecordBottomparent;
    this.chatbottomRecordHead = chatbottomRecordHead;
    this.chatbottomRecordParent = chatbottomRecordParent;
    this.chatbottomRecordParent1 = chatbottomRecordParent1;
    this.chatbottomRecordSendHead = chatbottomRecordSendHead;
    this.chatbottomRecordTopparent = chatbottomRecordTopparent;
    this.chatbottomRight = chatbottomRight;
    this.chatbottomSend = chatbottomSend;
    this.chatbottomSendParent = chatbottomSendParent;
    this.chatbottomSlashLoader = chatbottomSlashLoader;
    this.chatbottomSuggestion = chatbottomSuggestion;
    this.chatbottomSuggestionParent = chatbottomSuggestionParent;
    this.chatbottomTemp = chatbottomTemp;
    this.chatbottomTempParent = chatbottomTempParent;
    this.chatbottompopup = chatbottompopup;
    this.chatbottomsendbutton = chatbottomsendbutton;
    this.chatbottomview = chatbottomview;
    this.chatbottomviewparent = chatbottomviewparent;
    this.chatemptylayout = chatemptylayout;
    this.chatemptyparent = chatemptyparent;
    this.chatloadinglayout = chatloadinglayout;
    this.chatmainview = chatmainview;
    this.chatmessagesrecylerview = chatmessagesrecylerview;
    this.chatprogressbar = chatprogressbar;
    this.chatrecordSend = chatrecordSend;
    this.chatrecordSendParent = chatrecordSendParent;
    this.chatsearchtoggleview = chatsearchtoggleview;
    this.emojiTempLayout = emojiTempLayout;
    this.emptyDp1 = emptyDp1;
    this.emptyDp2 = emptyDp2;
    this.emptyDp3 = emptyDp3;
    this.emptyHelloParent = emptyHelloParent;
    this.emptyHelloText = emptyHelloText;
    this.emptyTextSubtitle = emptyTextSubtitle;
    this.emptyTextTitle = emptyTextTitle;
    this.emptyUsersDpLayout = emptyUsersDpLayout;
    this.failureimg = failureimg;
    this.failureparent = failureparent;
    this.failureview = failureview;
    this.floatingDateHolder = floatingDateHolder;
    this.floatingDateHolderPinnedParent = floatingDateHolderPinnedParent;
    this.floatingDateHolderThreadReplyParent = floatingDateHolderThreadReplyParent;
    this.floatingTextView = floatingTextView;
    this.floatingTextViewPinnedParent = floatingTextViewPinnedParent;
    this.floatingTextViewThreadReplyParent = floatingTextViewThreadReplyParent;
    this.followThreadBtn = followThreadBtn;
    this.forwardNotifyCheck = forwardNotifyCheck;
    this.forwardNotifyCheckParent = forwardNotifyCheckParent;
    // Receives the nested ChatImagePreviewBinding rather than the view found under
    // image_preview_parent.
    this.imagePreviewParent = imagePreviewParent;
    this.infoBandIcon = infoBandIcon;
    this.infoBandParent = infoBandParent;
    this.infoBandTime = infoBandTime;
    this.infoBandTxt = infoBandTxt;
    this.moreviewpager = moreviewpager;
    this.msgdropdownbottomline = msgdropdownbottomline;
    this.msgdropdownlist = msgdropdownlist;
    this.msgdropdownloading = msgdropdownloading;
    this.msgdropdownloadingprogress = msgdropdownloadingprogress;
    this.msgdropdownparent = msgdropdownparent;
    this.msgeditText = msgeditText;
    this.msgsrchtextview = msgsrchtextview;
    this.msgsrchtoggledown = msgsrchtoggledown;
    this.msgsrchtoggleup = msgsrchtoggleup;
    this.multiselectiontext = multiselectiontext;
    this.optionsMsgview = optionsMsgview;
    this.optionsView = optionsView;
    this.parentview = parentview;
    this.pinnedMessageInfoIcon = pinnedMessageInfoIcon;
    this.pinnedMessageInfoIconParent = pinnedMessageInfoIconParent;
    this.pinnedMessageParent = pinnedMessageParent;
    this.pinnedMessagePinIcon = pinnedMessagePinIcon;
    this.pinnedMessagePinIconParent = pinnedMessagePinIconParent;
    this.pinnedMessageTextDesc = pinnedMessageTextDesc;
    this.pinnedMessageTextDescImg = pinnedMessageTextDescImg;
    this.pinnedMessageTextDescLayout = pinnedMessageTextDescLayout;
    this.pinnedMessageTextLayout = pinnedMessageTextLayout;
    this.pinnedMessageTextTitle = pinnedMessageTextTitle;
    this.recordPlay = recordPlay;
    this.recordcanceltext = recordcanceltext;
    this.recorddeletefinal = recorddeletefinal;
    this.recorddeletefinalicon = recorddeletefinalicon;
    this.recorddeleteicon = recorddeleteicon;
    this.recordedtext = recordedtext;
    this.recordicon = recordicon;
    this.recordiconparent = recordiconparent;
    this.recordlockarrowtop = recordlockarrowtop;
    this.recordlockbottom = recordlockbottom;
    this.recordlockparent = recordlockparent;
    this.recordlocktop = recordlocktop;
    this.recordpauseicon = recordpauseicon;
    this.recordplayicon = recordplayicon;
    this.recordslidetocanceltext = recordslidetocanceltext;
    this.recordtext = recordtext;
    this.recordtextarrow = recordtextarrow;
    this.restrictionBandLayout = restrictionBandLayout;
    this.scrollbottomButton = scrollbottomButton;
    this.scrollbottomparent = scrollbottomparent;
    this.scrollthreadButton = scrollthreadButton;
    this.scrollthreadparent = scrollthreadparent;
    this.searchtoolbar = searchtoolbar;
    this.sendingprogressbar = sendingprogressbar;
    this.slidingTabs = slidingTabs;
    this.threadInfoIcons = threadInfoIcons;
    this.threadInfoParent = threadInfoParent;
    this.threadMoreInfo = threadMoreInfo;
    this.threadMsgCount = threadMsgCount;
    this.threadPermalink = threadPermalink;
    this.threadunreadbadge = threadunreadbadge;
    // Receives the nested ChatToolbarBinding built from tool_bar.
    this.toolBar = toolBar;
    this.toolbarOthersLayout = toolbarOthersLayout;
    this.toolbarparent = toolbarparent;
    this.unfurlpopupparent = unfurlpopupparent;
    // All fields are final, so each must be assigned exactly once in this constructor. Java
    // rejects a constructor that leaves one unassigned, which keeps this list complete.
    this.unreadbadge = unreadbadge;
  }

  /**
   * Narrows ViewBinding's View return type to CoordinatorLayout, so callers get the root without a
   * cast. It returns the stored reference and does no new lookup.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. With a null parent, LayoutInflater cannot build
   * LayoutParams for the root, so the root's layout_width and layout_height are not applied until
   * a container adds it.
   */
  @NonNull
  public static FragmentChatviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null. Inflation itself accepts a null parent,
   * but addView on null throws NullPointerException after the tree has already been built.
   */
  @NonNull
  public static FragmentChatviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so LayoutInflater can create LayoutParams of that container's type, but always
    // passes false for attaching. Attaching through inflate would return the parent, while this
    // code needs the layout's own root.
    View root = inflater.inflate(R.layout.fragment_chatview, parent, false);
    if (attachToParent) {
      // addView with no index appends the root after the parent's existing children, using the
      // LayoutParams made during inflation.
      parent.addView(root);
    }
    // Binding happens after attaching. So when attachToParent is true and bind throws, the root
    // has already been added to parent.
    return bind(root);
  }

  /**
   * Builds the binding over an existing tree, for example one inflated elsewhere. rootView must be
   * a CoordinatorLayout, or the cast partway through throws ClassCastException. The id variable is
   * declared outside the labeled block so the code after it can read which lookup failed.
   */
  @NonNull
  public static FragmentChatviewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends the lookup.
    int id;
    // Labeled block: break missingId jumps to the statement after the block with id still holding
    // the failing id. The block can never finish normally, because its last statement is a return.
    missingId: {
      // Setting id before every lookup is what lets the error name the right view. Without it, the
      // message would name the previous id, which had already been found.
      id = R.id.attach_preview_parent;
      // findChildViewById searches only below rootView, so an id placed on the root element itself
      // would not be found here.
      View attachPreviewParent = ViewBindings.findChildViewById(rootView, id);
      if (attachPreviewParent == null) {
        break missingId;
      }
      // The nested binding is created as soon as its view is found. Any exception from
      // ChatAttachmentPreviewBinding.bind therefore escapes this method before the later ids are
      // checked.
      ChatAttachmentPreviewBinding binding_attachPreviewParent = ChatAttachmentPreviewBinding.bind(attachPreviewParent);

      id = R.id.attachment_bottom_sheet;
      // The generic return is cast to the declared variable type at this assignment. If the id
      // exists but holds another widget class, a ClassCastException escapes instead of the
      // missing-view error.
      LinearLayout attachmentBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (attachmentBottomSheet == null) {
        break missingId;
      }

      id = R.id.audio_seekbar_play;
      SeekBar audioSeekbarPlay = ViewBindings.findChildViewById(rootView, id);
      if (audioSeekbarPlay == null) {
        break missingId;
      }

      id = R.id.band_msg_text;
      FontTextView bandMsgText = ViewBindings.findChildViewById(rootView, id);
      if (bandMsgText == null) {
        break missingId;
      }

      id = R.id.bot_subscribe;
      FontTextView botSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (botSubscribe == null) {
        break missingId;
      }

      id = R.id.bot_subscribe_progress;
      ProgressBar botSubscribeProgress = ViewBindings.findChildViewById(rootView, id);
      if (botSubscribeProgress == null) {
        break missingId;
      }

      id = R.id.bot_temp_layout;
      // Declared as View, so any widget class under bot_temp_layout passes; only absence triggers
      // the break.
      View botTempLayout = ViewBindings.findChildViewById(rootView, id);
      if (botTempLayout == null) {
        break missingId;
      }

      id = R.id.botactionshsv;
      HorizontalScrollView botactionshsv = ViewBindings.findChildViewById(rootView, id);
      if (botactionshsv == null) {
        break missingId;
      }

      id = R.id.botactionsinnerLay;
      LinearLayout botactionsinnerLay = ViewBindings.findChildViewById(rootView, id);
      if (botactionsinnerLay == null) {
        break missingId;
      }

      id = R.id.botactionsparent;
      RelativeLayout botactionsparent = ViewBindings.findChildViewById(rootView, id);
      if (botactionsparent == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_bg;
      View bottomSheetBg = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetBg == null) {
        break missingId;
      }

      id = R.id.bottomview_actionbutton;
      FloatingActionButton bottomviewActionbutton = ViewBindings.findChildViewById(rootView, id);
      if (bottomviewActionbutton == null) {
        break missingId;
      }

      id = R.id.bottomview_selected;
      TextView bottomviewSelected = ViewBindings.findChildViewById(rootView, id);
      if (bottomviewSelected == null) {
        break missingId;
      }

      // The root fills this field by a cast, not a lookup, and throws ClassCastException if
      // rootView is not a CoordinatorLayout. Because the cast follows thirteen checks, a root of
      // the wrong type with one of those earlier ids missing reports the missing id instead.
      CoordinatorLayout chatActivityCoordinator = (CoordinatorLayout) rootView;

      id = R.id.chat_att_cardview;
      CardView chatAttCardview = ViewBindings.findChildViewById(rootView, id);
      if (chatAttCardview == null) {
        break missingId;
      }

      id = R.id.chat_att_contentparent;
      LinearLayout chatAttContentparent = ViewBindings.findChildViewById(rootView, id);
      if (chatAttContentparent == null) {
        break missingId;
      }

      id = R.id.chatbottom_input_block;
      FontTextView chatbottomInputBlock = ViewBindings.findChildViewById(rootView, id);
      if (chatbottomInputBlock == null) {
        break missingId;
      }

      id = R.id.chatbottom_input_block_view;
      LinearLayout chatbottomInputBlockView = ViewBindings.findChildViewById(rootView, id);
      if (chatbottomInputBlockView == null) {
        break missingId;
      }

      id = R.id.chatbottom_input_card;
      FrameLayout chatbottomInputCard = ViewBindings.findChildViewById(rootView, id);
      if (chatbottomInputCard == null) {
        break missingId;
      }

      id = R.id.chatbottom_input_parent;
      RelativeLayout chatbottomInputParent = ViewBindings.findChildViewById(rootView, id);
      if (chatbottomInputParent == null) {
        break missingId;
      }

      id = R.id.chatbottom_keyboard;
      ImageButton chatbottomKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (chatbottomKeyboard == null) {
        break missingId;
      }

      id = R.id.chatbottom_keyboard_parent;
      RelativeLayout chatbottomKeyboardParent = ViewBindings.findChildViewById(rootView, id);
      if (chatbottomKeyboardParent == null) {
        break missingId;
      }

      id = R.id.chatbottom_left;
      LinearLayout chatbottomLeft = ViewBindings.findChildViewById(rootView, id);
      if (chatbottomLeft == null) {
        break missingId;
      }

      id = R.id.chatbottom_more;
      ImageButton chatbottomMore = ViewBindings.findChildViewById(rootView, id);
      if (chatbottomMore == null) {
        break missingId;
      }

      id = R.id.chatbottom_org_parent;
      RelativeLayout chatbottomOrgParent = ViewBindings.findChildViewById(rootView, id);
      if (chatbottomOrgParent == null) {
        break missingId;
      }

      id = R.id.chatbottom_record;
      ImageView chatbottomRecord = ViewBindings.findChildViewById(rootView, id);
      if (chatbottomRecord == null) {
        break missingId;
      }

      id = R.id.chatbottom_record_bottomparent;
      FrameLayout chatbottomRecordBottomparent = ViewBindings.findChildViewById(rootView, id);
      if (chatbottomRecordBottomparent == null) {
        break missingId;
      }

      id = R.id.chatbottom_record_head;
      FrameLayout chatbottomRecordHead = ViewBindings.findChildViewById(rootView, id);
      if (chatbottomRecordHead == null) {
        break missingId;
      }

      id = R.id.chatbottom_record_parent;
      FrameLayout chatbottomRecordParent = ViewBindings.findChildViewById(rootView, id);
      if (chatbottomRecordParent == null) {
        break missingId;
      }

      // The id ends in a digit, chatbottom_record_parent1, and is separate from
      // chatbottom_record_parent two blocks above. Both must be present.
      id = R.id.chatbottom_record_parent1;
      RelativeLayout chatbottomRecordParent1 = ViewBindings.findChildViewById(rootView, id);
      if (chatbottomRecordParent1 == null) {
        break missingId;
      }

      id = R.id.chatbottom_record_send_head;
      FrameLayout chatbottomRecordSendHead = ViewBindings.findChildViewById(rootView, id);
      if (chatbottomRecordSendHead == null) {
        break missingId;
      }

      id = R.id.chatbottom_record_topparent;
      CardView chatbottomRecordTopparent = ViewBindings.findChildViewById(rootView, id);
      if (chatbottomRecordTopparent == null) {
        break missingId;
      }

      id = R.id.chatbottom_right;
      RelativeLayout chatbottomRight = ViewBindings.findChildViewById(rootView, id);
      if (chatbottomRight == null) {
        break missingId;
      }

      id = R.id.chatbottom_send;
      ImageView chatbottomSend = ViewBindings.findChildViewById(rootView, id);
      if (chatbottomSend == null) {
        break missingId;
      }

      id = R.id.chatbottom_send_parent;
      RelativeLayout chatbottomSendParent = ViewBindings.findChildViewById(rootView, id);
      if (chatbottomSendParent == null) {
        break missingId;
      }

      id = R.id.chatbottom_slash_loader;
      ImageView chatbottomSlashLoader = ViewBindings.findChildViewById(rootView, id);
      if (chatbottomSlashLoader == null) {
        break missingId;
      }

      id = R.id.chatbottom_suggestion;
      ImageButton chatbottomSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (chatbottomSuggestion == null) {
        break missingId;
      }

      id = R.id.chatbottom_suggestion_parent;
      RelativeLayout chatbottomSuggestionParent = ViewBindings.findChildViewById(rootView, id);
      if (chatbottomSuggestionParent == null) {
        break missingId;
      }

      id = R.id.chatbottom_temp;
      ImageView chatbottomTemp = ViewBindings.findChildViewById(rootView, id);
      if (chatbottomTemp == null) {
        break missingId;
      }

      id = R.id.chatbottom_temp_parent;
      RelativeLayout chatbottomTempParent = ViewBindings.findChildViewById(rootView, id);
      if (chatbottomTempParent == null) {
        break missingId;
      }

      id = R.id.chatbottompopup;
      RelativeLayout chatbottompopup = ViewBindings.findChildViewById(rootView, id);
      if (chatbottompopup == null) {
        break missingId;
      }

      id = R.id.chatbottomsendbutton;
      // Casts to the application type RoundedRelativeLayout. A plain RelativeLayout under
      // chatbottomsendbutton would throw ClassCastException here.
      RoundedRelativeLayout chatbottomsendbutton = ViewBindings.findChildViewById(rootView, id);
      if (chatbottomsendbutton == null) {
        break missingId;
      }

      id = R.id.chatbottomview;
      LinearLayout chatbottomview = ViewBindings.findChildViewById(rootView, id);
      if (chatbottomview == null) {
        break missingId;
      }

      id = R.id.chatbottomviewparent;
      RelativeLayout chatbottomviewparent = ViewBindings.findChildViewById(rootView, id);
      if (chatbottomviewparent == null) {
        break missingId;
      }

      id = R.id.chatemptylayout;
      RelativeLayout chatemptylayout = ViewBindings.findChildViewById(rootView, id);
      if (chatemptylayout == null) {
        break missingId;
      }

      id = R.id.chatemptyparent;
      RelativeLayout chatemptyparent = ViewBindings.findChildViewById(rootView, id);
      if (chatemptyparent == null) {
        break missingId;
      }

      id = R.id.chatloadinglayout;
      RelativeLayout chatloadinglayout = ViewBindings.findChildViewById(rootView, id);
      if (chatloadinglayout == null) {
        break missingId;
      }

      id = R.id.chatmainview;
      FrameLayout chatmainview = ViewBindings.findChildViewById(rootView, id);
      if (chatmainview == null) {
        break missingId;
      }

      id = R.id.chatmessagesrecylerview;
      // The R.id reference uses the same spelling as the field, chatmessagesrecylerview. If the
      // layout id changes, this line stops compiling.
      RecyclerView chatmessagesrecylerview = ViewBindings.findChildViewById(rootView, id);
      if (chatmessagesrecylerview == null) {
        break missingId;
      }

      id = R.id.chatprogressbar;
      ProgressBar chatprogressbar = ViewBindings.findChildViewById(rootView, id);
      if (chatprogressbar == null) {
        break missingId;
      }

      id = R.id.chatrecord_send;
      ImageView chatrecordSend = ViewBindings.findChildViewById(rootView, id);
      if (chatrecordSend == null) {
        break missingId;
      }

      id = R.id.chatrecord_send_parent;
      RelativeLayout chatrecordSendParent = ViewBindings.findChildViewById(rootView, id);
      if (chatrecordSendParent == null) {
        break missingId;
      }

      id = R.id.chatsearchtoggleview;
      RelativeLayout chatsearchtoggleview = ViewBindings.findChildViewById(rootView, id);
      if (chatsearchtoggleview == null) {
        break missingId;
      }

      id = R.id.emoji_temp_layout;
      View emojiTempLayout = ViewBindings.findChildViewById(rootView, id);
      if (emojiTempLayout == null) {
        break missingId;
      }

      id = R.id.empty_dp_1;
      // Worked name mapping: id empty_dp_1 becomes the variable emptyDp1, the same pattern as the
      // two lookups that follow.
      ImageView emptyDp1 = ViewBindings.findChildViewById(rootView, id);
      if (emptyDp1 == null) {
        break missingId;
      }

      id = R.id.empty_dp_2;
      ImageView emptyDp2 = ViewBindings.findChildViewById(rootView, id);
      if (emptyDp2 == null) {
        break missingId;
      }

      id = R.id.empty_dp_3;
      ImageView emptyDp3 = ViewBindings.findChildViewById(rootView, id);
      if (emptyDp3 == null) {
        break missingId;
      }

      id = R.id.empty_hello_parent;
      LinearLayout emptyHelloParent = ViewBindings.findChildViewById(rootView, id);
      if (emptyHelloParent == null) {
        break missingId;
      }

      id = R.id.empty_hello_text;
      FontTextView emptyHelloText = ViewBindings.findChildViewById(rootView, id);
      if (emptyHelloText == null) {
        break missingId;
      }

      id = R.id.empty_text_subtitle;
      FontTextView emptyTextSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyTextSubtitle == null) {
        break missingId;
      }

      id = R.id.empty_text_title;
      FontTextView emptyTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyTextTitle == null) {
        break missingId;
      }

      id = R.id.empty_users_dp_layout;
      RelativeLayout emptyUsersDpLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyUsersDpLayout == null) {
        break missingId;
      }

      id = R.id.failureimg;
      ImageView failureimg = ViewBindings.findChildViewById(rootView, id);
      if (failureimg == null) {
        break missingId;
      }

      id = R.id.failureparent;
      RelativeLayout failureparent = ViewBindings.findChildViewById(rootView, id);
      if (failureparent == null) {
        break missingId;
      }

      id = R.id.failureview;
      FontTextView failureview = ViewBindings.findChildViewById(rootView, id);
      if (failureview == null) {
        break missingId;
      }

      id = R.id.floating_date_holder;
      FrameLayout floatingDateHolder = ViewBindings.findChildViewById(rootView, id);
      if (floatingDateHolder == null) {
        break missingId;
      }

      id = R.id.floating_date_holder_pinned_parent;
      FrameLayout floatingDateHolderPinnedParent = ViewBindings.findChildViewById(rootView, id);
      if (floatingDateHolderPinnedParent == null) {
        break missingId;
      }

      id = R.id.floating_date_holder_thread_reply_parent;
      FrameLayout floatingDateHolderThreadReplyParent = ViewBindings.findChildViewById(rootView, id);
      if (floatingDateHolderThreadReplyParent == null) {
        break missingId;
      }

      id = R.id.floating_text_view;
      FontTextView floatingTextView = ViewBindings.findChildViewById(rootView, id);
      if (floatingTextView == null) {
        break missingId;
      }

      id = R.id.floating_text_view_pinned_parent;
      FontTextView floatingTextViewPinnedParent = ViewBindings.findChildViewById(rootView, id);
      if (floatingTextViewPinnedParent == null) {
        break missingId;
      }

      id = R.id.floating_text_view_thread_reply_parent;
      FontTextView floatingTextViewThreadReplyParent = ViewBindings.findChildViewById(rootView, id);
      if (floatingTextViewThreadReplyParent == null) {
        break missingId;
      }

      id = R.id.follow_thread_btn;
      TextView followThreadBtn = ViewBindings.findChildViewById(rootView, id);
      if (followThreadBtn == null) {
        break missingId;
      }

      id = R.id.forward_notify_check;
      CheckBox forwardNotifyCheck = ViewBindings.findChildViewById(rootView, id);
      if (forwardNotifyCheck == null) {
        break missingId;
      }

      id = R.id.forward_notify_check_parent;
      LinearLayout forwardNotifyCheckParent = ViewBindings.findChildViewById(rootView, id);
      if (forwardNotifyCheckParent == null) {
        break missingId;
      }

      id = R.id.image_preview_parent;
      // Fetched as plain View because it is only handed to ChatImagePreviewBinding.bind. The outer
      // binding keeps the nested binding, not this view.
      View imagePreviewParent = ViewBindings.findChildViewById(rootView, id);
      if (imagePreviewParent == null) {
        break missingId;
      }
      // Runs before the info_band lookups. A failure inside ChatImagePreviewBinding.bind leaves
      // those ids unchecked.
      ChatImagePreviewBinding binding_imagePreviewParent = ChatImagePreviewBinding.bind(imagePreviewParent);

      id = R.id.info_band_icon;
      ImageView infoBandIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoBandIcon == null) {
        break missingId;
      }

      id = R.id.info_band_parent;
      LinearLayout infoBandParent = ViewBindings.findChildViewById(rootView, id);
      if (infoBandParent == null) {
        break missingId;
      }

      id = R.id.info_band_time;
      TextView infoBandTime = ViewBindings.findChildViewById(rootView, id);
      if (infoBandTime == null) {
        break missingId;
      }

      id = R.id.info_band_txt;
      TextView infoBandTxt = ViewBindings.findChildViewById(rootView, id);
      if (infoBandTxt == null) {
        break missingId;
      }

      id = R.id.moreviewpager;
      AttachmentUploadPager moreviewpager = ViewBindings.findChildViewById(rootView, id);
      if (moreviewpager == null) {
        break missingId;
      }

      id = R.id.msgdropdownbottomline;
      View msgdropdownbottomline = ViewBindings.findChildViewById(rootView, id);
      if (msgdropdownbottomline == null) {
        break missingId;
      }

      id = R.id.msgdropdownlist;
      RecyclerView msgdropdownlist = ViewBindings.findChildViewById(rootView, id);
      if (msgdropdownlist == null) {
        break missingId;
      }

      id = R.id.msgdropdownloading;
      RelativeLayout msgdropdownloading = ViewBindings.findChildViewById(rootView, id);
      if (msgdropdownloading == null) {
        break missingId;
      }

      id = R.id.msgdropdownloadingprogress;
      ProgressBar msgdropdownloadingprogress = ViewBindings.findChildViewById(rootView, id);
      if (msgdropdownloadingprogress == null) {
        break missingId;
      }

      id = R.id.msgdropdownparent;
      RoundedRelativeLayout msgdropdownparent = ViewBindings.findChildViewById(rootView, id);
      if (msgdropdownparent == null) {
        break missingId;
      }

      id = R.id.msgeditText;
      // Casts to ChatEditText, an application type. A platform EditText under msgeditText would
      // fail this assignment.
      ChatEditText msgeditText = ViewBindings.findChildViewById(rootView, id);
      if (msgeditText == null) {
        break missingId;
      }

      id = R.id.msgsrchtextview;
      FontTextView msgsrchtextview = ViewBindings.findChildViewById(rootView, id);
      if (msgsrchtextview == null) {
        break missingId;
      }

      id = R.id.msgsrchtoggledown;
      ImageView msgsrchtoggledown = ViewBindings.findChildViewById(rootView, id);
      if (msgsrchtoggledown == null) {
        break missingId;
      }

      id = R.id.msgsrchtoggleup;
      ImageView msgsrchtoggleup = ViewBindings.findChildViewById(rootView, id);
      if (msgsrchtoggleup == null) {
        break missingId;
      }

      id = R.id.multiselectiontext;
      FontTextView multiselectiontext = ViewBindings.findChildViewById(rootView, id);
      if (multiselectiontext == null) {
        break missingId;
      }

      id = R.id.options_msgview;
      ImageView optionsMsgview = ViewBindings.findChildViewById(rootView, id);
      if (optionsMsgview == null) {
        break missingId;
      }

      id = R.id.options_view;
      FrameLayout optionsView = ViewBindings.findChildViewById(rootView, id);
      if (optionsView == null) {
        break missingId;
      }

      id = R.id.parentview;
      // Matching a child named parentview is unaffected by the root, because the search never
      // tests rootView itself.
      RelativeLayout parentview = ViewBindings.findChildViewById(rootView, id);
      if (parentview == null) {
        break missingId;
      }

      id = R.id.pinned_message_info_icon;
      ImageView pinnedMessageInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (pinnedMessageInfoIcon == null) {
        break missingId;
      }

      id = R.id.pinned_message_info_icon_parent;
      LinearLayout pinnedMessageInfoIconParent = ViewBindings.findChildViewById(rootView, id);
      if (pinnedMessageInfoIconParent == null) {
        break missingId;
      }

      id = R.id.pinned_message_parent;
      LinearLayout pinnedMessageParent = ViewBindings.findChildViewById(rootView, id);
      if (pinnedMessageParent == null) {
        break missingId;
      }

      id = R.id.pinned_message_pin_icon;
      ImageView pinnedMessagePinIcon = ViewBindings.findChildViewById(rootView, id);
      if (pinnedMessagePinIcon == null) {
        break missingId;
      }

      id = R.id.pinned_message_pin_icon_parent;
      LinearLayout pinnedMessagePinIconParent = ViewBindings.findChildViewById(rootView, id);
      if (pinnedMessagePinIconParent == null) {
        break missingId;
      }

      id = R.id.pinned_message_text_desc;
      FontTextView pinnedMessageTextDesc = ViewBindings.findChildViewById(rootView, id);
      if (pinnedMessageTextDesc == null) {
        break missingId;
      }

      id = R.id.pinned_message_text_desc_img;
      ImageView pinnedMessageTextDescImg = ViewBindings.findChildViewById(rootView, id);
      if (pinnedMessageTextDescImg == null) {
        break missingId;
      }

      id = R.id.pinned_message_text_desc_layout;
      LinearLayout pinnedMessageTextDescLayout = ViewBindings.findChildViewById(rootView, id);
      if (pinnedMessageTextDescLayout == null) {
        break missingId;
      }

      id = R.id.pinned_message_text_layout;
      LinearLayout pinnedMessageTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (pinnedMessageTextLayout == null) {
        break missingId;
      }

      id = R.id.pinned_message_text_title;
      FontTextView pinnedMessageTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (pinnedMessageTextTitle == null) {
        break missingId;
      }

      id = R.id.record_play;
      RelativeLayout recordPlay = ViewBindings.findChildViewById(rootView, id);
      if (recordPlay == null) {
        break missingId;
      }

      id = R.id.recordcanceltext;
      FontTextView recordcanceltext = ViewBindings.findChildViewById(rootView, id);
      if (recordcanceltext == null) {
        break missingId;
      }

      id = R.id.recorddeletefinal;
      RelativeLayout recorddeletefinal = ViewBindings.findChildViewById(rootView, id);
      if (recorddeletefinal == null) {
        break missingId;
      }

      id = R.id.recorddeletefinalicon;
      ImageView recorddeletefinalicon = ViewBindings.findChildViewById(rootView, id);
      if (recorddeletefinalicon == null) {
        break missingId;
      }

      id = R.id.recorddeleteicon;
      ImageView recorddeleteicon = ViewBindings.findChildViewById(rootView, id);
      if (recorddeleteicon == null) {
        break missingId;
      }

      id = R.id.recordedtext;
      FontTextView recordedtext = ViewBindings.findChildViewById(rootView, id);
      if (recordedtext == null) {
        break missingId;
      }

      id = R.id.recordicon;
      // recordicon is declared as View, unlike the neighbouring ImageView lookups, so its widget
      // class is not checked.
      View recordicon = ViewBindings.findChildViewById(rootView, id);
      if (recordicon == null) {
        break missingId;
      }

      id = R.id.recordiconparent;
      RelativeLayout recordiconparent = ViewBindings.findChildViewById(rootView, id);
      if (recordiconparent == null) {
        break missingId;
      }

      id = R.id.recordlockarrowtop;
      ImageView recordlockarrowtop = ViewBindings.findChildViewById(rootView, id);
      if (recordlockarrowtop == null) {
        break missingId;
      }

      id = R.id.recordlockbottom;
      ImageView recordlockbottom = ViewBindings.findChildViewById(rootView, id);
      if (recordlockbottom == null) {
        break missingId;
      }

      id = R.id.recordlockparent;
      RelativeLayout recordlockparent = ViewBindings.findChildViewById(rootView, id);
      if (recordlockparent == null) {
        break missingId;
      }

      id = R.id.recordlocktop;
      ImageView recordlocktop = ViewBindings.findChildViewById(rootView, id);
      if (recordlocktop == null) {
        break missingId;
      }

      id = R.id.recordpauseicon;
      ImageView recordpauseicon = ViewBindings.findChildViewById(rootView, id);
      if (recordpauseicon == null) {
        break missingId;
      }

      id = R.id.recordplayicon;
      ImageView recordplayicon = ViewBindings.findChildViewById(rootView, id);
      if (recordplayicon == null) {
        break missingId;
      }

      id = R.id.recordslidetocanceltext;
      FontTextView recordslidetocanceltext = ViewBindings.findChildViewById(rootView, id);
      if (recordslidetocanceltext == null) {
        break missingId;
      }

      id = R.id.recordtext;
      FontTextView recordtext = ViewBindings.findChildViewById(rootView, id);
      if (recordtext == null) {
        break missingId;
      }

      id = R.id.recordtextarrow;
      ImageView recordtextarrow = ViewBindings.findChildViewById(rootView, id);
      if (recordtextarrow == null) {
        break missingId;
      }

      id = R.id.restriction_band_layout;
      LinearLayout restrictionBandLayout = ViewBindings.findChildViewById(rootView, id);
      if (restrictionBandLayout == null) {
        break missingId;
      }

      id = R.id.scrollbottom_button;
      FloatingActionButton scrollbottomButton = ViewBindings.findChildViewById(rootView, id);
      if (scrollbottomButton == null) {
        break missingId;
      }

      id = R.id.scrollbottomparent;
      RelativeLayout scrollbottomparent = ViewBindings.findChildViewById(rootView, id);
      if (scrollbottomparent == null) {
        break missingId;
      }

      id = R.id.scrollthread_button;
      FloatingActionButton scrollthreadButton = ViewBindings.findChildViewById(rootView, id);
      if (scrollthreadButton == null) {
        break missingId;
      }

      id = R.id.scrollthreadparent;
      RelativeLayout scrollthreadparent = ViewBindings.findChildViewById(rootView, id);
      if (scrollthreadparent == null) {
        break missingId;
      }

      id = R.id.searchtoolbar;
      // The cast targets androidx.appcompat.widget.Toolbar, as imported, so the layout must use
      // that class or a subclass under searchtoolbar.
      Toolbar searchtoolbar = ViewBindings.findChildViewById(rootView, id);
      if (searchtoolbar == null) {
        break missingId;
      }

      id = R.id.sendingprogressbar;
      ProgressBar sendingprogressbar = ViewBindings.findChildViewById(rootView, id);
      if (sendingprogressbar == null) {
        break missingId;
      }

      id = R.id.sliding_tabs;
      TabLayout slidingTabs = ViewBindings.findChildViewById(rootView, id);
      if (slidingTabs == null) {
        break missingId;
      }

      id = R.id.thread_info_icons;
      LinearLayout threadInfoIcons = ViewBindings.findChildViewById(rootView, id);
      if (threadInfoIcons == null) {
        break missingId;
      }

      id = R.id.thread_info_parent;
      RelativeLayout threadInfoParent = ViewBindings.findChildViewById(rootView, id);
      if (threadInfoParent == null) {
        break missingId;
      }

      id = R.id.thread_more_info;
      ImageView threadMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (threadMoreInfo == null) {
        break missingId;
      }

      id = R.id.thread_msg_count;
      TitleTextView threadMsgCount = ViewBindings.findChildViewById(rootView, id);
      if (threadMsgCount == null) {
        break missingId;
      }

      id = R.id.thread_permalink;
      ImageView threadPermalink = ViewBindings.findChildViewById(rootView, id);
      if (threadPermalink == null) {
        break missingId;
      }

      id = R.id.threadunreadbadge;
      TextView threadunreadbadge = ViewBindings.findChildViewById(rootView, id);
      if (threadunreadbadge == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      // Fetched as plain View only to be passed to ChatToolbarBinding.bind on the next line.
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      // The nested binding is built here, before toolbar_others_layout and the remaining ids are
      // checked, so its own failures come first.
      ChatToolbarBinding binding_toolBar = ChatToolbarBinding.bind(toolBar);

      id = R.id.toolbar_others_layout;
      LinearLayout toolbarOthersLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarOthersLayout == null) {
        break missingId;
      }

      id = R.id.toolbarparent;
      RelativeLayout toolbarparent = ViewBindings.findChildViewById(rootView, id);
      if (toolbarparent == null) {
        break missingId;
      }

      id = R.id.unfurlpopupparent;
      FrameLayout unfurlpopupparent = ViewBindings.findChildViewById(rootView, id);
      if (unfurlpopupparent == null) {
        break missingId;
      }

      id = R.id.unreadbadge;
      // Last required lookup. Lookups run in field order, so if bot_subscribe and unreadbadge were
      // both missing, the error would name bot_subscribe.
      FloatingActionButton unreadbadge = ViewBindings.findChildViewById(rootView, id);
      if (unreadbadge == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is cast again for the first parameter,
      // and the arguments follow the constructor's order exactly, with the three nested bindings
      // in place of their raw views.
      return new FragmentChatviewBinding((CoordinatorLayout) rootView, binding_attachPreviewParent,
          attachmentBottomSheet, audioSeekbarPlay, bandMsgText, botSubscribe, botSubscribeProgress,
          botTempLayout, botactionshsv, botactionsinnerLay, botactionsparent, bottomSheetBg,
          bottomviewActionbutton, bottomviewSelected, chatActivityCoordinator, chatAttCardview,
          chatAttContentparent, chatbottomInputBlock, chatbottomInputBlockView, chatbottomInputCard,
          chatbottomInputParent, chatbottomKeyboard, chatbottomKeyboardParent, chatbottomLeft,
          chatbottomMore, chatbottomOrgParent, chatbottomRecord, chatbottomRecordBottomparent,
          chatbottomRecordHead, chatbottomRecordParent, chatbottomRecordParent1,
          chatbottomRecordSendHead, chatbottomRecordTopparent, chatbottomRight, chatbottomSend,
          chatbottomSendParent, chatbottomSlashLoader, chatbottomSuggestion,
          chatbottomSuggestionParent, chatbottomTemp, chatbottomTempParent, chatbottompopup,
          chatbottomsendbutton, chatbottomview, chatbottomviewparent, chatemptylayout,
          chatemptyparent, chatloadinglayout, chatmainview, chatmessagesrecylerview,
          chatprogressbar, chatrecordSend, chatrecordSendParent, chatsearchtoggleview,
          emojiTempLayout, emptyDp1, emptyDp2, emptyDp3, emptyHelloParent, emptyHelloText,
          emptyTextSubtitle, emptyTextTitle, emptyUsersDpLayout, failureimg, failureparent,
          failureview, floatingDateHolder, floatingDateHolderPinnedParent,
          floatingDateHolderThreadReplyParent, floatingTextView, floatingTextViewPinnedParent,
          floatingTextViewThreadReplyParent, followThreadBtn, forwardNotifyCheck,
          forwardNotifyCheckParent, binding_imagePreviewParent, infoBandIcon, infoBandParent,
          infoBandTime, infoBandTxt, moreviewpager, msgdropdownbottomline, msgdropdownlist,
          msgdropdownloading, msgdropdownloadingprogress, msgdropdownparent, msgeditText,
          msgsrchtextview, msgsrchtoggledown, msgsrchtoggleup, multiselectiontext, optionsMsgview,
          optionsView, parentview, pinnedMessageInfoIcon, pinnedMessageInfoIconParent,
          pinnedMessageParent, pinnedMessagePinIcon, pinnedMessagePinIconParent,
          pinnedMessageTextDesc, pinnedMessageTextDescImg, pinnedMessageTextDescLayout,
          pinnedMessageTextLayout, pinnedMessageTextTitle, recordPlay, recordcanceltext,
          recorddeletefinal, recorddeletefinalicon, recorddeleteicon, recordedtext, recordicon,
          recordiconparent, recordlockarrowtop, recordlockbottom, recordlockparent, recordlocktop,
          recordpauseicon, recordplayicon, recordslidetocanceltext, recordtext, recordtextarrow,
          restrictionBandLayout, scrollbottomButton, scrollbottomparent, scrollthreadButton,
          scrollthreadparent, searchtoolbar, sendingprogressbar, slidingTabs, threadInfoIcons,
          threadInfoParent, threadMoreInfo, threadMsgCount, threadPermalink, threadunreadbadge,
          binding_toolBar, toolbarOthersLayout, toolbarparent, unfurlpopupparent, unreadbadge);
    }
    // Reached only through a break. getResourceName turns the numeric id into package:type/entry
    // form, so if chatbottom_send were missing, the name would end in ":id/chatbottom_send".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers catching that type see this failure too. The
    // message carries the resource name, not the raw number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
