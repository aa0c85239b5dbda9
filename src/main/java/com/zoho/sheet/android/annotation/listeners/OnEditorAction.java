package com.zoho.sheet.android.annotation.listeners;

import androidx.annotation.IdRes;

/**
 * <strong>Annotation</strong> for defining the onEditorAction method to set the callback when Editor action changed.
 * <p>This annotation as an view.onEditorAction method with an anonymous class as param </p>
 *
 */
public @interface OnEditorAction {

    /**
     * With no Retention this is class-retained and not visible to runtime reflection.
     */
    @IdRes int resId();

    Class<?> activity();

}
