/*
 * Declares the view fields of the login-by-password layout and the factories that produce a
 * binding for it. Each field is set once in the constructor from views that
 * FragmentLoginByPwdBindingImpl pulls out of the inflated hierarchy, so callers reach a view
 * through the binding instead of looking it up by id. The inflate overloads create the views from
 * R.layout.fragment_login_by_pwd, and the bind overloads wrap a view already inflated from that
 * layout. The overloads without a component pass DataBindingUtil.getDefaultComponent() on to the
 * deprecated ones, which call into ViewDataBinding.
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

public abstract class FragmentLoginByPwdBinding extends ViewDataBinding {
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
  public final AppCompatImageView ivEye;

  @NonNull
  public final BLTextView ivLoginByCodeE;

  @NonNull
  public final BLTextView ivLoginByCodeM;

  @NonNull
  public final ImageView ivLogoLogin;

  @NonNull
  public final AppCompatImageView ivPwd;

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
  public final AppCompatTextView tvForget;

  @NonNull
  public final AppCompatTextView tvLogin;

  @NonNull
  public final AppCompatTextView tvPrivacy;

  @NonNull
  public final AppCompatTextView tvReadAgree;

  @NonNull
  public final AppCompatTextView tvReg;

  @NonNull
  public final AppCompatTextView tvTip;

  @NonNull
  public final AppCompatTextView tvUserAgreement;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLineCode;

  /**
   * Parameters are positional and in field-name order. FragmentLoginByPwdBindingImpl must pass its
   * casts in exactly this order: views of the same type, such as the many AppCompatTextView ones,
   * would be swapped silently with no error.
   */
  protected FragmentLoginByPwdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView areaEmail, LinearLayout areaPhone, BLConstraintLayout blllAccount,
      BLConstraintLayout blllCode, CheckBox cbReadAgree, AppCompatEditText etCode,
      AppCompatEditText etPhoneNum, AppCompatImageView ivClean, ImageView ivExit, AppCompatImageView ivEye,
      BLTextView ivLoginByCodeE, BLTextView ivLoginByCodeM, ImageView ivLogoLogin,
      AppCompatImageView ivPwd, ConstraintLayout layoutLogin, BLConstraintLayout layoutLoginCard,
      LinearLayout llBottom, LinearLayout llReadAgree, AppCompatTextView tvAreaCode,
      AppCompatTextView tvAreaTip, AppCompatTextView tvForget, AppCompatTextView tvLogin,
      AppCompatTextView tvPrivacy, AppCompatTextView tvReadAgree, AppCompatTextView tvReg,
      AppCompatTextView tvTip, AppCompatTextView tvUserAgreement, View viewLine, View viewLineCode) {
    // _localFieldCount tells ViewDataBinding how many observed fields to track, and
    // FragmentLoginByPwdBindingImpl passes 0.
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
    this.ivEye = ivEye;
    this.ivLoginByCodeE = ivLoginByCodeE;
    this.ivLoginByCodeM = ivLoginByCodeM;
    this.ivLogoLogin = ivLogoLogin;
    this.ivPwd = ivPwd;
    this.layoutLogin = layoutLogin;
    this.layoutLoginCard = layoutLoginCard;
    this.llBottom = llBottom;
    this.llReadAgree = llReadAgree;
    this.tvAreaCode = tvAreaCode;
    this.tvAreaTip = tvAreaTip;
    this.tvForget = tvForget;
    this.tvLogin = tvLogin;
    this.tvPrivacy = tvPrivacy;
    this.tvReadAgree = tvReadAgree;
    this.tvReg = tvReg;
    this.tvTip = tvTip;
    this.tvUserAgreement = tvUserAgreement;
    this.viewLine = viewLine;
    this.viewLineCode = viewLineCode;
  }

  @NonNull
  public static FragmentLoginByPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new view is added to root. With false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginByPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding for it, cast to this type.
    return ViewDataBinding.<FragmentLoginByPwdBinding>inflateInternal(inflater, R.layout.fragment_login_by_pwd, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLoginByPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is not attached to anything.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginByPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null with false means the root view gets no layout parameters from a parent until it
    // is added to one.
    return ViewDataBinding.<FragmentLoginByPwdBinding>inflateInternal(inflater, R.layout.fragment_login_by_pwd, null, false, component);
  }

  public static FragmentLoginByPwdBinding bind(@NonNull View view) {
    // Meant for a view that already exists and was inflated from fragment_login_by_pwd.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoginByPwdBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id yielding a FragmentLoginByPwdBinding, so the view must come
    // from that layout.
    return (FragmentLoginByPwdBinding)bind(component, view, R.layout.fragment_login_by_pwd);
  }
}
