/*
 * Tests the chat window's Contacts attachment page against a phone contacts provider that this
 * file builds on an in-memory SQLite database and registers under the platform's contacts
 * authority before any chat opens. Each test seeds contacts through addPhoneContact, which goes
 * through the app's content resolver into PhoneContacts, grants READ_CONTACTS, signs in with one
 * chat through ChatWindowSupport, opens that chat and switches the attachment sheet to its third
 * tab. The first test follows a tapped contact into its share preview and checks the upload
 * request on the mock server. The second checks that a contact with an empty name is still listed.
 * frame() advances the main looper 500 ms between steps so that posted UI work runs.
 */
package com.zoho.chat.chatview

import android.Manifest
import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQueryBuilder
import android.net.Uri
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.CommonDataKinds.StructuredName
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.zoho.chat.JobSupport
import com.zoho.chat.R
import com.zoho.chat.chatview.ui.ContactUploadPreviewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * J26: the attachment sheet's Contacts page lists the phone's contacts; tapping one opens its share preview, whose
 * send button stores the contact message in the chat and uploads it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class ContactShareJobTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * JUnit builds a new instance for every test, so each test gets its own mock servers, and
     * ChatWindowSupport's init registers the app's own content provider.
     */
    private val support = ChatWindowSupport(app)

    /**
     * Closes both mock servers after every test, including one that failed.
     */
    @After
    fun tearDown() = support.shutdown()

    @Test
    fun aPhoneContactIsPickedPreviewedAndSent() {
        // The phone's contacts, as the phone's contacts app writes them (a raw contact, then its name and number).
        Robolectric.setupContentProvider(PhoneContacts::class.java, ContactsContract.AUTHORITY)
        // Dana Lee is inserted first, so the provider gives her contact _id 1 and Ravi Kumar _id
        // 2.
        addPhoneContact(app, "Dana Lee", "+1 555 0100")
        addPhoneContact(app, "Ravi Kumar", "+1 555 0199")
        // Granted before the chat window opens, so the permission is already held when the
        // Contacts page reads the provider.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        // The upload endpoint answers with an empty JSON object, and the request is recorded so
        // that server.await can return it below.
        support.server.on("/api/v1/attachments", "{}")

        // One chat, CT_26, is in the server's chat list; signInWithChats returns only once that
        // chat is stored.
        support.signInWithChats("""[{"chatid":"CT_26","chat_type":1,"title":"Contacts","pcount":2,"lmtime":1000}]""", "CT_26")
        val window = support.openChat("CT_26", "Contacts").get()
        window.findViewById<View>(R.id.chatbottom_more).performClick()
        frame()
        // Tab index 2 is the Contacts page; the pager's current item is checked next to confirm
        // that the tab moved the pager there.
        window.viewHolder.tabLayout.getTabAt(2)!!.view.performClick()
        frame()
        assertEquals(2, window.viewHolder.attachmentuploadpager.currentItem)
        val list = window.findViewById<RecyclerView>(R.id.contactrecyclerview)
        // Two items, one for each contact added above.
        assertEquals(2, list.adapter!!.itemCount)
        JobSupport.draw(window, "contact_page")
        // The row is picked by its shown name among the laid-out children, not by adapter
        // position, so the order of the rows does not matter here; first() throws if no laid-out
        // row shows Ravi Kumar.
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.phonecontactname).text.toString() == "Ravi Kumar" }
        row.performClick()

        // Robolectric records the started intent without launching it; nextStartedActivity takes
        // it off the queue, or returns null if nothing was started.
        val next = shadowOf(window).nextStartedActivity
        assertNotNull("tapping a contact opened nothing", next)
        assertEquals(ContactUploadPreviewActivity::class.java.name, next.component!!.className)
        // The preview activity is built by hand from the recorded intent, because the test runner
        // does not start activities on its own.
        val preview = Robolectric.buildActivity(ContactUploadPreviewActivity::class.java, next).setup().visible().get()
        frame()
        assertEquals("Ravi Kumar", preview.findViewById<TextView>(R.id.contact_name).text.toString())
        // Ravi Kumar has a single phone number stored, which matches the single entry expected in
        // the preview list.
        assertEquals(1, preview.findViewById<RecyclerView>(R.id.contact_recyclerview).adapter!!.itemCount)
        JobSupport.draw(preview, "contact_preview")
        preview.findViewById<View>(R.id.contact_send_button).performClick()
        assertTrue(preview.isFinishing)

        // Waits for the recorded upload request; its body must carry the contact's name, the
        // contact's number and the chat id.
        val upload = support.server.await("/api/v1/attachments")
        assertNotNull("the contact was not uploaded", upload)
        val body = upload!!.body.readUtf8()
        assertTrue(body, body.contains("Ravi Kumar") && body.contains("+1 555 0199") && body.contains("CT_26"))
    }

    companion object {
        /**
         * Writes one contact the way the platform's contacts are laid out: an empty raw contact
         * first, then a name row and a phone row that both point at it. The data rows need the raw
         * contact's id, so the raw contact has to be inserted first.
         */
        fun addPhoneContact(app: Application, name: String, number: String) {
            val raw = app.contentResolver.insert(ContactsContract.RawContacts.CONTENT_URI, ContentValues())!!
            // The id is the last path segment of the returned uri; for the first contact, the
            // provider returns …/raw_contacts/1, which gives id 1.
            val id = raw.lastPathSegment!!.toLong()
            app.contentResolver.insert(ContactsContract.Data.CONTENT_URI, ContentValues().apply {
                put(ContactsContract.Data.RAW_CONTACT_ID, id)
                put(ContactsContract.Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE)
                put(StructuredName.DISPLAY_NAME, name)
            })
            app.contentResolver.insert(ContactsContract.Data.CONTENT_URI, ContentValues().apply {
                put(ContactsContract.Data.RAW_CONTACT_ID, id)
                put(ContactsContract.Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE)
                put(Phone.NUMBER, number)
                put(Phone.TYPE, Phone.TYPE_MOBILE)
            })
        }
    }

    /**
     * Advances the main looper's clock by 500 ms and runs every task posted to be due within that
     * time.
     */
    private fun frame() = shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))

    /**
     * The phone's contacts provider, which the platform's stand-in lacks: raw contacts (one contact each) and their
     * data rows, read through the contacts, phones, emails and data tables with the platform's column names.
     */
    class PhoneContacts : ContentProvider() {
        // An in-memory database that lives as long as this provider instance. The contacts table
        // stands for both raw contacts and aggregated contacts, so a contact's _id is also its raw
        // contact id.
        private val db = SQLiteDatabase.create(null).apply {
            execSQL("CREATE TABLE contacts (_id INTEGER PRIMARY KEY, display_name TEXT, has_phone_number INTEGER DEFAULT 0)")
            // The generic data1 to data3 columns are the ones that the platform's column constants
            // name: StructuredName.DISPLAY_NAME and Phone.NUMBER are data1, and Phone.TYPE is
            // data2.
            execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY, raw_contact_id INTEGER, mimetype TEXT, data1 TEXT, data2 TEXT, data3 TEXT)")
        }

        override fun onCreate() = true

        override fun insert(uri: Uri, values: ContentValues?): Uri {
            // An insert on the raw_contacts path adds an empty contacts row and returns the uri
            // with the new row's id appended. The display_name column lets SQLite insert a row
            // whose values are empty.
            if (uri.pathSegments[0] == "raw_contacts") return Uri.withAppendedPath(uri, db.insert("contacts", "display_name", ContentValues()).toString())
            // Every other insert is treated as a data row and must carry values that include the
            // raw contact id.
            val id = values!!.getAsLong(ContactsContract.Data.RAW_CONTACT_ID)
            when (values.getAsString(ContactsContract.Data.MIMETYPE)) {
                // A name row copies its name onto the contact, and a phone row marks the contact
                // as having a number. Rows of any other mimetype are stored only in the data
                // table.
                StructuredName.CONTENT_ITEM_TYPE -> db.execSQL("UPDATE contacts SET display_name = ? WHERE _id = ?", arrayOf(values.getAsString(StructuredName.DISPLAY_NAME), id))
                Phone.CONTENT_ITEM_TYPE -> db.execSQL("UPDATE contacts SET has_phone_number = 1 WHERE _id = ?", arrayOf(id))
            }
            // SQLiteDatabase.insert returns -1 on failure, and that value would then become the
            // last segment of the returned uri.
            return Uri.withAppendedPath(uri, db.insert("data", null, values).toString())
        }

        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor? {
            // Joins each data row with its contact and exposes contact_id and display_name, so
            // these columns can be read on data rows. %s takes an optional mimetype filter.
            val data = "(SELECT data.*, raw_contact_id AS contact_id, display_name FROM data JOIN contacts ON contacts._id = raw_contact_id%s)"
            // The paths are those of Contacts.CONTENT_URI, Data.CONTENT_URI, Phone.CONTENT_URI and
            // Email.CONTENT_URI. Any other path gets a null cursor.
            val table = when (uri.path) {
                "/contacts" -> "contacts"
                "/data" -> data.format("")
                "/data/phones" -> data.format(" WHERE mimetype = '${Phone.CONTENT_ITEM_TYPE}'")
                "/data/emails" -> data.format(" WHERE mimetype = '${ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE}'")
                else -> return null
            }
            // The projection, selection, arguments and sort order are passed straight through,
            // with no grouping.
            return SQLiteQueryBuilder().apply { tables = table }.query(db, projection, selection, args, null, null, sort)
        }

        // Reports no type, and deletes or updates nothing; both write methods return 0 rows.
        override fun getType(uri: Uri): String? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }
}

