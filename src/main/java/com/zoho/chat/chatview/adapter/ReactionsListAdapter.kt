/*
 * Shows one row per person who reacted to a message, reading each row's Hashtable by the keys
 * name, zuid, time, isSameUser and reactions_list. onBindViewHolder decodes a row's reactions_list
 * string into a list of reaction tables and shows up to two emoji codes plus a count of the rest.
 * It then attaches click listeners that are given the adapter itself. The companion methods
 * onMoreReactionsClicked and onMoreReactionsTextClicked forward to handleClick, which opens a
 * bottom sheet listing that person's reactions. openReactorProfile starts ProfileActivity for a
 * user id, and changeDataSet replaces the adapter's own copy of the rows.
 */
package com.zoho.chat.chatview.adapter

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.adventnet.zoho.websheet.model.writer.xlsx.MiscHelpers
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zoho.chat.R
import com.zoho.chat.chatview.util.ChatMessageAdapterUtil
import com.zoho.chat.constants.ColorConstants
import com.zoho.chat.ui.BaseTextView
import com.zoho.chat.ui.ProfileActivity
import com.zoho.chat.ui.SubTitleTextView
import com.zoho.chat.ui.TitleTextView
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.image.CliqImageLoader
import com.zoho.cliq.chatclient.image.CliqImageUrls
import com.zoho.cliq.chatclient.image.CliqImageUtil
import com.zoho.cliq.chatclient.ktx.dp
import com.zoho.cliq.chatclient.utils.FontUtil
import com.zoho.cliq.chatclient.utils.ZCUtil
import com.zoho.cliq.chatclient.utils.parser.SmileyParser
import com.zoho.wms.common.HttpDataWraper
import java.util.Hashtable

/**
 * The dataSet argument must not be null: init applies !! to it and throws a NullPointerException
 * on null.
 */
