/*
 * Shows the participants picked to be added to a call as a list of cards, and lets the user drop
 * one by tapping its photo. Each card is filled through data binding, and its photo is requested
 * from ZAVCallv2Util.handler. Card colours follow the view model's isDarkMode flag. A tap on a
 * photo removes that participant from the view model's addMap and then calls
 * removeParticipantFromList. The list is only ever replaced as a whole, by
 * changeAddedParticipantList or resetAddedParticipantsList, and each call redraws every row.
 */
package com.zoho.zohocalls.library.commons

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.zoho.cliq.avlibrary.ZAVCallv2Util
import com.zoho.zohocalls.library.BR
import com.zoho.zohocalls.library.R
import com.zoho.zohocalls.library.databinding.ZohocallsAddedParticipantCardBinding
import com.zoho.zohocalls.library.groupcall.model.AddParticipant

class AddedParticipantAdapter(
    private val currentUserId: String,
    private val context: Context,
    private val addedParticipantsViewModel: AddParticipantViewModel
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read by getItemCount and onBindViewHolder, so its size is the row count. It is swapped for a
     * new list, never edited in place.
     */
    var addedParticipantsList: List<AddParticipant> = emptyList()

    /**
     * Stores the given list as is and redraws all rows without diffing, so duplicate entries show
     * up as duplicate cards.
     */
    fun changeAddedParticipantList(repoList: List<AddParticipant>) {
        addedParticipantsList = repoList
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return addedParticipantsList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Throws if position is outside the list. This stays in range only because the list is
        // never changed without a notify call.
        val itemData = addedParticipantsList[position]
        if (holder is AddedParticipantViewHolder) {
            holder.setup(context, itemData)
            // A new listener is set on every bind. This replaces the old one, so a recycled card
            // removes the participant it shows now. If addMap is null, only
            // removeParticipantFromList runs.
            holder.addedParticipantPhoto.setOnClickListener {
                addedParticipantsViewModel.addMap?.remove(itemData.userId)
                addedParticipantsViewModel.removeParticipantFromList(itemData)
            }
            // Both branches set the same four views. A recycled card therefore never keeps colours
            // from the other mode.
            if (addedParticipantsViewModel.isDarkMode) {
                holder.zohocallsAddedParticipantsCard.setCardBackgroundColor(context.resources.getColor(R.color.zohocalls_addusers_bottomcard_bg))
                holder.zohocallsAddedParticipantsContactphotoParentLayout.setBackgroundColor(context.resources.getColor(R.color.zohocalls_addusers_bottomcard_bg))
                holder.zohocallsAddedParticipantsContactphotoParent.setBackgroundColor(context.resources.getColor(R.color.zohocalls_addusers_bottomcard_bg))
                holder.zohocallsContactname.setTextColor(context.getResources().getColor(R.color.zohocalls_white))
            } else {
                holder.zohocallsAddedParticipantsCard.setCardBackgroundColor(context.resources.getColor(R.color.zohocalls_white))
                holder.zohocallsAddedParticipantsContactphotoParentLayout.setBackgroundColor(context.resources.getColor(R.color.zohocalls_white))
                holder.zohocallsAddedParticipantsContactphotoParent.setBackgroundColor(context.resources.getColor(R.color.zohocalls_white))
                holder.zohocallsContactname.setTextColor(context.getResources().getColor(R.color.zohocalls_black))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        val callerViewDataBinding = ZohocallsAddedParticipantCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AddedParticipantViewHolder(currentUserId, callerViewDataBinding)
    }

    /**
     * Child views are found once with findViewById in init, not through typed binding fields,
     * because the binding is stored as a plain ViewDataBinding.
     */
    class AddedParticipantViewHolder(private val currentUserId: String, private val groupCallParticipantsDataBinding: ViewDataBinding) : RecyclerView.ViewHolder(groupCallParticipantsDataBinding.root) {

        lateinit var addedParticipantPhoto : ImageView
        lateinit var zohocallsAddedParticipantsClose : RelativeLayout
        lateinit var zohocallsAddedParticipantsContactphotoParent : FrameLayout
        lateinit var zohocallsAddedParticipantsContactphotoParentLayout : ConstraintLayout
        lateinit var zohocallsContactname : TextView
        lateinit var zohocallsAddedParticipantsCard : CardView

        init {
            this.addedParticipantPhoto = itemView.findViewById(R.id.zohocalls_added_participants_contactphoto)
            this.zohocallsAddedParticipantsClose = itemView.findViewById(R.id.zohocalls_added_participants_close_layout)
            this.zohocallsAddedParticipantsContactphotoParent = itemView.findViewById(R.id.zohocalls_added_participants_contactphoto_parent)
            this.zohocallsAddedParticipantsContactphotoParentLayout = itemView.findViewById(R.id.zohocalls_added_participants_contactphoto_parent_layout)
            this.zohocallsContactname = itemView.findViewById(R.id.zohocalls_contactname)
            this.zohocallsAddedParticipantsCard = itemView.findViewById(R.id.zohocalls_added_participants_card)
        }

        fun setup(context: Context, itemData: AddParticipant) {
            // executePendingBindings applies itemData right away instead of on the next frame, so
            // a recycled row does not show the previous participant.
            this.groupCallParticipantsDataBinding.setVariable(BR.addedParticipantDataViewModel, itemData)
            this.groupCallParticipantsDataBinding.executePendingBindings()
            val noProfilePicDrawable = ContextCompat.getDrawable(context, R.drawable.user_circle)
            // If handler is null, no image is requested for this bind.
            ZAVCallv2Util.handler?.loadUserImage(currentUserId, itemData.userId, addedParticipantPhoto, noProfilePicDrawable!!)
        }
    }

    /**
     * Sets the item count to 0 and redraws, which leaves the list empty.
     */
    fun resetAddedParticipantsList() {
        addedParticipantsList = emptyList()
        notifyDataSetChanged()
    }

}
