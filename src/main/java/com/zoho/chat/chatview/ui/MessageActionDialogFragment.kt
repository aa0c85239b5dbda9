/*
 * Bottom sheet for message actions. It inflates its layout, resolves the current user from the
 * "currentuser" argument and, if a message map has been supplied, reads the TYPE and META values
 * to fetch the action list from ChatServiceUtil.
 */
package com.zoho.chat.chatview.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zoho.chat.R
import com.zoho.chat.chatview.listeners.OnOptionSelectListener
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.cliq.chatclient.utils.ZCUtil
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil

class MessageActionDialogFragment : BottomSheetDialogFragment() {
    private var cliqUser: CliqUser? = null
    private var mItemClickListener: OnOptionSelectListener? = null;
    private var messageMap: HashMap<*, *>? = null



    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.msgactiondialog, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // The user lookup runs whenever an arguments bundle exists, even if that bundle lacks
        // "currentuser".
        if (arguments != null) {
            cliqUser = CommonUtil.getCurrentUser(
                    activity,
                    requireArguments().getString("currentuser")
            )
        }
        // Without a message map, no actions are looked up.
        if (messageMap != null) {
            val type = ZCUtil.getInteger(messageMap!!["TYPE"])
            val meta = ZCUtil.getString(messageMap!!["META"])
            val actionList  = ChatServiceUtil.getMessageActionObj(cliqUser, type, meta);
            for(messageActionObj in actionList){
                messageActionObj.id
            }
        }
    }

    /**
     * Must be called before the view is created, because onViewCreated reads messageMap only once.
     * The map and the listener are stored exactly as given.
     */
    fun setOnItemClickListener(messageMap: HashMap<*, *>?,mItemClickListener: OnOptionSelectListener?) {
        this.messageMap=messageMap
        this.mItemClickListener = mItemClickListener

    }


}
