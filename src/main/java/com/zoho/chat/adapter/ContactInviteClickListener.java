/*
 * Routes a click on a contact invite row to one of two static ContactInviteListAdapter handlers
 * for the stored row holder, picked by the index.
 */
package com.zoho.chat.adapter;

import android.view.View;

public final class ContactInviteClickListener implements View.OnClickListener {
    private final int index;
    private final ContactInviteListAdapter.ContactInviteHolder holder;

    public ContactInviteClickListener(ContactInviteListAdapter.ContactInviteHolder holder,int i){
        index = i;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // Index 0 is the add-contact action; any other index is handled as a plain row click.
        switch(index){
            case 0:   ContactInviteListAdapter.handleAddContactClick(holder,view); break;
            default:   ContactInviteListAdapter.handleItemClick(holder,view); break;

        }
    }


}
