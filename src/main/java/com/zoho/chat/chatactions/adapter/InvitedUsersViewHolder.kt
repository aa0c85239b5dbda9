/*
 * Binds one invite row: it shows the email, sets an avatar, and opens a popup menu from the row's
 * overflow icon whose two handled items call back to resend or revoke the invite. Rows without a
 * zuid get a drawable built from the email; rows with a zuid load an image from a URL built from
 * it, with a drawable built from dName handed to the loader. The red revoke title and the tinted
 * overflow icon are made once per holder, while listeners are set again on each bind so they
 * capture that row's InvitedUsers.
 */
package com.zoho.chat.chatactions.adapter

import android.annotation.SuppressLint
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPopupHelper
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.PopupMenu
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.adventnet.zoho.websheet.model.writer.xlsx.MiscHelpers
import com.amulyakhare.textdrawable.TextDrawable
import com.zoho.chat.R
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.channel.InvitedUsers
import com.zoho.cliq.chatclient.image.CliqImageLoader
import com.zoho.cliq.chatclient.image.CliqImageUrls
import com.zoho.cliq.chatclient.image.CliqImageUtil

@StabilityInferred(parameters = 0)
class InvitedUsersViewHolder(itemView: View,
                             private val onResendInviteSelected: (email: String) -> Unit,
                             private val onRevokeSelected: (email: String, position: Int) -> Unit,
): RecyclerView.ViewHolder(itemView) {
    private val invitedUserEmail: AppCompatTextView = itemView.findViewById(R.id.invited_user_name)

    private val invitedUsersOption: ImageView = itemView.findViewById(R.id.invited_user_menu)

    private val invitedUserImage: ImageView = itemView.findViewById(R.id.invited_user_dp)

    /**
     * Built once in init from the revoke_invite string and reused as the title of the menu's
     * second item in every popup this holder opens.
     */
    private var spannableString: SpannableString

    init {
        val errorColor = ViewUtil.getAttributeColor(itemView.context, R.attr.system_android_red)
        spannableString = SpannableString(itemView.context.getString(R.string.revoke_invite))
        // The span runs from 0 to the string's length, so the whole title takes the theme's
        // system_android_red color.
        spannableString.setSpan(
                ForegroundColorSpan(errorColor),
                0,
                spannableString.length,
                0
        )
        invitedUsersOption.setImageDrawable(
                ViewUtil.changeDrawableColor(itemView.context, R.drawable.ic_more_vert_black_24dp, ViewUtil.getAttributeColor(itemView.context, R.attr.text_Secondary))
        )
    }


    @SuppressLint("RestrictedApi")
    fun bindData(invitedUser: InvitedUsers, position: Int, cliqUser: CliqUser) {
        invitedUserEmail.text = invitedUser.email

        // Both a null and an empty zuid take this branch, so the avatar comes only from the
        // email-based drawable and no image is loaded.
        if (invitedUser.zuid.isNullOrEmpty()) {
            val textDrawable: TextDrawable = MiscHelpers.createPlaceholderDrawable(cliqUser,
                "getAppColor(cliqUser)",
                CliqImageUtil,
                invitedUser.email,
                46)
            invitedUserImage.setImageDrawable(textDrawable)
        } else {
            val imageURl = CliqImageUrls.get(
                1,
                invitedUser.zuid
            )
            val textDrawable: TextDrawable = MiscHelpers.createPlaceholderDrawable(cliqUser,
                "getAppColor(cliqUser)",
                CliqImageUtil,
                invitedUser.dName,
                46)

            // zuid was checked non-empty above, so the empty-string fallback in this call is not
            // reached on this path.
            CliqImageLoader.loadImage(
                invitedUserImage.context,
                cliqUser,
                invitedUserImage,
                imageURl,
                textDrawable,
                invitedUser.zuid ?: "",
                true,
            )
        }
        // A new PopupMenu is built on every tap, so each opening gets listeners tied to the
        // InvitedUsers bound at that moment.
        invitedUsersOption.setOnClickListener {
            val context = invitedUsersOption.context
            val popup: PopupMenu = PopupMenu(context, invitedUsersOption)
            popup.inflate(R.menu.menu_invited_users)

            // Only the second item of the inflated menu gets the red title; the other item keeps
            // its plain text.
            val revokeInviteMenu: MenuItem? = popup.menu.getItem(1)
            if(revokeInviteMenu != null){
                revokeInviteMenu.title = spannableString
            }

            // Shown through MenuPopupHelper so that the menu icons are displayed
            val menuBuilder = popup.menu as MenuBuilder
            // The helper shows the same MenuBuilder that popup owns, so the listener set on popup
            // below still handles the item taps.
            val menuPopupHelper = MenuPopupHelper(context, menuBuilder, invitedUsersOption)
            menuPopupHelper.setForceShowIcon(true)
            menuPopupHelper.show()
            popup.setOnMenuItemClickListener { menuItem ->
                when (menuItem.itemId) {
                    R.id.menu_resend_invite -> {
                        onResendInviteSelected(invitedUser.email)
                        true
                    }

                    R.id.menu_revoke_invite -> {
                        // Passes the position looked up at click time, since earlier removals
                        // may have shifted this row since it was last bound.
                        val currentPosition = bindingAdapterPosition
                        // NO_POSITION means the row is no longer tied to an adapter position, for
                        // example while it is being removed; the tap is then consumed without
                        // calling onRevokeSelected.
                        if (currentPosition != RecyclerView.NO_POSITION) {
                            onRevokeSelected(invitedUser.email, currentPosition)
                        }
                        // Returning true marks the tap as handled; any other item id returns
                        // false.
                        true
                    }

                    else -> false
                }
            }
        }
    }
}
