/*
 * Binds contact search results from a cursor into a RecyclerView, drawing either a contact row or,
 * once a quantifier string is set, a quantifier row for every cursor position. Contact rows read
 * the DNAME, ZUID, EMAIL, PHOTOURL, SCODE and STYPE columns. They cache each ZUID's check-in
 * status, pick a remote avatar or a lettered placeholder, and show a selection checkbox in add
 * mode. Callers set the mode through setIsAdd, setQuantifier and setClickable. Every holder shares
 * the click and long-click listeners passed to the constructor, and each item view's tag holds its
 * cursor position.
 */
package com.zoho.chat.adapter.search

import com.zoho.chat.adapter.inflateView
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.adventnet.zoho.websheet.model.writer.xlsx.MiscHelpers
import com.amulyakhare.textdrawable.TextDrawable
import com.bumptech.glide.Glide
import com.zoho.chat.R
import com.zoho.chat.adapter.AdapterUiHelper
import com.zoho.chat.adapter.CursorRecyclerViewAdapter
import com.zoho.chat.constants.ColorConstants
import com.zoho.chat.databinding.ItemSrchquantifierBinding
import com.zoho.chat.ktx.attributeColor
import com.zoho.chat.ui.CustomCheckBox
import com.zoho.chat.ui.FontTextView
import com.zoho.chat.ui.FormsNativeSelectActivity
import com.zoho.chat.ui.ProfileActivity
import com.zoho.chat.utils.ThemeUtil
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.chats.config.DeviceConfig
import com.zoho.cliq.chatclient.clientmanager.ClientSyncManager
import com.zoho.cliq.chatclient.clientmanager.domain.entities.isEmailVisibilityEnabled
import com.zoho.cliq.chatclient.image.CliqImageLoader
import com.zoho.cliq.chatclient.image.CliqImageUrls
import com.zoho.cliq.chatclient.image.CliqImageUtil
import com.zoho.cliq.chatclient.ktx.dp
import com.zoho.cliq.chatclient.utils.ContactsUtil
import com.zoho.cliq.chatclient.utils.FontUtil
import com.zoho.cliq.chatclient.utils.MultiSelectionObject
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil

import java.util.ArrayList
import java.util.HashMap
import java.util.Hashtable

/**
 * Both listeners are attached once per holder at creation, not on every bind, so the same
 * instances serve every row.
 */
