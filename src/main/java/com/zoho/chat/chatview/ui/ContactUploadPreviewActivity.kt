/*
 * Shows a preview of one device contact, read from the Android contacts provider by its id, and
 * sends the details the user keeps ticked as a contact attachment in a chat. onCreate reads the
 * intent extras (user, contact id, chat id, meta) and builds a ShareContact through
 * getShareContactInfo. It then shows the contact's photo or a letter avatar, its name, and a list
 * of its phones, emails and birthdays through ContactPreviewAdapter. shareContact, reached through
 * onShareContactClick, packs the name, photo and ticked details into a hashtable, stores a local
 * history message in sending state, and schedules its upload with UploadManager before finishing
 * with RESULT_OK. Back and the toolbar home button both finish with RESULT_CANCELED, and
 * isHomePressed keeps the "Home" tracking event from being sent twice.
 */
package com.zoho.chat.chatview.ui

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.database.Cursor
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.util.Base64
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.adventnet.zoho.websheet.model.writer.xlsx.MiscHelpers
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.zoho.chat.MyApplication
import com.zoho.chat.R
import com.zoho.chat.adapter.AdapterUiHelper
import com.zoho.chat.chatview.adapter.ContactPreviewAdapter
import com.zoho.chat.constants.ColorConstants
import com.zoho.chat.constants.ContactConstants
import com.zoho.chat.constants.ContactType
import com.zoho.chat.constants.ShareContact
import com.zoho.chat.ui.BaseThemeActivity
import com.zoho.chat.utils.BitmapUtil
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.constants.CameraOptionType
import com.zoho.cliq.chatclient.constants.ChatConstants
import com.zoho.cliq.chatclient.core.UploadManager
import com.zoho.cliq.chatclient.ktx.dp
import com.zoho.cliq.chatclient.local.provider.ZohoChatContract
import com.zoho.cliq.chatclient.local.queries.ChatHistoryMessageQueries
import com.zoho.cliq.chatclient.spotlighttracking.ActionsUtils
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.cliq.chatclient.utils.ZCUtil
import com.zoho.cliq.chatclient.utils.attachment.AttachmentUploadInfo
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil
import com.zoho.wms.common.HttpDataWraper
import java.util.HashMap
import java.util.Hashtable

class ContactUploadPreviewActivity : BaseThemeActivity() {

    var mToolbar: Toolbar? = null
    var contactImageView: ImageView? = null
    private var contactNameView: TextView? = null
    var contactRecyclerView: RecyclerView? = null
    var shareFab: FloatingActionButton? = null
    /**
     * Set only when the extras carry "currentuser", yet onCreate and shareContact use it with !!,
     * so callers must always pass that key.
     */
    var cliqUser: CliqUser? = null
    /**
     * Read from the "chid" extra; shareContact rewrites it in place for thread chat ids before
     * scheduling the upload.
     */
    var chatId: String? = null

    /**
     * Passed unchanged into AttachmentUploadInfo when the upload is scheduled.
     */
    var meta: HashMap<String, Any>? = null
    /**
     * onOptionsItemSelected sets this just before calling onBackPressed, so the "Home" action is
     * tracked there and not again in onBackPressed, which resets it.
     */
    var isHomePressed=false
    override fun onBackPressed() {
        if(!isHomePressed) {
            ActionsUtils.sourceAction(
                cliqUser,
                "Attachments",
                ActionsUtils.ATTACHMENTS_ITEMS[4],
                "Home"
            )
        } else{
            isHomePressed=false
        }
        super.onBackPressed()
        setResult(Activity.RESULT_CANCELED)
        finish()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contactuploadpreview)

        mToolbar = findViewById(R.id.tool_bar)
        setSupportActionBar(mToolbar)
        supportActionBar?.run {
            setDisplayShowHomeEnabled(true)
            setHomeButtonEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            setTitle(R.string.chat_actions_sharecontact_title)
        }

        contactImageView = findViewById(R.id.contact_dp)
        contactNameView = findViewById(R.id.contact_name)
        contactRecyclerView = findViewById(R.id.contact_recyclerview)

        // The activity needs extras; with none, the !! throws here.
        val bundle = intent.extras!!


        if(bundle.containsKey("currentuser")){
            cliqUser= CommonUtil.getCurrentUser(this,bundle.getString("currentuser"))
        }
        // Contact row id in ContactsContract.Contacts; Bundle.getLong gives 0 when the key is
        // absent.
        val cid = bundle.getLong("id")
        chatId = bundle.getString("chid")
        meta = bundle.getSerializable("meta") as HashMap<String, Any>?

