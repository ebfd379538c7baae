/*
 * Declares the ten public view fields of fragment_set_pwd, which subclasses fill once in their
 * constructors, plus static factories for the layout. Both inflate forms end in inflateInternal
 * with R.layout.fragment_set_pwd, and both bind forms end in the base lookup by that id. Callers
 * therefore get this abstract type backed by whichever subclass matches the inflated resource
 * variant; the shorter overloads only add the default binding component.
 */
package com.priretia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.priretia.main.R;
import com.noober.background.view.BLConstraintLayout;

/**
 * Binding of fragment_set_pwd, the new-password form of SetPwdFragment and SetPwdLoginFragment.
 */
public abstract class FragmentSetPwdBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText etPwd;

  @NonNull
  public final AppCompatEditText etRepwd;

  @NonNull
  public final ImageView ivExit;

  @NonNull
  public final AppCompatImageView ivEyePwd;

  @NonNull
  public final AppCompatImageView ivEyeRepwd;

  @NonNull
  public final BLConstraintLayout layoutLoginCard;

  @NonNull
  public final AppCompatTextView tvLogin;

  @NonNull
  public final AppCompatTextView tvSetPwdTip;

  @NonNull
  public final AppCompatTextView tvTip;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Views arrive sorted by field name; a subclass that swaps two same-typed arguments, such as
   * etPwd and etRepwd, still compiles but stores each view in the other's field.
   */
  protected FragmentSetPwdBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatEditText etPwd, AppCompatEditText etRepwd, ImageView ivExit, AppCompatImageView ivEyePwd, AppCompatImageView ivEyeRepwd, BLConstraintLayout layoutLoginCard, AppCompatTextView tvLogin, AppCompatTextView tvSetPwdTip, AppCompatTextView tvTip, AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etPwd = etPwd;
    this.etRepwd = etRepwd;
    this.ivExit = ivExit;
    this.ivEyePwd = ivEyePwd;
    this.ivEyeRepwd = ivEyeRepwd;
    this.layoutLoginCard = layoutLoginCard;
    this.tvLogin = tvLogin;
    this.tvSetPwdTip = tvSetPwdTip;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentSetPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSetPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, so the concrete class returned depends only on which
    // fragment_set_pwd variant the inflater resolves for the current configuration.
    return ViewDataBinding.<FragmentSetPwdBinding>inflateInternal(inflater, R.layout.fragment_set_pwd, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSetPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and false the tree stays detached, and the caller must attach the root
    // view itself.
    return ViewDataBinding.<FragmentSetPwdBinding>inflateInternal(inflater, R.layout.fragment_set_pwd, null, false, component);
  }

  public static FragmentSetPwdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSetPwdBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view is the root of an inflated fragment_set_pwd.
    return (FragmentSetPwdBinding)bind(component, view, R.layout.fragment_set_pwd);
  }
}
