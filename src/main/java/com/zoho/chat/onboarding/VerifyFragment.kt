/*
 * Shows the email-verification step. It greets the user by the part of the stored sign-in address
 * before '@', styles the open-mail button in the app color, and on a tap of its icon logs the
 * action and opens a chooser of installed mail apps. openAppChooser builds that chooser from the
 * packages that can handle a mailto: intent, launching each one through its own launch intent.
 */
package com.zoho.chat.onboarding

import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.zoho.chat.R
import com.zoho.chat.constants.ColorConstants
import com.zoho.chat.ui.FontTextView
import com.zoho.cliq.chatclient.spotlighttracking.ActionsUtils
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.cliq.chatclient.utils.ViewUtil

class VerifyFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_ob_verify, container, false)
        val userEmail = view.findViewById<FontTextView>(R.id.userunverifiedemailtext)
        val userNameText = view.findViewById<FontTextView>(R.id.usernametext)
        val openMailLayout = view.findViewById<LinearLayout>(R.id.openmaillayout)
        val openMailImgView = view.findViewById<ImageView>(R.id.openmailimgview)
        // Read from the current user's preferences. When the value is null or has no '@', both
        // text views keep their layout text.
        val totalemail = CommonUtil.getMySharedPreference(CommonUtil.getCurrentUser().zuid).getString("signin_usermailid", null);
        if (totalemail != null && totalemail.contains("@")) {
            userEmail.setText(totalemail)
            // Takes everything before the first '@': an address whose '@' sits at index 4 yields
            // its first four characters.
            val text = totalemail.substring(0, totalemail.indexOf('@', 0))
            userNameText.setText(requireContext().getString(R.string.chat_onboarding_verify_hey, text))
        }
        // Any failure here is caught and leaves the layout's own background, such as a background
        // that is not a GradientDrawable or a color string that parseColor rejects.
        try {
            val linearGradientShape = openMailLayout.background as GradientDrawable
            linearGradientShape.setColor(Color.parseColor(ColorConstants.getAppColor(CommonUtil.getCurrentUser())))
            // Converts 6 dp to pixels so the corner radius scales with screen density.
            linearGradientShape.cornerRadius = ViewUtil.dpToPx(6).toFloat()
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
        openMailImgView.setImageDrawable(ViewUtil.changeDrawableColor(R.drawable.ic_mail, Color.WHITE))
        openMailImgView.setOnClickListener { onOpenMailClick(it) }
        OnBoardingActivity.setProgressBar(0)
        return view
    }

    private fun onOpenMailClick(view: View) {
        ActionsUtils.mainAction(CommonUtil.getCurrentUser(), "Open mail application")
        openAppChooser()
    }

    private fun openAppChooser() {
        val emailIntent = Intent(Intent.ACTION_SENDTO)
        emailIntent.setData(Uri.parse("mailto:"))
        emailIntent.putExtra(Intent.EXTRA_EMAIL, "")
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "")
        var intents = ArrayList<Intent?>()
        val packageManager = requireContext().getPackageManager()
        // MATCH_ALL drops the default-only filtering, so all activities matching the mailto:
        // intent are listed.
        val appList: List<ResolveInfo> = packageManager.queryIntentActivities(emailIntent, PackageManager.MATCH_ALL)
        for (info in appList) {
            // Each app opens at its launch screen rather than a compose screen. Packages without a
            // launch intent are skipped.
            packageManager.getLaunchIntentForPackage(info.activityInfo.packageName)?.let { intents.add(it) }
        }
        val dummyIntent = Intent()
        // The chooser wraps an empty intent, so its entries come from EXTRA_INITIAL_INTENTS, the
        // launch intents collected above.
        val dummyChooser = Intent.createChooser(dummyIntent, "")
        dummyChooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents.toTypedArray<Intent?>() as Array<out Parcelable>?)
        startActivity(dummyChooser)
    }

    companion object {

        @JvmStatic
        fun newInstance(): VerifyFragment {
            return VerifyFragment()
        }
    }
}
