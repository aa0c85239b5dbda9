/*
 * Stand-in for the messaging server SDK's client: not served by any registry; written from its
 * callers in this tree. The wire protocol is described in com.zoho.messenger.api.PEXLibrary.
 */
package com.zoho.messenger.api;

/**
 * Base of the chat-level API. handlerType is the kind of a chat as stored in the app's CTYPE
 * column: 1 for direct/group chats, 8 for channels (the type the channel list writes), 9 for bots
 * and 11 for threads, as the app's own code uses them. ENTITYCHAT and CUSTOMCHAT have no number
 * visible in this tree; they get 12 and 10, values no other type uses.
 */
public class BaseChatAPI {

    public enum handlerType {
        CHAT(1),
        CUSTOMCHAT(10),
        CHANNEL(8),
        BOT(9),
        THREADCHAT(11),
        ENTITYCHAT(12);

        private final int numericType;

        handlerType(int numericType) {
            this.numericType = numericType;
        }

        public int getNumericType() {
            return numericType;
        }
    }
}
