package com.zoho.cliq.chatclient.utils;

/**
 * One selected item of a multi-select list (forward, reminder assignees, search): its id, what
 * kind of item it is (see Types), and optionally its title and list position.
 */
public class MultiSelectionObject {
    private String id;
    private int type;
    private String title;
    private int position;

    public MultiSelectionObject(String id, int type) {
        this.id = id;
        this.type = type;
    }

    public MultiSelectionObject(String id, int type, String title) {
        this(id, type);
        this.title = title;
    }

    public MultiSelectionObject(String id, int type, String title, int position) {
        this(id, type, title);
        this.position = position;
    }

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public int getPosition() {
        return position;
    }

    /**
     * Item kinds: 1 contacts, 2 chats, 3 channels, 4 org groups.
     */
    public static class Types {
        public static final int CONTACT = 1;
        public static final int CHAT = 2;
        public static final int CHANNEL = 3;
        public static final int ORGGROUP = 4;
    }
}
