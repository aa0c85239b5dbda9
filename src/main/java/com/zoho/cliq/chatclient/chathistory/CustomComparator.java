package com.zoho.cliq.chatclient.chathistory;

import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.constants.ChatConstants;
import com.zoho.cliq.chatclient.database.entities.CommonChatHistory;
import com.zoho.cliq.chatclient.utils.ZCUtil;

import java.util.Comparator;

/**
 * Orders chat list entries. A non-blank draft puts a chat first. Outside states 1 and 4, chats
 * whose mute has not yet ended go last. Otherwise the chat with the newer thread-based
 * last-message time comes first.
 */
public class CustomComparator implements Comparator<CommonChatHistory> {

    private final CliqUser cliqUser;
    /**
     * This is fixed when the comparator is built and decides which branch of compare runs.
     */
    private final int currentState;

    public CustomComparator(CliqUser cliqUser, int currentUIState){
        this.cliqUser = cliqUser;
        this.currentState = currentUIState;
    }

    @Override
    public int compare(CommonChatHistory chatHistory1, CommonChatHistory chatHistory2) {

        // These boxed times may be null. If either one is null, the pair compares as equal.
        Long item1 = chatHistory1.getThreadBasedLMTime();
        Long item2 = chatHistory2.getThreadBasedLMTime();

        String draft1 = chatHistory1.getChatHistoryEntity().getDraft();
        String draft2 = chatHistory2.getChatHistoryEntity().getDraft();

        // States 1 and 4 order only by draft and last message time, ignoring mute intervals
        if(currentState == 1 || currentState == 4){

            // A draft made only of whitespace counts as no draft.
            if (draft1 != null && !draft1.trim().isEmpty() && (draft2 == null || draft2.trim().isEmpty())) {
                return -1; // item1 should come before item2
            } else if (draft2 != null && !draft2.trim().isEmpty() && (draft1 == null || draft1.trim().isEmpty())) {
                return 1; // item2 should come before item1
            } else if (item1 != null && item2 != null) {
                if (item1 > item2) {
                    return -1; // item1 should come before item2
                } else if (item2 > item1) {
                    return 1; // item2 should come before item1
                }
            }
            return 0;
        }
        else {

            // This is read on every comparison, so one sort can see different times. A non-numeric
            // server time makes parseLong throw NumberFormatException.
            final long CURRENT_TIME_MILLIS = Long.parseLong(ChatConstants.getServerTime(cliqUser));
            // Check conditions for ordering
            if (draft1 != null && !draft1.trim().isEmpty() && (draft2 == null || draft2.trim().isEmpty())) {
                return -1; // item1 should come before item2
            } else if (draft2 != null && !draft2.trim().isEmpty() && (draft1 == null || draft1.trim().isEmpty())) {
                return 1; // item2 should come before item1
            }
            else {
                // Handle mute intervals: chats that are still muted go last
                long item1MuteInterval = ZCUtil.getLong(chatHistory1.getChatHistoryEntity().getMuteInterval());
                long item2MuteInterval = ZCUtil.getLong(chatHistory2.getChatHistoryEntity().getMuteInterval());

                // A mute interval of 0 means not muted. Any other value counts as muted while it
                // is at or after now. For example, with now 1000, 1500 is muted and 900 is not.
                if ((item1MuteInterval != 0L && item1MuteInterval >= CURRENT_TIME_MILLIS) ||
                        (item2MuteInterval != 0L && item2MuteInterval >= CURRENT_TIME_MILLIS)) {
                    if (item1MuteInterval != 0L && item1MuteInterval >= CURRENT_TIME_MILLIS) {
                        if (item2MuteInterval != 0L && item2MuteInterval >= CURRENT_TIME_MILLIS) {
                            return 0; // both are muted
                        }
                        return 1; // item2 should come before item1
                    } else {
                        return -1; // item1 should come before item2
                    }
                } else {
                    // The larger time sorts first, so 2000 comes before 1500.
                    if (item1 != null && item2 != null) {
                        if (item1 > item2) {
                            return -1; // item1 should come before item2
                        } else if (item2 > item1) {
                            return 1; // item2 should come before item1
                        }
                    }
                    return 0;
                }
            }
        }
    }
}
