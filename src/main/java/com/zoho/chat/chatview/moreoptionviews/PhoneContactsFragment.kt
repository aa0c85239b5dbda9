/*
 * Shows the device's contacts that have a phone number in a ChatActivity bottom sheet, filtered by
 * a search box, and shows a permission prompt instead when READ_CONTACTS is missing. Every read of
 * the contacts property toggles which of the two panels is visible and also runs a fresh
 * ContactsContract query, so it serves as the refresh path. onCreateView binds the views and the
 * user. onViewCreated builds the adapter from the first query and wires the listeners. Text edits,
 * or the fragment becoming visible, push a new cursor into the adapter, and picking a contact
 * sends its id, the chat id and meta to ContactUploadPreviewActivity.
 */
package com.zoho.chat.chatview.moreoptionviews

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.database.Cursor
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.ContactsContract
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.View.OnTouchListener
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.chat.MyApplication
import com.zoho.chat.R
import com.zoho.chat.adapter.AdapterUiHelper
import com.zoho.chat.chatview.adapter.PhoneContactsAdapter
import com.zoho.chat.chatview.ui.BaseBottomFragment
import com.zoho.chat.chatview.ui.ChatActivity
import com.zoho.chat.chatview.ui.ContactUploadPreviewActivity
import com.zoho.chat.constants.ColorConstants
import com.zoho.chat.utils.ManifestPermissionUtil
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.chats.config.DeviceConfig
import com.zoho.cliq.chatclient.utils.CommonUtil

class PhoneContactsFragment : BaseBottomFragment() {
    private var recyclerView: RecyclerView? = null
    var searchview: EditText? = null
    /**
     * Assigned in onCreateView, and both the contacts getter and onHeightChange touch it, so
     * neither may run before inflation or an UninitializedPropertyAccessException follows.
     */
    private lateinit var permissionview: RelativeLayout
    private lateinit var contactcontentview: LinearLayout
    private var permissionimageview: ImageView? = null
    private var permissiontextview: TextView? = null
    private var permissionbutton: Button? = null
    /**
     * Null, empty or whitespace-only means no name filter; otherwise it is matched anywhere in the
     * display name.
     */
    var searchkey: String? = ""
    var contactsAdapter: PhoneContactsAdapter? = null
    var cliqUser: CliqUser? = null
    /**
     * Read from the fragment arguments in onViewCreated and forwarded to the preview screen on
     * each contact click.
     */
    var chid: String? = null

    /**
     * Each access re-checks the permission and queries again, returning a new cursor that the
     * caller holds, or null when permission is missing.
     */
    val contacts: Cursor?
        get() {
            val num = Build.VERSION.SDK_INT
            val isPermissionGranted: Boolean
            // Below API 23 contact access is granted at install time, so only newer devices need
            // the runtime check.
            isPermissionGranted = if (num >= 23 &&
                ContextCompat.checkSelfPermission(MyApplication.getAppContext(), Manifest.permission.READ_CONTACTS)
                != PERMISSION_GRANTED
            ) {
                false
            } else {
                true
            }
            if (isPermissionGranted) {
                contactcontentview.visibility = View.VISIBLE
                permissionview.visibility = View.GONE
                val projection = arrayOf(
                    ContactsContract.Contacts._ID,
                    ContactsContract.Contacts.DISPLAY_NAME,
                    ContactsContract.Contacts.HAS_PHONE_NUMBER
                )

                // Only contacts flagged as having a phone number are listed, with or without a
                // search key.
                var selection = "has_phone_number='1'"
                var selectionArgs: Array<String>? = null
                if (searchkey != null) {
                    if (searchkey!!.trim().isNotEmpty()) {
                        // The search text is passed as an argument so quotes in it cannot break the query
                        selection =
                            "has_phone_number='1' and " + ContactsContract.Contacts.DISPLAY_NAME + " like ?"
                        // Wildcards on both sides make this a substring match: a key of ann yields
                        // %ann%, which matches Joanne.
                        selectionArgs = arrayOf("%" + searchkey + "%")
                    }
                }

                // Rows come sorted by display name ascending; ContentResolver.query can itself
                // return null when the provider is unavailable.
                val cursor = MyApplication.getAppContext()
                    .contentResolver
                    .query(ContactsContract.Contacts.CONTENT_URI, projection, selection, selectionArgs, ContactsContract.Contacts.DISPLAY_NAME + " ASC")


                return cursor
            } else {
                // Without permission the list is hidden and the prompt shown, and callers get null
                // instead of a cursor.
                contactcontentview.visibility = View.GONE
                permissionview.visibility = View.VISIBLE
            }
            return null
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view: View = inflater.inflate(R.layout.fragment_contact, container, false)
        recyclerView = view.findViewById(R.id.contactrecyclerview)
        searchview = view.findViewById(R.id.searchview)
        permissionview = view.findViewById(R.id.permission_view)
        permissionimageview = view.findViewById(R.id.permission_icon)
        permissiontextview = view.findViewById(R.id.permission_text)
        permissionbutton = view.findViewById(R.id.permission_button)
        contactcontentview = view.findViewById(R.id.contactcontentview)
        // Requires a bundle carrying currentuser, and later chid and meta; a missing bundle throws
        // here.
        val bundle = arguments!!
        cliqUser = CommonUtil.getCurrentUser(
            activity,
            bundle.getString("currentuser")
        )
        // Must follow the binding of permissionview above, because onHeightChange writes its
        // layout params; the host must be a ChatActivity or the cast throws.
        onHeightChange((activity as ChatActivity).bottomViewHandler.bottomSheetHeight)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (recyclerView != null) {
            // Drops the RecyclerView's link to the adapter when the view goes away, while
            // contactsAdapter itself stays on the fragment.
            recyclerView!!.adapter = null
        }
    }

