/*
 * Keeps per-thread request context: a DocIdentity, a Locale and a ResourceIdentity. All three live
 * in one HashMap held by a single static ThreadLocal and are keyed by three string constants. The
 * static getters read the calling thread's map, while the setters and resets are instance methods
 * reached through getInstance, and they write to that same map. Each thread lazily gets its own
 * map, so a value set on one thread is not visible on another. A value stays on its thread until
 * it is reset, so a reused thread still sees whatever the last caller stored there.
 */
package com.zoho.sheet.authorization;

import java.util.HashMap;
import java.util.Locale;

public class DocIdentityBroadCaster {

    /**
     * Created on the first getInstance call; it holds no state of its own, and every method
     * forwards to the static associator.
     */
    private static DocIdentityBroadCaster broadCaster;
    /**
     * One associator is shared by all threads; ThreadLocal gives each thread its own map behind
     * it.
     */
    private static DocIdentityAssociator associator = new DocIdentityAssociator();

    private DocIdentityBroadCaster() {
    }

    /**
     * Returns null if this thread never set an identity, or after resetIdentity.
     */
    public static DocIdentity getIdentity() {
        return associator.get();
    }

    public static DocIdentityBroadCaster getInstance() {
        if (broadCaster == null) {
            broadCaster = new DocIdentityBroadCaster();
        }
        return broadCaster;
    }

    public static Locale getLocale() {
        return associator.getLocale();
    }

    public static ResourceIdentity getResourceIdentity() {
        return associator.getResourceIdentity();
    }
    
    /**
     * Clears the whole per-thread map, so the locale and resource identity are dropped too, not
     * just the DocIdentity.
     */
    public void resetIdentity() {
        associator.reset();
    }

    public void resetLocale() {
        associator.resetLocale();
    }

    public void resetResourceIdentity() {
        associator.resetResourceIdentity();
    }

    public void setIdentity(DocIdentity identity) {
        associator.set(identity);
    }

    public void setLocale(Locale locale) {
        associator.setLocale(locale);
    }

    public void setResourceIdentity(ResourceIdentity resourceIdentity) {
        associator.setResourceIdentity(resourceIdentity);
    }

    /**
     * Extends the raw ThreadLocal whose per-thread value is a HashMap, so each accessor casts both
     * the map and the entry it reads.
     */
    public static class DocIdentityAssociator extends ThreadLocal {

        private static final String I18N_HOLDER = "I18N_HOLDER";
        private static final String IDENTITY_HOLDER = "IDENTITY_HOLDER";
        private static final String RESOURCE_IDENTIFIER = "RESOURCE_IDENTIFIER";

        private DocIdentityAssociator() {
        }

        public Locale getLocale() {
            // super.get() creates the map through initialValue on a thread's first access, so vals
            // is never null here, although the entry may be.
            HashMap<Object, Object> vals = (HashMap) super.get();
            return (Locale) vals.get(I18N_HOLDER);
        }

        public ResourceIdentity getResourceIdentity() {
            HashMap<Object, Object> vals = (HashMap) super.get();
            return (ResourceIdentity) vals.get(RESOURCE_IDENTIFIER);
        }

        /**
         * Runs once per thread on its first super.get(), giving that thread a fresh map instead of
         * one shared map.
         */
        @Override
        public synchronized Object initialValue() {
            return new HashMap<Object, Object>();
        }

        public void reset() {
            HashMap<Object, Object> vals = (HashMap) super.get();
            vals.clear();
        }

        public void resetLocale() {
            HashMap<Object, Object> vals = (HashMap) super.get();
            if (vals.containsKey(I18N_HOLDER)) {
                vals.remove(I18N_HOLDER);
            }
        }

        public void resetResourceIdentity() {
            HashMap<Object, Object> vals = (HashMap) super.get();
            if (vals.containsKey(RESOURCE_IDENTIFIER)) {
                vals.remove(RESOURCE_IDENTIFIER);
            }

        }

        public void set(DocIdentity identity) {
            HashMap<Object, Object> vals = (HashMap) super.get();
            vals.put(IDENTITY_HOLDER, identity);
        }

        public void setLocale(Locale locale) {
            HashMap<Object, Object> vals = (HashMap) super.get();
            vals.put(I18N_HOLDER, locale);
        }

        public void setResourceIdentity(ResourceIdentity resourceIdentity) {
            HashMap<Object, Object> vals = (HashMap) super.get();
            vals.put(RESOURCE_IDENTIFIER, resourceIdentity);
        }

        @Override
        public DocIdentity get() {
            HashMap<Object, Object> vals = (HashMap) super.get();
            return (DocIdentity) vals.get(IDENTITY_HOLDER);
        }
    }

}
