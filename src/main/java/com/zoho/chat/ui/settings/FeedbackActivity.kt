/*
 * Collects a feedback message and up to five picked images or videos, then sends them with
 * SendFeedbackTask. Tapping the attachment row either opens the system picker or deals with
 * storage permission. onActivityResult passes each returned Uri to handleUri, which calls getFile
 * to copy the content into a local File and then hands it to the adapter. The same feedbackAttList
 * instance goes to the adapter, to the size checks and to the upload task. Submitting non-blank
 * text shows a non-cancellable progress dialog, and on success shows a toast and closes the
 * screen.
 */
package com.zoho.chat.ui.settings

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout

import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zoho.chat.R
import com.zoho.chat.MyApplication
import com.zoho.chat.adapter.FeedBackAttAdapter
import com.zoho.chat.constants.ColorConstants
import com.zoho.chat.ui.FontTextView
import com.zoho.chat.utils.ManifestPermissionUtil
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.models.FeedBackAttachment
import com.zoho.cliq.chatclient.remote.CliqExecutor
import com.zoho.cliq.chatclient.remote.CliqResponse
import com.zoho.cliq.chatclient.remote.CliqTask
import com.zoho.cliq.chatclient.remote.tasks.SendFeedbackTask
import com.zoho.cliq.chatclient.spotlighttracking.ActionsUtils
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.cliq.chatclient.utils.FileUtil
import com.zoho.cliq.chatclient.utils.FontUtil
import com.zoho.cliq.chatclient.utils.ImageUtils
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.InputStream
import java.util.Locale

class FeedbackActivity : BaseActivity() {
    /**
     * Stays null when the intent carries no "currentuser" extra, and is still passed that way to
     * the font, color, tracking and task helpers.
     */
    private var cliqUser: CliqUser? = null

    private var toolbar: Toolbar? = null
    private var feedbackcontentframe: LinearLayout? = null
    private var userfeedback: EditText? = null
    private var submitParent: LinearLayout? = null
    private var feedbackAttText: FontTextView? = null
    private var feedbackAttParent: LinearLayout? = null
    private var submitText: FontTextView? = null

    private var feedbackAttRecyclerview: RecyclerView? = null
    private var feedBackAttAdapter: FeedBackAttAdapter? = null

