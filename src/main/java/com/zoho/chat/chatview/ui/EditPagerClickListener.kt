/*
 * Sends a click on a crop or rotate control of the scanner edit screen to one of four static
 * ScannerEditFragment handlers, each given the pager, shared list reference, fragment and clicked
 * view.
 */
package com.zoho.chat.chatview.ui

import android.view.View
import androidx.viewpager.widget.ViewPager
import kotlin.jvm.internal.Ref

class EditPagerClickListener(val pager: ViewPager, val ref:Ref.ObjectRef<ArrayList<String>>, val fragment: ScannerEditFragment,
                             val mode : Int) : View.OnClickListener {

    override fun onClick(v: View?) {

        // Modes 0 and 1 crop and 2 rotates; any other value runs the rotate-layout handler.
        when(mode){
            0->{
                ScannerEditFragment.onCropButtonClick(pager,ref,fragment,v)
            }
            1->{
                ScannerEditFragment.onCropLayoutClick(pager,ref,fragment,v)
            }
            2->{
                ScannerEditFragment.onRotateButtonClick(pager,ref,fragment,v)
            }
            else->{
                ScannerEditFragment.onRotateLayoutClick(pager,ref,fragment,v)
            }
        }
    }
}
