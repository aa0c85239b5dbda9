/*
 * Holds the OAuth scope list the chat client requests, as one comma-separated string built at
 * compile time by constant concatenation. A private group of extra scopes is appended to the end
 * of the public list, so callers only ever see the combined value. Each entry has the form
 * Service.scope.OPERATION, where the operation is CREATE, READ, UPDATE, DELETE or ALL.
 */
package com.zoho.cliq.chatclient.oauth

/**
 * As a Kotlin object, both values are static constants with no instance state or setup.
 */
object ScopeConstants {

    /**
     * Extra scopes kept apart from the main list; being private, they reach callers only as the
     * tail of OAUTH_SCOPES. It has no leading or trailing comma, which the concatenation below
     * relies on.
     */
    private const val ENHANCE_V1: String = "ZohoPeople.dashboard.READ," +
            "ZohoPeople.forms.READ,ZohoPeople.attendance.ALL,ZohoChat.PrimeTime.CREATE," +
            "ZohoChat.PrimeTime.READ,ZohoChat.PrimeTime.UPDATE,ZohoChat.PrimeTime.DELETE," +
            "ZohoChat.Messageactions.CREATE," +
            "ZohoChat.Messageactions.DELETE," +
            "ZohoChat.Applications.ALL," +
            "ZohoChat.LiveMedia.ALL," +
            "ZohoChat.Users.READ," +
            "ZohoChat.Designations.READ," +
            "ZohoWriter.documenteditor.ALL,ZohoChat.Departments.ALL," +
            "ZohoChat.Messageactions.UPDATE,ZohoGadgets.translateSync.READ,ZohoChat.Chatlets.ALL," +
            "ZohoChat.Chats.DELETE,ZohoFiles.files.CREATE,ZohoFiles.files.READ," +
            "ZohoSheet.clientAPI.READ,ZohoSheet.clientAPI.UPDATE," +
            "Maps.search.READ,ZohoSheet.dataAPI.READ"

    /**
     * Every string piece here ends in a comma, so joining them needs no added separators. The last
     * piece's trailing comma sits between its final scope and the first ENHANCE_V1 entry. Because
     * ENHANCE_V1 has no trailing comma, the finished string ends on a scope name, with no empty
     * entry after it. Since both parts are const, the whole value is folded into one literal at
     * compile time and can be used in annotations and other constant contexts.
     */
    const val OAUTH_SCOPES: String = "DRE.dreapi.CREATE,DRE.dreapi.DELETE,DRE.dreapi.READ," +
            "DRE.dreapi.UPDATE,VirtualOffice.organization.subscriptions.READ," +
            "ZohoCalendar.calendar.CREATE,ZohoCalendar.calendar.DELETE,ZohoCalendar.calendar.READ," +
            "ZohoCalendar.calendar.UPDATE,ZohoCalendar.event.CREATE,ZohoCalendar.event.DELETE," +
            "ZohoCalendar.event.READ,ZohoCalendar.event.UPDATE," +
            "ZohoChat.CalendarEvents.ALL,ZohoChat.Attachments.CREATE,ZohoChat.Attachments.READ," +
            "ZohoChat.Attachments.UPDATE,ZohoChat.Bots.CREATE,ZohoChat.Bots.DELETE,ZohoChat.Bots.READ," +
            "ZohoChat.Bots.UPDATE,ZohoChat.Buddies.CREATE,ZohoChat.Buddies.DELETE,ZohoChat.Buddies.READ," +
            "ZohoChat.Buddies.UPDATE,ZohoChat.Channels.CREATE,ZohoChat.Channels.DELETE,ZohoChat.Channels.READ," +
            "ZohoChat.Channels.UPDATE,ZohoChat.Chats.CREATE,ZohoChat.Chats.READ,ZohoChat.Chats.UPDATE," +
            "ZohoChat.Commands.READ,ZohoChat.Messageactions.READ,ZohoChat.Messageactions.UPDATE," +
            "ZohoChat.Messages.CREATE,ZohoChat.Messages.DELETE,ZohoChat.Messages.READ,ZohoChat.Messages.UPDATE," +
            "ZohoChat.Organisation.CREATE,ZohoChat.Organisation.READ,ZohoChat.Organisation.UPDATE," +
            "ZohoChat.Reminders.CREATE,ZohoChat.Reminders.READ,ZohoChat.Reminders.UPDATE,ZohoChat.Reminders.DELETE," +
            "ZohoChat.Smileys.READ,ZohoChat.Smileys.CREATE," +
            "ZohoChat.Storage.CREATE,ZohoChat.Storage.READ,ZohoChat.Storage.UPDATE,ZohoChat.Storage.DELETE," +
            "ZohoChat.StorageData.CREATE,ZohoChat.StorageData.READ,ZohoChat.StorageData.UPDATE," +
            "ZohoChat.StorageData.DELETE,ZohoChat.Teams.READ,ZohoChat.mobile.UPDATE," +
            "ZohoChat.profile.CREATE,ZohoChat.profile.READ,ZohoChat.profile.UPDATE,ZohoChat.profile.DELETE," +
            "ZohoChat.webhooks.CREATE,ZohoDirectory.orgsjoinrequest.CREATE,ZohoDirectory.orgsjoinrequest.DELETE," +
            "ZohoDirectory.orgsjoinrequest.READ,ZohoDirectory.users.CREATE," +
            "ZohoPC.files.READ,ZohoPeople.employee.READ,ZohoPulse.oembed.READ,ZohoSearch.securesearch.READ," +
            "ZohoVideo.videoauthapi.CREATE,ZohoVideo.videoauthapi.DELETE,ZohoVideo.videoauthapi.READ," +
            "ZohoVideo.videoauthapi.UPDATE,ZohoProfile.userphoto.UPDATE,ZohoContacts.userphoto.READ," +
            "ZohoVideo.videochatapi.UPDATE,ZohoChat.MediaSession.READ,Whiteboard.projects.ALL," +
            "Whiteboard.projects.READ,Whiteboard.projects.UPDATE,WhiteBoard.documents.ALL," +
            "WhiteBoard.wbview.READ,WhiteBoard.wbedit.READ,WhiteBoard.wbedit.UPDATE,Whiteboard.projects.CREATE,Whiteboard.projects.DELETE," + ENHANCE_V1
}
