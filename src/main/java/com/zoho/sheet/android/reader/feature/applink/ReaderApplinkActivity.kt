/*
 * Opens an externally shared sheet link that arrives as the intent's data. onCreate runs
 * openSharedLink, and onResume runs it again after a sign-in. It reads a rid from the URI and
 * dispatches a FetchExternalShareLinkDataTask. On success it hands the cookie-derived ids to
 * SheetReader and finishes. A missing rid, cookie or link id ends in failed(), which shows a toast
 * and closes the activity. Back presses and network changes are relayed to the observers
 * registered through ActivityEventOwner.
 */
package com.zoho.sheet.android.reader.feature.applink

import android.content.Context
import android.os.Bundle
import android.widget.Toast

import androidx.lifecycle.ViewModelProvider

import com.zoho.sheet.android.base.ActivityEventObserver
import com.zoho.sheet.android.base.ActivityEventOwner
import com.zoho.sheet.android.iam.IAMOAuthController
import com.zoho.sheet.android.integration.SheetReader
import com.zoho.sheet.android.pex.PexConnectionActivity
import com.zoho.sheet.android.reader.model.externalshare.WDShareUtil
import com.zoho.sheet.android.reader.task.base.TaskObserver
import com.zoho.sheet.android.reader.task.externalshare.FetchExternalShareLinkDataTask
import com.zoho.sheet.android.utils.ReaderNetworkUtil
import com.zoho.sheet.android.utils.ZSLogger
import com.zoho.sheet.android.viewer.R

import org.json.JSONObject

import java.util.ArrayList

class ReaderApplinkActivity() : PexConnectionActivity(), ActivityEventOwner {
    private val observers: ArrayList<ActivityEventObserver> = arrayListOf<ActivityEventObserver>()
    /**
     * Set only when openSharedLink sends a signed-out user away to sign in. onResume clears it
     * before retrying, so the link is reopened once after the user returns signed in.
     */
    var waitingForLogin = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSystemTheme(this@ReaderApplinkActivity, false, true)
        ZSLogger.LOGD("ApplinkViewActivity", "onCreate starting ${System.currentTimeMillis()}")
        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
        openSharedLink()
    }

    /** Back from the app's sign-in, the link opens for the user now signed in. */
    override fun onResume() {
        super.onResume()
        if (waitingForLogin && IAMOAuthController.getInstance().isUserSignedIn()) {
            waitingForLogin = false
            openSharedLink()
        }
    }

    /**
     * The externally shared link (the intent's data, https://<share host>/sheet/open/<rid>) is fetched: the share
     * answers with a cookie that holds the link id under the document's id. The reader then opens the shared document
     * on the share host with that cookie.
     */
    private fun openSharedLink() {
        // The reader works for a signed-in user only: a signed-out user is sent to the app's sign-in first (its
        // launcher hands a signed-out user to it), and the link waits here.
        if (!IAMOAuthController.getInstance().isUserSignedIn()) {
            waitingForLogin = true
            packageManager.getLaunchIntentForPackage(packageName)?.let { startActivity(it) }
            return
        }
        val link = intent.data
        // runCatching turns any exception from parsing the rid into null. A malformed URI
        // therefore reaches failed() just like a missing one.
        val rid = link?.let { runCatching { ReaderNetworkUtil.getRidFromUri(it) }.getOrNull() }
        if (link == null || rid == null) {
            failed()
            return
        }
        val task = FetchExternalShareLinkDataTask()
        // The observer is attached before the task is dispatched below. Only taskStatus 1 is acted
        // upon. Any other status returns without calling failed(), leaving the activity open with
        // no toast.
        TaskObserver(task).observe(this) { fetched ->
            if (fetched.taskStatus != 1) return@observe
            val cookie = fetched.taskResult.cookie
            val userId = IAMOAuthController.getInstance().getCurrentUserZuid() ?: ""
            val share = WDShareUtil()
            // share's linkid, accessLevel and downloadUrl are read only after this call. The call
            // runs even when cookie is null, and the null check on cookie comes after it.
            share.extractIdsFromCookie(cookie, userId, rid)
            val linkId = share.linkid
            if (cookie == null || linkId == null) {
                failed()
            } else {
                SheetReader.openExternalShareLink(this, rid, cookie, share.accessLevel, share.downloadUrl,
                    IAMOAuthController.getInstance().currentUserDisplayName() ?: "", link.encodedAuthority!!, userId, linkId)
                finish()
            }
        }
        // Requests a GET of the shared link itself, with no params, no cookie and not as user
        // data.
        task.prepare(object : FetchExternalShareLinkDataTask.FetchExternalShareLinkTaskData() {
            override fun externalShareLink(): String = link.toString()
            override fun methodType(): String = "get"
            override fun params(): JSONObject? = null
            override fun context(): Context = applicationContext
            override fun isFromUserdata(): Boolean = false
            override fun cookie(): String? = null
        }).dispatch()
    }

    private fun failed() {
        Toast.makeText(this, R.string.failure_in_opening_app_link, Toast.LENGTH_LONG).show()
        finish()
    }

    /**
     * super is not called, so back presses are handled only by the registered observers.
     */
    override fun onBackPressed() {
        for (observer in observers) {
            observer.onBackPress()
        }
    }

    override fun onNetworkConnected() {
        super.onNetworkConnected()
        for (observer in observers) {
            observer.onNetworkConnected()
        }
    }

    override fun onNetworkDisconnected() {
        super.onNetworkDisconnected()
        for (observer in observers) {
            observer.onNetworkDisconnected()
        }
    }

    /**
     * ArrayList keeps duplicates, so an observer added twice is notified twice. removeObserver
     * drops only its first occurrence.
     */
    override fun addObserver(observer: ActivityEventObserver) {
        observers.add(observer)
    }

    override fun removeObserver(observer: ActivityEventObserver) {
        observers.remove(observer)
    }
}
