package com.zoho.sheet.android.annotation.listeners;

import androidx.annotation.IdRes;
import androidx.annotation.IntDef;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * <strong>Annotation</strong> for defining the onItemTouchListener in the activity
 * <p>This annotation as an view.setOnItemTouchListener method with an anonymous class as param </p>
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface OnItemTouch {

    int INTERCEPT_TOUCH_EVENT = 0;

    int ON_TOUCH_EVENT = 1;

    int REQUEST_DISALLOW_INTERCEPT_TOUCH_EVENT = 2;

    /**
     * This IntDef is source-only. Lint limits method to the constants 0 to 2, but nothing checks
     * the value at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({INTERCEPT_TOUCH_EVENT, ON_TOUCH_EVENT, REQUEST_DISALLOW_INTERCEPT_TOUCH_EVENT})
    @interface OnItemTouchListenerMethod {}

    /**
     * Required. It selects which touch-listener callback the annotated method is bound to.
     */
    @OnItemTouchListenerMethod int method();

    @IdRes int resId();

    Class<?> activity();

}
