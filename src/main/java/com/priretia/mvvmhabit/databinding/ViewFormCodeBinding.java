/*
 * Abstract binding for the view_form_code layout that exposes four AppCompatEditText fields,
 * etCode1 to etCode4. The inflate and bind overloads mirror those of the other bindings, using
 * R.layout.view_form_code. Overloads without a component supply
 * DataBindingUtil.getDefaultComponent().
 */
package com.priretia.mvvmhabit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.priretia.mvvmhabit.R;

public abstract class ViewFormCodeBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText etCode1;

  @NonNull
  public final AppCompatEditText etCode2;

  @NonNull
  public final AppCompatEditText etCode3;

  @NonNull
  public final AppCompatEditText etCode4;

  /**
   * The four edit texts are passed in field order by the concrete binding.
   */
  protected ViewFormCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText etCode1, AppCompatEditText etCode2, AppCompatEditText etCode3,
      AppCompatEditText etCode4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etCode1 = etCode1;
    this.etCode2 = etCode2;
    this.etCode3 = etCode3;
    this.etCode4 = etCode4;
  }

  @NonNull
  public static ViewFormCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFormCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Root and attachToRoot decide whether the inflated view is added to a parent.
    return ViewDataBinding.<ViewFormCodeBinding>inflateInternal(inflater, R.layout.view_form_code, root, attachToRoot, component);
  }

  @NonNull
  public static ViewFormCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component for the parentless inflate.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFormCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching.
    return ViewDataBinding.<ViewFormCodeBinding>inflateInternal(inflater, R.layout.view_form_code, null, false, component);
  }

  public static ViewFormCodeBinding bind(@NonNull View view) {
    // Binds an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewFormCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from view_form_code.
    return (ViewFormCodeBinding)bind(component, view, R.layout.view_form_code);
  }
}
