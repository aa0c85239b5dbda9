package com.zoho.sheet.android.annotation.listeners;

import androidx.annotation.IdRes;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * <strong>Annotation</strong> for defining the onFocusChangeListener in the activity
 * <p>This annotation as an view.setOnFocusChangeListener method with an anonymous class as param </p>
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface OnFocusChange {

    /**
     * Required, with no default. Lint flags any value that is not an id resource.
     */
    @IdRes int resId();

    Class<?> activity();

}
