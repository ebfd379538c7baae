/*
 * Gives typed, non-null handles to the views of the fragment_login_by_code layout, plus static
 * factories that either inflate that layout or wrap a view tree already inflated from it. The
 * overloads without a component argument fetch DataBindingUtil's default component and forward it.
 * The layout-inflating forms end in inflateInternal with R.layout.fragment_login_by_code, and the
 * wrapping form ends in the base class bind with the same layout id. The class is abstract and
 * only holds the view fields, which its constructor assigns once. The concrete subclasses in this
 * package find each view in the inflated tree and pass it up.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.priretia.main.R;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;

/**
 * Every view field is public and final, so callers read views directly, and each reference stays
 * fixed for the life of the binding.
 */
public abstract class FragmentLoginByCodeBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView areaEmail;

  @NonNull
  public final LinearLayout areaPhone;

  @NonNull
  public final BLConstraintLayout blllAccount;

  @NonNull
  public final BLConstraintLayout blllCode;

  @NonNull
  public final CheckBox cbReadAgree;

  @NonNull
  public final AppCompatEditText etCode;

  @NonNull
  public final AppCompatEditText etPhoneNum;

  @NonNull
  public final AppCompatImageView ivClean;

  @NonNull
  public final ImageView ivExit;

  @NonNull
  public final BLTextView ivLoginByPwd;

  @NonNull
  public final BLTextView ivLoginByQq;

  @NonNull
  public final BLTextView ivLoginByWechat;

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
  public final AppCompatTextView tvAreaCode;

  @NonNull
  public final AppCompatTextView tvAreaTip;

  @NonNull
  public final AppCompatTextView tvGetCode;

  @NonNull
  public final AppCompatTextView tvLogin;

  @NonNull
  public final AppCompatTextView tvPrivacy;

  @NonNull
  public final AppCompatTextView tvReadAgree;

  @NonNull
  public final AppCompatTextView tvTip;

  @NonNull
  public final AppCompatTextView tvUserAgreement;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLineCode;

  /**
   * The view arguments must arrive in field declaration order. Many share a type, such as the
   * eleven AppCompatTextView ones, so a subclass that swapped two casts would still compile but
   * would file a view under the wrong name.
   */
  protected FragmentLoginByCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView areaEmail, LinearLayout areaPhone, BLConstraintLayout blllAccount,
      BLConstraintLayout blllCode, CheckBox cbReadAgree, AppCompatEditText etCode,
      AppCompatEditText etPhoneNum, AppCompatImageView ivClean, ImageView ivExit,
      BLTextView ivLoginByPwd, BLTextView ivLoginByQq, BLTextView ivLoginByWechat,
      ImageView ivLogoLogin, ConstraintLayout layoutLogin, BLConstraintLayout layoutLoginCard,
      LinearLayout llBottom, LinearLayout llReadAgree, AppCompatTextView tvAreaCode,
      AppCompatTextView tvAreaTip, AppCompatTextView tvGetCode, AppCompatTextView tvLogin,
      AppCompatTextView tvPrivacy, AppCompatTextView tvReadAgree, AppCompatTextView tvTip,
      AppCompatTextView tvUserAgreement, View viewLine, View viewLineCode) {
    // _localFieldCount goes to the base class unchanged. Subclasses shown here pass 0, meaning no
    // observable fields are tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.areaEmail = areaEmail;
    this.areaPhone = areaPhone;
    this.blllAccount = blllAccount;
    this.blllCode = blllCode;
    this.cbReadAgree = cbReadAgree;
    this.etCode = etCode;
    this.etPhoneNum = etPhoneNum;
    this.ivClean = ivClean;
    this.ivExit = ivExit;
    this.ivLoginByPwd = ivLoginByPwd;
    this.ivLoginByQq = ivLoginByQq;
    this.ivLoginByWechat = ivLoginByWechat;
    this.ivLogoLogin = ivLogoLogin;
    this.layoutLogin = layoutLogin;
    this.layoutLoginCard = layoutLoginCard;
    this.llBottom = llBottom;
    this.llReadAgree = llReadAgree;
    this.tvAreaCode = tvAreaCode;
    this.tvAreaTip = tvAreaTip;
    this.tvGetCode = tvGetCode;
    this.tvLogin = tvLogin;
    this.tvPrivacy = tvPrivacy;
    this.tvReadAgree = tvReadAgree;
    this.tvTip = tvTip;
    this.tvUserAgreement = tvUserAgreement;
    this.viewLine = viewLine;
    this.viewLineCode = viewLineCode;
  }

  /**
   * When attachToRoot is true, the inflated tree is also added to root. Otherwise root only
   * supplies layout params for the new top view.
   */
  @NonNull
  public static FragmentLoginByCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated form that lets the caller choose the binding component. The explicit type argument
   * on inflateInternal fixes the return type, so no cast is needed.
   */
  @NonNull
  @Deprecated
  public static FragmentLoginByCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLoginByCodeBinding>inflateInternal(inflater, R.layout.fragment_login_by_code, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the tree is attached nowhere until the
   * caller adds it.
   */
  @NonNull
  public static FragmentLoginByCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginByCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentLoginByCodeBinding>inflateInternal(inflater, R.layout.fragment_login_by_code, null, false, component);
  }

  /**
   * Wraps an existing view instead of inflating a new one. The view must come from
   * fragment_login_by_code, because the layout id passed below selects which binding is built.
   */
  public static FragmentLoginByCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoginByCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding built for this layout id is a FragmentLoginByCodeBinding
    // subclass.
    return (FragmentLoginByCodeBinding)bind(component, view, R.layout.fragment_login_by_code);
  }
}
