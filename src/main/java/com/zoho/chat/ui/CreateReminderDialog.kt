/*
 * Collects one reminder in fields that the host fills through the setters before calling show();
 * show reads them once to build a new binding and BottomSheetDialog. Dismissing the sheet drops
 * dialog and binding, so refreshTime, refreshAssignees, refreshTheme and hideKeyboard do nothing
 * while it is closed, but the values stay until clearDialogValues. Assignees come back through the
 * host's result for REQUEST_ASSIGNEES into handleAssignees. save builds a Hashtable, hands it
 * serialized to RemindersNetworkHandler, closes the sheet, then clears every value.
 */
package com.zoho.chat.ui

import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Rect
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zoho.chat.R
import com.zoho.chat.constants.ColorConstants
import com.zoho.chat.databinding.FragmentCreateReminderBinding
import com.zoho.chat.databinding.ItemReminderAssigneesBinding
import com.zoho.chat.utils.ReminderUiUtils
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.spotlighttracking.ActionsUtils
import com.zoho.cliq.chatclient.utils.ZCUtil
import com.zoho.cliq.chatclient.utils.chat.RemindersNetworkHandler
import com.zoho.wms.common.HttpDataWraper
import java.util.Calendar
import java.util.Hashtable
import java.util.UUID

/**
 * Sheet for writing a new reminder: its text, an optional due time (date then time picker) and
 * optional assignees (picked in ReminderAssigneesActivity, whose result the host activity passes
 * to handleAssignees). A reminder made from a chat message also carries that message (chat id,
 * message time, sender). Saving stores the reminder locally and sends it through
 * RemindersNetworkHandler ("add"), then closes the sheet and clears the values.
 */
