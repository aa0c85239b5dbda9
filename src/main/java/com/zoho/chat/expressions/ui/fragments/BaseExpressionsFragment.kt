/*
 * Gives expression fragments a nullable delegate, a position query that subclasses supply, and a
 * peek-height callback fed by collecting a StateFlow while the fragment is started.
 */
package com.zoho.chat.expressions.ui.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.zoho.cliq.chatclient.expressions.ExpressionsDelegate
import kotlinx.coroutines.flow.StateFlow

abstract class BaseExpressionsFragment : Fragment() {

    abstract fun getFirstVisibleItemPosition(): Int
    var expressionsDelegate : ExpressionsDelegate? = null
    var onPeekHeightChange : ((Int) -> Unit) = {}


    fun registerForPeekHeight(peekHeightLiveData : StateFlow<Int>?){
        // Collection suspends whenever the fragment drops below STARTED; a null flow launches a
        // coroutine that just ends.
        lifecycleScope.launchWhenStarted {
            peekHeightLiveData?.collect {
                onPeekHeightChange(it)
            }
        }
    }

}
