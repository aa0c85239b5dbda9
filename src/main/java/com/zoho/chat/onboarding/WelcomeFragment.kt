/*
 * Shows the getting-started onboarding screen. It greets the user by the part of the sign-in
 * address before '@' passed in the arguments, and offers to join an existing company through
 * FindFragment or create one through CreateFragment. Each button logs an action via ActionsUtils
 * and swaps the fragment in R.id.framelayout with slide animations, adding a back-stack entry
 * named "welcome". The view fields are set in onCreateView and stay null before it runs.
 */
package com.zoho.chat.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import com.zoho.chat.R
import com.zoho.chat.ui.FontTextView
import com.zoho.cliq.chatclient.spotlighttracking.ActionsUtils
import com.zoho.cliq.chatclient.utils.CommonUtil

class WelcomeFragment : Fragment() {
    private var joinbtn: Button? = null
    private var createbtn: Button? = null
    private var username: FontTextView? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_ob_welcome, container, false)
        joinbtn = view.findViewById(R.id.joinbtn)
        createbtn = view.findViewById(R.id.createbtn)
        username = view.findViewById(R.id.username)
        var totalemail = ""
        val bundle = arguments
        if (bundle != null) {
            // When arguments exist, "signin_usermailid" must be present, because a missing value
            // throws at !!. With no arguments, the empty default skips the greeting.
            totalemail = requireArguments().getString("signin_usermailid")!!
        }
        if (totalemail.contains("@")) {
            // Keeps only the text before the first '@', so an argument whose '@' is at index 4
            // shows four characters.
            val text = totalemail.substring(0, totalemail.indexOf('@', 0))
            username?.setText(text)
        }
        joinbtn?.setOnClickListener { onJoinCompanyClick(it) }
        createbtn?.setOnClickListener { onCreateOwnCompanyClick(it) }
        OnBoardingActivity.setProgressBar(0)
        return view
    }

    private fun onJoinCompanyClick(view: View) {
        ActionsUtils.sourceMainAction(CommonUtil.getCurrentUser(), "Getting Started", "Join an existing company")
        val findFragment = FindFragment()
        val transaction = requireActivity().getSupportFragmentManager().beginTransaction()
        transaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right)
        transaction.replace(R.id.framelayout, findFragment)
        // The entry is named "welcome", unlike the unnamed entries CancelledFragment adds, and
        // Back reverses the slide.
        transaction.addToBackStack("welcome")
        transaction.commit()
    }

    private fun onCreateOwnCompanyClick(view: View) {
        ActionsUtils.sourceMainAction(CommonUtil.getCurrentUser(), "Getting Started", "Create own company")
        val createFragment = CreateFragment()
        val transaction = requireActivity().getSupportFragmentManager().beginTransaction()
        transaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right)
        transaction.replace(R.id.framelayout, createFragment)
        transaction.addToBackStack("welcome")
        transaction.commit()
    }

    companion object {

        @JvmStatic
        fun newInstance(): WelcomeFragment {
            return WelcomeFragment()
        }

        /**
         * These static wrappers let callers outside the class run the private handlers on a given
         * fragment.
         */
        @JvmStatic
        fun onJoinCompanyClick(fragment: WelcomeFragment, view: View) {
            fragment.onJoinCompanyClick(view)
        }

        @JvmStatic
        fun onCreateOwnCompanyClick(fragment: WelcomeFragment, view: View) {
            fragment.onCreateOwnCompanyClick(view)
        }
    }
}
