/*
 * Builds two BotFragment pages, subscribed bots then all bots, each given the user's zuid and a
 * type string as arguments. Pages live in an insertion-ordered map that supplies both the count
 * and position lookup; saved state is dropped and pages are rebuilt on every data change.
 */
package com.zoho.chat.adapter

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.zoho.chat.ui.BotFragment
import com.zoho.cliq.chatclient.CliqUser

class BotViewPagerAdapter(cliqUser: CliqUser, fm: FragmentManager?) : FragmentStatePagerAdapter(fm!!) {

    private val frag = mutableMapOf<String,Fragment>()

    init {
        val botFragment = BotFragment()
        val botSubBundle = Bundle()
        botSubBundle.putString("currentuser",cliqUser.zuid)
        botSubBundle.putString("type","BOTFRAGMENT_SUBSCRIBED")
        botFragment.arguments = botSubBundle
        frag["BOTFRAGMENT_SUBSCRIBED"] = botFragment

        val botFBundle = Bundle()
        val otherBotFragment = BotFragment()
        botFBundle.putString("currentuser",cliqUser.zuid)
        botFBundle.putString("type","BOTFRAGMENT_ALL")
        otherBotFragment.arguments = botFBundle
        frag["BOTFRAGMENT_ALL"] = otherBotFragment
    }

    fun clearData(){
        frag.clear()
    }

    override fun getCount(): Int {
        return frag.size
    }

    override fun getItemPosition(item: Any): Int {
        // POSITION_NONE makes the pager discard and recreate every page on notifyDataSetChanged.
        return POSITION_NONE
    }

    override fun saveState(): Parcelable? {
        return null
    }

    override fun restoreState(state: Parcelable?, loader: ClassLoader?) {
    }

    override fun getItem(position: Int): Fragment {
        // Position follows map insertion order, so 0 is subscribed and 1 is all.
        return frag[frag.keys.toTypedArray()[position]]!!
    }
}
