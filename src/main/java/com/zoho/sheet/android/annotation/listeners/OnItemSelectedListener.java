package com.zoho.sheet.android.annotation.listeners;

import androidx.annotation.IdRes;
import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * <strong>Annotation</strong> for defining the OnItemSelectedListener in the activity.
 * <p>This annotation as an view.setOnItemSelectedListener method with an anonymous class as param </p>
 *
 */
public @interface OnItemSelectedListener {

    int ITEM_SELECTED = 0;

    int NOTHING_SELECTED = 1;

    /**
     * Lint limits method to ITEM_SELECTED or NOTHING_SELECTED.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({ITEM_SELECTED, NOTHING_SELECTED})
    @interface ItemSelectedMethod {}

    @ItemSelectedMethod int method();

    /**
     * With no Retention this annotation is class-retained, so runtime reflection does not see it.
     */
    @IdRes int resId();

    Class<?> activity();

}
