package com.zoho.sheet.android.annotation.listeners;

import androidx.annotation.IdRes;

/**
 * <strong>Annotation</strong> for defining the onCheckedChanged method to set the callback when checked changed.
 * <p>This annotation as an view.onCheckedChanged method with an anonymous class as param </p>
 *
 */
public @interface OnCheckedChange {

    /**
     * With no Retention this defaults to class retention, so runtime reflection cannot see it.
     */
    @IdRes int resId();

    Class<?> activity();

}
