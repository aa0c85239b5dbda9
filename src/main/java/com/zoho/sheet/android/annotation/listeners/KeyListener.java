package com.zoho.sheet.android.annotation.listeners;

import androidx.annotation.IdRes;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * <strong>Annotation</strong> for defining the onKeyListener in the activity
 * <p>This annotation as an view.setOnKeyListener method with an anonymous class as param </p>
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface KeyListener {

    /**
     * Both elements are required. IdRes makes lint reject values that are not id resources.
     */
    @IdRes int resId();

    Class<?> activity();

}
