package com.zoho.sheet.android.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * <strong>Annotation</strong> for constructing the objects in activity or fragment that have <strong>View</strong> as
 * type
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Constructor {

    /**
     * Required, with no default. Runtime retention lets reflection read it from annotated methods.
     */
    Class<?> ClassName();

}
