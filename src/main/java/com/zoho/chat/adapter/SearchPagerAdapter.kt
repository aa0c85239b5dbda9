/*
 * Builds the search screen's tabs as an insertion-ordered map from tab title to a
 * FragmentSearchBase, adding each tab only when its permission check passes and adding Messages
 * last with no check. Map order fixes every position the pager uses, since getItem, getPageTitle
 * and getTabPositionByType all walk the keys in insertion order. Each fragment receives the user's
 * zuid as currentuser and its own title as search_type. The helper methods forward loader and
 * empty-state changes to the fragment at a pager position.
 */
package com.zoho.chat.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.zoho.chat.FragmentSearchBase
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.cliq.chatclient.utils.UserPermissionUtils

/**
 * fm is typed nullable but is forced with !! when passed to the superclass, so callers must supply
 * a non-null FragmentManager.
 */
class SearchPagerAdapter(
    fm: FragmentManager?,
    behaviour: Int,
    private var cliqUser: CliqUser?
) : FragmentStatePagerAdapter(fm!!, behaviour) {

    /**
     * Key order is tab order, and each key doubles as the page title and the search_type argument
     * of its fragment.
     */
    private var fragments = LinkedHashMap<String, Fragment>()

    init {
        // When no user is passed, the current user is looked up, and the later !! calls require
        // that lookup to return non-null.
        if (cliqUser == null) {
            cliqUser = CommonUtil.getCurrentUser()
        }
        if (UserPermissionUtils.isCharmUserHasOrgId(cliqUser!!)) {
            fragments["All"] = FragmentSearchBase().apply {
                arguments = Bundle().apply {
                    putString("currentuser", cliqUser?.zuid)
                    putString("search_type", "All")
                }
            }
        }
        if (UserPermissionUtils.isCharmUserHasOrgId(cliqUser!!)) {
            fragments["Users"] = FragmentSearchBase().apply {
                arguments = Bundle().apply {
                    putString("currentuser", cliqUser?.zuid)
                    putString("search_type", "Users")
                }
            }
        }
        if (UserPermissionUtils.isAllowChannelModule(cliqUser)) {
            fragments["Channels"] = FragmentSearchBase().apply {
                arguments = Bundle().apply {
                    putString("currentuser", cliqUser?.zuid)
                    putString("search_type", "Channels")
                }
            }
        }
        if (UserPermissionUtils.isCharmUserHasOrgId(cliqUser!!)) {
            fragments["Chats"] = FragmentSearchBase().apply {
                arguments = Bundle().apply {
                    putString("currentuser", cliqUser?.zuid)
                    putString("search_type", "Chats")
                }
            }
        }
        if (UserPermissionUtils.isAllowBOTModule()) {
            fragments["Bots"] = FragmentSearchBase().apply {
                arguments = Bundle().apply {
                    putString("currentuser", cliqUser?.zuid)
                    putString("search_type", "Bots")
                }
            }
        }
        if (UserPermissionUtils.isCharmUserHasOrgId(cliqUser!!)) {
            fragments["Departments"] = FragmentSearchBase().apply {
                arguments = Bundle().apply {
                    putString("currentuser", cliqUser?.zuid)
                    putString("search_type", "Departments")
                }
            }
        }
        // Messages is added with no permission check, so the adapter always has at least one page.
        fragments["Messages"] = FragmentSearchBase().apply {
            arguments = Bundle().apply {
                putString("currentuser", cliqUser?.zuid)
                putString("search_type", "Messages")
            }
        }
    }


    override fun getItem(position: Int): Fragment {
        var position = position
        // Out-of-range positions fall back to the first tab; with tabs Channels and Messages,
        // getItem(5) returns the Channels fragment. getPageTitle does not clamp this way.
        if (position >= fragments.size) position = 0
        return fragments[fragments.keys.elementAt(position)]!!
    }

    override fun getCount(): Int = fragments.size

    override fun getPageTitle(position: Int): CharSequence = fragments.keys.elementAt(position)

    /**
     * POSITION_NONE makes the pager treat every page as changed and rebuild it on
     * notifyDataSetChanged.
     */
    override fun getItemPosition(`object`: Any): Int = POSITION_NONE

    fun hideEmptyState() {
        for ((key) in fragments) {
            (fragments[key] as FragmentSearchBase).hideEmptyState()
        }
    }

    fun toggleSearchLoader(currentItemPosition: Int, showLoader: Boolean) {
        (this.getItem(currentItemPosition) as FragmentSearchBase).toggleSearchLoader(showLoader)
    }

    fun checkAndUpdateEmptyState(cliqUser: CliqUser?, isDataFound: Boolean, searchText: String, currentItemPosition: Int) {
        (this.getItem(currentItemPosition) as FragmentSearchBase).updateEmptyState(cliqUser, isDataFound, searchText)
    }

    /**
     * Returns the index of tabType among the keys, or 0 when it is absent, which looks the same as
     * the first tab; with Channels and Messages, "Bots" gives 0.
     */
    fun getTabPositionByType(tabType: String): Int {
        var i = 0
        for ((key) in fragments) {
            if (tabType == key) return i
            i++
        }
        return 0
    }

    fun isCurrentTabType(currentItemPosition: Int, searchType: String): Boolean = getPageTitle(currentItemPosition) == searchType
}
