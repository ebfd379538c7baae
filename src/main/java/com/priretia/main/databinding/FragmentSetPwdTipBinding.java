/*
 * Declares the view fields of the password-change prompt and the static ways to get a binding for
 * it. All inflate overloads end in ViewDataBinding.inflateInternal with
 * R.layout.fragment_set_pwd_tip, and bind wraps a view that already exists. The concrete class
 * that comes back depends on which layout variant the resources resolved, such as the sw480dp one.
 * The shorter overloads fill in DataBindingUtil's default component.
 */
package com.priretia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.priretia.main.R;
import com.noober.background.view.BLConstraintLayout;

/**
 * Binding of fragment_set_pwd_tip, the prompt before a password change.
 */
public abstract class FragmentSetPwdTipBinding extends ViewDataBinding {
  /**
   * Every concrete subclass maps layout_login_card to slot 1 and passes it here as the first view.
   */
  @NonNull
  public final BLConstraintLayout layoutLoginCard;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvConfirm;

  @NonNull
  public final AppCompatTextView tvSetPwdTip;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Only subclasses call this. They pass the views they mapped in this parameter order, with
   * _localFieldCount 0.
   */
  protected FragmentSetPwdTipBinding(Object _bindingComponent, View _root, int _localFieldCount, BLConstraintLayout layoutLoginCard, AppCompatTextView tvCancel, AppCompatTextView tvConfirm, AppCompatTextView tvSetPwdTip, AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutLoginCard = layoutLoginCard;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvSetPwdTip = tvSetPwdTip;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentSetPwdTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With a root and attachToRoot false, the inflated view gets layout parameters from root but
    // is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSetPwdTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSetPwdTipBinding>inflateInternal(inflater, R.layout.fragment_set_pwd_tip, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSetPwdTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSetPwdTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent, the layout root's parent-dependent layout attributes get no parameters
    // to fill.
    return ViewDataBinding.<FragmentSetPwdTipBinding>inflateInternal(inflater, R.layout.fragment_set_pwd_tip, null, false, component);
  }

  public static FragmentSetPwdTipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSetPwdTipBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view came from fragment_set_pwd_tip or one of its variants.
    return (FragmentSetPwdTipBinding)bind(component, view, R.layout.fragment_set_pwd_tip);
  }
}
