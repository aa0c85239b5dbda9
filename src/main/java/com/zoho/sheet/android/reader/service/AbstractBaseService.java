/*
 * Base for services that report results to one subscriber: a subclass implements subscribe to take
 * a Subscription and start its work, and the subscription receives ServiceResult subclasses
 * through onNext and onComplete. The subscriber field is only stored here, and cancel does nothing
 * unless a subclass overrides it.
 */
package com.zoho.sheet.android.reader.service;

import androidx.annotation.IntDef;

import org.json.JSONException;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public abstract class AbstractBaseService<T extends AbstractBaseService.Subscription<?>> {

    /**
     * Returns a service, so the call can be chained; it declares JSONException so implementations
     * may build or parse JSON while subscribing.
     */
    public abstract AbstractBaseService<?> subscribe(T subscription) throws JSONException;

    private T subscriber = null;

    public T getSubscriber() {
        return subscriber;
    }

    public void setSubscriber(T subscriber) {
        this.subscriber = subscriber;
    }

    public void cancel() {
    }

    public abstract static class Subscription<T extends ServiceResult> {

        /**
         * Positional arguments for the service; null when built with the no-arg constructor.
         */
        private List<Object> values;

        public Subscription() {
            this(null);
        }

        public Subscription(List<Object> values) {
            this.values = values;
        }

        public List<Object> getValues() {
            return values;
        }

        public void setValues(List<Object> values) {
            this.values = values;
        }

        public abstract void onComplete(T serviceResult);

        /**
         * By default every emitted result is accepted with true.
         */
        public boolean onNext(T serviceResult) {
            return true;
        }
    }

    public abstract static class ServiceResource {
    }

    public abstract static class ServiceResult {

        /**
         * The two failure kinds are negative, and SUCCESS shares HTTP's 200 OK value.
         */
        public static final int EMIT = 1;
        public static final int ERROR = -1;
        public static final int EXCEPTION = -2;
        public static final int SUCCESS = 200;

        /*
         * returns success or error code
         * */
        public abstract int getResultCode();

        /**
         * SOURCE retention means only lint checks these values. At runtime resultCode is a plain
         * Int.
         */
        @Retention(RetentionPolicy.SOURCE)
        @IntDef({EMIT, ERROR, EXCEPTION, SUCCESS})
        public @interface AllowedServiceResult {
        }
    }
}