        AdapterUiHelper.setStatusBarDarkAppColor(cliqUser!!,this.window)

        // Without READ_CONTACTS this model comes back empty, so the screen shows the fallback
        // avatar and an empty list.
        val shareContactModel = getShareContactInfo(cid)
        val imageDataString = shareContactModel.contactPhoto
        if (imageDataString != null) {
            // The stored photo string is treated as Base64, decoded back to bytes and then to a
            // Bitmap.
            val imageByteArr = Base64.decode(imageDataString, Base64.DEFAULT)
            val img = BitmapFactory.decodeByteArray(imageByteArr, 0, imageByteArr.size)
            contactImageView?.setImageBitmap(img)
        } else {
            // Letter avatar from the first character of the name, e.g. "Anna" gives "A"; a null
            // name gives "NA". getShareContactInfo sets only non-blank names, so substring(0, 1)
            // has a character to take.
            val nA = if (shareContactModel.contactName != null) shareContactModel.contactName!!.substring(0, 1) else "NA"
            val img = BitmapUtil.getDefaultBitmap(cliqUser, nA, MiscHelpers.dpToPx(40), 40.dp.intPx)
            contactImageView?.setImageBitmap(img)
        }

        contactNameView?.text=shareContactModel.contactName



        // The adapter shows the same extras list that shareContact later reads isSelected from,
        // since the same model is handed to the send button's listener.
        val contactPreviewAdapter=ContactPreviewAdapter(cliqUser,this,shareContactModel.extras)
        contactRecyclerView?.adapter=contactPreviewAdapter
        contactRecyclerView?.layoutManager = LinearLayoutManager(this)
        contactRecyclerView?.setHasFixedSize(true)

        // false only recolors the toolbar and sets its typeface; true would also recreate the
        // activity.
        refreshTheme(false)

        shareFab = findViewById(R.id.contact_send_button)
        shareFab?.backgroundTintList =
            ColorStateList.valueOf(Color.parseColor(ColorConstants.getAppColor(cliqUser)))
        // The listener gets this same model, so whatever selection state the entries hold at click
        // time is what gets sent.
        shareFab?.setOnClickListener(ChatViewClickListener(this, shareContactModel, 6))

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar up arrow logs the "Home" action itself, then routes through onBackPressed to
        // finish the same way as the back key.
        if (item.itemId == android.R.id.home) {
            ActionsUtils.sourceAction(
                cliqUser,
                "Attachments",
                ActionsUtils.ATTACHMENTS_ITEMS[4],
                "Home"
            )
            isHomePressed=true
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }


