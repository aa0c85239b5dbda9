/*
 * Carries the caller's ZUID, source app name and source app version; the ZUID and name end up in
 * the search handler's deep-link URI. Values are gathered on a Builder whose type parameter T is
 * the concrete builder class, so each setter returns that subclass and a chain keeps subclass
 * methods such as setSearchQuery. newBuilder gives the plain builder, and build checks the
 * required fields before it constructs the immutable result.
 */
package com.zoho.search.android.handler;

public class ZSIntentParams {
    private final long currentUserZUID;
    private final String sourceAppName;
    private final String sourceAppVersion;

    public static Builder<?> newBuilder()
    {
        return new ZSIntentParams.ZSIntentParamsBuilder();
    }
    public ZSIntentParams(long currentUserZUID, String sourceAppName, String sourceAppVersion) {
        this.currentUserZUID = currentUserZUID;
        this.sourceAppName = sourceAppName;
        this.sourceAppVersion = sourceAppVersion;
    }
    public static class Builder<T>
    {
        /**
         * -1 marks "not set" and build rejects it, so a ZUID of -1 can never be passed through.
         */
        protected long currentUserZUID = -1;
        protected String sourceAppName;
        protected String sourceAppVersion;

        /**
         * Each setter uses this to cast the builder to T, so a subclass that passes a class it is
         * not an instance of makes every setter throw ClassCastException.
         */
        final Class<T> builderClass;
        public Builder(Class<T> builderClass)
        {
            this.builderClass = builderClass;
        }
        public ZSIntentParams build()
        {
            if(this.currentUserZUID == -1)
            {
                throw new RuntimeException("current User ZUID is a mandatory param and it should not be -1, set using setCurrentUserZUID");
            }
            if(this.sourceAppName == null)
            {
                throw new RuntimeException("Source app name is a mandatory param, set using setSourceAppName");
            }
            // sourceAppVersion is not checked and may stay null.
            return new ZSIntentParams(this.currentUserZUID, this.sourceAppName, this.sourceAppVersion);
        }
        public T setCurrentUserZUID(long currentUserZUID) {
            this.currentUserZUID = currentUserZUID;
            return builderClass.cast(this);
        }
        public T setSourceAppName(String sourceAppName) {
            this.sourceAppName = sourceAppName;
            return builderClass.cast(this);
        }
        public T setSourceAppVersion(String sourceAppVersion) {
            this.sourceAppVersion = sourceAppVersion;
            return builderClass.cast(this);
        }

    }
    public static class ZSIntentParamsBuilder extends ZSIntentParams.Builder<ZSIntentParamsBuilder>
    {
        public ZSIntentParamsBuilder()
        {
            super(ZSIntentParamsBuilder.class);
        }
    }
    public long getCurrentUserZUID() {
        return currentUserZUID;
    }
    public String getSourceAppName() {
        return sourceAppName;
    }
    public String getSourceAppVersion() {
        return sourceAppVersion;
    }
}
