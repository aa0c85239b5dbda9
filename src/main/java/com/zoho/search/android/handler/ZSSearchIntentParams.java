/*
 * Adds a SearchQuery to the base parameters. Its builder extends Builder with itself as T, so the
 * inherited setters return ZSSearchIntentParamsBuilder and can chain into setSearchQuery.
 */
package com.zoho.search.android.handler;

public class ZSSearchIntentParams extends ZSIntentParams {
    private final SearchQuery searchQuery;
    public ZSSearchIntentParams(long currentUserZUID, String sourceAppName, String sourceAppVersion, ZSSearchIntentParamsBuilder zsSearchIntentParamsBuilder) {
        super(currentUserZUID, sourceAppName, sourceAppVersion);
        // The query is read straight from the builder, which is why build passes this; it is null
        // if setSearchQuery was never called.
        this.searchQuery = zsSearchIntentParamsBuilder.searchQuery;
    }
    public SearchQuery getSearchQuery() {
        return searchQuery;
    }
    public static class ZSSearchIntentParamsBuilder extends Builder<ZSSearchIntentParamsBuilder>
    {
        protected SearchQuery searchQuery;
        public ZSSearchIntentParamsBuilder()
        {
            super(ZSSearchIntentParamsBuilder.class);
        }
        public ZSSearchIntentParamsBuilder setSearchQuery(SearchQuery searchQuery)
        {
            this.searchQuery = searchQuery;
            return this;
        }
        @Override
        public ZSSearchIntentParams build()
        {
            return new ZSSearchIntentParams(this.currentUserZUID, this.sourceAppName, this.sourceAppVersion, this);
        }
    }
}
