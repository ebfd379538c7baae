/*
 * Factory methods that inflate new_head_view or attach to an already inflated copy of it, with no
 * view fields exposed. The short overloads supply DataBindingUtil's default component and delegate
 * to the deprecated ones. Those overloads pass R.layout.new_head_view to the ViewDataBinding
 * helpers.
 */
package com.priretia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.priretia.main.R;

/**
 * Binding of new_head_view, a layout with no views the code names.
 */
public abstract class NewHeadViewBinding extends ViewDataBinding {
  /**
   * The local field count tells ViewDataBinding how many observable fields to track. The shown
   * subclass passes 0.
   */
  protected NewHeadViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static NewHeadViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewHeadViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated tree is added to root as well as bound.
    return ViewDataBinding.<NewHeadViewBinding>inflateInternal(inflater, R.layout.new_head_view, root, attachToRoot, component);
  }

  @NonNull
  public static NewHeadViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewHeadViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the root's layout params come only from its own XML attributes.
    return ViewDataBinding.<NewHeadViewBinding>inflateInternal(inflater, R.layout.new_head_view, null, false, component);
  }

  public static NewHeadViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewHeadViewBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a new_head_view layout for this cast to hold.
    return (NewHeadViewBinding)bind(component, view, R.layout.new_head_view);
  }
}