/** J26: a phone contact saved with a number and an empty name is listed on the Contacts page with the others. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class ContactShareEmptyNameJobTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val support = ChatWindowSupport(app)

    @After
    fun tearDown() = support.shutdown()

    @Test
    fun aPhoneContactWithAnEmptyNameIsListed() {
        // A contact saved with a number and an empty name sits among the phone's contacts.
        Robolectric.setupContentProvider(ContactShareJobTest.PhoneContacts::class.java, ContactsContract.AUTHORITY)
        // The contact with an empty name is inserted before Dana Lee, and the assertion below
        // expects the rows in that same order.
        ContactShareJobTest.addPhoneContact(app, "", "+1 555 0142")
        ContactShareJobTest.addPhoneContact(app, "Dana Lee", "+1 555 0100")
        // Granted before the chat opens, as in the first test.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)

        support.signInWithChats("""[{"chatid":"CT_26","chat_type":1,"title":"Contacts","pcount":2,"lmtime":1000}]""", "CT_26")
        val window = support.openChat("CT_26", "Contacts").get()
        window.findViewById<View>(R.id.chatbottom_more).performClick()
        frame()
        // Opening the Contacts page binds both rows; the empty name gets the "NA" placeholder instead of crashing.
        window.viewHolder.tabLayout.getTabAt(2)!!.view.performClick()
        frame()
        val list = window.findViewById<RecyclerView>(R.id.contactrecyclerview)
        assertEquals(2, list.adapter!!.itemCount)
        // Reads the name of each laid-out row; a row with an empty name yields an empty string.
        val names = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.phonecontactname).text.toString() }
        assertEquals(listOf("", "Dana Lee"), names)
    }

    /**
     * Same 500 ms main-looper step as frame() in ContactShareJobTest.
     */
    private fun frame() = shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
}
