/*
 * Shows the final onboarding screen, sets its note text from a string resource and wires the
 * continue button to open MyBaseActivity.
 */
package com.zoho.chat.onboarding

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import com.zoho.chat.R
import com.zoho.chat.ui.FontTextView
import com.zoho.chat.ui.MyBaseActivity

class SuccessFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_ob_success, container, false)
        val continueBtn = view.findViewById<Button>(R.id.successbtn)
        val signinNote = view.findViewById<FontTextView>(R.id.note)
        // The note is set in code, so this resource replaces whatever text the layout declares.
        signinNote.setText(getString(R.string.chat_onboarding_found_note))
        continueBtn.setOnClickListener { onContinueClick(it) }
        return view
    }

    private fun onContinueClick(view: View) {
        // A plain explicit intent with no flags; this method does not finish the hosting activity.
        val intent = Intent(activity, MyBaseActivity::class.java)
        startActivity(intent)
    }

    companion object {

        fun newInstance(): SuccessFragment {
            return SuccessFragment()
        }
    }
}
