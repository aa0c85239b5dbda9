/*
 * Builds the screen shown when access is blocked, choosing title, description and image from the
 * "block" error code in the fragment arguments. A switch-network button appears when the code is a
 * network error or the user has networks. Its click handler creates one NetworkDialogFragment and
 * reuses it on later clicks. Each onCreateView also shows the onboarding progress bar and starts a
 * client sync for the current user. The companion holds the error-code constants and isNetwork,
 * which sorts them.
 */
package com.zoho.chat.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.Fragment
import com.zoho.chat.R
import com.zoho.chat.chatview.ui.NetworkDialogFragment
import com.zoho.chat.onboarding.OnBoardingActivity
import com.zoho.cliq.chatclient.clientmanager.ClientSyncManager
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.utils.NetworkUtil

class BlockFragment : Fragment() {

    /**
     * Held per fragment instance so later clicks reuse the same switcher; a recreated fragment
     * starts again with null.
     */
    private var networkSwitcher: NetworkDialogFragment? = null

    companion object {

        @JvmStatic
        fun newInstance() = BlockFragment()

        /**
         * "Switch network": the switcher is created on the first click and reused afterwards.
         * Later clicks only call showSwitcher().
         */
        @JvmStatic
        fun onSwitchNetworkClicked(fragment: BlockFragment, cliqUser: CliqUser, view: View?) {
            if (fragment.networkSwitcher == null) {
                // requireActivity() throws if the fragment is not attached when the click arrives.
                NetworkDialogFragment(fragment.requireActivity()).also {
                    fragment.networkSwitcher = it
                    it.launchSwitcher(
                        cliqUser,
                        false
                    )
                }
            } else {
                fragment.networkSwitcher?.showSwitcher()
            }
        }

        /**
         * Values expected in the "block" argument; BLOCK_MOBILE_ACCESS and BLOCK_INACTIVE_GENERAL
         * have no branch of their own in onCreateView and fall to the default text and image.
         */
        const val BLOCK_MOBILE_ACCESS = "operation.not.allowed"
        const val BLOCK_ANDROID_ACCESS = "block_android_access"
        const val BLOCK_INACTIVE_GENERAL = "block_inactive_general"
        const val BLOCK_INACTIVE_USER = "block_inactive_user"
        const val BLOCK_INACTIVE_ORG = "block_inactive_org"
        const val BLOCK_INACTIVE_LICENSE = "block_inactive_license"

        /*Network Error*/
        const val INVALID_NETWORK_NAME = "network_name_invalid"
        const val ACCESSING_DISABLED_NETWORK = "accessing_disabled_network"
        const val NETWORK_USER_INACTIVE = "network_user_inactive"
        const val NETWORKS_NOT_ALLOWED_TO_JOIN_OTHER_ORG = "not_allowed_to_join_other_org_networks"
        const val NETWORKS_OPERATION_FAILED = "operation_failed"

        /**
         * Exact, case-sensitive match against the five network codes: "operation_failed" gives
         * true, "block_inactive_user" gives false.
         */
        fun isNetwork(errorCode: String): Boolean {
            when (errorCode) {
                INVALID_NETWORK_NAME,
                ACCESSING_DISABLED_NETWORK,
                NETWORK_USER_INACTIVE,
                NETWORKS_NOT_ALLOWED_TO_JOIN_OTHER_ORG,
                NETWORKS_OPERATION_FAILED -> {
                    return true
                }
            }
            return false
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view: View = inflater.inflate(R.layout.fragment_block_user, container, false)
        val descText: FontTextView = view.findViewById(R.id.block_desc)
        val titleText: FontTextView = view.findViewById(R.id.block_title)
        val switchNetwork: FontTextView = view.findViewById(R.id.switch_network)
        val noAccessImage: ImageView = view.findViewById(R.id.no_access_image)
        // block stays null when there are no arguments or no "block" key; null never counts as a
        // network code and falls to the default branch.
        var block: String? = null
        var isNetwork = false
        if (arguments != null) {
            block = requireArguments().getString("block")
            block?.let {
                isNetwork = isNetwork(it)
            }
        }
        val cliqUser = CommonUtil.getCurrentUser()
        // The listener captures the user read here, so a later user change does not reach the
        // switcher.
        if (isNetwork || NetworkUtil.hasNetworks(cliqUser)) {
            switchNetwork.visibility = View.VISIBLE
            switchNetwork.setOnClickListener { onSwitchNetworkClicked(this, cliqUser, it) }
        }
        // String equality on a nullable value is null-safe, so a null block matches none of these
        // codes.
        if (block == BlockFragment.BLOCK_INACTIVE_USER) {
            titleText.text = getString(R.string.chat_block_inactive_user_title)
            descText.text = getString(
                R.string.chat_block_inactive_user_desc,
                resources.getString(R.string.chat_app_full_name)
            )
            noAccessImage.setImageDrawable(
                AppCompatResources.getDrawable(
                    requireContext(),
                    R.drawable.ic_org_access_denied
                )
            )
        } else if (block == BlockFragment.BLOCK_INACTIVE_LICENSE) {
            titleText.text = getString(R.string.chat_block_inactive_license_title)
            descText.text = getString(R.string.chat_block_inactive_license_desc)
            noAccessImage.setImageDrawable(
                AppCompatResources.getDrawable(
                    requireContext(),
                    R.drawable.ic_inactive_license
                )
            )
        } else if (block == BlockFragment.BLOCK_INACTIVE_ORG) {
            titleText.text = getString(R.string.chat_block_inactive_org_title)
            descText.text = getString(
                R.string.chat_block_inactive_org_desc,
                resources.getString(R.string.chat_app_full_name)
            )
            noAccessImage.setImageDrawable(
                AppCompatResources.getDrawable(
                    requireContext(),
                    R.drawable.ic_org_access_denied
                )
            )
        } else if (block == BlockFragment.BLOCK_ANDROID_ACCESS) {
            titleText.text = getString(R.string.chat_block_app_access_title)
            descText.text = getString(
                R.string.chat_block_app_access_desc,
                resources.getString(R.string.chat_app_full_name)
            )
            noAccessImage.setImageDrawable(
                AppCompatResources.getDrawable(
                    requireContext(),
                    R.drawable.ic_app_access_denied
                )
            )
        } else {
            // The default branch sets only the description and image, leaving the title as the
            // layout defines it.
            descText.text = getString(
                R.string.chat_block_default_desc,
                resources.getString(R.string.chat_app_full_name)
            )
            noAccessImage.setImageDrawable(
                AppCompatResources.getDrawable(
                    requireContext(),
                    R.drawable.ic_no_access
                )
            )
        }
        // Called on every view creation, whatever the block code.
        OnBoardingActivity.setProgressBar(View.VISIBLE)

        // Sync starts each time the view is created, including re-creation after a configuration
        // change.
        ClientSyncManager.getInstance(cliqUser).syncClient()

        return view
    }
}
