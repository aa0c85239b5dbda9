/*
 * Runs the feedback and bug-report form. onCreate reads the intent extras, builds the account
 * picker and the log and diagnostics rows, and adds any image passed in the intent. Attachments
 * live in AppticsFeedbackViewModel and are shown through AttachmentAdapter; refreshAttachments
 * must run after every change to that list. Images come back from the system chooser or from
 * AppticsImageAnnotationActivity through onActivityResult, keyed by request code. On send, the
 * message, the chosen account and the switch states are passed to
 * AppticsFeedback.formatAndEnqueue, and the screen closes.
 */
package com.zoho.apptics.feedback.ui

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.BindingAdapter
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.apptics.common.AppticsSettings
import com.zoho.apptics.common.AppticsTrackingState
import com.zoho.apptics.common.AppticsUser
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.LocaleContextWrapper
import com.zoho.apptics.crash.CrashDialogClickDispatcher
import com.zoho.apptics.feedback.AppticsFeedback
import com.zoho.apptics.feedback.AppticsFeedbackConsts
import com.zoho.apptics.feedback.AppticsLogs
import com.zoho.apptics.feedback.R
import com.zoho.apptics.feedback.data.AppticsFeedbackAttachment
import com.zoho.apptics.feedback.databinding.ActivityAppticsFeedbackActivityBinding
import com.zoho.apptics.feedback.databinding.ZaAttachmentItemBinding
import com.zoho.apptics.feedback.databinding.ZaMailSpinnerLayoutBinding
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 *
 * Takes the attachment thumbnail and sets to Imageview.
 */
@BindingAdapter("app:thumbnailBitmap")
fun setThumbnailBitmap(view : ImageView, bitmap : Bitmap) {
    // Layouts bind an attachment's thumbnail through the app:thumbnailBitmap attribute; that
    // bitmap is the copy made by loadThumbnail, at most THUMBNAIL_SIZE pixels on its longer side.
    view.setImageBitmap(bitmap)
}

/**
 * The feedback / bug report form: a message, the account to send it from (or anonymous),
 * image attachments that can be annotated, and switches to include the system logs and the
 * diagnostic info. Sending queues the report through AppticsFeedback and closes the form.
 */
class AppticsFeedbackActivity : AppCompatActivity() {

    companion object {
        /**
         * Item ids given to menu.add and matched in onOptionsItemSelected; Menu.FIRST is 1, so
         * send is 1 and attach is 2.
         */
        private const val MENU_SEND = Menu.FIRST
        private const val MENU_ATTACH = Menu.FIRST + 1
        /**
         * Request codes let onActivityResult tell a result from the image chooser apart from one
         * from the annotation screen.
         */
        private const val REQUEST_PICK_IMAGE = 1001
        private const val REQUEST_ANNOTATE = 1002
        /**
         * Longest side, in pixels, of a thumbnail produced by loadThumbnail.
         */
        private const val THUMBNAIL_SIZE = 200

        /**
         * Static entry points that take the activity as an argument; this one opens the
         * diagnostics screen in logs mode and openDiagnosticInfo opens it in diagnostic-info mode.
         */
        @JvmStatic
        fun openLogs(activity: AppticsFeedbackActivity, view: View) {
            activity.openDiagnostics(true)
        }

        @JvmStatic
        fun openDiagnosticInfo(activity: AppticsFeedbackActivity, view: View) {
            activity.openDiagnostics(false)
        }

        /** OK of the "nothing to send" dialog. */
        @JvmStatic
        fun onEmptyDialogClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }

    /**
     * The first access calls setContentView, so whatever runs before it, such as setTheme in
     * onCreate, affects the inflated layout.
     */
    private val uiBinding: ActivityAppticsFeedbackActivityBinding by lazy {
        DataBindingUtil.setContentView(this, R.layout.activity_apptics_feedback_activity)
    }
    /**
     * Because the ViewModel is scoped to this activity, the accounts and attachments survive a
     * configuration change. That is why onCreate adds the intent's image only on a fresh start and
     * setUpAccounts clears the list before refilling it.
     */
    private val viewModel: AppticsFeedbackViewModel by lazy {
        ViewModelProvider(this)[AppticsFeedbackViewModel::class.java]
    }
    private val attachmentAdapter = AttachmentAdapter()

