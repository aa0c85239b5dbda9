/*
 * Wraps a list of user notifications in a command that, when run, passes the list by reference and
 * unchecked to a notification generator. Each NotificationBean pairs a type constant with its JSON
 * content. Changes to the list before execute runs show in the response, and a null list is passed
 * through.
 */
package com.adventnet.zoho.websheet.model.response.command.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.data.NotificationBean;
import com.adventnet.zoho.websheet.model.response.generators.ResponseGenerator;
import com.adventnet.zoho.websheet.model.response.generators.UserNotificationGenerator;

import java.util.List;

public class UserNotificationCommandImpl implements Command {

    private final List<NotificationBean> notificationsList;

    public UserNotificationCommandImpl(List<NotificationBean> notificationsList) {
        this.notificationsList = notificationsList;
    }

    /**
     * Requires a UserNotificationGenerator, or the cast throws ClassCastException.
     */
    @Override
    public void execute(ResponseGenerator generator) {
        ((UserNotificationGenerator) generator).generateUserNotification(notificationsList);
    }

    public String toString() {
        return "UserNotificationCommand";
    }
}
