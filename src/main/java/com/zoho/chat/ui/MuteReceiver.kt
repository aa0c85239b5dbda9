/*
 * Reacts to a mute broadcast by refreshing the fragment's data, rebuilding the options menu if an
 * activity is attached, and posting a follow-up runnable one second later. The companion starts
 * the muted-action animation.
 */
package com.zoho.chat.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.util.Log
import com.zoho.chat.featurediscoveryutils.AnimationsUtils

class MuteReceiver(private val fragment: ChatHistoryFragmentKt): BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        val bundle = intent?.extras
        try{
            // Broadcasts without a mute key are ignored, and the key's value is never read.
            if(bundle!=null && bundle.containsKey("mute")){
                fragment.refreshCurrentData()
                if(fragment.activity!=null)
                    fragment.activity!!.invalidateOptionsMenu()

                Handler().postDelayed(ChatHistoryRunnable(fragment,1),1000)
            }
        }
        catch (ex:Exception){
            Log.e("MuteReceiver", Log.getStackTraceString(ex))
        }
    }

    companion object{
        fun startMuteAnimation(fragment: ChatHistoryFragmentKt){
            AnimationsUtils.startActionMutedAnimation(fragment.cliqUser,fragment)
        }
    }

}