    override fun onHeightChange(height: Int) {
        // Space left for the permission prompt is the sheet height minus 40dp and the status bar.
        // For example, 1200 - 105 - 63 = 1032 px when 40dp is 105 px and the bar is 63 px.
        val mheight = height - ViewUtil.dpToPx(40) - DeviceConfig.getStatusBarHeight()
        // A sheet too short to leave positive space keeps the previous layout params instead of
        // getting a zero or negative height.
        if (mheight > 0) {
            permissionview.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                mheight
            )
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The first query also decides which panel shows; without permission the adapter starts
        // from a null cursor.
        this.contactsAdapter = PhoneContactsAdapter(cliqUser, activity, contacts)
        recyclerView?.adapter = this.contactsAdapter

        recyclerView?.layoutManager = LinearLayoutManager(activity)
        recyclerView!!.setHasFixedSize(true)
        val bundle = arguments!!
        chid = bundle.getString("chid")
        // Read once here, so every click sends the meta present when the view was created.
        val meta = bundle.getSerializable("meta") as HashMap<*, *>?
        contactsAdapter?.setContactClickListner(object : PhoneContactsAdapter.ContactClickListener {
            override fun onClick(contactid: Long) {
                val intent: Intent = Intent(context, ContactUploadPreviewActivity::class.java)
                intent.putExtra("id", contactid)
                intent.putExtra("chid", chid)
                intent.putExtra(
                    "currentuser",
                    cliqUser!!.zuid
                )
                intent.putExtra("meta", meta)
                // Launched through the activity, so the result for code 102 goes to the activity's
                // onActivityResult rather than this fragment's.
                requireActivity().startActivityForResult(intent, 102)
            }
        })
        searchview?.setOnTouchListener(ViewTouchDispatcher(this, 0))

        searchview!!.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                // Trims spaces and control characters (codes up to ' ') before the value filters
                // the query.
                searchkey = s.toString().trim { it <= ' ' }
                // Each edit re-runs the content query and hands the new cursor to the adapter.
                contactsAdapter?.changeList(contacts)
                contactsAdapter?.notifyDataSetChanged()
            }
        })

        permissionimageview?.let { AdapterUiHelper.tintImageWithAppColor(cliqUser, R.drawable.vector_contact, it) }
        permissionbutton?.setBackgroundColor(Color.parseColor(ColorConstants.getAppColor(cliqUser)))
        permissionbutton?.setOnClickListener {
            // When containsBlockPermission is true for READ_CONTACTS, the app's system settings
            // page opens instead of a runtime request; both paths report back to the activity
            // under code 202.
            val requestPermissions = ManifestPermissionUtil.containsBlockPermission(Manifest.permission.READ_CONTACTS)
            if (requestPermissions) {
                val intent: Intent = Intent()
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                val uri: Uri = Uri.fromParts("package", requireActivity().packageName, null)
                intent.setData(uri)
                ActivityCompat.startActivityForResult(requireActivity(), intent, 202, null)
            } else {
                val permissions: Array<String?> = arrayOf<String?>(Manifest.permission.READ_CONTACTS)
                ActivityCompat.requestPermissions(requireActivity(), permissions, 202)
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Refreshes only when the fragment becomes visible inside a ChatActivity whose bottom
        // sheet is showing.
        if (isVisibleToUser && activity != null && (activity as ChatActivity).getBottomViewHandler().isShowing) {
            // Clearing the box resets the search before the list is reloaded.
            searchview?.setText(null)
            onHeightChange((activity as ChatActivity).getBottomViewHandler().bottomSheetHeight)
            // Re-reading contacts re-checks the permission, so a grant made in settings shows the
            // list on the next visit.
            contactsAdapter?.changeList(contacts)
            contactsAdapter?.notifyDataSetChanged()
        }
    }

    companion object {
        /**
         * A touch on the search box opens the keyboard (if closed) and expands the sheet. Returning
         * false lets the EditText still handle the touch as usual, such as placing the cursor.
         */
        @JvmStatic
        fun onSearchTouch(fragment: PhoneContactsFragment, v: View?, event: MotionEvent?): Boolean {
            // Focus is requested first because showSoftInput acts on the focused view;
            // SHOW_IMPLICIT asks for the keyboard without forcing it.
            if (!(fragment.activity as ChatActivity).isKeyboardOpen) {
                fragment.searchview!!.requestFocus()
                val imm = fragment.requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(fragment.searchview, InputMethodManager.SHOW_IMPLICIT)
            }
            (fragment.activity as ChatActivity?)?.bottomViewHandler?.expandView()
            return false
        }
    }
}
