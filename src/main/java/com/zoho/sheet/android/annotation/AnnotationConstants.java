/*
 * Holds the binder naming suffixes and the three method-kind codes, checked at compile time
 * through MethodType, whose SOURCE retention keeps it out of class files.
 */
package com.zoho.sheet.android.annotation;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface AnnotationConstants {

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({STATIC, EXTENSION, INSTANCE})
    @interface MethodType {}

    String INSTANCE_SUFFIX = "Object";
    String GENERATED_CLASS_SUFFIX = "Binder";

    int STATIC = 0;
    int EXTENSION = 1;
    int INSTANCE = 2;
    
}
