/*
 * Holds an optional feature banner fragment that hideBanner dismisses when present, and has
 * showNewFeature open the feature-discovery preferences under the name that CommonUtil prefixes.
 */
package com.zoho.chat.featurediscoveryutils

import android.content.Context

import androidx.fragment.app.FragmentActivity

import com.zoho.chat.ui.FeatureBannerFragment
import com.zoho.cliq.chatclient.utils.CommonUtil

object FeatureNotifier {
    private const val FEATURE_DISCOVERY  = "feature_discovery"
    private var featureDialog: FeatureBannerFragment? = null

    /**
     * The ?. call makes this do nothing while featureDialog is null.
     */
    fun hideBanner(){
        featureDialog?.dismiss()
    }


    fun showNewFeature(activity: FragmentActivity){
        activity.getSharedPreferences(CommonUtil.getNameWithPrefix(FEATURE_DISCOVERY), Context.MODE_PRIVATE)
    }



}