    /** "1" feedback, "0" bug report. */
    private var type = "1"
    /**
     * Source, orientation and previous screen name are only read from the intent and handed
     * unchanged to formatAndEnqueue on send.
     */
    private var source = "0"
    private var orientation = ""
    private var previousScreenName = ""

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleContextWrapper.wrap(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applied before uiBinding is first touched further down, so the layout inflates with the
        // module theme; a value of 0 keeps the activity's own theme.
        if (AppticsModule.themeRes != 0) setTheme(AppticsModule.themeRes)

        // The annotation screen passes these as strings, the bug reporter as numbers.
        type = intent.extras?.get(AppticsFeedbackConsts.TYPE)?.toString() ?: "1"
        source = intent.extras?.get(AppticsFeedbackConsts.FEEDBACK_SOURCE)?.toString() ?: "0"
        // When the intent carries no orientation, the current AppticsModule orientation value is
        // used as a string.
        orientation = intent.extras?.get(AppticsFeedbackConsts.ORIENTATION)?.toString() ?: AppticsModule.orientation.value.toString()
        previousScreenName = intent.getStringExtra(AppticsFeedbackConsts.PREVIOUS_SCREEN_NAME) ?: ""

        // If the theme provides no action bar, the layout's own toolbar is shown and installed;
        // otherwise it stays hidden so that two bars never appear.
        if (supportActionBar == null) {
            uiBinding.toolbarForFeedbackPage.visibility = View.VISIBLE
            setSupportActionBar(uiBinding.toolbarForFeedbackPage)
        } else {
            uiBinding.toolbarForFeedbackPage.visibility = View.GONE
        }
        supportActionBar?.apply {
            // A type of "0" gives the bug-report title; any other value, including the default
            // "1", gives the feedback title.
            title = getString(if (type == "0") R.string.apptics_feedback_navbar_title_reportbug else R.string.apptics_feedback_navbar_title_feedback)
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
            setHomeAsUpIndicator(R.drawable.apptics_ic_back_arrow)
        }
        // Gives the layout access to the ViewModel, for example to its observable
        // attachmentsCount.
        uiBinding.viewModel = viewModel

        setUpAccounts()
        setUpLogSwitches()

        uiBinding.attachmentsList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        uiBinding.attachmentsList.adapter = attachmentAdapter
        uiBinding.attachmentHeader.setOnClickListener { pickImage() }

        // On recreation the image is already in the ViewModel's attachments, so adding it again
        // would create a duplicate entry.
        if (savedInstanceState == null) {
            intent.data?.let { addAttachment(it, intent.getStringExtra(AppticsFeedbackConsts.FILE_NAME)) }
        }
        // Runs even when nothing was added, so attachments kept by the ViewModel reappear after a
        // recreation.
        refreshAttachments()
    }

