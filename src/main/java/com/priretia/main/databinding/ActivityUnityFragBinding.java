/*
 * Exposes the two views of the activity_unity_frag layout, a WindowInsetsFrameLayout and the root
 * ConstraintLayout, as final fields. It offers inflate and bind factories for that layout. The
 * non-deprecated factories supply DataBindingUtil's default component and forward to deprecated
 * overloads that call ViewDataBinding.inflateInternal or bind. The fields are filled once, by the
 * subclass, through the protected constructor.
 */
package com.priretia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.priretia.main.R;
import com.priretia.mvvmhabit.view.WindowInsetsFrameLayout;

public abstract class ActivityUnityFragBinding extends ViewDataBinding {

  @NonNull
  public final WindowInsetsFrameLayout frameLayout;

  @NonNull
  public final ConstraintLayout layoutParent;

  /**
   * The subclass passes the count of observable fields it tracks, which is 0 for
   * ActivityUnityFragBindingImpl, and the two views in this order.
   */
  protected ActivityUnityFragBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WindowInsetsFrameLayout frameLayout, ConstraintLayout layoutParent) {
    super(_bindingComponent, _root, _localFieldCount);

    this.frameLayout = frameLayout;

    this.layoutParent = layoutParent;

  }

  @NonNull
  public static ActivityUnityFragBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    // Same as the four-argument overload, with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUnityFragBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot,
      @Nullable final Object component) {
    // attachToRoot decides whether the inflated layout is added to root or only uses root for its
    // layout parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_unity_frag, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUnityFragBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUnityFragBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final Object component) {
    // Inflates without a parent, leaving the result detached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_unity_frag, null, false, component);
  }

  public static ActivityUnityFragBinding bind(@NonNull final View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUnityFragBinding bind(@NonNull final View view,
      @Nullable final Object component) {
    // The cast holds only for views inflated from activity_unity_frag, since the lookup is made
    // against that layout id.
    return (ActivityUnityFragBinding)bind(component, view, R.layout.activity_unity_frag);
  }
}
