/*
 * Typed handle for the image annotation screen. It keeps final references to the drawing surface,
 * its tool icons, the bottom bar and the toolbar, plus a bindable draw style slot. Overloads
 * without a component argument fetch DataBindingUtil's default component and forward to
 * inflateInternal or bind with this layout resource. A subclass provides the view lookup and
 * setDrawStyle.
 */
package com.zoho.apptics.feedback.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.zoho.apptics.feedback.R;
import com.zoho.apptics.feedback.annotation.AppticsImageAnnotation;

public abstract class ActivityAppticsImageAnnotationBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ImageView blur;

  @NonNull
  public final RelativeLayout bottomBar;

  @NonNull
  public final ImageView clear;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ImageView rectangle;

  @NonNull
  public final ImageView scribble;

  /**
   * The drawing surface is the custom AppticsImageAnnotation view, so a subclass must cast its
   * slot to that type.
   */
  @NonNull
  public final AppticsImageAnnotation scribblingView;

  @NonNull
  public final ImageView smartMask;

  @NonNull
  public final Toolbar toolbarForZAImageAnnotation;

  /**
   * A raw ObservableField with no type argument, so values read from it come back as Object and
   * need a cast. It is null until a subclass assigns it.
   */
  @Bindable
  protected ObservableField mDrawStyle;

  /**
   * Views are positional, and six of them are ImageView. Swapping arrow, blur, clear, rectangle,
   * scribble or smartMask in a subclass call compiles but binds icons to the wrong fields.
   */
  public ActivityAppticsImageAnnotationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView arrow, ImageView blur, RelativeLayout bottomBar,
      ImageView clear, LinearLayout linearLayout, ImageView rectangle, ImageView scribble,
      AppticsImageAnnotation scribblingView, ImageView smartMask,
      Toolbar toolbarForZAImageAnnotation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrow = arrow;
    this.blur = blur;
    this.bottomBar = bottomBar;
    this.clear = clear;
    this.linearLayout = linearLayout;
    this.rectangle = rectangle;
    this.scribble = scribble;
    this.scribblingView = scribblingView;
    this.smartMask = smartMask;
    this.toolbarForZAImageAnnotation = toolbarForZAImageAnnotation;
  }

  public abstract void setDrawStyle(@Nullable ObservableField drawStyle);

  @Nullable
  public ObservableField getDrawStyle() {
    // Returns the raw field as is, which may be null.
    return mDrawStyle;
  }

  @NonNull
  public static ActivityAppticsImageAnnotationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is non-null and attachToRoot is true, the inflated view is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAppticsImageAnnotationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAppticsImageAnnotationBinding>inflateInternal(inflater, R.layout.activity_apptics_image_annotation, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAppticsImageAnnotationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAppticsImageAnnotationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAppticsImageAnnotationBinding>inflateInternal(inflater, R.layout.activity_apptics_image_annotation, null, false, component);
  }

  /**
   * Expects the root of an already inflated copy of this layout.
   */
  public static ActivityAppticsImageAnnotationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAppticsImageAnnotationBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityAppticsImageAnnotationBinding)bind(component, view, R.layout.activity_apptics_image_annotation);
  }
}
