/*
 * Holds one document comment with its id, publication id, author details, time and status, and
 * renders it as text. Setters and getters fill and read the fields. toString builds a
 * brace-delimited list of KEY :'value' pairs. Only the comment body goes through escape, so its
 * quotes and line breaks stay inside the single-quoted value.
 */
package com.zoho.sheet.util;

import java.text.CharacterIterator;
import java.text.StringCharacterIterator;

public class CommentInfo {

    private long comId = 0;
    String comt = null;
    long comPubId = 0;
    String comAuthName = null;
    String comAuthUrl = null;
    String comTime = null;
    long authorId = 0;
    boolean comStatus = false;


    /**
     * Prefixes newline, carriage return, single quote and backslash with a backslash so the text fits inside
     * a single-quoted value. For example, "it's" plus a newline plus "ok" becomes it\'s\nok. A
     * null s throws NullPointerException from StringCharacterIterator.
     */
    private static String escape(String s) {
        StringCharacterIterator iterator = new StringCharacterIterator(s);
        StringBuffer buffer = new StringBuffer();
        for (char character = iterator.current();
             character != CharacterIterator.DONE;
             character = iterator.next()) {

            if (character == '\n')
                buffer.append("\\n");
            else if (character == '\r')
                buffer.append("\\r");
            else if (character == '\'')
                buffer.append("\\'");
            else if (character == '\\')
                buffer.append("\\\\");
            else
                buffer.append(character);
        }

        return buffer.toString();
    }
    
    public long getAuthorId() {
        return authorId;
    }


    public String getAuthorName() {
        return comAuthName;
    }

    public String getAuthorUrl() {
        return comAuthUrl;
    }


    public long getComPubId() {
        return comPubId;
    }


    public long getCommentId() {
        return comId;
    }


    public boolean getCommentStatus() {
        return comStatus;
    }

    public String getCreatedTime() {
        return comTime;
    }


    public String getDocComment() {
        return comt;
    }

    public void setAuthorId(long id) {
        this.authorId = id;
    }

    public void setAuthorName(String name) {
        this.comAuthName = name;
    }

    public void setAuthorUrl(String url) {
        this.comAuthUrl = url;
    }


    public void setComPubId(long pubId) {
        this.comPubId = pubId;
    }


    public void setCommentId(long comId) {
        this.comId = comId;
    }


    public void setCommentStatus(boolean comStatus) {
        this.comStatus = comStatus;
    }


    public void setCommentTime(String time) {
        this.comTime = time;
    }


    public void setDocComment(String comt) {
        this.comt = comt;
    }

    /**
     * Numbers appear as decimal text, and a null author name, URL or time appears as the word
     * null, so an unset author name gives COMMENT_AUTHORNAME :'null'. The author id and status are
     * left out and are reachable only through their getters.
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();

        sb.append("{")
        .append("COMMENT_ID :").append("'").append(this.comId).append("'").append(",")
        .append("COMMENT :").append("'").append(escape(this.comt)).append("'").append(",")
        .append("COMMENT_PUBID :").append("'").append(this.comPubId).append("'").append(",")
        .append("COMMENT_AUTHORNAME :").append("'").append(this.comAuthName).append("'").append(",")
        .append("COMMENT_AUTHORURL :").append("'").append(this.comAuthUrl).append("'").append(",")
        .append("COMMENT_TIME :").append("'").append(this.comTime).append("'").append("}");
        return sb.toString();
    }

}
