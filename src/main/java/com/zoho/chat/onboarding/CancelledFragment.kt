/*
 * Builds the onboarding screen shown after a company request was denied. It displays the stored
 * company name and, unless the arguments mark the account as private, two buttons that replace
 * this screen with CreateFragment or FindFragment. Each handler first logs an action through
 * ActionsUtils, then runs the same animated transaction on the activity's R.id.framelayout
 * container and adds it to the back stack, so Back returns here. The companion exposes the private
 * handlers as static methods that take the fragment.
 */
package com.zoho.chat.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.zoho.chat.R
import com.zoho.chat.ui.FontTextView
import com.zoho.cliq.chatclient.spotlighttracking.ActionsUtils
import com.zoho.cliq.chatclient.utils.CommonUtil

class CancelledFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_ob_cancelled, container, false)
        val createCompany = view.findViewById<FontTextView>(R.id.createbtn)
        val joinCompany = view.findViewById<FontTextView>(R.id.joinbtn)
        val compName = view.findViewById<TextView>(R.id.companyname)
        val layout = view.findViewById<LinearLayout>(R.id.bottomlayout)
        val bundle = arguments
        // Defaults to false when no arguments were set, so the buttons are shown. An argument
        // bundle without "is_private" also reads as false.
        var corp = false
        if (bundle != null) {
            corp = requireArguments().getBoolean("is_private")
        }
        // Preferences are per user, keyed by the current user's zuid. The name falls back to an
        // empty string when "AppAccountName" was never stored.
        val users = CommonUtil.getMySharedPreference(CommonUtil.getCurrentUser().zuid)
        compName.setText(users.getString("AppAccountName", ""))
        // Listeners are attached only in the visible branch, so a private account gets a hidden
        // bottom layout with no click handling.
        if (corp) {
            layout.setVisibility(View.GONE)
        } else {
            layout.setVisibility(View.VISIBLE)
            createCompany.setOnClickListener { onCreateCompanyClick(it) }
            joinCompany.setOnClickListener { onFindCompanyClick(it) }
        }
        OnBoardingActivity.setProgressBar(0)
        return view
    }

    private fun onCreateCompanyClick(view: View) {
        ActionsUtils.sourceMainAction(CommonUtil.getCurrentUser(), "Denied company request", "Create another company")
        val createFragment = CreateFragment()
        val transaction = requireActivity().getSupportFragmentManager().beginTransaction()
        // The last two animations play when the back stack is popped, reversing the forward slide.
        transaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right)
        transaction.replace(R.id.framelayout, createFragment)
        transaction.addToBackStack("")
        transaction.commit()
    }

    private fun onFindCompanyClick(view: View) {
        ActionsUtils.sourceMainAction(CommonUtil.getCurrentUser(), "Denied company request", "Find another company")
        val findFragment = FindFragment()
        val transaction = requireActivity().getSupportFragmentManager().beginTransaction()
        transaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right)
        transaction.replace(R.id.framelayout, findFragment)
        transaction.addToBackStack("")
        transaction.commit()
    }

    companion object {

        @JvmStatic
        fun newInstance(): CancelledFragment {
            return CancelledFragment()
        }

        @JvmStatic
        fun onFindCompanyClick(fragment: CancelledFragment, view: View) {
            fragment.onFindCompanyClick(view)
        }

        @JvmStatic
        fun onCreateCompanyClick(fragment: CancelledFragment, view: View) {
            fragment.onCreateCompanyClick(view)
        }
    }
}
