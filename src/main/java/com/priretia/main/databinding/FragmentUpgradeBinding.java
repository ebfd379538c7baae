/*
 * Declares the binding type for the upgrade layout, exposing its back and exit image views, the
 * card container and the title text as final fields that the constructor sets once. The inflate
 * overloads inflate R.layout.fragment_upgrade through inflateInternal, and the bind overloads wrap
 * a view already inflated from it. The forms without a component argument fill in the default
 * component from DataBindingUtil.
 */
package com.priretia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.priretia.main.R;
import com.noober.background.view.BLConstraintLayout;

/**
 * Binding of fragment_upgrade, the upgrade page of the login screen.
 */
public abstract class FragmentUpgradeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivExit;

  @NonNull
  public final BLConstraintLayout layoutLoginCard;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Subclasses pass in views already cast from their mapped slots; _localFieldCount is the number
   * of observed fields they track.
   */
  protected FragmentUpgradeBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivBack, ImageView ivExit, BLConstraintLayout layoutLoginCard, AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivExit = ivExit;
    this.layoutLoginCard = layoutLoginCard;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentUpgradeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUpgradeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentUpgradeBinding>inflateInternal(inflater, R.layout.fragment_upgrade, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, which matches the null root and attachToRoot false used in the
    // overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUpgradeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentUpgradeBinding>inflateInternal(inflater, R.layout.fragment_upgrade, null, false, component);
  }

  /**
   * The view must be the root of a fragment_upgrade layout; the cast to this abstract type holds
   * for any of its subclasses.
   */
  public static FragmentUpgradeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUpgradeBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentUpgradeBinding)bind(component, view, R.layout.fragment_upgrade);
  }
}