    /**
     * Recolors the toolbar from the user's theme; any exception is caught, so a bad color string
     * leaves the previous look.
     */
    override fun refreshTheme(isrecreate: Boolean) {
        try {
            mToolbar?.setBackgroundColor(Color.parseColor(ColorConstants.getToolBarColor(cliqUser)))
            ViewUtil.setTypeFace(cliqUser, mToolbar)
            if(isrecreate){
                this.recreate()

            }
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
    }

    /**
     * Builds the message body from the model, inserts a local history row, splits its id and
     * schedules the upload; it needs cliqUser and chatId set by onCreate.
     */
    fun shareContact(sc: ShareContact) {
        try {
            var currentTime:String
            var uid: String?
            var status = ZohoChatContract.MSGSTATUS.SENDING
            val sendHashtable: Hashtable<String, Any?> = Hashtable<String, Any?>()

            // "name" and "photo" go in only when non-blank, while "extras" is always put, even as
            // an empty list.
            if (sc.contactName != null && !sc.contactName!!.trim().isEmpty())
                sendHashtable["name"] = sc.contactName
            if (sc.contactPhoto != null && !sc.contactPhoto!!.trim().isEmpty())
                sendHashtable["photo"] = sc.contactPhoto
            val extnList = java.util.ArrayList<Hashtable<String, Any?>>()
            for (contactInfo in sc.extras) {
                // Only ticked entries are sent; each becomes a map with name, value, type and
                // typeid keys.
                if (contactInfo.isSelected) {
                    val tempHash = java.util.Hashtable<String, Any?>()
                    tempHash["name"] = contactInfo.name
                    tempHash["value"] = contactInfo.value
                    tempHash["type"] = contactInfo.type
                    tempHash["typeid"] = contactInfo.typeId
                    extnList.add(tempHash)
                }
            }
            sendHashtable.put("extras", extnList)
            // At least one ticked detail is needed to send; otherwise a toast is shown and the
            // activity stays open. Tracking tags one detail as "Single" and two or more as
            // "Multiple".
            if (extnList.size > 0) {
                ActionsUtils.sourceTypeAction(
                    cliqUser,
                    "Attachments",
                    ActionsUtils.ATTACHMENTS_ITEMS[4],
                    "Send",
                    if (extnList.size>1) "Multiple" else "Single"
                )
                currentTime = ChatConstants.getServerTime(cliqUser)
                // Stores the message locally as ATTCONTACT with SENDING status and the current
                // server time, its body being the serialized hashtable.
                val localMsgId = ChatHistoryMessageQueries.insertHistoryChatMessage(cliqUser,null,MyApplication.getAppContext().getContentResolver(), ChatServiceUtil.isRevisionEnabled(), cliqUser!!.zuid, chatId, ZCUtil.getDname(cliqUser!!),null,null,0,HttpDataWraper.getString(sendHashtable), ZohoChatContract.MSGTYPE.ATTCONTACT,0,currentTime,status,null,0,0)
                // The local id is split on "_", e.g. "123_456" gives uid "123"; a null id gives an
                // empty array, so nothing is scheduled.
                val localMsgIdSplit = localMsgId?.split("_")?.toTypedArray() ?: arrayOf()

                if (localMsgIdSplit.size == 2) {
                    uid = localMsgIdSplit[0]
                    val cv = ContentValues()
                    cv.put("MSGID", localMsgId)
                    // Writes the full local id into the MSGID column of the row found by its first
                    // part.
                    ChatHistoryMessageQueries.updateMessageById(cliqUser,cv,uid)

                    var attachmentUploadUri: String? = null;
                    var selectOption: Int = CameraOptionType.NONE.type;
                    var category: String? = "contact"


                    // Shadows the outer localMsgId with the same value for the
                    // AttachmentUploadInfo call.
                    var localMsgId: String? = localMsgId;
                    var dataMap: String? = HttpDataWraper.getString(sendHashtable);
                    var addHistory: Boolean = false;
                    var feedId: String? = null;

                    // thread chat ids have the form "FT/<part>/<feedId>"
                    if (chatId != null && chatId!!.startsWith("FT/"))  {
                        val specialmes = chatId?.split("/")?.toTypedArray() ?: arrayOf()
                        // For "FT/abc/99" the parts are "FT", "abc", "99", so chatId becomes
                        // "FTabc" and feedId "99".
                        chatId = specialmes[0] + specialmes[1]
                        feedId = specialmes[2];
                    }

                    // The job is keyed by uid, carries the serialized body as its data map, no
                    // file uri and no camera option, and addHistory false since the history row
                    // was inserted above.
                    UploadManager.schedule(cliqUser,uid, AttachmentUploadInfo(uid, chatId, localMsgId, category, dataMap, attachmentUploadUri,  null, ZCUtil.getLong(currentTime), meta, addHistory, feedId, selectOption ))
                }
                // Reached whenever at least one detail was ticked, even when the id could not be
                // split and no upload was scheduled.
                setResult(Activity.RESULT_OK);
                this.finish()
            } else {
                ViewUtil.showToastMessage(this, resources.getString(R.string.chat_actions_sharecontact_error))
            }
        } catch (e: Exception) {
            // Any failure while building or storing the message is caught, so the activity then
            // stays open with no result set.
            Log.getStackTraceString(e)
        }
    }


    /**
     * Reads the contact's phones, emails, birthdays, display name and small photo into a new
     * ShareContact; every cursor is closed on exit.
     */
    private fun getShareContactInfo(checkedId: Long): ShareContact {
        val shareContactInfo = ShareContact()

        // Without READ_CONTACTS, no query runs and an empty model is returned.
        if(ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_CONTACTS)!= PackageManager.PERMISSION_GRANTED) {
            return shareContactInfo
        }

        var contacts: Cursor? = null
        var phones: Cursor? = null
        var emails: Cursor? = null
        var birthdayCursor: Cursor? = null

        try {
            // At most one row is expected, since the filter is the contact's _ID.
            contacts = contentResolver.query(ContactsContract.Contacts.CONTENT_URI, null, ContactsContract.Contacts._ID + " = '" + checkedId + "'", null, null)
            if (contacts!!.moveToFirst()) {
                // Phones, emails and birthdays are all read only inside this branch, so a contact
                // whose HAS_PHONE_NUMBER is not "1" gets no extras at all.
                if (contacts.getString(contacts.getColumnIndexOrThrow(ContactsContract.Contacts.HAS_PHONE_NUMBER)) == "1") {
                    phones = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + checkedId, null, null)
                    while (phones!!.moveToNext()) {
                        val number = phones.getString(phones.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER))
                        val type = phones.getInt(phones.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.TYPE))
                        val customLabel = phones.getString(phones.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.LABEL))
                        // getTypeLabel maps the numeric type to a localized label, or to
                        // customLabel for a custom type.
                        val label = ContactsContract.CommonDataKinds.Phone.getTypeLabel(resources, type, customLabel)
                        if (number != null && !number.trim().isEmpty()) {
                            // Blank numbers are skipped; the numeric phone type is stored as its
                            // string form.
                            shareContactInfo.addExtras(ContactConstants(label.toString(), number, type.toString(), ContactType.Phone))
                        }
                    }
                    emails = contentResolver.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, null, ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = " + checkedId, null, null)
                    while (emails!!.moveToNext()) {
                        val email = emails.getString(emails!!.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Email.DATA))
                        val type = emails.getInt(emails.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Email.TYPE))
                        val customLabel = emails.getString(emails!!.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Email.LABEL))
                        val label = ContactsContract.CommonDataKinds.Email.getTypeLabel(resources, type, customLabel)
                        if (email != null && !email.trim().isEmpty()) {
                            shareContactInfo.addExtras(ContactConstants(label.toString(), email, type.toString(), ContactType.Email))
                        }
                    }
                    // Birthday events for this contact are taken from the generic Data table by
                    // event type and mimetype, ordered by display name.
                    birthdayCursor = contentResolver.query(ContactsContract.Data.CONTENT_URI,
                            null,
                            ContactsContract.CommonDataKinds.Event.TYPE + "=" + ContactsContract.CommonDataKinds.Event.TYPE_BIRTHDAY + " and " +
                                    ContactsContract.Data.MIMETYPE + " = '" + ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE + "' and " +
                                    ContactsContract.Data.CONTACT_ID + " = " + checkedId,
                            null, ContactsContract.Contacts.DISPLAY_NAME)
                    while (birthdayCursor!!.moveToNext()) {
                        val birthday = birthdayCursor!!.getString(birthdayCursor.getColumnIndexOrThrow(
                                ContactsContract.CommonDataKinds.Event.START_DATE))
                        if (birthday != null && !birthday.trim().isEmpty()) {
                            val label = resources.getString(R.string.chat_actions_sharecontact_birthday)
                            // Birthdays use a fixed label resource and type id "-1".
                            shareContactInfo.addExtras(ContactConstants(label, birthday, "-1", ContactType.Birthday))
                        }
                    }
                }
                // The display name is read whether or not the contact has a phone number.
                val name = contacts.getString(contacts.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME))
                if (name != null && !name.trim().isEmpty()) {
                    shareContactInfo.setContactName(name)
                }

                try {
                    // The two-argument openContactPhotoInputStream gives the thumbnail photo, or
                    // null when the contact has none.
                    val inputStream = ContactsContract.Contacts.openContactPhotoInputStream(contentResolver, Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, checkedId.toString()))
                    try {
                    // Only photos under 20480 available bytes are kept; larger ones leave the
                    // photo unset, so onCreate draws the letter avatar.
                    if (inputStream != null && inputStream.available() < 20480) {
                        val contactPhotoString = ChatServiceUtil.getBytesFromInputStream(inputStream)
                        if (contactPhotoString != null && !contactPhotoString.trim().isEmpty()) {
                            shareContactInfo.setPhoto(contactPhotoString)
                        }
                    }
                    } finally {
                        // The stream is closed even if reading it throws.
                        inputStream?.close()
                    }
                } catch (e: Exception) {
                    Log.getStackTraceString(e)
                }
            }
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        } finally {
            // The contacts, phone, email and birthday cursors are closed here whether or not a query threw.
            contacts?.close()
            phones?.close()
            emails?.close()
            birthdayCursor?.close()
        }
        // After a failed query this is whatever was filled in before the failure.
        return shareContactInfo
    }

    companion object {
        /** The send button: shares the contact with the details left ticked. */
        @JvmStatic
        fun onShareContactClick(activity: ContactUploadPreviewActivity, sc: ShareContact, view: View?) {
            activity.shareContact(sc)
        }
    }
}
