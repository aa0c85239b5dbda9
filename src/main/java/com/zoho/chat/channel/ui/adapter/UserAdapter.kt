/*
 * Shows a checkable list of contacts in a RecyclerView, followed by one extra trailing row that
 * holds a loader. Callers replace the rows with changeDataSet and toggle the loader through
 * showLoaderAtBottom. Selection state is not stored here. Each bind asks the caller through
 * isUserSelected, and each tap reports through onUserSelected or onUserUnselected. The
 * restrictEmail lambda decides on every bind whether the email subtitle is shown.
 */
package com.zoho.chat.channel.ui.adapter

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.zoho.chat.R
import com.zoho.chat.chatview.viewholder.LoaderViewHolder
import com.zoho.chat.constants.ColorConstants
import com.zoho.chat.databinding.ContactlistitemBinding
import com.zoho.chat.databinding.ProgresslayoutBinding
import com.zoho.chat.ktx.attributeColor
import com.zoho.chat.utils.ThemeUtil
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.contacts.Contact
import com.zoho.cliq.chatclient.image.CliqImageLoader
import com.zoho.cliq.chatclient.image.CliqImageUrls
import com.zoho.cliq.chatclient.image.CliqImageUtil

internal class UserAdapter<T : Contact>(
    private val cliqUser: CliqUser,
    val isUserSelected: (selectedID: String) -> Boolean,
    val restrictEmail: () -> Boolean,
    val onUserSelected: (user: T) -> Unit,
    val onUserUnselected: (user: T) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The two view type codes only need to differ, because onCreateViewHolder treats any type
     * other than TYPE_USER as the loader.
     */
    companion object {
        private const val TYPE_USER = 0
        private const val TYPE_LOADER = 999
    }

    /**
     * Read only in onBindViewHolder, so a change shows the next time the loader row is bound.
     */
    var showLoaderAtBottom = false

    /**
     * The adapter's own copy of the rows. Positions 0 until size are users, and position size is
     * the loader row.
     */
    private val usersList = ArrayList<T>()

    /**
     * Empties the list on null, otherwise replaces every row. The loader row remains because
     * getItemCount always adds one.
     */
    fun changeDataSet(usersList: List<T>?) {
        this.usersList.clear()
        usersList?.let {
            this.usersList.addAll(usersList)
        }
        this.notifyDataSetChanged()
    }

    inner class UserViewHolder(private val itemBinding: ContactlistitemBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {

        init {
            // Forces full-width, wrap-content rows whatever params the inflated layout carries.
            val params =
                RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
            itemView.layoutParams = params
            // Toggles the checkbox and reports the change
            itemBinding.root.setOnClickListener {
                // bindingAdapterPosition is NO_POSITION (-1) while an update is pending. getOrNull
                // turns that into a no-op instead of an out-of-range crash.
                val user = usersList.getOrNull(this.bindingAdapterPosition) ?: return@setOnClickListener
                if (itemBinding.contactcheckbox.isChecked) {
                    itemBinding.contactcheckbox.isChecked = false
                    onUserUnselected(user)
                } else {
                    itemBinding.contactcheckbox.isChecked = true
                    onUserSelected(user)
                }
            }
        }

        /**
         * Sets every varying view on each call, because a holder is reused for different users.
         */
        fun <T : Contact> bind(
            user: T
        ) {
            val name = user.displayName
            val color = ColorConstants.getAppColor(cliqUser)
            // The name-based placeholder is either shown directly or passed to the loader as its
            // fallback.
            val image = CliqImageUtil.getPlaceHolder(name, 40, color)
            itemBinding.contactname.text = user.displayName
            // When restrictEmail() is true, the subtitle gets null and is hidden. An empty email
            // also hides it.
            val emailID = if (restrictEmail()) null else user.email
            itemBinding.contactsmsg.text = emailID
            itemBinding.contactsmsg.visibility = if (emailID.isNullOrEmpty()) View.GONE else View.VISIBLE
            // Trims characters up to and including space only for the photo choice below. The
            // subtitle keeps the raw email.
            val email =
                user.email?.let { if (it.isEmpty()) it else it.trim { char -> char <= ' ' } }
            // Ids prefixed with "b-" use image type 4, others use type 1
            if (email.isNullOrEmpty() && user.status.statusCode != -500
                && !user.zuid.startsWith("b-")
            ) {
                // Only the placeholder is shown when the trimmed email is empty, the status code
                // is not -500 and the id lacks "b-". For example, an email of "  " trims to "" and
                // takes this branch. Clearing cancels any Glide load still targeting this recycled
                // view.
                Glide.with(itemView.context).clear(itemBinding.contactphoto)
                itemBinding.contactphoto.setImageDrawable(image)
            } else if (user.zuid.startsWith("b-")) {
                CliqImageLoader.loadImage(
                    itemBinding.root.context,
                    cliqUser,
                    itemBinding.contactphoto,
                    CliqImageUrls.get(4, user.zuid),
                    image,
                    user.zuid,
                    true
                )
            } else {
                CliqImageLoader.loadImage(
                    itemBinding.root.context,
                    cliqUser,
                    itemBinding.contactphoto,
                    CliqImageUrls.get(1, user.zuid),
                    image,
                    user.zuid,
                    true
                )
            }
            // The status badge is shown for codes 0 and above. Negative codes such as -500 hide
            // it.
            if (user.status.statusCode >= 0) {
                itemBinding.contactstatusparent.visibility = View.VISIBLE
            } else {
                itemBinding.contactstatusparent.visibility = View.GONE
            }
            var drawable = ThemeUtil.getStatusIcon(
                itemView.context,
                user.statusType,
                user.status.statusCode
            )
            // A 14dp square with a 7dp corner radius is a circle. Filled with the window
            // background colour, it rings the status icon.
            val shape = GradientDrawable()
            shape.setColor(itemView.context.attributeColor(R.attr.windowbackgroundcolor))
            val layoutParams = itemBinding.contactstatusparent.layoutParams
            layoutParams.width = ViewUtil.dpToPx(14)
            layoutParams.height = ViewUtil.dpToPx(14)
            shape.cornerRadius = ViewUtil.dpToPx(7).toFloat()
            itemBinding.contactstatusparent.background = shape
            itemBinding.contactstatus.setImageDrawable(drawable)
            itemBinding.contactcheckboxparent.visibility = View.VISIBLE
            // The checked state is re-read by zuid on every bind, so a recycled row matches the
            // caller's selection and the click toggle starts from the right state.
            val userSelected = isUserSelected(user.zuid)
            itemBinding.contactcheckbox.isChecked = userSelected
        }
    }

    // One extra row at the end holds the loader
    override fun getItemCount(): Int {
        // An empty list still yields 1, the loader row alone.
        return usersList.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        // For example, with 3 users, positions 0 to 2 are users and 3 is the loader.
        return if (position == usersList.size) {
            TYPE_LOADER
        } else {
            TYPE_USER
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dispatches on the holder's class rather than the view type. The loader row only switches
        // its visibility.
        if (holder is LoaderViewHolder) {
            if (showLoaderAtBottom) {
                holder.showLoader()
            } else {
                holder.hideLoader()
            }
        } else if (holder is UserAdapter<*>.UserViewHolder) {
            // The star projection is needed because the inner holder's type depends on the
            // adapter's T. The index is in range because user holders never sit at position size.
            holder.bind(usersList[position])
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        if (viewType == TYPE_USER) {
            val binding: ContactlistitemBinding = ContactlistitemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return UserViewHolder(binding)
        } else {
            val binding = ProgresslayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return LoaderViewHolder(binding)
        }
    }
}
