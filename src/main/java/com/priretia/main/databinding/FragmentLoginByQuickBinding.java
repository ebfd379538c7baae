/*
 * Holds direct references to the sixteen views of the quick-login layout and offers ways to create
 * the binding. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.fragment_login_by_quick. Every bind overload ends in the base bind with that same
 * layout id. The overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent(). The fields are set once in the protected constructor,
 * which a subclass calls with the views it has found, so callers can read them right after
 * inflating.
 */
package com.priretia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.priretia.main.R;
import com.noober.background.view.BLConstraintLayout;

public abstract class FragmentLoginByQuickBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbReadAgree;

  @NonNull
  public final ImageView ivExit;

  @NonNull
  public final AppCompatImageView ivLoginByPwd;

  @NonNull
  public final AppCompatImageView ivLoginByQq;

  @NonNull
  public final AppCompatImageView ivLoginByWechat;

  @NonNull
  public final ImageView ivLogoLogin;

  @NonNull
  public final ConstraintLayout layoutLogin;

  @NonNull
  public final BLConstraintLayout layoutLoginCard;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llReadAgree;

  @NonNull
  public final AppCompatTextView tvAccount;

  @NonNull
  public final AppCompatTextView tvLogin;

  @NonNull
  public final AppCompatTextView tvOtherAccount;

  @NonNull
  public final AppCompatTextView tvPrivacy;

  @NonNull
  public final AppCompatTextView tvReadAgree;

  @NonNull
  public final AppCompatTextView tvUserAgreement;

  protected FragmentLoginByQuickBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbReadAgree, ImageView ivExit, AppCompatImageView ivLoginByPwd,
      AppCompatImageView ivLoginByQq, AppCompatImageView ivLoginByWechat, ImageView ivLogoLogin,
      ConstraintLayout layoutLogin, BLConstraintLayout layoutLoginCard, LinearLayout llBottom,
      LinearLayout llReadAgree, AppCompatTextView tvAccount, AppCompatTextView tvLogin,
      AppCompatTextView tvOtherAccount, AppCompatTextView tvPrivacy, AppCompatTextView tvReadAgree,
      AppCompatTextView tvUserAgreement) {
    // _localFieldCount goes to the base class as the number of observed fields. The views are then
    // stored in parameter order.
    super(_bindingComponent, _root, _localFieldCount);
    this.cbReadAgree = cbReadAgree;
    this.ivExit = ivExit;
    this.ivLoginByPwd = ivLoginByPwd;
    this.ivLoginByQq = ivLoginByQq;
    this.ivLoginByWechat = ivLoginByWechat;
    this.ivLogoLogin = ivLogoLogin;
    this.layoutLogin = layoutLogin;
    this.layoutLoginCard = layoutLoginCard;
    this.llBottom = llBottom;
    this.llReadAgree = llReadAgree;
    this.tvAccount = tvAccount;
    this.tvLogin = tvLogin;
    this.tvOtherAccount = tvOtherAccount;
    this.tvPrivacy = tvPrivacy;
    this.tvReadAgree = tvReadAgree;
    this.tvUserAgreement = tvUserAgreement;
  }

  @NonNull
  public static FragmentLoginByQuickBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so no parent layout params are applied to the
    // root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginByQuickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false attach flag match the one-argument overload. The component
    // argument lets a caller pass something other than the default.
    return ViewDataBinding.<FragmentLoginByQuickBinding>inflateInternal(inflater, R.layout.fragment_login_by_quick, null, false, component);
  }

  @NonNull
  public static FragmentLoginByQuickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginByQuickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params for the new view; when attachToRoot is true, the view is also
    // added to it.
    return ViewDataBinding.<FragmentLoginByQuickBinding>inflateInternal(inflater, R.layout.fragment_login_by_quick, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLoginByQuickBinding bind(@NonNull View view) {
    // Binds a view that was already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoginByQuickBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind resolves a binding for this layout id. The cast throws ClassCastException if
    // it yields a different binding type.
    return (FragmentLoginByQuickBinding)bind(component, view, R.layout.fragment_login_by_quick);
  }
}
