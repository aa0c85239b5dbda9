package com.zoho.sheet.android.annotation.listeners;

import androidx.annotation.IdRes;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * <strong>Annotation</strong> for defining the Navigation item clicks in the activity
 * <p>This annotation as an view.setListener method with an anonymous class as param
 * where R.id as resurces inded</p>
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface OnNavigationItemSelected {

    /**
     * Both elements are required, with no defaults. Runtime retention keeps them readable by
     * reflection on methods.
     */
    @IdRes int resId();

    Class<?> activity();

}
