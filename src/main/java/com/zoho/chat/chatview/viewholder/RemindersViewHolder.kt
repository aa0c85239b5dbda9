/*
 * Looks up every view of a reminders message card once, in the constructor: the card, the list,
 * create, date, info and error sections, the view-all and view-others rows, and two recycler
 * views. The reminders list gets a vertical layout manager and the assignees list a horizontal
 * one. Titles, icons and the outlined view-all and info labels are then colored from the user's
 * app color. No message data is set here; the non-private fields are left for other code to fill.
 */
package com.zoho.chat.chatview.viewholder

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zoho.chat.R
import com.zoho.chat.adapter.AdapterUiHelper
import com.zoho.chat.constants.ColorConstants
import com.zoho.chat.ui.FontTextView
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.CliqUser

/**
 * cliqUser is typed nullable, but init dereferences it with !!, so passing null throws
 * NullPointerException during construction.
 */
class RemindersViewHolder(cliqUser: CliqUser?,view: View): BaseViewHolder(cliqUser, view) {
    var curvedCardView: CardView
    @JvmField var msgRemindersListParent: LinearLayout
    @JvmField var msgRemindersCreateParent: LinearLayout
    @JvmField var msgRemindersDateParent: LinearLayout
    @JvmField var msgRemindersInfoParent: LinearLayout
    @JvmField var msgRemindersErrorParent: LinearLayout
    @JvmField var msgRemindersCreateTitle: FontTextView
    @JvmField var msgRemindersCreateContent: FontTextView
    @JvmField var msgRemindersDate: FontTextView
    @JvmField var remindersAssignedTo: FontTextView
    @JvmField var viewAllParent: LinearLayout
    private lateinit var viewAllText: FontTextView
    private lateinit var msgRemindersInfoText: FontTextView
    private lateinit var msgRemindersErrorSyntax: FontTextView
    private lateinit var msgRemindersErrorImage: ImageView
    private lateinit var msgRemindersInfoImage: ImageView
    private lateinit var msgRemindersCreateTimeImage: ImageView
    @JvmField var viewOthersParent: LinearLayout
    @JvmField var remindersrecyclerview: RecyclerView
    @JvmField var remindersAssigneesRecyclerview: RecyclerView

    init {
        curvedCardView = view.findViewById(R.id.curved_card_view)
        msgRemindersListParent = view.findViewById(R.id.msg_reminders_list_parent)
        msgRemindersCreateParent = view.findViewById(R.id.msg_reminders_create_parent)
        msgRemindersDateParent = view.findViewById(R.id.msg_reminders_date_parent)
        msgRemindersInfoParent = view.findViewById(R.id.msg_reminders_info_parent)
        msgRemindersErrorParent = view.findViewById(R.id.msg_reminders_error_parent)
        msgRemindersCreateTitle = view.findViewById(R.id.msg_reminders_create_title)
        msgRemindersCreateContent = view.findViewById(R.id.msg_reminders_create_content)
        // Sets the body size in code at 15sp, overriding whatever size the layout gives it; sp
        // units also scale with the user's system font size.
        msgRemindersCreateContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15F)
        msgRemindersDate = view.findViewById(R.id.msg_reminders_date)
        remindersAssignedTo = view.findViewById(R.id.reminders_assigned_to)
        viewAllParent = view.findViewById(R.id.viewall_parent)
        viewAllText = view.findViewById(R.id.viewall_text)
        msgRemindersInfoText = view.findViewById(R.id.msg_reminders_info_text)
        msgRemindersErrorSyntax = view.findViewById(R.id.msg_reminders_error_syntax)
        msgRemindersErrorImage = view.findViewById(R.id.msg_reminders_error_image)
        msgRemindersInfoImage = view.findViewById(R.id.msg_reminders_info_image)
        msgRemindersCreateTimeImage = view.findViewById(R.id.msg_reminders_create_time_image)
        viewOthersParent = view.findViewById(R.id.viewothers_parent)
        remindersrecyclerview = view.findViewById(R.id.remindersrecyclerview)
        remindersAssigneesRecyclerview = view.findViewById(R.id.reminders_assignees_recyclerview)

        // Vertical and not reversed, so reminders stack from top to bottom in the card.
        remindersrecyclerview.layoutManager = LinearLayoutManager(view.context,LinearLayoutManager.VERTICAL,false)
        // Horizontal and not reversed, so assignees sit in one row that scrolls sideways.
        remindersAssigneesRecyclerview.layoutManager = LinearLayoutManager(view.context,LinearLayoutManager.HORIZONTAL,false)

        // The first !! throws NullPointerException if cliqUser is null, so none of the coloring
        // below runs in that case.
        AdapterUiHelper.setTextAppColor(cliqUser!!, viewAllText)
        AdapterUiHelper.setTextAppColor(cliqUser!!, msgRemindersErrorSyntax)
        AdapterUiHelper.setTextAppColor(cliqUser!!, msgRemindersInfoText)
        AdapterUiHelper.setTextAppColor(cliqUser!!, msgRemindersCreateTitle)

        // Color.parseColor throws IllegalArgumentException if the app color string can't be
        // parsed, and the same string is parsed again for each view below.
        msgRemindersErrorImage.imageTintList = ColorStateList.valueOf(Color.parseColor(ColorConstants.getAppColor(cliqUser)))
        (viewAllText.background as GradientDrawable).setStroke(ViewUtil.dpToPx(1),Color.parseColor(ColorConstants.getAppColor(cliqUser)),0f,0f)

        msgRemindersInfoImage.imageTintList = ColorStateList.valueOf(Color.parseColor(ColorConstants.getAppColor(cliqUser)))
        msgRemindersCreateTimeImage.imageTintList = ColorStateList.valueOf(Color.parseColor(ColorConstants.getAppColor(cliqUser)))

        // Unlike the view-all label above, whose background is cast without a null check, a
        // missing background here only skips the outline; a background of another drawable type
        // still throws ClassCastException.
        val bgDrawable = msgRemindersInfoText.background as GradientDrawable?
        if(bgDrawable != null){
            // A dash width and gap of 0 give a solid outline in the app color, with its width
            // taken from ViewUtil.dpToPx(1).
            bgDrawable.setStroke(ViewUtil.dpToPx(1),Color.parseColor(ColorConstants.getAppColor(cliqUser)),0f,0f)
        }

    }
}