class ReactionsListAdapter(
    private val cliqUser: CliqUser,
    dataSet: ArrayList<Hashtable<String, Any>>?
) :
    RecyclerView.Adapter<ReactionsListAdapter.ViewHolder>() {


    /**
     * Adding or removing items in the caller's list does not change this one, though the row
     * tables themselves are shared.
     */
    private val dataSet = ArrayList<Hashtable<String, Any>>()

    init {
        this.dataSet.addAll(dataSet!!)
    }

    /**
     * Replaces all rows and redraws the whole list; a null argument throws only after the old rows
     * are already cleared.
     */
    fun changeDataSet(dataSet: ArrayList<Hashtable<String, Any>>?) {
        this.dataSet.clear()
        this.dataSet.addAll(dataSet!!)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return this.dataSet.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_all_reactions,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val reactionHash = dataSet[position]
        val context = holder.itemView.context
        val name = ZCUtil.getString(reactionHash["name"])
        val zuid: String? = ZCUtil.getString(reactionHash["zuid"])
        // The display name comes from ZCUtil.getDname using the zuid and the stored name; it is
        // used for the title and the photo placeholder.
        val dName = ZCUtil.getDname(cliqUser, zuid, name)
        val reactionsString = ZCUtil.getString(reactionHash["reactions_list"])
        val time = ZCUtil.getLong(reactionHash["time"])

        // A row for the current user shows the localized "you" string instead of the display name.
        val isSameUser = ZCUtil.getBoolean(reactionHash["isSameUser"])
        if(isSameUser)
            holder.reactionName.text = context.getString(R.string.chat_sender_you)
        else
            holder.reactionName.text = dName

        // The zuid!! passed to loadImage below throws when a row has no zuid.
        val url = CliqImageUrls.get(1, zuid)
        CliqImageLoader.loadImage(
            context,
            cliqUser,
            holder.contactPhoto,
            url,
            CliqImageUtil.getPlaceHolder(dName, 46, ColorConstants.getAppColor(cliqUser)),
            zuid!!,
            true
        )
        holder.reactionTime.text = ChatMessageAdapterUtil.getDateText(time, 1)

        if(!reactionsString.isNullOrEmpty()) {

            // The preview is made visible before parsing, and the path where no text results hides
            // it again.
            holder.moreReactions.visibility = View.VISIBLE

            // At runtime only the ArrayList part of this cast is checked, not the element type, so
            // a list of other items fails later, when items are read.
            val reactionsList = HttpDataWraper.getObject(reactionsString) as ArrayList<Hashtable<String, Any>>?

            reactionsList?.let { reactions ->

                // Preview of at most two reactions, followed by the count of the rest
                val count = reactions.size
                var reactionsText: String? = null
                // Five reactions A, B, C, D, E give "A B +3"; two give "A B"; one gives "A"; zero
                // leaves the text null and takes the hiding branch.
                if (count > 2) {
                    val first = ZCUtil.getString(reactions[0]["ZOMOJI_CODE"])
                    val second = ZCUtil.getString(reactions[1]["ZOMOJI_CODE"])
                    reactionsText = first + " " + second + " +" + (count - 2)
                } else if (count > 0) {
                    reactionsText = ZCUtil.getString(reactions[0]["ZOMOJI_CODE"])
                    if (count > 1) {
                        val second = ZCUtil.getString(reactions[1]["ZOMOJI_CODE"])
                        reactionsText = "$reactionsText $second"
                    }
                }

                if (reactionsText != null)
                {
                    // Emoji codes in the text become smiley spans drawn at 22dp.
                    holder.moreReactionsText.text = SmileyParser.getInstance().addCustomSizeSmileySpans(holder.moreReactionsText, reactionsText, 22.dp.intPx)
                    // The end padding is 0 while the preview is shown, and 16dp in the branches
                    // that hide it.
                    holder.textParent.setPaddingRelative(0, MiscHelpers.dpToPx(16), 0, 16.dp.intPx)

                    // The preview and its clickable area each get a listener holding this adapter,
                    // the parsed list and the user's details; the two listeners differ only in the
                    // last argument, 0 or 1.
                    holder.moreReactions.setOnClickListener(ReactionClickListener(this, context, reactions, zuid, dName, isSameUser, 0))
                    holder.moreReactionsClickable.setOnClickListener(ReactionClickListener(this, context, reactions, zuid, dName, isSameUser, 1))
                }
                else
                {
                    // Holders are recycled, so visibility, padding and both listeners are reset
                    // here to clear state left by an earlier row that had reactions.
                    holder.moreReactions.visibility = View.GONE
                    holder.textParent.setPaddingRelative(0, MiscHelpers.dpToPx(16), MiscHelpers.dpToPx(16), 16.dp.intPx)

                    holder.moreReactions.setOnClickListener(null)
                    holder.moreReactionsClickable.setOnClickListener(null)
                }
            }
        }
        else
        {
            // Same reset as above, for a row whose reactions_list is null or empty.
            holder.moreReactions.visibility = View.GONE
            holder.textParent.setPaddingRelative(0, MiscHelpers.dpToPx(16), MiscHelpers.dpToPx(16), 16.dp.intPx)

            holder.moreReactions.setOnClickListener(null)
            holder.moreReactionsClickable.setOnClickListener(null)
        }

        // The whole row gets a listener holding the zuid and this adapter, set on every bind
        // whether or not the row has reactions.
        holder.itemView.setOnClickListener(HolderClickListener(context, 1, zuid, this))

    }

    /**
     * Builds and shows a new dialog on each call, with the reactor's name, photo and a list of
     * their reactions. Any exception, including the NullPointerException from a null zuid or a
     * null reactions list, is caught, and then no sheet is shown.
     */
    private fun handleClick(
        context: Context,
        reactions: ArrayList<Hashtable<String, Any>>?,
        zuid: String?,
        dName: String?,
        isSameUser:Boolean
    ) {
        try {
            val mBottomSheetDialog = BottomSheetDialog(context)
            val sheetView = View.inflate(
                context, R.layout.item_individualreaction_bottomsheet, null
            )
            val contactPhoto = sheetView.findViewById<ImageView>(R.id.reaction_user_photo)
            val reactionName: TitleTextView = sheetView.findViewById(R.id.reaction_dname)
            ViewUtil.setFont(
                cliqUser,
                reactionName,
                FontUtil.getTypeface("Roboto-Medium")
            )
            if(isSameUser)
                reactionName.text = context.getString(R.string.chat_sender_you)
            else
                reactionName.text = dName
            contactPhoto.tag = zuid
            val url = CliqImageUrls.get(1, zuid)

            CliqImageLoader.loadImage(
                context,
                cliqUser,
                contactPhoto,
                url,
                CliqImageUtil.getPlaceHolder(dName, 32, ColorConstants.getAppColor(cliqUser)),
                zuid!!,
                true
            )
            val recyclerView: RecyclerView = sheetView.findViewById(R.id.bottomsheetlist)
            // The sheet's list is filled from this user's reaction tables, so the rows show only
            // what that one person reacted with.
            val adapter =
                IndividualReactionsAdapter(context, reactions!!)
            recyclerView.adapter = adapter
            val mLayoutManager = LinearLayoutManager(context)
            recyclerView.layoutManager = mLayoutManager
            mBottomSheetDialog.setContentView(sheetView)
            // The peek height can only be set once the dialog is showing, when its
            // design_bottom_sheet container exists.
            mBottomSheetDialog.setOnShowListener { dialogInterface -> onBottomSheetShow(dialogInterface) }
            mBottomSheetDialog.show()
        } catch (exception: Exception) {
            Log.getStackTraceString(exception)
        }
    }

    /**
     * Puts the reacting user's id under "userid" and the signed-in user's zuid under "currentuser"
     * in the intent extras.
     */
    private fun openReactorProfile(context: Context, userId: String?) {
        val intent = Intent(context, ProfileActivity::class.java)
        val args = MiscHelpers.createBundle("userid", userId)
        args.putString("currentuser", cliqUser.zuid)
        intent.putExtras(args)
        context.startActivity(intent)
    }

    companion object {

        /** The reactions preview of a row: opens the sheet with all of that user's reactions. */
        @JvmStatic
        fun onMoreReactionsClicked(adapter: ReactionsListAdapter, context: Context, reactions: ArrayList<*>, zuid: String?, dName: String?, isSameUser: Boolean, view: View?) {
            // These static entry points take the adapter as an argument, so code outside the
            // instance can reach the private handleClick.
            @Suppress("UNCHECKED_CAST")
            adapter.handleClick(context, reactions as ArrayList<Hashtable<String, Any>>, zuid, dName, isSameUser)
        }

        /** Same as onMoreReactionsClicked, for the preview's clickable text. */
        @JvmStatic
        fun onMoreReactionsTextClicked(adapter: ReactionsListAdapter, context: Context, reactions: ArrayList<*>, zuid: String?, dName: String?, isSameUser: Boolean, view: View?) {
            @Suppress("UNCHECKED_CAST")
            adapter.handleClick(context, reactions as ArrayList<Hashtable<String, Any>>, zuid, dName, isSameUser)
        }

        /**
         * A static wrapper that forwards to the private instance method of the same name; the view
         * argument is not used.
         */
        @JvmStatic
        fun openReactorProfile(context: Context, userId: String?, adapter: ReactionsListAdapter, view: View?) {
            adapter.openReactorProfile(context, userId)
        }

        @JvmStatic
        fun onBottomSheetShow(dialogInterface: DialogInterface) {
            // The cast holds for the dialog registered in handleClick, the only place in this code
            // that sets this show listener.
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            val bottomSheet =
                bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                val behavior = BottomSheetBehavior.from(bottomSheet)
                // The collapsed sheet shows 300dp; when the container is not found, the behavior
                // keeps its default peek height.
                behavior.setPeekHeight(300.dp.intPx)
            }
        }
    }

    /**
     * The holder is an inner class so it can read cliqUser when it sets fonts.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var reactionName: TitleTextView = itemView.findViewById(R.id.reaction_name)
        var reactionTime: SubTitleTextView = itemView.findViewById(R.id.reaction_time)
        var contactPhoto: ImageView = itemView.findViewById(R.id.contact_photo)
        var clickableItemParent: RelativeLayout = itemView.findViewById(R.id.clickable_item_parent)
        var moreReactions: LinearLayout = itemView.findViewById(R.id.more_reactions)
        var moreReactionsClickable: LinearLayout = itemView.findViewById(R.id.more_reactions_clickable)
        var textParent: LinearLayout = itemView.findViewById(R.id.text_parent)
        var moreReactionsText: BaseTextView = itemView.findViewById(R.id.more_reactions_text)

        /**
         * Fonts are set once when a holder is created, not on each bind.
         */
        init {
            ViewUtil.setFont(cliqUser, reactionName, FontUtil.getTypeface("Roboto-Medium"))
            ViewUtil.setFont(cliqUser, moreReactionsText, FontUtil.getTypeface("Roboto-Medium"))
        }
    }

}
