/*
 * Turns a tap on the call/location tile into a bottom sheet of phone actions for the active cell,
 * or into a map lookup when the cell holds a zip code. A tap only sets the view model's
 * showCallOptions flag, and onPropertyChanged reacts to that flag by showing or dismissing the
 * sheet. Showing the sheet first decides whether the active cell is a phone number and asks for
 * contacts permission. When permission is granted, the sheet is shown and a contact lookup starts.
 * Its result relabels the options from "add" to "edit". The chosen option is sent to another app
 * as an Intent, and the flag is then cleared, which closes the sheet.
 */
package com.zoho.sheet.android.reader.feature.callmenu

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.provider.ContactsContract
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.Observable
import com.zoho.sheet.android.viewer.BR
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.google.android.material.snackbar.BaseTransientBottomBar
import com.zoho.sheet.android.base.ZSBaseView
import com.zoho.sheet.android.data.workbook.sheet.data.CellContent
import com.zoho.sheet.android.di.ActivityScope
import com.zoho.sheet.android.reader.GridUtils
import com.zoho.sheet.android.reader.feature.dialogevents.bottomsheetdialog.CallDialogEvents
import com.zoho.sheet.android.reader.feature.stateidentifier.EditMode
import com.zoho.sheet.android.reader.task.call.LoadContactNameTask
import com.zoho.sheet.android.utils.JanalyticsEventUtil
import com.zoho.sheet.android.utils.PreferencesUtil
import com.zoho.sheet.android.utils.ZSLogger
import com.zoho.sheet.android.viewer.R
import com.zoho.sheet.android.zscomponents.ZSFactory
import com.zoho.sheet.android.zscomponents.bottomsheet.BottomSheetDialog
import com.zoho.sheet.android.zscomponents.eventbus.Receiver

import java.io.UnsupportedEncodingException
import java.net.URLDecoder

import javax.inject.Inject
import javax.inject.Named

import org.json.JSONException
import org.json.JSONObject

@ActivityScope
class CallView @Inject constructor(owner: LifecycleOwner, private val viewModel: CallViewModel): ZSBaseView<CallViewModel>(owner,viewModel) {

    private val tag = "CallView"

    /**
     * Supplies the view lookups, resources, fragment manager and permission checks; it must be
     * injected before initView runs.
     */
    @Inject
    lateinit var activity : AppCompatActivity

    @Inject
    lateinit var editMode: EditMode

    @Inject @Named("rid")
    lateinit var rid : StringBuffer

    /**
     * Root sheet layout, used only as the anchor for the map snackbars.
     */
    lateinit var sheetLayout : ViewGroup
    lateinit var tileView: View
    lateinit var callLayoutImageView : ImageView
    /**
     * Inflated once with no parent and reused as the content of every call-options sheet, so label
     * and color changes persist between showings.
     */
    lateinit var callOptionsLayout : View

    lateinit var tvCall : TextView
    lateinit var tvMessage : TextView
    lateinit var tvAddToContacts : TextView

    /**
     * One listener is shared by all three option rows; onCallOptionClick tells them apart by view
     * id.
     */
    private val callOptionsClickListener : View.OnClickListener = View.OnClickListener { onCallOptionClick(it) }
    val callLocationTileClickListener  : View.OnClickListener = View.OnClickListener { onCallLocationTileClick(it) }

   /**
    * Held in a field so the same observer instance is passed each time updateView registers it.
    */
   private val loadContactNameTaskObserver : Observer<LoadContactNameTask> = Observer { onContactNameLoaded(it) }

    /**
     * Runs as an injected method after field injection, so activity and editMode are already set
     * when the views are looked up.
     */
    @Inject
    fun initView(){
        sheetLayout = activity.findViewById(R.id.sheetLayout)
        tileView = activity.findViewById(R.id.call_action_container)
        tileView.setOnClickListener(callLocationTileClickListener)
        callLayoutImageView = activity.findViewById(R.id.iv_call)
        callOptionsLayout = LayoutInflater.from(activity).inflate(R.layout.zs_call_option_layout,null,false)

        tvCall = callOptionsLayout.findViewById(R.id.tv_option_call)
        tvMessage = callOptionsLayout.findViewById(R.id.tv_option_message)
        tvAddToContacts = callOptionsLayout.findViewById(R.id.tv_option_add_to_contacts)

        callOptionsLayout.findViewById<View>(R.id.option_call)!!.setOnClickListener(callOptionsClickListener)
        callOptionsLayout.findViewById<View>(R.id.option_message)!!.setOnClickListener(callOptionsClickListener)
        callOptionsLayout.findViewById<View>(R.id.option_add_to_contacts)!!.setOnClickListener(callOptionsClickListener)

        // From API 29 up the base color resources are used; below that the palette follows the
        // stored dark-theme preference.
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.P){
            imgTint(activity!!, R.color.mild_tint, R.color.zs_text_color)
            bgColor(activity!!, R.color.toolbar_background_color_new,R.color.bottomsheet_background_new, R.color.editor_separator)
            txtColor(activity!!, R.color.faded_out_title, R.color.zs_text_color, R.color.secondary_text_color)
            }

