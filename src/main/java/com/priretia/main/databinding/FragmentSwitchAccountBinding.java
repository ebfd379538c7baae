/*
 * Declares the views of the saved-account picker and the static ways to get its binding. It holds
 * ten views: two BLConstraintLayout containers, three image views and five texts. A concrete
 * subclass must map and cast these views before passing them to the protected constructor. inflate
 * and bind work as in the other bindings here, with R.layout.fragment_switch_account as the
 * resource, and the shorter overloads supply DataBindingUtil's default component.
 */
package com.priretia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.priretia.main.R;
import com.noober.background.view.BLConstraintLayout;

/**
 * Binding of fragment_switch_account, the saved-account picker.
 */
public abstract class FragmentSwitchAccountBinding extends ViewDataBinding {
  /**
   * One of two BLConstraintLayout fields; layoutLoginCard is the other.
   */
  @NonNull
  public final BLConstraintLayout blllAccount;

  /**
   * ivBack and ivExit are declared as plain ImageView, while ivDown is AppCompatImageView. The
   * views a subclass passes must be castable to these types.
   */
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final AppCompatImageView ivDown;

  @NonNull
  public final ImageView ivExit;

  /**
   * Card container, held under the same name as in the set-password and stop-server bindings.
   */
  @NonNull
  public final BLConstraintLayout layoutLoginCard;

  @NonNull
  public final AppCompatTextView tvLastLoginTime;

  @NonNull
  public final AppCompatTextView tvLogin;

  @NonNull
  public final AppCompatTextView tvNewAccount;

  @NonNull
  public final AppCompatTextView tvPhoneNum;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Parameters are in alphabetical order by field, so a subclass has to reorder its mapped slots
   * to match. _localFieldCount is the number of observable fields the subclass tracks.
   */
  protected FragmentSwitchAccountBinding(Object _bindingComponent, View _root, int _localFieldCount, BLConstraintLayout blllAccount, ImageView ivBack, AppCompatImageView ivDown, ImageView ivExit, BLConstraintLayout layoutLoginCard, AppCompatTextView tvLastLoginTime, AppCompatTextView tvLogin, AppCompatTextView tvNewAccount, AppCompatTextView tvPhoneNum, AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blllAccount = blllAccount;
    this.ivBack = ivBack;
    this.ivDown = ivDown;
    this.ivExit = ivExit;
    this.layoutLoginCard = layoutLoginCard;
    this.tvLastLoginTime = tvLastLoginTime;
    this.tvLogin = tvLogin;
    this.tvNewAccount = tvNewAccount;
    this.tvPhoneNum = tvPhoneNum;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentSwitchAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component. attachToRoot decides whether the inflated view is added to root,
    // or only takes its layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSwitchAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSwitchAccountBinding>inflateInternal(inflater, R.layout.fragment_switch_account, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSwitchAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSwitchAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and no attach, the root's parent-dependent layout attributes produce no
    // parameters.
    return ViewDataBinding.<FragmentSwitchAccountBinding>inflateInternal(inflater, R.layout.fragment_switch_account, null, false, component);
  }

  public static FragmentSwitchAccountBinding bind(@NonNull View view) {
    // Wraps a view that already exists instead of inflating a new one, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSwitchAccountBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view was inflated from fragment_switch_account or one of its
    // variants.
    return (FragmentSwitchAccountBinding)bind(component, view, R.layout.fragment_switch_account);
  }
}