class CreateReminderDialog(
    private val cliqUser: CliqUser,
    private val activity: Activity,
    /** The host was opened only to create a reminder: the sheet starts with the keyboard open. */
    private val openCreateDialog: Boolean
) {

    /** Told when the sheet closes, whether saved or not. */
    interface OnDismissListener {
        fun onDismiss()
    }

    private var dialog: BottomSheetDialog? = null
    private var binding: FragmentCreateReminderBinding? = null
    private var onDismissListener: OnDismissListener? = null

    private var content: String? = null
    /**
     * -1 means no due time; only values above 0 count as chosen.
     */
    private var currentSelectedTimeInMillis: Long = -1L
    private var chatId: String? = null
    private var messageTime: String? = null
    private var senderId: String? = null
    private var messageMap: HashMap<*, *>? = null
    /** Opened from a date found in a message (the time was taken from the text). */
    private var isNER = false
    /**
     * Picks the "mine" or "others" list name that save hands to RemindersNetworkHandler.
     */
    private var isFromMineFragment = true
    /**
     * Mixed entries: one holding "chat_id" is a chat, any other is a user.
     */
    private val assignees = ArrayList<Hashtable<*, *>>()

    fun setContent(content: String?) {
        this.content = content
    }

    fun setCurrentSelectedTimeInMillis(time: Long) {
        this.currentSelectedTimeInMillis = time
    }

    fun setChat_id(chatId: String?) {
        this.chatId = chatId
    }

    fun setMessage_time(messageTime: String?) {
        this.messageTime = messageTime
    }

    fun setSender_id(senderId: String?) {
        this.senderId = senderId
    }

    fun setMessagemap(messageMap: HashMap<*, *>?) {
        this.messageMap = messageMap
    }

    fun setNER(isNER: Boolean) {
        this.isNER = isNER
    }

    fun setIsFromMineFragment(isFromMineFragment: Boolean) {
        this.isFromMineFragment = isFromMineFragment
    }

    fun getIsFromMineFragment(): Boolean = isFromMineFragment

    fun setOnDismissListener(listener: OnDismissListener?) {
        this.onDismissListener = listener
    }

    fun isShowing(): Boolean = dialog?.isShowing == true

    /** True while the sheet is up and the soft keyboard covers part of its window. */
    fun isDialogKeyBoardOpen(): Boolean {
        // Returns false when no sheet was ever built or the last one was dismissed.
        val root = dialog?.window?.decorView ?: return false
        if (dialog?.isShowing != true) return false
        val visible = Rect()
        root.getWindowVisibleDisplayFrame(visible)
        val hidden = root.rootView.height - visible.bottom
        // The hidden part must exceed 15% of the root height; for example, with a height of 2000
        // and a visible bottom of 1200, 800 is over 300, so it returns true.
        return hidden > root.rootView.height * 0.15
    }

    fun show() {
        show(true)
    }

    /** showKeyboard: put the cursor in the text field and open the keyboard. */
    fun show(showKeyboard: Boolean) {
        try {
            val binding = FragmentCreateReminderBinding.inflate(LayoutInflater.from(activity))
            this.binding = binding
            val sheet = BottomSheetDialog(activity)
            sheet.setContentView(binding.root)
            // Clearing dialog and binding here turns the later refresh calls into no-ops; the
            // reminder values themselves survive a plain close.
            sheet.setOnDismissListener {
                hideKeyboard()
                this.dialog = null
                this.binding = null
                onDismissListener?.onDismiss()
            }
            sheet.setOnShowListener {
                // Opening fully and skipping the collapsed state means a swipe down closes the
                // sheet at once.
                sheet.behavior.state = BottomSheetBehavior.STATE_EXPANDED
                sheet.behavior.skipCollapsed = true
            }
            dialog = sheet

            content?.let {
                // The content is parsed as HTML, and the cursor is placed at its end.
                binding.createContent.setText(Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY))
                binding.createContent.setSelection(binding.createContent.text?.length ?: 0)
            }
            // The message block needs both chatId and messageTime; save also needs senderId before
            // it attaches the message.
            binding.messageparent.visibility = if (chatId != null && messageTime != null) View.VISIBLE else View.GONE
            binding.createTopClose.setOnClickListener { sheet.dismiss() }
            binding.createTime.setOnClickListener { pickDateTime() }
            binding.createTopTime.setOnClickListener { pickDateTime() }
            binding.createAdd.setOnClickListener { pickAssignees() }
            binding.createSave.setOnClickListener { save() }
            binding.createAssigneesRecyclerview.layoutManager = LinearLayoutManager(activity)
            binding.createAssigneesRecyclerview.adapter = AssigneesAdapter()
            refreshTime()
            refreshAssignees()
            refreshTheme()
            sheet.show()
            // openCreateDialog opens the keyboard even when show(false) is called.
            if (showKeyboard || openCreateDialog) {
                binding.createContent.requestFocus()
                // Posted so the keyboard is requested only after the shown sheet has laid out the
                // field.
                binding.createContent.post {
                    (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                        .showSoftInput(binding.createContent, InputMethodManager.SHOW_IMPLICIT)
                }
            }
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
    }

    fun dismiss() {
        dialog?.dismiss()
    }

    /** The host went to the background: the keyboard is closed so it does not come back alone. */
    fun onPause() {
        hideKeyboard()
    }

    /** Forgets everything set for the last reminder. */
    fun clearDialogValues() {
        content = null
        currentSelectedTimeInMillis = -1L
        chatId = null
        messageTime = null
        senderId = null
        messageMap = null
        isNER = false
        assignees.clear()
        // While the sheet is closed, binding is null and only the fields are reset.
        binding?.createContent?.setText("")
        refreshTime()
        refreshAssignees()
    }

    /** The list returned by ReminderAssigneesActivity ("selection_list"); replaces the current one. */
    fun handleAssignees(selectionList: ArrayList<*>?) {
        assignees.clear()
        // Entries that are not Hashtables are dropped.
        selectionList?.forEach { if (it is Hashtable<*, *>) assignees.add(it) }
        refreshAssignees()
    }

    fun refreshTheme() {
        val binding = binding ?: return
        val appColor = Color.parseColor(ColorConstants.getAppColor(cliqUser))
        binding.createSave.backgroundTintList = ColorStateList.valueOf(appColor)
        binding.createTimeIcon.setColorFilter(appColor)
        binding.createAddIcon.setColorFilter(appColor)
        binding.createTopTimeIcon.setColorFilter(appColor)
        binding.createTopTimeText.setTextColor(appColor)
        ViewUtil.setCursorColor(binding.createContent, appColor)
    }

    private fun hideKeyboard() {
        val binding = binding ?: return
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(binding.createContent.windowToken, 0)
    }

    private fun refreshTime() {
        val binding = binding ?: return
        if (currentSelectedTimeInMillis > 0) {
            binding.createTopTime.visibility = View.VISIBLE
            binding.createTopTimeText.text = ReminderUiUtils.getFormattedDateTime(currentSelectedTimeInMillis)
        } else {
            binding.createTopTime.visibility = View.GONE
        }
    }

    private fun refreshAssignees() {
        val binding = binding ?: return
        binding.createAssigneesRecyclerview.visibility = if (assignees.isEmpty()) View.GONE else View.VISIBLE
        binding.createAssigneesRecyclerview.adapter?.notifyDataSetChanged()
    }

    private fun pickDateTime() {
        val calendar = Calendar.getInstance()
        // The pickers start at the chosen time, or at now when none is set.
        if (currentSelectedTimeInMillis > 0) calendar.timeInMillis = currentSelectedTimeInMillis
        val datePicker = DatePickerDialog(activity, { _, year, month, day ->
            calendar.set(year, month, day)
            TimePickerDialog(activity, { _, hour, minute ->
                calendar.set(Calendar.HOUR_OF_DAY, hour)
                calendar.set(Calendar.MINUTE, minute)
                calendar.set(Calendar.SECOND, 0)
                // Seconds and milliseconds are zeroed, so picking 9:30 stores exactly 9:30:00.000.
                calendar.set(Calendar.MILLISECOND, 0)
                currentSelectedTimeInMillis = calendar.timeInMillis
                refreshTime()
            }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false).show()
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
        // One second before now, so today stays selectable while earlier days are blocked.
        datePicker.datePicker.minDate = System.currentTimeMillis() - 1000
        datePicker.show()
    }

    private fun pickAssignees() {
        val intent = Intent(activity, ReminderAssigneesActivity::class.java)
        intent.putExtra("currentuser", cliqUser.zuid)
        // Current assignees are sent serialized under the same "selection_list" key the result
        // returns.
        intent.putExtra("selection_list", HttpDataWraper.getString(assignees))
        activity.startActivityForResult(intent, REQUEST_ASSIGNEES)
    }

    private fun save() {
        val text = binding?.createContent?.text?.toString()?.trim().orEmpty()
        if (text.isEmpty()) {
            Toast.makeText(activity, R.string.chat_reminder_setreminder, Toast.LENGTH_SHORT).show()
            return
        }
        val reminder = Hashtable<String, Any>()
        // "local" plus a random UUID gives each unsent reminder its own id.
        reminder["id"] = "local" + UUID.randomUUID().toString()
        reminder["content"] = text
        reminder["creation_time"] = System.currentTimeMillis()
        // -1 is the reminders' "no due date".
        reminder["time"] = if (currentSelectedTimeInMillis > 0) currentSelectedTimeInMillis else -1L
        val creator = Hashtable<String, Any>()
        ZCUtil.getWmsID(cliqUser)?.let { creator["id"] = it }
        ZCUtil.getDname(cliqUser)?.let { creator["name"] = it }
        reminder["creator"] = creator
        // The message is attached only when chat id, message time and sender are all set.
        if (chatId != null && messageTime != null && senderId != null) {
            val message = Hashtable<String, Any>()
            message["chat_id"] = chatId!!
            message["time"] = messageTime!!
            message["sender_id"] = senderId!!
            messageMap?.get("MESSAGE")?.let { message["msg"] = it }
            reminder["message"] = message
        }
        val chats = ArrayList<Hashtable<*, *>>()
        val users = ArrayList<Hashtable<*, *>>()
        for (assignee in assignees) {
            if (assignee.containsKey("chat_id")) chats.add(assignee) else users.add(assignee)
        }
        // Chats win: with one chat and two users chosen, only "chats" is sent and the users are
        // left out.
        if (chats.isNotEmpty()) {
            reminder["chats"] = chats
        } else if (users.isNotEmpty()) {
            reminder["users"] = users
        }
        RemindersNetworkHandler.handle(cliqUser, HttpDataWraper.getString(reminder), RemindersNetworkHandler.ACTION_ADD,
            if (isFromMineFragment) "mine" else "others", chatId)
        // Labels the action by source and kind, where NER takes precedence over the assignee
        // count.
        ActionsUtils.sourceAction(cliqUser, if (chatId != null) "Chat window" else "Reminders",
            "Create reminder", if (isNER) "NER" else if (assignees.isEmpty()) "Remind me" else "Remind others")
        Toast.makeText(activity, R.string.chat_reminder_added_succes, Toast.LENGTH_SHORT).show()
        // Closing first runs the dismiss listener, which clears binding, so clearDialogValues then
        // resets only the fields.
        dialog?.dismiss()
        clearDialogValues()
    }

    private inner class AssigneesAdapter : RecyclerView.Adapter<AssigneesAdapter.Holder>() {
        inner class Holder(val binding: ItemReminderAssigneesBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(ItemReminderAssigneesBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount(): Int = assignees.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val assignee = assignees[position]
            // Users carry "name" and chats carry "title"; the first one present is shown.
            holder.binding.contactName.text = ZCUtil.getString(assignee["name"] ?: assignee["title"])
            holder.binding.contactEmail.visibility = View.GONE
            holder.binding.contactStatusParent.visibility = View.GONE
            holder.itemView.setOnClickListener {
                // bindingAdapterPosition can be -1 or stale while the list updates, so
                // out-of-range taps are ignored.
                val index = holder.bindingAdapterPosition
                if (index in assignees.indices) {
                    assignees.removeAt(index)
                    refreshAssignees()
                }
            }
        }
    }

    companion object {
        /**
         * The host must route results with this request code to handleAssignees.
         */
        const val REQUEST_ASSIGNEES = 1101
    }
}