class SearchContactAdapter(
    private val cliqUser: CliqUser,
    private val context: Context,
    c: Cursor?,
    private val longClickListener: View.OnLongClickListener,
    private val clickListener: View.OnClickListener
) : CursorRecyclerViewAdapter<RecyclerView.ViewHolder>(context, c, 0) {
    private var selectionList: ArrayList<Any?>? = null
    private var selectionText: String? = null
    private var isFromForm = false
    /**
     * Set only by the three-argument setIsAdd and read with !! when isAdd and isFromForm are true,
     * so it must be non-null before binding in that mode.
     */
    private var selectionFormsObjectHashMap: HashMap<String, FormsNativeSelectActivity.MultiSelectionObject>? = null
    /**
     * Set by the two-argument setIsAdd and read with !! when isAdd is true and isFromForm is
     * false.
     */
    private var selectionObjectHashMap: HashMap<String?, MultiSelectionObject?>? = null
    /**
     * Filled lazily per ZUID on first bind and never cleared here, so a contact keeps the status
     * it had at its first lookup while this adapter lives.
     */
    private val checkins = Hashtable<String, Int>()
    /**
     * Any non-null value switches every row to the quantifier layout; null restores contact rows.
     */
    private var quantifier: String? = null

    fun setQuantifier(quantifier: String?) {
        this.quantifier = quantifier
        // The view type depends on this field, so all rows are rebound and existing holders may be
        // of the wrong type until then.
        notifyDataSetChanged()
    }

    fun clearSelectionList() {
        selectionList = null
    }

    // 0: contact row, 1: quantifier row
    override fun getItemViewType(position: Int): Int {
        // The position is ignored, so all rows share one type: with quantifier set to any string,
        // each cursor row becomes a quantifier row.
        return if (quantifier == null) {
            0
        } else {
            1
        }
    }

    /**
     * Left empty, so content-change callbacks trigger nothing in this adapter.
     */
    override fun onContentChanged() {}
    override fun convertToString(cur: Cursor): String {
        // trim with it <= ' ' strips spaces and control characters at both ends, for example "
        // Ann\t" becomes "Ann".
        return cur.getString(cur.getColumnIndexOrThrow("DNAME")).trim { it <= ' ' }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Type 0 inflates the contact layout; any other type falls through to the quantifier
        // binding.
        if (viewType == 0) {
            val v: View =
                AdapterUiHelper.inflateView(parent, R.layout.srchcontactitem, parent, false)
            return ViewHolder(v)
        }

        val binding = ItemSrchquantifierBinding.inflate(LayoutInflater.from(context), parent, false)
        return QuantifierViewHolder(binding)

    }

    override fun onBindViewHolder(
        hold: RecyclerView.ViewHolder?,
        cur: Cursor
    ) {

        // The item view carries its cursor position as a tag, and that view is what the shared
        // listeners receive.
        hold?.itemView?.setTag(cur.position)
        if (getItemViewType(cur.position) == 0) {
            val holder = hold as ViewHolder
            val scode = cur.getInt(cur.getColumnIndexOrThrow("SCODE"))
            val stype = cur.getInt(cur.getColumnIndexOrThrow("STYPE"))
            val dname = cur.getString(cur.getColumnIndexOrThrow("DNAME"))
            // restrictMail is passed through so the helper gets the email-visibility setting along
            // with the EMAIL column.
            val email =
                ContactsUtil.getEmailIdFromCursor(restrictMail, cur, "EMAIL")
            val photourl = cur.getString(cur.getColumnIndexOrThrow("PHOTOURL"))
            holder.contactStatus.visibility = View.GONE
            // Starts as the email when it is non-blank; a non-blank designation found later
            // replaces it.
            var message: String? = null
            if (email != null && email.trim { it <= ' ' }.length > 0) {
                message = email
            }
            holder.contactName.setTextColor(
                attributeColor(
                    context,
                    R.attr.chat_titletextview
                )
            )
            holder.contactMessage.setTextColor(
                attributeColor(
                    context,
                    R.attr.chat_subtitletextview
                )
            )
            holder.contactName.text = cur.getString(cur.getColumnIndexOrThrow("DNAME"))
            val zuid = cur.getString(cur.getColumnIndexOrThrow("ZUID"))
            holder.profileCheckInParent.visibility = View.VISIBLE
            var checkinStatus: Int
            // The cache avoids calling getContatCheckInStatus again for a ZUID already seen.
            if (checkins.containsKey(zuid)) {
                checkinStatus = checkins.get(zuid)!!
            } else {
                checkinStatus = ChatServiceUtil.getContatCheckInStatus(zuid)
                checkins.put(zuid, checkinStatus)
            }
            // -1 hides the check-in label; 1 shows the checked-in text and colour, and any other
            // value shows checked-out.
            holder.profileCheckInParent.visibility = if (checkinStatus != -1) View.VISIBLE else View.GONE
            if (checkinStatus != -1) {
                if (checkinStatus == 1) {
                    holder.profileCheckIn.setTextColor(
                        attributeColor(
                            context,
                            R.attr.chat_profile_checkin_in
                        )
                    )
                    holder.profileCheckIn.setText(context.getResources().getString(R.string.chat_profile_checkin_in))
                } else {
                    holder.profileCheckIn.setTextColor(
                        attributeColor(
                            context,
                            R.attr.chat_profile_checkin_out
                        )
                    )
                    holder.profileCheckIn.setText(context.getString(R.string.chat_profile_checkin_out))
                }
                // Leaves room for the label: on a 1080 px wide device the name is capped at (1080
                // × 0.58) = 626 px; without a label it may span the full width.
                val maxWidth = 0.58f
                holder.contactName.maxWidth =
                    (DeviceConfig.getDeviceWidth() * maxWidth).toInt()
            } else {
                holder.contactName.maxWidth = DeviceConfig.getDeviceWidth()
            }

            // Forces a fresh measure so a recycled row picks up the changed maxWidth and label
            // visibility.
            holder.searchContactParent.invalidate()
            holder.searchContactParent.requestLayout()
            val designation =
                ChatServiceUtil.getDepartmentAndDesignation(cliqUser, zuid)
            // A department or designation takes precedence over the email and may wrap to two
            // lines; otherwise the subtitle is one line.
            if (designation != null && designation.trim { it <= ' ' }.length > 0) {
                message = designation
                holder.contactMessage.maxLines = 2
            } else {
                holder.contactMessage.maxLines = 1
            }
            // In add mode the checkbox column appears and the text area's weight drops to 0.85.
            // isFromForm chooses which selection map decides the checked state, keyed by ZUID.
            if (isAdd) {
                holder.contactCheckBoxParent.visibility = View.VISIBLE
                var params: LinearLayout.LayoutParams
                params =
                    holder.searchContactParentRoot.layoutParams as LinearLayout.LayoutParams
                params.weight = 0.85f
                holder.searchContactParentRoot.layoutParams = params
                if (isFromForm) {
                    holder.contactCheckBox.isChecked = selectionFormsObjectHashMap!!.containsKey(zuid)
                } else {
                    holder.contactCheckBox.isChecked = selectionObjectHashMap!!.containsKey(zuid)
                }
                holder.contactCheckBox.invalidate()
            } else {
                // Weight goes back to 1 because recycled holders may still carry the 0.85 set in
                // add mode.
                holder.contactCheckBoxParent.visibility = View.GONE
                val params =
                    holder.searchContactParentRoot.layoutParams as LinearLayout.LayoutParams
                params.weight = 1f
                holder.searchContactParentRoot.layoutParams = params
            }
            // The listener reads the ZUID back from this tag rather than capturing the cursor,
            // which moves on after binding.
            holder.contactPhoto.tag = zuid
            // The profile opens only outside add mode and only for ZUIDs that do not start with
            // "b-".
            holder.contactPhoto.setOnClickListener { v ->
                if (!isAdd) {
                    if (zuid != null && !zuid.startsWith("b-")) {
                        val intent = Intent(context, ProfileActivity::class.java)
                        val b = Bundle()
                        b.putString("currentuser", cliqUser.zuid)
                        b.putString("userid", v.tag as String)
                        intent.putExtras(b)
                        context.startActivity(intent)
                    }
                }
            }
            // The status icon sits on a 14 dp square with a 7 dp corner radius, which draws a
            // circle in the window background colour; a negative scode hides it.
            val statusResource: Drawable = ThemeUtil.getStatusIcon(context, stype, scode)
            val statuscircle = GradientDrawable()
            statuscircle.setColor(attributeColor(context, R.attr.windowbackgroundcolor))
            var statusparentParams = holder.searchContactStatusParent.layoutParams
            statusparentParams = statusparentParams as FrameLayout.LayoutParams
            statusparentParams.width = MiscHelpers.dpToPx(14)
            statusparentParams.height = MiscHelpers.dpToPx(14)
            statuscircle.cornerRadius = 7.dp.floatPx
            holder.searchContactStatusParent.background = statuscircle
            holder.searchContactStatusIcon.setImageDrawable(statusResource)
            if (scode >= 0) {
                holder.searchContactStatusParent.visibility = View.VISIBLE
            } else {
                holder.searchContactStatusParent.visibility = View.GONE
            }
            // Built from the display name at size 40, this is both the loading placeholder and the
            // fallback when no remote image is fetched.
            val placeHolderDrawable: TextDrawable =
                MiscHelpers.createPlaceholderDrawable(
                    cliqUser,
                    ColorConstants.getAppColor(cliqUser),
                    CliqImageUtil, dname, 40
                )
            // A remote image is loaded when the email is non-blank, when scode is -500, or when
            // the ZUID starts with "b-".
            if (email != null && email.trim { it <= ' ' }.length > 0 || scode == -500 || zuid != null && zuid.startsWith("b-")) {
                // "b-" ids fetch CliqImageUrls type 4 from PHOTOURL and use the photo URL as the
                // load key; all other ids use type 1 keyed by ZUID.
                if (zuid!!.startsWith("b-")) {
                    val file = CliqImageUrls.get(
                        4,
                        photourl
                    )
                    CliqImageLoader.loadImage(
                        context,
                        cliqUser,
                        holder.contactPhoto,
                        file,
                        placeHolderDrawable,
                        photourl,
                        true
                    )
                } else {
                    val file = CliqImageUrls.get(
                        1,
                        zuid
                    )
                    CliqImageLoader.loadImage(
                        context,
                        cliqUser,
                        holder.contactPhoto,
                        file,
                        placeHolderDrawable,
                        zuid,
                        true
                    )
                }
            } else {
                // Clearing cancels any Glide load still pending on this recycled ImageView, so an
                // earlier row's image cannot land after the placeholder is set.
                Glide.with(context).clear(holder.contactPhoto)
                holder.contactPhoto.setImageDrawable(placeHolderDrawable)
            }
            holder.contactMessage.text = message
            // A null or empty subtitle is hidden so the name is not followed by a blank line.
            if (message == null || message.length == 0) {
                holder.contactMessage.visibility = View.GONE
            } else {
                holder.contactMessage.visibility = View.VISIBLE
            }
        } else if (hold is QuantifierViewHolder) {
            // The title is the quantifier text and the description is "@" followed by the row's
            // display name.
            hold.bind(quantifier, "@" + cur.getString(cur.getColumnIndexOrThrow("DNAME")))
        }
        // Applies to both row types. setClickable does not notify the adapter, so the 0.5 alpha
        // and disabled state show only on rows bound afterwards.
        if (isClickable) {
            hold?.itemView?.alpha = 1f;
            hold?.itemView?.isEnabled = true
        } else {
            hold?.itemView?.alpha = 0.5f;
            hold?.itemView?.isEnabled = false
        }

    }

    /**
     * All child views are looked up once here so that binding does no findViewById calls.
     */
    inner class ViewHolder(view: View) :
        RecyclerView.ViewHolder(
            view
        ) {
        var contactName: TextView
        var contactMessage: TextView
        /**
         * JvmField exposes contactPhoto as a plain field to Java callers instead of through a
         * getter.
         */
        @JvmField
        var contactPhoto: ImageView
        var contactStatus: ImageView
        var searchContactStatusParent: RelativeLayout
        var searchContactStatusIcon: ImageView
        var contactCheckBoxParent: RelativeLayout
        var searchContactParent : RelativeLayout
        var searchContactParentRoot : LinearLayout
        var profileCheckInParent : LinearLayout
        var contactCheckBox: CustomCheckBox
        var profileCheckIn : FontTextView

        init{
            contactName = view.findViewById(R.id.srchcontactname)
            contactMessage = view.findViewById(R.id.srchcontactsmsg)
            contactPhoto = view.findViewById(R.id.srchcontactphoto)
            contactStatus = view.findViewById(R.id.srchcontactstatus)
            searchContactStatusParent = view.findViewById(R.id.srchcontactstatusparent)
            searchContactStatusIcon =
                searchContactStatusParent.findViewById(R.id.srchcontactstatusicon)
            contactCheckBoxParent = view.findViewById(R.id.contactcheckboxparent)
            searchContactParent = view.findViewById(R.id.srchcontactparent)
            searchContactParentRoot = view.findViewById(R.id.srchcontactparentroot)
            profileCheckInParent = view.findViewById(R.id.profilecheckinparent)
            // The checkbox and check-in label are looked up inside their parents, which are
            // toggled as whole units during binding.
            contactCheckBox = contactCheckBoxParent.findViewById(R.id.contactcheckbox)
            profileCheckIn = profileCheckInParent.findViewById(R.id.profilecheckin)


            ViewUtil.setFont(cliqUser,profileCheckIn, FontUtil.getTypeface("Roboto-Medium"))
            view.setOnClickListener(clickListener)
            view.setOnLongClickListener(longClickListener)
        }
    }

    /**
     * This overload leaves isFromForm unchanged, so a true value from an earlier forms call keeps
     * the forms map in use. Neither overload refreshes rows that are already bound.
     */
    fun setIsAdd(
        add: Boolean,
        selectionHashMap: HashMap<String?, MultiSelectionObject?>?
    ) {
        isAdd = add
        selectionObjectHashMap = selectionHashMap
    }

    /**
     * Sets the forms map; when fromForm is false, binding in add mode reads selectionObjectHashMap
     * instead.
     */
    fun setIsAdd(
        add: Boolean,
        selectionHashMap: HashMap<String, FormsNativeSelectActivity.MultiSelectionObject>?,
        fromForm: Boolean
    ) {
        isAdd = add
        isFromForm = fromForm
        selectionFormsObjectHashMap = selectionHashMap
    }

    fun setSelectionList(selectionText: String?, selectionList: ArrayList<*>?) {
        // The unchecked cast only relabels the list type; its elements are not checked.
        this.selectionList = selectionList as ArrayList<Any?>?
        this.selectionText = selectionText
    }

    private var isAdd = false

    /**
     * Holds the quantifier row; its listeners are the same shared instances as the contact rows.
     */
    inner class QuantifierViewHolder(val binding: ItemSrchquantifierBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener(clickListener)
            binding.root.setOnLongClickListener(longClickListener)
            // Color.parseColor throws IllegalArgumentException if the app colour string is not a
            // parsable colour.
            binding.srchquantitle.setTextColor(
                Color.parseColor(
                    ColorConstants.getAppColor(
                        cliqUser
                    )
                )
            )
            var typeface = FontUtil.getTypeface("Roboto-Medium")
            ViewUtil.setFont(cliqUser,binding.srchquantitle, typeface)

        }

        /**
         * title may be null, which leaves the title view empty.
         */
        fun bind(title: String?, des: String) {
            binding.srchquantitle.text = title
            binding.srchquandesc.text = des
        }
    }

    /**
     * Defaults to true, so rows are enabled at full opacity until setClickable(false) is called.
     */
    private var isClickable = true

    fun setClickable(isClickable: Boolean) {
        this.isClickable = isClickable
    }

    /**
     * Evaluated once during construction, before any binding, as the negation of the module's
     * email-visibility flag; later configuration changes are not picked up.
     */
    private val restrictMail =
        !ClientSyncManager.getInstance(cliqUser).clientSyncConfiguration.moduleConfig.isEmailVisibilityEnabled()
}
