/*
 * Lists contacts that can be added to a call, each row bound either from a cached AddParticipant
 * list or from a cursor with ZUID, DNAME and EMAIL columns. Rows read from the cursor are turned
 * into AddParticipant objects and cached at their position, so later binds of that position use
 * the list. Tapping a row toggles its checkbox and records the choice in the view model's addMap
 * and list, and binding reads addMap back to restore the check state. changeParticipantList
 * switches to a supplied list, and refreshView either falls back to the cursor or rebinds the rows
 * of one user.
 */
package com.zoho.zohocalls.library.commons

import android.content.Context
import android.database.Cursor
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.zoho.cliq.avlibrary.ZAVCallv2Util
import com.zoho.zohocalls.library.BR
import com.zoho.zohocalls.library.R
import com.zoho.zohocalls.library.databinding.ZohocallsAddParticipantsListBinding
import com.zoho.zohocalls.library.groupcall.model.AddParticipant

class AddParticipantAdapter(
    private val currentUserId: String,
    private val context: Context,
    private val addParticipantsViewModel: AddParticipantViewModel,
    private val connectedUserId: String?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Drives getItemCount. Assigning participantCursor does not change it, so it is set from
     * changeParticipantList or from the cursor count in refreshView.
     */
    var participantCount = 0
    var participantCursor: Cursor? = null
    var addParticipantsList: ArrayList<AddParticipant>? = null
    /**
     * Picks the row source in onBindViewHolder: true reads from addParticipantsList, false reads
     * from the cursor.
     */
    var alreadyLoaded = false

    /**
     * Marks the list as the source and sizes the adapter to it, then redraws every row.
     */
    fun changeParticipantList(repoList: ArrayList<AddParticipant>) {
        alreadyLoaded = true
        addParticipantsList = repoList
        participantCount = repoList.size
        notifyDataSetChanged()
    }

    companion object {
        // Toggles the row's checkbox and keeps the view model's selection in sync
        @JvmStatic
        fun handleParticipantClick(
            holder: RecyclerView.ViewHolder,
            addParticipantAdapter: AddParticipantAdapter,
            participant: AddParticipant,
            view: View
        ) {
            // The cast throws ClassCastException for any other holder type.
            val participantViewHolder = holder as ParticipantViewHolder
            participantViewHolder.checkbox.isChecked = !participantViewHolder.checkbox.isChecked
            if (participantViewHolder.checkbox.isChecked) {
                // The map is created on the first selection.
                if (addParticipantAdapter.addParticipantsViewModel.addMap == null) {
                    addParticipantAdapter.addParticipantsViewModel.addMap = HashMap()
                }
                addParticipantAdapter.addParticipantsViewModel.addMap
                    ?.put(participant.userId, true)
                addParticipantAdapter.addParticipantsViewModel.addParticipantToList(participant)
            } else {
                // Unchecking removes the key rather than storing false, so addMap holds only
                // selected ids.
                addParticipantAdapter.addParticipantsViewModel.addMap
                    ?.remove(participant.userId)
                addParticipantAdapter.addParticipantsViewModel.removeParticipantFromList(participant)
            }
        }
    }

    override fun getItemCount(): Int {
        return participantCount
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cursor is moved first so the reads below come from this row.
        participantCursor?.moveToPosition(position)
        var participant: AddParticipant? = null
        // Only when a list exists is the flag recomputed. For example, with a list of 3 items,
        // position 2 gives 3 >= 3 (true, read from the list) and position 3 gives 3 >= 4 (false,
        // read from the cursor). With no list, the previous value stands.
        addParticipantsList?.let { alreadyLoaded = it.size >= position + 1 }
        val cursor = participantCursor
        if (!alreadyLoaded && cursor != null) {
            val avColumnIndex = cursor.getColumnIndex("ZUID")
            val displayNameIndex = cursor.getColumnIndex("DNAME")
            val emailColumnIndex = cursor.getColumnIndex("EMAIL")
            val empInfoString = cursor.getString(avColumnIndex)
            val participantName = cursor.getString(displayNameIndex)
            var participantEmail = cursor.getString(emailColumnIndex)
            // The lookup runs only when the ZUID is non-null and a handler exists. A non-null
            // result replaces the email as the third AddParticipant argument.
            val deptAndDesignation = empInfoString?.let { avUid ->
                ZAVCallv2Util.getHandler()?.getDepartmentandDesignation(currentUserId, avUid)
            }
            deptAndDesignation?.let { departmentAndDesignation ->
                participantEmail = departmentAndDesignation
            }

            // A row missing its ZUID or name yields no participant, so it is neither cached nor
            // set up.
            if (participantName != null && empInfoString != null) {
                participant = AddParticipant(empInfoString, participantName, participantEmail)
            }
            if (addParticipantsList == null) {
                addParticipantsList = arrayListOf()
            }
            // add(position, …) needs position to be at most the list size, so a row further ahead
            // is not cached and keeps binding from the cursor.
            participant?.let { participant ->
                addParticipantsList?.let { list -> if (position <= list.size) list.add(position, participant) }
            }
        }
        else{
            // Reached when the list already covers this position or when there is no cursor.
            participant=addParticipantsList?.get(position)
        }
        if (holder is ParticipantViewHolder && participant != null) {
            holder.setup(context, participant)
            addParticipantsViewModel.addedParticipantListLive.value
            // Holders are recycled, so the checkbox is cleared first. Otherwise a row that was
            // checked for another user would stay checked.
            holder.checkbox.isChecked = false
            if (addParticipantsViewModel.addMap != null && addParticipantsViewModel.addMap!!.isNotEmpty()) {
                if (addParticipantsViewModel.addMap?.get(participant.userId) == true) {
                    holder.checkbox.isChecked = true
                }
            }

            // The listener is replaced on every bind so it captures this bind's participant.
            holder.participantRow.setOnClickListener { view ->
                handleParticipantClick(holder, this, participant, view)
            }
            if (addParticipantsViewModel.isDarkMode)
                holder.participantName.setTextColor(context.resources.getColor(R.color.zohocalls_white))
            else
                holder.participantName.setTextColor(context.resources.getColor(R.color.zohocalls_black))
        }
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ZohocallsAddParticipantsListBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ParticipantViewHolder(currentUserId, binding)
    }

    fun refreshView(userId: String) {
        // An empty id drops the cache and returns to the cursor, taking the count from it. The !!
        // throws if no cursor is set.
        if (userId.isEmpty()) {
            alreadyLoaded = false
            addParticipantsList = null
            participantCount = participantCursor?.count!!
            notifyDataSetChanged()
        } else {
            // Only cached rows whose userId matches are rebound. A user not yet in the list gets
            // no notification.
            alreadyLoaded = true
            addParticipantsList?.let {
                for (i in it.indices) {
                    if (it[i]?.userId == userId) {
                        notifyItemChanged(i)
                    }
                }
            }
        }
    }

    /**
     * The row's views are looked up once, when the holder is constructed.
     */
    class ParticipantViewHolder(
        private val currentUserId: String,
        private val groupCallParticipantsDataBinding: ViewDataBinding
    ) :
        RecyclerView.ViewHolder(groupCallParticipantsDataBinding.root) {
        var participantRow: LinearLayout = itemView.findViewById(R.id.zohocalls_add_participants_linearcard_layout)
        var participantName: TextView = itemView.findViewById(R.id.zohocalls_linear_contactname)
        var participantPhoto: ImageView = itemView.findViewById(R.id.zohocalls_participants_contactphoto)
        var checkbox: CheckBox = itemView.findViewById(R.id.zohocalls_contactcheckbox)
        fun setup(context: Context, itemData: AddParticipant) {
            groupCallParticipantsDataBinding.setVariable(BR.addParticipantDataViewModel, itemData)
            // The binding is applied at once rather than on the next frame, so a recycled row
            // shows the new participant as soon as it is bound.
            groupCallParticipantsDataBinding.executePendingBindings()
            val defaultImage =
                ContextCompat.getDrawable(context, R.drawable.user_circle)
            // Loads the participant's photo through the handler, with user_circle as the fallback
            // drawable. The !! throws if that drawable cannot be loaded.
            ZAVCallv2Util.getHandler()?.loadUserImage(currentUserId,
                itemData.userId, participantPhoto, defaultImage!!
            )
        }
    }
}
