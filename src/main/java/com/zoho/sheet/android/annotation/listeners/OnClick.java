package com.zoho.sheet.android.annotation.listeners;

import androidx.annotation.IdRes;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * <strong>Annotation</strong> for defining the onClickListener in the activity
 * <p>This annotation as an view.setOnClickListener method with an anonymous class as param </p>
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface OnClick {

    /**
     * Required id resource. Runtime retention keeps this annotation readable by reflection on
     * methods.
     */
    @IdRes int resId();

    Class<?> activity();

}
