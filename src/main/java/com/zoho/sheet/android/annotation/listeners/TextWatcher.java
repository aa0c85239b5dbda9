package com.zoho.sheet.android.annotation.listeners;

import androidx.annotation.IdRes;
import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 *
 * <p>This annotation as an editText.addTextChangedListener method with an anonymous class as param </p>
 *
 */
public @interface TextWatcher {

    int BEFORE_TEXT_CHANGED = 0;

    int TEXT_CHANGED = 1;

    int AFTER_TEXT_CHANGED = 2;

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({BEFORE_TEXT_CHANGED, TEXT_CHANGED, AFTER_TEXT_CHANGED})
    @interface TextWatcherMethod {}

    /**
     * Lint limits this to the three constants. With no Retention the annotation is class-retained
     * and hidden from runtime reflection.
     */
    @TextWatcherMethod int method();

    @IdRes int resId();

    Class<?> activity();

}
