/*
 * Mutable holder for the search text and a long mentionZUID, which ZiaSearchHandler does not put
 * into its URI.
 */
package com.zoho.search.android.handler;

public class SearchQuery {
    private String queryText;
    /**
     * Defaults to 0 until setMentionZUID is called.
     */
    private long mentionZUID;

    public SearchQuery(String queryText)
    {
        this.queryText = queryText;
    }

    public long getMentionZUID() {
        return mentionZUID;
    }
    public String getQueryText() {
        return queryText;
    }
    public void setMentionZUID(long mentionZUID) {
        this.mentionZUID = mentionZUID;
    }
    public void setQueryText(String queryText) {
        this.queryText = queryText;
    }
}