    /**
     * The current user (when tracking with PII is allowed) and, if the app allows it,
     * "Anonymous". With a single choice the picker is hidden.
     */
    private fun setUpAccounts() {
        // The list is refilled asynchronously inside the coroutine below; until that finishes, the
        // spinner has no adapter.
        viewModel.accountsList.clear()
        lifecycleScope.launch {
            // The user lookup runs on the IO dispatcher, and the rest of the block continues on
            // the lifecycle scope's main thread.
            val user = withContext(Dispatchers.IO) { AppticsUser.getCurrentUser() }
            val status = AppticsSettings.getTrackingStatus()
            // Only the three "with PII" tracking states allow the user's id to be offered as a
            // sender.
            val withPii = status == AppticsTrackingState.USAGE_AND_CRASH_TRACKING_WITH_PII ||
                status == AppticsTrackingState.ONLY_CRASH_TRACKING_WITH_PII ||
                status == AppticsTrackingState.ONLY_USAGE_TRACKING_WITH_PII
            if (user != null && withPii) viewModel.accountsList.add(user)
            // "Anonymous" is always added when no user was added, so the list is never empty.
            // Example: a user under a PII state with the anonymous option off gives one entry and
            // a hidden picker; with the option on, it gives two entries and a visible picker.
            if (viewModel.accountsList.isEmpty() || AppticsFeedback.isAnonymousOptionNeeded) {
                viewModel.accountsList.add(getString(R.string.apptics_feedback_label_anonymous))
            }
            val visibility = if (viewModel.accountsList.size > 1) View.VISIBLE else View.GONE
            uiBinding.mailLayout.visibility = visibility
            uiBinding.mailLayoutDivider.visibility = visibility
            // A resource id of 0 is passed because both getView and getDropDownView inflate the
            // item binding themselves, and they ignore convertView.
            uiBinding.mailLayout.adapter = object : ArrayAdapter<String>(this@AppticsFeedbackActivity, 0, viewModel.accountsList) {
                override fun getView(position: Int, convertView: View?, parent: ViewGroup): View = itemView(position, parent)
                override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View = itemView(position, parent)
                private fun itemView(position: Int, parent: ViewGroup): View {
                    val item = ZaMailSpinnerLayoutBinding.inflate(LayoutInflater.from(context), parent, false)
                    item.mailLayoutItemView.text = viewModel.accountsList[position]
                    return item.root
                }
            }
            // Restores a stored choice only when it is a valid index; the initial value of -1 is
            // skipped, which leaves the spinner's default.
            if (viewModel.currentSelectedAccountPosition in viewModel.accountsList.indices) {
                uiBinding.mailLayout.setSelection(viewModel.currentSelectedAccountPosition)
            }
        }
    }

    private fun setUpLogSwitches() {
        // A row hidden here is also left out of the report, because send includes logs or
        // diagnostics only when the row is visible and its switch is on.
        val logsVisibility = if (AppticsLogs.isLogsAvailable()) View.VISIBLE else View.GONE
        uiBinding.systemLogsLayout.visibility = logsVisibility
        uiBinding.systemLogsDivider.visibility = logsVisibility
        // The listener receives this activity and an index: 0 for the logs row, 1 for the
        // diagnostic-info row.
        uiBinding.systemLogsText.setOnClickListener(ActivityClickListener(this, 0))
        val diagnosticsVisibility = if (AppticsLogs.isDiagnosticsAvailable()) View.VISIBLE else View.GONE
        uiBinding.diagnosticInfoLayout.visibility = diagnosticsVisibility
        uiBinding.diagnosticInfoDivider?.visibility = diagnosticsVisibility
        uiBinding.diagnosticInfoText.setOnClickListener(ActivityClickListener(this, 1))
    }

    private fun openDiagnostics(isLogs: Boolean) {
        // Passes the mode as a boolean extra: true means system logs, false means diagnostic info.
        val intent = Intent(this, AppticsFeedbackDiagnosticsActivity::class.java)
        intent.putExtra(AppticsFeedbackConsts.IS_LOGS, isLogs)
        startActivity(intent)
    }

