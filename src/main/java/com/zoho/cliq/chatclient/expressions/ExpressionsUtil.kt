/*
 * Keeps expression picker state in shared preferences. Per-user preferences hold the chosen
 * composer tab, the chosen reaction tab and the emoji skin tone. A separate preference file for
 * each id holds, per expressions key, a time until which a failed download should not be retried.
 * updateFailedExpressionsDownload writes that time, shouldAvoidUnsuccessfulRequest checks it, and
 * clearData wipes the id's whole file.
 */
package com.zoho.cliq.chatclient.expressions

import android.content.Context
import android.content.SharedPreferences

import com.zoho.cliq.chatclient.CliqSdk
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.expressions.models.ExpressionsTab
import com.zoho.cliq.chatclient.expressions.models.getTab
import com.zoho.cliq.chatclient.expressions.models.isReactionItem
import com.zoho.cliq.chatclient.utils.CommonUtil

import java.util.regex.Pattern

object ExpressionsUtil {

    private const val COMPOSER_PICKER_PREFERENCE = "composer_picker_preference"
    private const val REACTION_PICKER_PREFERENCE = "reaction_picker_preference"
    private const val FAILED_EXPRESSIONS_PREFERENCE_KEY = "remote_failed_expressions_keys"

    /**
     * Matches a colon, then zero or more letters, digits, underscores or hyphens, then "!$:". For
     * example ":cat!$:" matches here but not emojiPattern, which wants "$:" straight after the
     * name.
     */
    val stickerPattern: Pattern by lazy {
        Pattern.compile(":[a-zA-Z_\\-0-9]*!\\$:")
    }
    val emojiPattern: Pattern by lazy {
        Pattern.compile(":[a-zA-Z_\\-0-9]*\\$:")
    }

    /**
     * Returned when a key has no stored time, so a key whose stored time is exactly -1 reads as
     * absent.
     */
    private const val NOT_PRESENT = -1L

    /**
     * The file name includes the id, so each id's failure times live in their own file, and
     * clearing one id leaves the others alone.
     */
    private fun getFailedExpressionsPrefs(id: String): SharedPreferences {
        val nameWithPrefix = CommonUtil.getNameWithPrefix("${FAILED_EXPRESSIONS_PREFERENCE_KEY}_$id")
        return CliqSdk.appContext.getSharedPreferences(
                nameWithPrefix,
                Context.MODE_PRIVATE
        )
    }

    /**
     * Uses commit, which writes synchronously before returning, unlike the apply calls elsewhere.
     */
    fun clearData(id: String) {
        val sharedPrefs = getFailedExpressionsPrefs(id)
        val editor = sharedPrefs.edit()
        editor.clear()
        editor.commit()
    }

    /**
     * A saved tab code is mapped back through getTab. When nothing is saved, defaultTab's own code
     * is used.
     */
    fun getComposerPickerPreference(cliqUser: CliqUser, defaultTab: ExpressionsTab): ExpressionsTab {
        return getTab(
                CommonUtil.getMySharedPreference(cliqUser.zuid)
                        .getInt(COMPOSER_PICKER_PREFERENCE, defaultTab.tabCode)
        )
    }

    fun getEmojiSkinToneId(cliqUser: CliqUser): Int {
        return CommonUtil.getMySharedPreference(cliqUser.zuid)?.getInt("emojiskintone", 0) ?: 0
    }

    fun getReactionPickerPreference(cliqUser: CliqUser, defaultTab: ExpressionsTab): ExpressionsTab {
        return getTab(
                CommonUtil.getMySharedPreference(cliqUser.zuid)
                        .getInt(REACTION_PICKER_PREFERENCE, defaultTab.tabCode)
        )
    }

    /**
     * Returns NOT_PRESENT when this key was never recorded for the id.
     */
    private fun getFailedExpressionsDownload(id: String, expressionsKey: String): Long {
        val sharedPreferences =
                getFailedExpressionsPrefs(id)
        return sharedPreferences.getLong(expressionsKey, NOT_PRESENT)
    }

    // A stored time still in the future means the last failure is too recent to retry.
    fun shouldAvoidUnsuccessfulRequest(id: String, expressionsKey: String): Boolean {
        // Example: with a stored 5000 and a current time of 4000 this returns true, but at a
        // current time of 6000 it returns false, so the request may run again.
        val lastUnsuccessfulReqTime =
                getFailedExpressionsDownload(id, expressionsKey)
        return (lastUnsuccessfulReqTime != NOT_PRESENT &&
                lastUnsuccessfulReqTime > System.currentTimeMillis())
    }

    /**
     * The stored value is compared against the current time, so it acts as the earliest time a
     * retry is allowed. Passing a past time lifts the block.
     */
    fun updateFailedExpressionsDownload(
            id: String,
            expressionsKey: String,
            lastRequestedTime: Long
    ) {
        val failedExpressionsPrefs =
                getFailedExpressionsPrefs(id)
        val editor: SharedPreferences.Editor = failedExpressionsPrefs.edit()
        editor.putLong(expressionsKey, lastRequestedTime)
        editor.apply()
        editor.apply()
    }

    /**
     * The composer tab is always saved. The reaction tab is also saved, through its own editor,
     * only when the tab passes isReactionItem.
     */
    fun updatePickerPreference(cliqUser: CliqUser, expressionsTab: ExpressionsTab) {
        val preferences = CommonUtil.getMySharedPreference(cliqUser.zuid)
        val editor: SharedPreferences.Editor = preferences.edit()
        editor.putInt(COMPOSER_PICKER_PREFERENCE, expressionsTab.tabCode)
        if (expressionsTab.isReactionItem()) {
            preferences.edit().putInt(REACTION_PICKER_PREFERENCE, expressionsTab.tabCode).apply()
        }
        editor.apply()
    }
}
