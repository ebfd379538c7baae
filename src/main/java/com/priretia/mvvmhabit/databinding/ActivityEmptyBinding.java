/*
 * Types the views of activity_empty for activities that host a Unity player. The concrete subclass
 * passes five views into the protected constructor, which stores them in public final fields, so
 * callers reach each view without findViewById. The inflate and bind overloads differ only in
 * parent, attach flag and component. The ones without a component use DataBindingUtil's default,
 * and all of them pass R.layout.activity_empty.
 */
package com.priretia.mvvmhabit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.priretia.mvvmhabit.R;

/**
 * Binding for R.layout.activity_empty: the background image, the loading views, the container of
 * the Unity player and the container of the fragments shown over it.
 */
@SuppressWarnings("unchecked")
public abstract class ActivityEmptyBinding extends ViewDataBinding {
  /**
   * Filled from slot 1 of the mapped array. Like the other view fields, it is assigned once in the
   * constructor and never replaced.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * Slot 2.
   */
  @NonNull
  public final ImageView ivLayoutBg;

  /**
   * Slot 3, the container of the loading views.
   */
  @NonNull
  public final LinearLayout llLoading;

  /**
   * Slot 4, a TextView inside the loading area.
   */
  @NonNull
  public final TextView tvLoadingLine;

  /**
   * Slot 5. A separate FrameLayout from fragmentContainer, so the player and the fragments over it
   * are added to different parents.
   */
  @NonNull
  public final FrameLayout unityContainer;

  /**
   * The views arrive already cast by the subclass, in this parameter order.
   */
  protected ActivityEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout fragmentContainer, ImageView ivLayoutBg, LinearLayout llLoading,
      TextView tvLoadingLine, FrameLayout unityContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
    this.ivLayoutBg = ivLayoutBg;
    this.llLoading = llLoading;
    this.tvLoadingLine = tvLoadingLine;
    this.unityContainer = unityContainer;
  }

  @NonNull
  public static ActivityEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_empty, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityEmptyBinding>inflateInternal(inflater, R.layout.activity_empty, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached tree with no parent, so the caller must add the root to a window or
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_empty, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityEmptyBinding>inflateInternal(inflater, R.layout.activity_empty, null, false, component);
  }

  @NonNull
  public static ActivityEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @NonNull
  @Deprecated
  public static ActivityEmptyBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result, so view must be the root of an activity_empty layout.
    return (ActivityEmptyBinding)bind(component, view, R.layout.activity_empty);
  }
}
