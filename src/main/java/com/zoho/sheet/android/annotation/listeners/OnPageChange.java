package com.zoho.sheet.android.annotation.listeners;

import androidx.annotation.IdRes;
import androidx.annotation.IntDef;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 *
 * <p>This annotation as an view.addListener method with an anonymous class as param
 * where R.id as resurces inded</p>
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface OnPageChange {

    int PAGE_SCROLLED = 0;

    int PAGE_SELECTED = 1;

    int PAGE_SCROLL_STATE_CHANGED = 2;

    /**
     * Lint limits method to PAGE_SCROLLED, PAGE_SELECTED or PAGE_SCROLL_STATE_CHANGED. The value
     * is not checked at runtime.
     */
    @IntDef({PAGE_SCROLLED, PAGE_SELECTED, PAGE_SCROLL_STATE_CHANGED})
    @Retention(RetentionPolicy.SOURCE)
    @interface PageChangeListenerMethod {}

    @PageChangeListenerMethod int method();

    @IdRes int resId();

    Class<?> activity();

}