        else if(PreferencesUtil.getDarkThemeModeFlag(activity)){
            imgTint(activity!!, R.color.mild_tint_dark, R.color.fab_material_white)
            bgColor(activity!!, R.color.toolbar_background_color_new_dark, R.color.doc_item_background_new_dark, R.color.editor_separator_dark)
            txtColor(activity!!, R.color.faded_out_title_dark, R.color.zs_white_color, R.color.secondary_text_color_dark)
        }

        else {
            imgTint(activity!!, R.color.mild_tint_light, R.color.black)
            bgColor(activity!!, R.color.fab_material_white, R.color.doc_item_background_new_light, R.color.editor_separator_light)
            txtColor(activity!!, R.color.faded_out_title_light, R.color.zs_black_text_color, R.color.secondary_text_color_light)
        }

        // If the flag is already true at init time, the change handler runs once so the sheet
        // state matches the flag.
        if (viewModel.showCallOptions) onPropertyChanged(null, BR.showCallOptions)
    }

    /**
     * Looks for the sheet by the "CALL_OPTIONS" tag that updateView uses when showing it; a
     * fragment found but not added counts as not shown.
     */
    fun isCallOptionsDialogShown() : Boolean {
        val bottomSheetDialog=activity.supportFragmentManager.findFragmentByTag("CALL_OPTIONS")
        ZSLogger.LOGD(tag,"isAdded : ${bottomSheetDialog?.isAdded}")
        return bottomSheetDialog!=null&&bottomSheetDialog.isAdded
    }


    /**
     * Closes the sheet through the view-model flag, not directly, and marks the event handled so
     * the back press is consumed here.
     */
    @Receiver
    fun onDialogBackPressEventReceived(event: CallDialogEvents) {
        // event type 3 is the dialog's back press
        if(viewModel.showCallOptions&&event.eventType==3){
            setCallOptionVisibility(false)
            event.backPressHandled=true
        }
    }

    /**
     * Ignores every property except showCallOptions; true runs the full phone or zip-code check,
     * and false dismisses any shown sheet.
     */
    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
        ZSLogger.LOGD(tag,"Callview onPropertyChanged ${viewModel.showCallOptions}")
        if (propertyId == BR.showCallOptions) {
            if (viewModel.showCallOptions) {
                showCallOptionsDialog()
            } else {
                dismissCallOptionsDialog()
            }
        }
    }

    private fun onCallOptionClick(v: View){
        when(v.getId()){
            R.id.option_call -> {
                performCallOperations(viewModel.phoneNumber,"call",null)
            }
            R.id.option_message -> {
                performCallOperations(viewModel.phoneNumber,"message",null)
            }
            R.id.option_add_to_contacts -> {
                // The label decides add versus edit: onContactNameLoaded switches it to the edit
                // text when a contact matched, and updateView resets it to the add text.
                if(tvAddToContacts.text.toString().equals(activity.getString(R.string.call_option_add_to_contacts))){
                    performCallOperations(viewModel.phoneNumber,"add_to_contacts",null)
                }else{
                    performCallOperations(viewModel.phoneNumber,"edit_contact",viewModel.contactToEditUri)
                }

            }
        }
        // Every option clears the flag afterwards, which dismisses the sheet through
        // onPropertyChanged.
        setCallOptionVisibility(false)
    }

    override fun onRequestPermissionResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Request code 0 matches requestContactsPermission, and the flag ensures only a request
        // made by this view is handled, once.
        if(viewModel.isPermissionRequested&&requestCode==0){
            viewModel.isPermissionRequested=false
            // Granted state is read from the result, while the denial branch below re-checks the
            // live permission state.
            val permissionEnabled=grantResults.size > 0&&grantResults[0]==PackageManager.PERMISSION_GRANTED
            if(ContextCompat.checkSelfPermission(activity!!, Manifest.permission.READ_CONTACTS)==PackageManager.PERMISSION_DENIED){
                // When the system would show a rationale, the denial is only logged; otherwise a
                // snackbar offers a link to the app settings page.
                if(ActivityCompat.shouldShowRequestPermissionRationale(activity!!, Manifest.permission.READ_CONTACTS)){
                    ZSLogger.LOGD("PhoneDialog", "permission denied")
                }else{
                    if (PreferencesUtil.isfirstTimeCheckPermission(activity!!, Manifest.permission.READ_CONTACTS)) {
                        PreferencesUtil.firstTimeCheckPermission(activity!!, Manifest.permission.READ_CONTACTS, false)
                    }
                    val view : View = activity.findViewById(android.R.id.content)
                    val snackBar = ZSFactory.getSnackbar(view, activity.getString(R.string.call_needs_contacts_permission), R.string.enable_label, View.OnClickListener { openAppSettings(it) }, BaseTransientBottomBar.LENGTH_LONG)
                    snackBar.show()
                }
            }
            // The view update runs 100 ms later on a Handler bound to the current thread's looper.
            Handler().postDelayed({ updateView(permissionEnabled) }, 100)
        }
    }

    /**
     * If the permission is already held, the sheet opens at once; otherwise it opens from
     * onRequestPermissionResult.
     */
    fun requestContactsPermission(){
        if(ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CONTACTS)!=PackageManager.PERMISSION_GRANTED){
            viewModel.isPermissionRequested = true
            ActivityCompat.requestPermissions(activity!!, Array(1.coerceAtLeast(1)){Manifest.permission.READ_CONTACTS}, 0)
        }else{
            updateView(true)
        }
    }


    /**
     * Only the granted path shows the sheet; the other path only resets the labels to the raw cell
     * value.
     */
    private fun updateView(granted: Boolean) {
            if (granted) {
                ZSLogger.LOGD(tag, "onPermissionResult granted")
                tvCall.text = "${activity.getString(R.string.call_option_call_label)} ${viewModel.displayValue}"
                tvMessage.text = "${activity.getString(R.string.msg)} ${viewModel.displayValue}"
                tvAddToContacts.text = "${activity.getString(R.string.call_option_add_to_contacts)}"
                // Clears any contact from an earlier cell so an edit cannot target the wrong
                // contact before the new lookup finishes.
                viewModel.contactToEditUri = null
                callOptionsLayout.visibility = View.VISIBLE

                // Results of the lookup started below arrive through this observer in
                // onContactNameLoaded.
                viewModel.loadContactNameTaskObserver.observe(activity, loadContactNameTaskObserver)

                viewModel.phoneNumber?.let {
                    viewModel.executeLoadContactName(it)
                }
                // The sheet is tagged "CALL_OPTIONS" so isCallOptionsDialogShown and
                // dismissCallOptionsDialog can find it.
                BottomSheetDialog().apply {
                    shouldRetainInstance(false).setEventInstance(CallDialogEvents())
                    setContentView(callOptionsLayout)
                    show(this@CallView.activity.supportFragmentManager, "CALL_OPTIONS")
                }
            } else {
                ZSLogger.LOGD(tag, "onPermissionResult else")
                tvCall.text = "${activity.getString(R.string.call_option_call_label)} ${viewModel.displayValue}"
                tvMessage.text = "${activity.getString(R.string.msg)} ${viewModel.displayValue}"
                tvAddToContacts.text = "${activity.getString(R.string.call_option_add_to_contacts)}"
            }
    }

    private fun onContactNameLoaded(loadContactNameTask:LoadContactNameTask?){
        // Acts only when the task reports status 1; any other status leaves the labels as
        // updateView set them.
        if (loadContactNameTask != null && loadContactNameTask.getTaskStatus() == 1) {
            val contactName: String? = loadContactNameTask.result.contactName

            // A matched name replaces the raw number in the labels, for example the call label, a
            // space, then the contact's name, and the third option becomes edit.
            if (contactName != null) {
                tvCall.text = activity.getString(R.string.call_option_call_label) + " " + contactName
                tvMessage.text = activity.getString(R.string.msg) + " " + contactName
                tvAddToContacts.text = activity.getString(R.string.call_option_edit_contact)
            }

            val contactToEditId = loadContactNameTask.result.contactToEditUri

            // A null URI keeps the value already stored, which updateView cleared for this cell.
            if (contactToEditId != null) {
                viewModel.contactToEditUri = contactToEditId
            }
        }
    }

    private fun dismissCallOptionsDialog() {
        if(isCallOptionsDialogShown()){
            val bottomSheetDialog=activity.supportFragmentManager.findFragmentByTag("CALL_OPTIONS")
            // dismissAllowingStateLoss lets the dismissal go through even after the activity has
            // saved its state.
            if(bottomSheetDialog!=null&&bottomSheetDialog is BottomSheetDialog){
                bottomSheetDialog.dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Maps the option key to an Intent. An unknown key, or "edit_contact" without a URI, gives
     * null, and nothing is launched.
     */
    private fun performCallOperations(phoneNumber : String?, callOption: String?, contactIDtoEdit: Uri?){
        val intent = when(callOption) {
            "call" -> {
                // ACTION_DIAL opens the dialer with the number filled in; it does not place the
                // call.
                Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phoneNumber, null))
            }
            "message" -> {
                Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", phoneNumber, null))
            }
            "add_to_contacts" -> {
                Intent(ContactsContract.Intents.Insert.ACTION).apply {
                    type = ContactsContract.RawContacts.CONTENT_TYPE
                    putExtra(ContactsContract.Intents.Insert.PHONE, phoneNumber)
                    // New contacts always get the number with the work mobile phone type.
                    putExtra(ContactsContract.Intents.Insert.PHONE_TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_WORK_MOBILE)
                }
            }
            "edit_contact" -> {
                if (contactIDtoEdit == null)
                    null
                else {
                    Intent(Intent.ACTION_EDIT).apply {
                        setDataAndType(contactIDtoEdit, ContactsContract.Contacts.CONTENT_ITEM_TYPE)
                    }
                }
            }
            else -> null
        }

        // If no installed app can handle the Intent, the tap does nothing and shows no message.
        intent?.resolveActivity(activity.packageManager)?.let {
            activity.startActivity(intent)
        }
    }

    /**
     * Reads the active cell at its range's start row and column; nothing happens when there is no
     * active sheet.
     */
    private fun showCallOptionsDialog() {
        val activeSheet = viewModel.workbook.getActiveSheet()
        if (activeSheet != null) {
            val activeCell = activeSheet.getActiveInfo()?.getActiveCellRange()
            val cellContent = activeCell?.let { activeSheet.getCellContent(it.startRow, it.startCol) }
            var patternType: String?
            patternType = try {
                val pattern = cellContent?.getPattern()
                if ((pattern != null) && JSONObject(pattern.toString()).has(149.toString())) {
                    JSONObject(pattern.toString()).getString(149.toString())
                } else {
                    null
                }
            } catch (e: JSONException) {
                null
            }
            // A cell counts as a phone number by its type, or by that pattern value being
            // "PhoneNumber", e.g. a text cell with {"149":"PhoneNumber"}.
            val isPhoneNumber = cellContent != null && (cellContent.getType() == CellContent.Type.PHONE_NUMBER || patternType != null && patternType == "PhoneNumber")
            GridUtils.getCellFormatType(activeSheet.getCellContent((activeSheet.getActiveInfo()?.getActiveRow())!!, activeSheet.getActiveInfo()!!.getActiveCol()))
            // While edit mode is visible, the options layout is only hidden and no sheet or map
            // opens.
            if(editMode.isVisible){
                this.callOptionsLayout.setVisibility(View.GONE)
            }
            else if (isPhoneNumber) {
                JanalyticsEventUtil.addEvent("CALL_OPTIONS", "zsandroid_editoractions")

                // Reached only when cellContent is non-null, which getPhoneNumber relies on.
                viewModel.phoneNumber = getPhoneNumber(cellContent)
                viewModel.displayValue = cellContent?.getDisplayValue()


                requestContactsPermission()

            } else if (cellContent != null && (cellContent.getType() == CellContent.Type.ZIPCODE || cellContent.getType() == CellContent.Type.ZIPCODE4)) {
                viewModel.displayValue = cellContent.getDisplayValue()
                showLocation(viewModel.displayValue)
            }
        }
    }

    /**
     * URL-decodes the cell's actual value and drops apostrophes, so "'%2B15550100" becomes
     * "+15550100"; a literal '+' in the stored value decodes to a space. A null cell throws, and
     * an UnsupportedEncodingException returns a fixed message string.
     */
    fun getPhoneNumber(cellContent : CellContent?): String {
        var phoneNumber: String
        try {
            phoneNumber = URLDecoder.decode(cellContent?.getActualValue()!!, "UTF-8")
            phoneNumber = phoneNumber.replace("'", "")
        } catch (e: UnsupportedEncodingException) {
            ZSLogger.LOGD("CallView", e.message)
            phoneNumber = "Error while decoding phone number"
        }

        return phoneNumber
    }


    fun showLocation(displayValue : String?){
        JanalyticsEventUtil.addEvent("MAPS", "zsandroid_editoractions")
        // A null value or a null loadMap result leads to the invalid zip-code snackbar below.
        viewModel.uri = if (displayValue != null) viewModel.loadMap(displayValue) else null

        if (viewModel.uri != null){
            val mapIntent = Intent(Intent.ACTION_VIEW, viewModel.uri)
            // A valid URI with no app able to open it shows the no-apps snackbar instead.
            if(mapIntent.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivity(mapIntent)
            }
            else {
                val snackbar = ZSFactory.getSnackbar(sheetLayout, R.string.no_apps_available, -1, null, BaseTransientBottomBar.LENGTH_LONG)
                snackbar.show()
            }

        }
        else {
            val snackbar = ZSFactory.getSnackbar(sheetLayout, R.string.invalid_zipcode_msg, -1, null, BaseTransientBottomBar.LENGTH_LONG)
            snackbar.show()
        }
    }

    /**
     * Writes only the flag; onPropertyChanged shows or dismisses the sheet in response.
     */
    private fun setCallOptionVisibility(value: Boolean){
        viewModel.showCallOptions = value
    }

    /**
     * The fade-out plays on the tile icon while the flag change starts the show path.
     */
    private fun onCallLocationTileClick(view: View?) {
        callLayoutImageView.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.zs_quick_fade_out))
        setCallOptionVisibility(true)
    }

    /**
     * Opens this app's system details screen, where the user can grant the contacts permission
     * after the rationale no longer shows.
     */
    private fun openAppSettings(view:View?) {
        val intent: Intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS

        val uri = Uri.fromParts("package", activity.packageName, null)
        intent.data = uri

        activity.startActivity(intent)

    }

    /**
     * A ColorStateList with one empty state set matches every state, so each icon gets one fixed
     * tint; the call icon uses mildTint and the other two use darkTint.
     */
    private fun imgTint(context: Context, mildTint : Int, darkTint : Int){
        val d1: ImageView = callOptionsLayout.findViewById(R.id.add_to_contacts_icon)
        val d2: ImageView = callOptionsLayout.findViewById(R.id.call_icon)
        val d3: ImageView = callOptionsLayout.findViewById(R.id.message_icon)

        d1.imageTintList = ColorStateList(arrayOf(intArrayOf()), intArrayOf(ContextCompat.getColor(context, darkTint)))
        d2.imageTintList = ColorStateList(arrayOf(intArrayOf()), intArrayOf(ContextCompat.getColor(context, mildTint)))
        d3.imageTintList = ColorStateList(arrayOf(intArrayOf()), intArrayOf(ContextCompat.getColor(context, darkTint)))

    }

    /**
     * Sets the body color on the root view and the header color on the header view.
     */
    private fun bgColor(context: Context, headerColor : Int, bodyColor : Int, dividerColor: Int){
        callOptionsLayout.findViewById<View>(R.id.call_option_layout_root_view)!!.setBackgroundColor(ContextCompat.getColor(context, bodyColor))
        callOptionsLayout.findViewById<View>(R.id.header)!!.setBackgroundColor(ContextCompat.getColor(context, headerColor))
    }

    /**
     * The header title takes titleColor, and all three option labels share txtColor.
     */
    private fun txtColor(context: Context, titleColor: Int, txtColor: Int, subTextTitle: Int) {
        callOptionsLayout.findViewById<TextView>(R.id.tv_header)!!.setTextColor(ContextCompat.getColor(context, titleColor))
        tvCall.setTextColor(ContextCompat.getColor(context, txtColor))
        tvMessage.setTextColor(ContextCompat.getColor(context, txtColor))
        tvAddToContacts.setTextColor(ContextCompat.getColor(context, txtColor))
    }
}
