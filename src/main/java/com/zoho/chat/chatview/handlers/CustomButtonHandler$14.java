/*
 * Request listener holding the user, sender, display name, message and context for a stream join.
 * completed calls the superclass, then starts CustomButtonHandler$14$1 on a new thread with the
 * response and completing user, where the parsing and launching happen. failed only defers to the
 * superclass.
 */
package com.zoho.chat.chatview.handlers;

import android.content.Context;

import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.remote.CliqResponse;
import com.zoho.cliq.chatclient.remote.CliqTask;

class CustomButtonHandler$14 extends CliqTask.Listener {
    final CliqUser cliqUser;
    final String sender;
    final String name;
    final String message;
    final Context context;

    public CustomButtonHandler$14(final CliqUser cliqUser, final String sender, final String name, final String message, final Context context) {
        super();
        this.cliqUser = cliqUser;
        this.sender = sender;
        this.name = name;
        this.message = message;
        this.context = context;
    }

    @Override
    public void completed(final CliqUser cliqUser1, final CliqResponse response) {
        super.completed(cliqUser1, response);
        CustomButtonHandler$14$1 task = new CustomButtonHandler$14$1(this,response,cliqUser1);
        (new Thread(task)).start();
    }

    @Override
    public void failed(CliqUser cliqUser1, CliqResponse response) {
        super.failed(cliqUser1, response);
    }
}
