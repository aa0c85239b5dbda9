package com.zoho.sheet.android.annotation.listeners;

import androidx.annotation.IdRes;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * <strong>Annotation</strong> for defining the setOnLongClickListener in the activity
 * <p>This annotation as an view.setOnLongClickListener method with an anonymous class as param </p>
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface OnLongClick {

    /**
     * Required id resource. Runtime retention lets reflection find it on methods.
     */
    @IdRes int resId();

    Class<?> activity();

}
