/*
 * Static factories for activity_translucent, a layout bound without any view fields. The overloads
 * without a component fill in DataBindingUtil's default and delegate to the deprecated ones, which
 * pass R.layout.activity_translucent to ViewDataBinding.inflateInternal or bind. The caller
 * chooses between a new tree, with or without a parent, and an existing view.
 */
package com.priretia.mvvmhabit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.priretia.mvvmhabit.R;

/**
 * Binding for R.layout.activity_translucent, a see-through screen with no views of its own.
 */
@SuppressWarnings("unchecked")
public abstract class ActivityTranslucentBinding extends ViewDataBinding {
  /**
   * _localFieldCount tells ViewDataBinding how many observable fields to allocate listeners for.
   */
  protected ActivityTranslucentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityTranslucentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the new tree is added to root, and the binding's root is still the
    // inflated layout root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_translucent, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityTranslucentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument fixes the return type, so no cast is needed here.
    return ViewDataBinding.<ActivityTranslucentBinding>inflateInternal(inflater, R.layout.activity_translucent, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTranslucentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_translucent, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityTranslucentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is inflated detached, with layout params taken only from the layout's own
    // attributes.
    return ViewDataBinding.<ActivityTranslucentBinding>inflateInternal(inflater, R.layout.activity_translucent, null, false, component);
  }

  @NonNull
  public static ActivityTranslucentBinding bind(@NonNull View view) {
    // Looks up the default component on each call and binds with it.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @NonNull
  @Deprecated
  public static ActivityTranslucentBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an activity_translucent layout, or the cast to
    // ActivityTranslucentBinding does not hold.
    return (ActivityTranslucentBinding)bind(component, view, R.layout.activity_translucent);
  }
}