    /**
     * Reset at the start of every picker result and set once a limit, size or type toast has been
     * handled, so a batch of picked items produces at most one such toast.
     */
    private var isToastShowing = false
    /**
     * 52428800 bytes is 50 × 1024 × 1024 (50 MiB). getFile accepts a stream only when available()
     * falls in 1..this value.
     */
    private val fileSizeLimit = 52428800
    /**
     * This one list instance is given to the adapter and to SendFeedbackTask, and onActivityResult
     * compares its size with maxSelections.
     */
    private val feedbackAttList = arrayListOf<FeedBackAttachment>()
    /**
     * Upper bound on attachments. It fills the placeholder text and the limit toast, and is passed
     * to the adapter.
     */
    private val maxSelections = 5

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.sendfeedbacklayout)
        userfeedback = findViewById(R.id.userfeedback)
        feedbackcontentframe = findViewById(R.id.feedbackcontentframe)
        feedbackAttParent = findViewById(R.id.feedback_att_parent)
        feedbackAttText = findViewById(R.id.feedback_att_text)
        // The user lookup runs only when the extra exists.
        if (intent.getStringExtra("currentuser") != null) {
            cliqUser = CommonUtil.getCurrentUser(this, intent.getStringExtra("currentuser"))
        }
        ViewUtil.setFont(cliqUser, feedbackAttText, FontUtil.getTypeface("Roboto-Medium"))
        feedbackAttText?.text = resources.getString(
            R.string.consents_form_file_placeholder_multiple,
            maxSelections
        )

        feedbackAttRecyclerview = findViewById(R.id.feedback_att_recyclerview)
        val linearLayoutManager = LinearLayoutManager(this@FeedbackActivity)
        feedbackAttRecyclerview!!.layoutManager = linearLayoutManager
        // The adapter gets the shared list, the attachment row, the cap and the recycler view it
        // is attached to.
        feedBackAttAdapter =
            FeedBackAttAdapter(feedbackAttList, feedbackAttParent, maxSelections, feedbackAttRecyclerview)
        feedbackAttRecyclerview!!.adapter = feedBackAttAdapter
        submitParent = findViewById(R.id.submit_parent)
        // Gives the submit button a 6 dp rounded background tinted with the app color for
        // cliqUser.
        val shape = GradientDrawable()
        shape.cornerRadius = ViewUtil.dpToPx(6).toFloat()
        shape.setColor(Color.parseColor(ColorConstants.getAppColor(cliqUser)))
        submitParent?.background = shape
        submitText = findViewById(R.id.submit_text)
        submitText?.setTextColor(Color.WHITE)
        ViewUtil.setFont(cliqUser, submitText, FontUtil.getTypeface("Roboto-Medium"))
        toolbar = findViewById(R.id.tool_bar)
        setSupportActionBar(toolbar)
        ViewUtil.setTypeFace(cliqUser, toolbar)
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // Forces the soft keyboard open on entry. onResume also requests focus on the feedback
        // field.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
        feedbackAttParent!!.setOnClickListener {
            ViewUtil.hideSoftKeyboard(this)
            val sdk = Build.VERSION.SDK_INT
            // The picker opens only on API 23 and above with WRITE_EXTERNAL_STORAGE already
            // granted (API 33 and above no longer grant it; the picker needs no permission there).
            // Older devices always take the permission branch.
            if (sdk > Build.VERSION_CODES.LOLLIPOP_MR1 && (sdk >= Build.VERSION_CODES.TIRAMISU || ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED)) {
                val intent: Intent
                intent = Intent("android.intent.action.GET_CONTENT")
                intent.setType("image/*")
                intent.putExtra(
                    Intent.EXTRA_MIME_TYPES, arrayOf(
                        "image/*",
                        "video/*"
                    )
                )
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                intent.addCategory(Intent.CATEGORY_OPENABLE)
                if (sdk >= Build.VERSION_CODES.N) {
                    // setFlags replaces all flags on the intent with read permission for the
                    // returned URIs.
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
                startActivityForResult(intent, FEEDBACK_ATT_RESULT)
            } else {
                // When ManifestPermissionUtil reports the permission as blocked, its explanatory
                // dialog is shown instead of the system prompt. Both paths use request code 200.
                if (ManifestPermissionUtil.containsBlockPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    ManifestPermissionUtil.getAlertDialog(
                        cliqUser, this, 200, resources.getString(R.string.chat_dialog_send_photo)
                    )
                } else {
                    ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 200)
                }
            }
        }
        // Feedback is sent only when the text has something left after whitespace and control
        // characters are stripped from both ends.
        submitParent?.setOnClickListener {
            ViewUtil.hideSoftKeyboard(this)
            if (userfeedback != null) {
                val str = userfeedback!!.getText().toString()
                val length = str.length
                var startIndex = 0
                // For empty text endIndex is -1, so the loop never runs, the substring is empty
                // and nothing is sent.
                var endIndex = length - 1
                var startFound = false
                // Trims characters up to and including the space from both ends
                while (startIndex <= endIndex) {
                    // Example: "  hi \n" moves startIndex 0→2, stopping at 'h'. endIndex then
                    // moves 5→3, stopping at 'i', and the remaining "hi" counts as non-blank.
                    val match =
                        ((if (!startFound) str[startIndex] else str[endIndex]).code <= 32)
                    if (!startFound) {
                        if (!match) {
                            startFound = true
                        } else {
                            startIndex++
                        }
                    } else {
                        if (!match) {
                            break
                        }
                        endIndex--
                    }
                }
                // The untrimmed text is what gets sent. The trimmed substring is only used to test
                // for blankness.
                if (str.subSequence(startIndex, endIndex + 1).toString().length > 0) {
                    sendFeedback(userfeedback!!.getText().toString())
                }
            }
        }
        // Colors the bars without recreating the activity.
        refreshTheme(false)
    }

    /**
     * Only sets the title. onCreateOptionsMenu calls this each time the menu is built.
     */
    override fun setNetworkStatus() {
        supportActionBar?.title = resources.getString(R.string.chat_settings_home_feedback)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Sets up the action bar as an up arrow plus title, with no logo, subtitle or custom view.
        menu.clear()
        val mActionBar = supportActionBar
        mActionBar?.setIcon(android.R.color.transparent)
        mActionBar?.setDisplayShowHomeEnabled(true)
        mActionBar?.setHomeButtonEnabled(true)
        mActionBar?.setDisplayHomeAsUpEnabled(true)
        mActionBar?.setDisplayShowCustomEnabled(false)
        mActionBar?.setDisplayShowTitleEnabled(true)
        mActionBar?.setSubtitle(null)
        mActionBar?.setDisplayUseLogoEnabled(false)
        setNetworkStatus()
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // The up button logs a "Home" action, hides the keyboard and finishes, then still falls
        // through to the superclass.
        if (id == android.R.id.home) {
            ActionsUtils.sourceAction(
                cliqUser,
                "Feedback",
                "mainAction",
                "Home"
            )
            ViewUtil.hideSoftKeyboard(this)
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun refreshTheme(isrecreate: Boolean) {
        // Any exception, such as from parsing a color string, stops the remaining coloring steps,
        // and recreate() is then skipped too.
        try {
            if (toolbar != null) toolbar?.setBackgroundColor(Color.parseColor(ColorConstants.getToolBarColor(cliqUser)))
            if (feedbackcontentframe != null) feedbackcontentframe?.setBackgroundColor(
                Color.parseColor(
                    ColorConstants.getToolBarColor(
                        cliqUser
                    )
                )
            )
            window
                .setStatusBarColor(Color.parseColor(ColorConstants.getDarkAppColor(cliqUser)))
            // Passing true rebuilds the activity so the new colors take effect everywhere.
            // onCreate passes false.
            if (isrecreate) recreate()
        } catch (e: Exception) {
            Log.getStackTraceString(e)
            return
        }
    }

    public override fun onResume() {
        super.onResume()
        // Puts focus back on the feedback field each time the screen returns.
        ViewUtil.requestEditTextFocus(userfeedback)
    }

    override fun onStop() {
        super.onStop()
        ViewUtil.hideSoftKeyboard(this@FeedbackActivity)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed picks are ignored, and so is any request code other than
        // FEEDBACK_ATT_RESULT.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                FEEDBACK_ATT_RESULT -> {
                    isToastShowing = false
                    // A successful result with no data intent adds nothing.
                    data ?: return
                    val mClipData = data.clipData
                    val singleUri = data.data
                    // data.data is checked first. When a picker fills both data and clipData, only
                    // the single Uri is used.
                    when {
                        singleUri != null -> {
                            // At the cap, the limit toast is shown once in place of adding the
                            // item.
                            if (feedbackAttList.size >= maxSelections) {
                                if (!isToastShowing) {
                                    ViewUtil.showToastMessage(
                                        this@FeedbackActivity,
                                        getString(R.string.consents_form_file_max, maxSelections)
                                    )
                                    isToastShowing = true
                                }
                            } else {
                                handleUri(singleUri)
                            }
                        }

                        // Items are handled in order until the list reaches the cap. Example: with
                        // 3 attached and 4 picked, if the first two are added the list reaches 5.
                        // The third then shows the toast and returns, dropping the fourth. If a
                        // size toast has already set isToastShowing, the loop keeps running but
                        // adds nothing more.
                        mClipData != null -> {
                            val count = mClipData.itemCount
                            var counter = 0
                            while (counter < count) {
                                val uri = mClipData.getItemAt(counter).uri
                                uri?.let {
                                    if (feedbackAttList.size >= maxSelections) {
                                        if (!isToastShowing) {
                                            ViewUtil.showToastMessage(
                                                this@FeedbackActivity,
                                                getString(R.string.consents_form_file_max, maxSelections)
                                            )
                                            isToastShowing = true
                                            return
                                        }
                                    } else {
                                        handleUri(uri)
                                    }
                                }
                                counter++
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        // Logs the back action before the superclass finishes the activity.
        ActionsUtils.sourceAction(
            cliqUser,
            "Feedback",
            "mainAction",
            "Back"
        )
        super.onBackPressed()
        ViewUtil.hideSoftKeyboard(this)
    }

    override fun finish() {
        // Focus and keyboard hiding happen after super.finish(), so every exit path, including the
        // success callback, closes the keyboard.
        super.finish()
        userfeedback?.requestFocus()
        ViewUtil.hideSoftKeyboard(this)
    }

    /**
     * The dialog cannot be cancelled by the user. Each task callback must dismiss the instance
     * returned here.
     */
    private fun showProgressDialog(): Dialog {
        val progressDialog = Dialog(this)
        progressDialog.setContentView(LayoutInflater.from(this).inflate(R.layout.dialog_feedback_progress, null))
        progressDialog.setCancelable(false)
        progressDialog.show()
        return progressDialog
    }

    private fun sendFeedback(fmsg: String) {
        try {
            // When offline, nothing happens: no dialog, no task and no message.
            if (ChatServiceUtil.isNetworkAvailable()) {
                val progressDialog = showProgressDialog()
                // The task receives the user, a fixed "mobile app" label, the app name suffixed
                // with " Android mobile app", the raw message and the shared attachment list.
                CliqExecutor.execute(SendFeedbackTask(cliqUser, "mobile app", resources.getString(R.string.chat_app_full_name)+" Android mobile app",fmsg, feedbackAttList), object : CliqTask.Listener() {
                    override fun completed(cliqUser: CliqUser, response: CliqResponse) {
                        progressDialog.dismiss()
                        super.completed(cliqUser, response)
                        // The toast and finish() are posted to the UI thread. The toast uses the
                        // application context because the activity is closing.
                        runOnUiThread {
                            val toastMsg = MyApplication.getAppContext().resources.getString(R.string.chat_settings_feedback_success)
                            ViewUtil.showToastMessage(MyApplication.getAppContext(),toastMsg)
                            finish()
                        }
                    }
                    // On failure the dialog is dismissed and the screen stays open with its text
                    // and attachments, so the user can submit again.
                    override fun failed(cliqUser: CliqUser, response: CliqResponse) {
                        progressDialog.dismiss()
                        super.failed(cliqUser, response)
                    }
                })
            }
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
    }


    @Throws(FileNotFoundException::class)
    fun getStream(uri: Uri): InputStream? {
        return if (uri.toString().startsWith("content://")) {
            contentResolver.openInputStream(uri)
        } else FileInputStream(uri.path)
    }


    /**
     * Copies the content behind a picked Uri into local storage and returns that File. It returns
     * null when the Uri is null, the size check fails or any step throws.
     */
    fun getFile(uri: Uri?): File?{
        try{
            if (uri != null) {
                var filename = FileUtil.getValidFileURL(ChatServiceUtil.getFileName(uri))
                var mimeType = FileUtil.getMimeType(this, uri)
                if (null != filename && !filename.trim { it <= ' ' }.equals("")) {
                    // Removes parentheses and turns spaces and colons into underscores. Example:
                    // "My Pic (1).jpg" becomes "My_Pic_1.jpg".
                    filename = filename.replace("(","")
                    filename = filename.replace(")","")
                    filename = filename.replace(" ","_")
                    filename = filename.replace(":","_")
                } else {
                    // Fallback naming: take the last "/" segment of the fileName query parameter
                    // and append the MIME subtype as an extension. Example: fileName=a/b/report
                    // with mimeType application/pdf gives "report.pdf". No extension is added when
                    // the type ends in "/".
                    var urifilename =
                        uri.getQueryParameter("fileName")
                    if (urifilename != null) {
                        val namearr: Array<String> =
                            urifilename.split("/".toRegex()).toTypedArray()
                        if (mimeType == null) mimeType = uri.getQueryParameter("mimeType")
                        if (namearr.size == 1) filename = namearr[0] else if (namearr.size > 1) filename =
                            namearr[namearr.size - 1]
                        if (mimeType != null && mimeType.contains("/") && mimeType.indexOf("/") < (mimeType.length) - 1) filename =
                            "$filename." + mimeType.substring(mimeType.indexOf("/") + 1)
                    } else {
                        // With no usable name at all, a timestamp name without any extension is
                        // used.
                        filename = "file_" + System.currentTimeMillis()
                    }
                }
                // Substring match on the lowercased type. "image/png" and "image/jpeg" take the
                // image path, while "image/webp" and video types take the generic cache path.
                if (mimeType != null && (
                            mimeType.lowercase(Locale.ROOT).contains("img") ||
                                    mimeType.lowercase(Locale.ROOT).contains("jpg") ||
                                    mimeType.lowercase(Locale.ROOT).contains("jpeg") ||
                                    mimeType.lowercase(Locale.ROOT).contains("gif") ||
                                    mimeType.lowercase(Locale.ROOT).contains("png")
                            )
                ) {
                    var input: InputStream? = getStream(uri)
                    try {
                        val options = BitmapFactory.Options()
                        options.inJustDecodeBounds = true
                        options.inPreferredConfig = Bitmap.Config.ARGB_4444
                        // available() serves as the size. 0 leads to the invalid-type toast and
                        // anything above fileSizeLimit to the size toast.
                        val available =
                            input!!.available()
                        if (available in 1 .. fileSizeLimit) {
                            // The name and stream go to ImageUtils.putImageInSdcard, and the path
                            // it returns becomes the File.
                            return File(ImageUtils.INSTANCE.putImageInSdcard(cliqUser, filename, input))
                        }else{
                            if(!isToastShowing) {
                                if(available>0) {
                                    ViewUtil.showToastMessage(
                                        this,
                                        getString(R.string.consents_form_file_maxsize_exceed)
                                    )
                                }else{
                                    ViewUtil.showToastMessage(
                                        this,
                                        getString(R.string.consents_form_file_type_invalid)
                                    )
                                }
                            }
                            // Set even when the toast was skipped, so only the first rejection in
                            // a batch is announced.
                            isToastShowing = true
                        }
                    } finally {
                        // Closes the stream whether the copy succeeded, the item was rejected or
                        // an exception was thrown.
                        input?.close()
                    }
                } else {
                    val input = getStream(uri)
                    try {
                        val available =input!!.available()
                        if (available in 1 .. fileSizeLimit) {
                            // The non-image path copies into the cache and passes available()
                            // again as the length.
                            val imagePath = ImageUtils.INSTANCE.putFileinCache(
                                cliqUser,
                                input,
                                filename,
                                input.available()
                            )
                            return File(imagePath)
                        }else{
                            if(!isToastShowing) {
                                if(available>0) {
                                    ViewUtil.showToastMessage(
                                        this,
                                        getString(R.string.consents_form_file_maxsize_exceed)
                                    )
                                }else{
                                    ViewUtil.showToastMessage(
                                        this,
                                        getString(R.string.consents_form_file_type_invalid)
                                    )
                                }
                            }
                            isToastShowing = true
                        }
                    } finally {
                        input?.close()
                    }
                }
            }
        }catch (e:Exception){
            Log.getStackTraceString(e)
        }
        return null
    }

    /**
     * An attachment is added only when getFile produced a File. It carries both the picked Uri and
     * its local copy.
     */
    private fun handleUri(uri: Uri) {
        val file = getFile(uri)
        file?.let { try {
            feedBackAttAdapter!!.addFeedBackAtt(FeedBackAttachment(uri, file))
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        } }
    }


    companion object {
        /**
         * Matched in onActivityResult to tell picker results apart. Permission requests use code
         * 200 instead.
         */
        private const val FEEDBACK_ATT_RESULT = 101
    }

}
