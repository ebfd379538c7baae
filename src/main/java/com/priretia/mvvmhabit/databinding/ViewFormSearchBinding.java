/*
 * Offers the ways to reach a ViewFormSearchBinding for the search form layout: the inflate
 * overloads build the view tree with its binding, and the bind overloads attach one to a view
 * already inflated. Each overload without a component argument passes DataBindingUtil's default
 * component to its counterpart. So every overload ends in the data binding library's
 * inflateInternal or bind.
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
 * Binding for R.layout.view_form_search; no view of it is read through the binding.
 */
@SuppressWarnings("unchecked")
public abstract class ViewFormSearchBinding extends ViewDataBinding {
  protected ViewFormSearchBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // The local field count reaches ViewDataBinding unchanged; ViewFormSearchBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ViewFormSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.view_form_search, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ViewFormSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout parameters and the tree is returned
    // detached.
    return ViewDataBinding.<ViewFormSearchBinding>inflateInternal(inflater, R.layout.view_form_search, root, attachToRoot, component);
  }

  @NonNull
  public static ViewFormSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.view_form_search, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ViewFormSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the tree comes back detached.
    return ViewDataBinding.<ViewFormSearchBinding>inflateInternal(inflater, R.layout.view_form_search, null, false, component);
  }

  @NonNull
  public static ViewFormSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @NonNull
  @Deprecated
  public static ViewFormSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts whatever binding the library returns for view and this layout id.
    return (ViewFormSearchBinding)bind(component, view, R.layout.view_form_search);
  }
}
