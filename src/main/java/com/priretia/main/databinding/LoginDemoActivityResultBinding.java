/*
 * Provides the ways to create or attach a binding for login_demo_activity_result, which exposes no
 * view fields. Each overload without a component argument fills in DataBindingUtil's default
 * component and forwards to the deprecated overload that takes one. Those overloads pass the
 * layout id to ViewDataBinding.inflateInternal or bind.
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
 * Binding of login_demo_activity_result, a layout with no views the code names.
 */
public abstract class LoginDemoActivityResultBinding extends ViewDataBinding {
  /**
   * _localFieldCount is the number of observable fields the subclass watches. The shown subclass
   * passes 0.
   */
  protected LoginDemoActivityResultBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LoginDemoActivityResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginDemoActivityResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LoginDemoActivityResultBinding>inflateInternal(inflater, R.layout.login_demo_activity_result, root, attachToRoot, component);
  }

  @NonNull
  public static LoginDemoActivityResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginDemoActivityResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with false inflates the root detached, so its layout params are not resolved
    // against any parent.
    return ViewDataBinding.<LoginDemoActivityResultBinding>inflateInternal(inflater, R.layout.login_demo_activity_result, null, false, component);
  }

  public static LoginDemoActivityResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginDemoActivityResultBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of this layout. The layout id selects which
    // binding class is built.
    return (LoginDemoActivityResultBinding)bind(component, view, R.layout.login_demo_activity_result);
  }
}
