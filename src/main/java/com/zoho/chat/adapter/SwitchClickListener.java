/*
 * A stateless click listener shared across many screens. The index chosen at construction selects
 * one of twelve static handlers, and each handler receives only the clicked view. Nothing else is
 * stored, so anything a handler needs beyond the view must come from the view itself.
 */
package com.zoho.chat.adapter;

import android.view.View;

import com.zoho.chat.calendar.ui.fragments.CalendarFragment;
import com.zoho.chat.chatactions.adapter.ChannelMemberAdapter;
import com.zoho.chat.chatactions.adapter.MediaAdapter;
import com.zoho.chat.chatview.adapter.ChatMessageAdapter;
import com.zoho.chat.expressions.ui.customviews.ExpressionsBottomTabStrip;
import com.zoho.chat.featurediscoveryutils.AnimationsUtils;
import com.zoho.sheet.android.reader.feature.ole.OlePresenter;
import com.zoho.sheet.android.reader.network.WMSResponseProcessor;
import com.zoho.zohocalls.library.groupcall.ui.GroupCallMiniSpeakersAdapter;

/**
 * Handles click on various views.
 */

public final class SwitchClickListener implements View.OnClickListener
{
    private final int index;



    public SwitchClickListener(int index){
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        // Indices 0 to 10 each map to one handler. Index 11 and any other unmatched value fall
        // through to the group-call participants-count handler, so a wrong index runs that handler
        // instead of failing.
        switch(index){
            case 0:   AttachmentPreviewAdapter.onPreviewClick(view); break;
            case 1:   BottomSheetAdapter.onNoOpClick(view); break;
            case 2:   NetworkAdapter.onNetworkItemClick(view); break;
            case 3:   CalendarFragment.ignoreViewClick(view); break;
            case 4:   ChannelMemberAdapter.sendPermalinkBroadcast(view); break;
            case 5:     MediaAdapter.DisabledAttachmentFullViewHolder.showRestrictionToast(view); break;
            case 6:     ChatMessageAdapter.onBindEmptyClick(view); break;
            case 7:     ExpressionsBottomTabStrip.ignoreClick(view); break;
            case 8:     AnimationsUtils.showKeyboardOnClick(view); break;
            case 9:     OlePresenter.dismissOleErrorAction(view); break;
            case 10:     WMSResponseProcessor.Companion.dismissSnackbarOnClick(view); break;
            default:     GroupCallMiniSpeakersAdapter.MyViewHolder.onParticipantsCountClick(view); break;



        }
    }


}
