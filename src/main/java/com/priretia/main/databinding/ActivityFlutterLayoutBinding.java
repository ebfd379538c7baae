/*
 * Declares the view references of the activity_flutter_layout layout and the static ways to obtain
 * them. Each inflate overload inflates that layout and returns its binding, while bind wraps a
 * view already inflated from it. Overloads without a component pass DataBindingUtil's default
 * component on, and the concrete subclass fills the four final fields from the view hierarchy.
 */
package com.priretia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.priretia.main.R;
import com.noober.background.view.BLLinearLayout;

@SuppressWarnings("unchecked")
public abstract class ActivityFlutterLayoutBinding extends ViewDataBinding {
  @NonNull
  public final BLLinearLayout blllTopBar;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ConstraintLayout layoutParent;

  @NonNull
  public final AppCompatImageView topBarClose;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields to track, and the subclass
   * passes 0 because this layout has none.
   */
  protected ActivityFlutterLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BLLinearLayout blllTopBar, FrameLayout frameLayout, ConstraintLayout layoutParent,
      AppCompatImageView topBarClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blllTopBar = blllTopBar;
    this.frameLayout = frameLayout;
    this.layoutParent = layoutParent;
    this.topBarClose = topBarClose;
  }

  @NonNull
  public static ActivityFlutterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFlutterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters; with true, the inflated view
    // is also added to root.
    return ViewDataBinding.<ActivityFlutterLayoutBinding>inflateInternal(inflater, R.layout.activity_flutter_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFlutterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFlutterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false are passed, so the view is not attached and has no parent layout
    // parameters until it is added somewhere.
    return ViewDataBinding.<ActivityFlutterLayoutBinding>inflateInternal(inflater, R.layout.activity_flutter_layout, null, false, component);
  }

  public static ActivityFlutterLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFlutterLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an activity_flutter_layout hierarchy, because the cast assumes bind
    // returned a binding for that layout.
    return (ActivityFlutterLayoutBinding)bind(component, view, R.layout.activity_flutter_layout);
  }
}
