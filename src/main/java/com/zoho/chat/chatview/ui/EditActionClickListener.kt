/*
 * Sends a click on a delete control of the scanner edit screen to a static ScannerEditFragment
 * handler, with the pager, adapter, shared list reference and label it was built with; mode 0
 * picks the button handler and any other value the layout handler.
 */
package com.zoho.chat.chatview.ui

import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.zoho.chat.chatview.adapter.ImageQueueAdapter
import kotlin.jvm.internal.Ref

class EditActionClickListener(val pager: ViewPager, val fragment: ScannerEditFragment,
                              adapter: ImageQueueAdapter,
                              val ref:Ref.ObjectRef<ArrayList<String>>, val view:TextView, val mode : Int) : View.OnClickListener {

    val adapter: PagerAdapter = adapter

    override fun onClick(v: View?) {

        when(mode){
            0->{
                ScannerEditFragment.onDeleteButtonClick(pager,fragment,adapter,ref,view,v)
            }
            else->{
                ScannerEditFragment.onDeleteLayoutClick(pager,fragment,adapter,ref,view,v)
            }
        }
    }
}
