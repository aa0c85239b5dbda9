/*
 * One OnShowListener class serves thirteen dialogs across the chat, calls, storage and
 * screen-share screens. The index given at construction picks which static callback receives the
 * shown dialog. The class keeps no other state, so callers must pass the index that matches their
 * dialog, because nothing here can check it.
 */
package com.zoho.chat.adapter;

import android.content.DialogInterface;

import com.zoho.chat.applets.adapter.AppletElementsAdapter;
import com.zoho.chat.calls.ui.info.CallsInfoActivity;
import com.zoho.chat.catalogue.CatalogueSearchSheet;
import com.zoho.chat.chatview.adapter.ReactionsListAdapter;
import com.zoho.chat.status.ui.fragments.QuickDNDFragment;
import com.zoho.chat.ui.settings.StorageUsageActivity;
import com.zoho.cliq.avlibrary.ui.ScreenShareViewFragment;
import com.zoho.zohocalls.library.groupcall.ui.ActiveSpeakerModeFragment;
import com.zoho.zohocalls.library.groupcall.ui.AddedAsAudioDeviceFragment;

public final class DialogShowListener implements DialogInterface.OnShowListener
{
    private final int index;



    public DialogShowListener(int index){
        this.index = index;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        // Indices 0 to 11 map to named callbacks; 12 and any other unmatched value, including
        // negatives, go to AddedAsAudioDeviceFragment.onDialogShown.
        switch(index){
            case 0:   ContactsAdapter.expandBottomSheet(dialog); break;
            case 1:   AppletElementsAdapter.onHybridDialogShown(dialog); break;
            case 2:   CallsInfoActivity.expandGroupCallSheet(dialog); break;
            case 3:   CatalogueSearchSheet.expandSheet(dialog); break;
            case 4:   ReactionsListAdapter.onBottomSheetShow(dialog); break;
            case 5:   QuickDNDFragment.expandBottomSheet(dialog); break;
            // StorageUsageActivity owns two sheets, so indices 6 and 7 must stay distinct; the
            // same holds for the screen-share pair at 8 and 9 and the active-speaker pair at 10
            // and 11.
            case 6:   StorageUsageActivity.expandStoreMediaSheet(dialog); break;
            case 7:   StorageUsageActivity.expandCacheBottomSheet(dialog); break;
            case 8:   ScreenShareViewFragment.expandShareVideoSheet(dialog); break;
            case 9:   ScreenShareViewFragment.expandAudioBottomSheet(dialog); break;
            case 10:   ActiveSpeakerModeFragment.audioOutputDialogShowCallback(dialog); break;
            case 11:   ActiveSpeakerModeFragment.assignLeaveDialogShowCallback(dialog); break;
            default:   AddedAsAudioDeviceFragment.onDialogShown(dialog); break;


        }
    }
}
