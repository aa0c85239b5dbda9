package com.zoho.sheet.android.annotation.listeners;

import androidx.annotation.IdRes;

/**
 * <strong>Annotation</strong> for defining the onGlobalLayoutListener in the activity
 *
 * <p>This annotation as an view.onGlobalLayoutListener method with an anonymous class as param </p>
 *
 */
public @interface OnGlobalLayout {

    /**
     * With no Retention, reflection cannot read this at runtime.
     */
    @IdRes int resId();

    Class<?> activity();

}
