package com.zoho.sheet.android.annotation.binders;

import androidx.annotation.IdRes;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * <strong>Annotation</strong> for binding the <strong>Views</strong> in the activity or fragment
 * <p>This annotation creates a field with View as type and consists of corresponding view </p>
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface BindView {

    /**
     * Required. Lint checks that it is an id resource, and runtime retention keeps it readable on
     * fields.
     */
    @IdRes int resId();

}
