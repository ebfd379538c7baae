/*
 * Supplies the entry points for a ViewFormSecBinding over the sec form layout: inflate builds the
 * views and binding, optionally under a parent, and bind wraps a view already in place. The short
 * overloads fill in DataBindingUtil's default component and defer to the deprecated forms. Those
 * call the data binding library's inflateInternal or bind with this layout's id.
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
 * Binding for R.layout.view_form_sec; no view of it is read through the binding.
 */
@SuppressWarnings("unchecked")
public abstract class ViewFormSecBinding extends ViewDataBinding {
  protected ViewFormSecBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // The local field count is handed on unchanged; ViewFormSecBindingImpl gives 0.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ViewFormSecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component set through DataBindingUtil, which is null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.view_form_sec, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ViewFormSecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewFormSecBinding>inflateInternal(inflater, R.layout.view_form_sec, root, attachToRoot, component);
  }

  @NonNull
  public static ViewFormSecBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.view_form_sec, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ViewFormSecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the caller places the returned root.
    return ViewDataBinding.<ViewFormSecBinding>inflateInternal(inflater, R.layout.view_form_sec, null, false, component);
  }

  @NonNull
  public static ViewFormSecBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @NonNull
  @Deprecated
  public static ViewFormSecBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view belonging to view_form_sec.
    return (ViewFormSecBinding)bind(component, view, R.layout.view_form_sec);
  }
}
