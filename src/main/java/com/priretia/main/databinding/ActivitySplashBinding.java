/*
 * Exposes the three views of the activity_splash layout as final fields and offers static
 * factories that either inflate that layout or attach to a view already inflated from it. The
 * non-deprecated inflate and bind overloads pass DataBindingUtil's default component to the
 * deprecated ones, which call into ViewDataBinding. The concrete subclass fills the fields once
 * through the protected constructor.
 */
package com.priretia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.priretia.main.R;

public abstract class ActivitySplashBinding extends ViewDataBinding {

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ConstraintLayout layoutParent;

  @NonNull
  public final ImageView welcome;

  /**
   * _localFieldCount is the number of observable fields the subclass watches;
   * ActivitySplashBindingImpl passes 0.
   */
  protected ActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivLogo, ConstraintLayout layoutParent, ImageView welcome) {
    super(_bindingComponent, _root, _localFieldCount);

    this.ivLogo = ivLogo;

    this.layoutParent = layoutParent;

    this.welcome = welcome;

  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySplashBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot,
      @Nullable final Object component) {
    // When attachToRoot is true the inflated layout is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_splash, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySplashBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final Object component) {
    // With no parent and attachToRoot false, the layout is inflated standalone and the caller must
    // add getRoot() to a hierarchy.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_splash, null, false, component);
  }

  public static ActivitySplashBinding bind(@NonNull final View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySplashBinding bind(@NonNull final View view, @Nullable final Object component) {
    // Looks up or creates the binding for a view already inflated from activity_splash and casts
    // it to this type.
    return (ActivitySplashBinding)bind(component, view, R.layout.activity_splash);
  }
}