    private fun pickImage() {
        val intent = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
        // Signals true before the chooser opens; onActivityResult signals false for this request
        // code whatever the result.
        AppticsFeedback.onExternalAppOpened?.invoke(true)
        startActivityForResult(Intent.createChooser(intent, null), REQUEST_PICK_IMAGE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Runs before the result-code check, so a cancelled pick still reports that the external
        // app was closed.
        if (requestCode == REQUEST_PICK_IMAGE) AppticsFeedback.onExternalAppOpened?.invoke(false)
        if (resultCode != Activity.RESULT_OK) return
        // A RESULT_OK with no data or no Uri, as the annotation screen sends on a back press, is
        // dropped here.
        val uri = data?.data ?: return
        when (requestCode) {
            REQUEST_PICK_IMAGE -> addAttachment(uri, null)
            REQUEST_ANNOTATE -> {
                // A missing position yields -1, which fails the bounds check, so the list is not
                // touched.
                val position = data.getIntExtra(AppticsFeedbackConsts.ATTACHMENT_POSITION, -1)
                if (position in viewModel.attachments.indices) {
                    val old = viewModel.attachments[position]
                    // The copy keeps the name and originalUri, so annotating again starts from the
                    // unedited image. If the edited image cannot be decoded, the old entry stays.
                    loadThumbnail(uri)?.let { thumbnail ->
                        viewModel.attachments[position] = old.copy(
                            uri = uri,
                            size = Formatter.formatShortFileSize(this, data.getLongExtra(AppticsFeedbackConsts.FILE_SIZE, 0L)),
                            thumbnail = thumbnail
                        )
                    }
                    // Called even when the thumbnail failed, which is harmless because the list is
                    // unchanged in that case.
                    refreshAttachments()
                }
            }
        }
    }

    /** Adds an image; its name and size come from the content provider or the file. */
    private fun addAttachment(uri: Uri, fileName: String?) {
        // An image that cannot be opened or decoded is silently not added.
        val thumbnail = loadThumbnail(uri) ?: return
        var name = fileName
        var size = 0L
        // For file Uris, the name and size come from the file itself; a missing file gives a size
        // of 0.
        if (uri.scheme == "file") {
            val file = File(uri.path ?: "")
            size = file.length()
            if (name == null) name = file.name
        } else {
            // For other Uris, the content provider's display name and size columns are read from
            // the first row, when present. A name given by the caller is kept.
            contentResolver.query(uri, null, null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
                    if (name == null && nameIndex >= 0) name = cursor.getString(nameIndex)
                    if (sizeIndex >= 0) size = cursor.getLong(sizeIndex)
                }
            }
        }
        // The name falls back to the Uri's last path segment and then to "". The same Uri is
        // stored as both the current and the original image.
        viewModel.attachments.add(
            AppticsFeedbackAttachment(uri, name ?: uri.lastPathSegment ?: "", Formatter.formatShortFileSize(this, size), thumbnail, uri)
        )
        refreshAttachments()
    }

