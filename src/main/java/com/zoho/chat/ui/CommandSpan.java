package com.zoho.chat.ui;

import android.text.NoCopySpan;

/**
 * Marks the slash-command text typed in a message box and carries the command's id, so the send
 * path can tell which command the text belongs to.
 */
public class CommandSpan implements NoCopySpan {

    private final String commandid;

    public CommandSpan(String commandid) {
        this.commandid = commandid;
    }

    public String getCommandid() {
        return commandid;
    }
}
