/*
 * Shows a bottom sheet that offers to open the system notification settings for this app.
 * onCreateView inflates the layout and stores its views in nullable fields. onViewCreated runs
 * after it, tints the image and the allow label with the current user's app colour, and sets
 * fonts. It then wires the two rows: the dismiss row only closes the sheet, while the allow row
 * launches the app's notification settings screen and then closes the sheet whether or not the
 * launch worked.
 */
package com.zoho.chat

import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zoho.chat.constants.ColorConstants
import com.zoho.chat.ui.FontTextView
import com.zoho.chat.ui.TitleTextView
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.cliq.chatclient.utils.FontUtil

class NotificationAccessFragment : BottomSheetDialogFragment() {

    private var allownotifytextview: FontTextView? = null
    private var dismissnotifytextview: FontTextView? = null
    private var titletextview: TitleTextView? = null
    private var allownotify: RelativeLayout? = null
    private var dismissnotify: RelativeLayout? = null
    private var notificationaccessimage: ImageView? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // attachToRoot is false because the dialog adds the returned view itself; attaching it
        // here as well would give it two parents.
        val v = inflater.inflate(R.layout.notificationaccessfragment, container, false) as ViewGroup
        notificationaccessimage = v.findViewById(R.id.notificationaccessimage)
        dismissnotify = v.findViewById(R.id.dismissnotify)
        allownotify = v.findViewById(R.id.allownotify)
        allownotifytextview = v.findViewById(R.id.allownotifytextview)
        dismissnotifytextview = v.findViewById(R.id.dismissnotifytextview)
        titletextview = v.findViewById(R.id.titletextview)

        return v
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The !! dereferences rely on onCreateView having filled these fields first; a missing id
        // in the layout throws here.
        notificationaccessimage!!.setColorFilter(Color.parseColor(ColorConstants.getAppColor(CommonUtil.getCurrentUser())),
            PorterDuff.Mode.SRC_IN)
        allownotifytextview!!.setTextColor(Color.parseColor(ColorConstants.getAppColor(CommonUtil.getCurrentUser())))

        ViewUtil.setFont(CommonUtil.getCurrentUser(),titletextview,FontUtil.getTypeface("Roboto-Medium"))

        ViewUtil.setFont(CommonUtil.getCurrentUser(),dismissnotifytextview, FontUtil.getTypeface("Roboto-Medium"))
        ViewUtil.setFont(CommonUtil.getCurrentUser(),allownotifytextview, FontUtil.getTypeface("Roboto-Medium"))

        dismissnotify!!.setOnClickListener {
            dismiss()
        }
        allownotify!!.setOnClickListener {

            try {
                val intent = Intent()
                // The package is supplied under both the "app_package"/"app_uid" keys and the
                // provider APP_PACKAGE key, so whichever key the settings screen reads names this
                // app.
                intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                intent.putExtra("app_package", MyApplication.getAppContext().packageName)
                intent.putExtra("app_uid", MyApplication.getAppContext().applicationInfo.uid)
                intent.putExtra(
                    "android.provider.extra.APP_PACKAGE",
                    MyApplication.getAppContext().packageName
                )
                startActivity(intent)
            } catch (e: java.lang.Exception) {
                // A failed launch, such as no activity handling the action, is only logged, and
                // execution still reaches dismiss below.
                Log.e("NotificationAccess", Log.getStackTraceString(e))
            }

            dismiss()
        }

    }
}
