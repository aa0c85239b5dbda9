/*
 * Creates a fragment container view for a given context, with its id set to fragmentlayout so
 * fragments can be placed into it by that id.
 */
package com.zoho.cliq_meeting.groupcall.ui

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentContainerView
import com.zoho.cliq_meeting.R

object WhiteBoardContainerFactory : (Context) -> FragmentContainerView {
    override fun invoke(context: Context): FragmentContainerView {
        // Each call returns a new view carrying the same id.
        val containerView = FragmentContainerView(context).apply {
            id = R.id.fragmentlayout
        }

        (context as AppCompatActivity).supportFragmentManager
        return containerView
    }
}