    /**
     * Any failure to open or decode the stream becomes null, and so does a stream the decoder
     * cannot read.
     */
    private fun loadThumbnail(uri: Uri): Bitmap? = runCatching {
        contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
    }.getOrNull()?.let { bitmap ->
        val scale = THUMBNAIL_SIZE.toFloat() / maxOf(bitmap.width, bitmap.height)
        // coerceAtLeast(1) stops a very thin image from collapsing to zero: for 4000×10, the scale
        // is 0.05 and the height of 0.5 becomes 1.
        if (scale >= 1f) bitmap
        else Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt().coerceAtLeast(1), (bitmap.height * scale).toInt().coerceAtLeast(1), true)
    }

    private fun refreshAttachments() {
        // Updates the observable count bound in the layout, then hides the list when it is empty
        // and redraws every row.
        viewModel.attachmentsCount.set(viewModel.attachments.size)
        uiBinding.attachmentsList.visibility = if (viewModel.attachments.isEmpty()) View.GONE else View.VISIBLE
        attachmentAdapter.notifyDataSetChanged()
    }

    private fun openAnnotation(attachment: AppticsFeedbackAttachment, position: Int) {
        val intent = Intent(this, AppticsImageAnnotationActivity::class.java)
        // Passes the original image, not any earlier annotated copy, together with the position
        // that onActivityResult uses to replace the entry.
        intent.data = attachment.originalUri
        intent.putExtra(AppticsFeedbackConsts.ATTACHMENT_POSITION, position)
        intent.putExtra(AppticsFeedbackConsts.FILE_NAME, attachment.name)
        startActivityForResult(intent, REQUEST_ANNOTATE)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Attach is added before send, so send sits to the right; send is always shown, attach
        // only when there is room.
        menu.add(Menu.NONE, MENU_ATTACH, Menu.NONE, R.string.apptics_feedback_menu_attach)
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
        menu.add(Menu.NONE, MENU_SEND, Menu.NONE, R.string.apptics_feedback_menu_send)
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // The up arrow behaves like the back button.
                onBackPressedDispatcher.onBackPressed()
                return true
            }
            MENU_ATTACH -> {
                pickImage()
                return true
            }
            MENU_SEND -> {
                send()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * An empty message without attachments is not sent; the user is told so instead.
     */
    private fun send() {
        // The text is trimmed, so a message of only spaces counts as empty.
        val message = uiBinding.feedbackMessage.text?.toString()?.trim() ?: ""
        // Sending is allowed when either a message or at least one attachment is present.
        if (message.isEmpty() && viewModel.attachments.isEmpty()) {
            AlertDialog.Builder(this)
                .setMessage(R.string.apptics_feedback_empty_message)
                .setPositiveButton(android.R.string.ok, CrashDialogClickDispatcher(3))
                .show()
            return
        }
        // Stored in the ViewModel so that setUpAccounts can restore the same choice.
        val selected = uiBinding.mailLayout.selectedItemPosition
        viewModel.currentSelectedAccountPosition = selected
        val anonymous = getString(R.string.apptics_feedback_label_anonymous)
        // getOrNull turns an invalid position, such as -1 before the spinner has an adapter, into
        // null. Choosing the "Anonymous" label also gives a null user id.
        val userId = viewModel.accountsList.getOrNull(selected)?.takeIf { it != anonymous }
        // Each attachment is sent as its current Uri, so annotated images go as the edited file.
        AppticsFeedback.formatAndEnqueue(
            feedbackMessage = message,
            userId = userId,
            orientation = orientation,
            screenName = previousScreenName,
            type = type,
            source = source,
            includeLogs = uiBinding.systemLogsLayout.visibility == View.VISIBLE && uiBinding.systemLogsSwitch.isChecked,
            includeDiagnostics = uiBinding.diagnosticInfoLayout.visibility == View.VISIBLE && uiBinding.diagnosticInfoSwitch.isChecked,
            attachmentsUri = ArrayList(viewModel.attachments.map { it.uri.toString() })
        )
        // The toast and finish follow the enqueue call directly, with no wait for any upload.
        Toast.makeText(this, R.string.apptics_feedback_sent, Toast.LENGTH_SHORT).show()
        finish()
    }

    inner class AttachmentAdapter : RecyclerView.Adapter<AttachmentViewHolder>() {
        /**
         * The adapter holds no copy of its own; it reads the ViewModel list directly, so every
         * change to that list must be followed by refreshAttachments.
         */
        override fun getItemCount(): Int = viewModel.attachments.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttachmentViewHolder =
            AttachmentViewHolder(ZaAttachmentItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: AttachmentViewHolder, position: Int) {
            val attachment = viewModel.attachments[position]
            holder.binding.attachment = attachment
            holder.binding.executePendingBindings()
            // The row click listener receives the activity together with the attachment and
            // position at bind time.
            holder.binding.root.setOnClickListener(MultiTargetClickListener(this@AppticsFeedbackActivity, attachment, position, 0))
            holder.binding.removeAttachment.setOnClickListener {
                // The position is read at click time, so it reflects earlier removals. An index
                // outside the list, such as NO_POSITION (-1), is ignored.
                val index = holder.bindingAdapterPosition
                if (index in viewModel.attachments.indices) {
                    viewModel.attachments.removeAt(index)
                    refreshAttachments()
                }
            }
        }
    }

    class AttachmentViewHolder(val binding: ZaAttachmentItemBinding) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            /** Opens the annotation screen for the tapped attachment. */
            @JvmStatic
            fun openImageAnnotation(activity: AppticsFeedbackActivity, attachment: AppticsFeedbackAttachment, position: Int, view: View) {
                // Static entry point that hands the tapped attachment and its position to the
                // activity's annotation launcher.
                activity.openAnnotation(attachment, position)
            }
        }
    }
}
