/*
 * Abstract holder that exposes the views of R.layout.fragment_reg as public final fields, so
 * callers reach them without looking them up. A concrete subclass per layout variant finds the
 * views and hands them to the protected constructor in its fixed alphabetical order. The static
 * inflate and bind methods go through ViewDataBinding, which builds the subclass that
 * DataBindingUtil maps to the inflated root. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent().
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

/**
 * Binding for R.layout.fragment_reg, the registration form; it has the views of fragment_forget.
 */
public abstract class FragmentRegBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView areaEmail;

  @NonNull
  public final LinearLayout areaPhone;

  @NonNull
  public final BLConstraintLayout blllAccount;

  @NonNull
  public final BLConstraintLayout blllCode;

  @NonNull
  public final BLConstraintLayout blllPwd;

  @NonNull
  public final BLConstraintLayout blllRepwd;

  @NonNull
  public final CheckBox cbReadAgree;

  @NonNull
  public final AppCompatEditText etCode;

  @NonNull
  public final AppCompatEditText etPhoneNum;

  /**
   * etPwd and etRepwd share a type, so only argument position in the constructor tells them apart.
   */
  @NonNull
  public final AppCompatEditText etPwd;

  @NonNull
  public final AppCompatEditText etRepwd;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final AppCompatImageView ivClean;

  @NonNull
  public final ImageView ivExit;

  @NonNull
  public final AppCompatImageView ivEyePwd;

  @NonNull
  public final AppCompatImageView ivEyeRepwd;

  @NonNull
  public final AppCompatImageView ivPwd;

  @NonNull
  public final AppCompatImageView ivRepwd;

  /**
   * layoutLogin is a plain ConstraintLayout and layoutLoginCard is a BLConstraintLayout.
   * Subclasses cast to these exact types, so changing a view's class in the layout XML must be
   * matched here.
   */
  @NonNull
  public final ConstraintLayout layoutLogin;

  @NonNull
  public final BLConstraintLayout layoutLoginCard;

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
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvUserAgreement;

  /**
   * The four divider fields are typed as plain View, so any view class in the layout satisfies
   * their casts.
   */
  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLineCode;

  @NonNull
  public final View viewLinePwd;

  @NonNull
  public final View viewLineRepwd;

  /**
   * The 34 views arrive in alphabetical order of field name. Many neighbours share a type, such as
   * the four BLConstraintLayouts and the four AppCompatEditTexts, so a subclass that swaps two of
   * them compiles and runs but binds the wrong views.
   */
  protected FragmentRegBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView areaEmail, LinearLayout areaPhone, BLConstraintLayout blllAccount,
      BLConstraintLayout blllCode, BLConstraintLayout blllPwd, BLConstraintLayout blllRepwd,
      CheckBox cbReadAgree, AppCompatEditText etCode, AppCompatEditText etPhoneNum,
      AppCompatEditText etPwd, AppCompatEditText etRepwd, ImageView ivBack,
      AppCompatImageView ivClean, ImageView ivExit, AppCompatImageView ivEyePwd,
      AppCompatImageView ivEyeRepwd, AppCompatImageView ivPwd, AppCompatImageView ivRepwd,
      ConstraintLayout layoutLogin, BLConstraintLayout layoutLoginCard, LinearLayout llReadAgree,
      AppCompatTextView tvAreaCode, AppCompatTextView tvAreaTip, AppCompatTextView tvGetCode,
      AppCompatTextView tvLogin, AppCompatTextView tvPrivacy, AppCompatTextView tvReadAgree,
      AppCompatTextView tvTip, AppCompatTextView tvTitle, AppCompatTextView tvUserAgreement,
      View viewLine, View viewLineCode, View viewLinePwd, View viewLineRepwd) {
    // _localFieldCount sizes the parent's table of observed fields; FragmentRegBindingSw800dpImpl
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.areaEmail = areaEmail;
    this.areaPhone = areaPhone;
    this.blllAccount = blllAccount;
    this.blllCode = blllCode;
    this.blllPwd = blllPwd;
    this.blllRepwd = blllRepwd;
    this.cbReadAgree = cbReadAgree;
    this.etCode = etCode;
    this.etPhoneNum = etPhoneNum;
    this.etPwd = etPwd;
    this.etRepwd = etRepwd;
    this.ivBack = ivBack;
    this.ivClean = ivClean;
    this.ivExit = ivExit;
    this.ivEyePwd = ivEyePwd;
    this.ivEyeRepwd = ivEyeRepwd;
    this.ivPwd = ivPwd;
    this.ivRepwd = ivRepwd;
    this.layoutLogin = layoutLogin;
    this.layoutLoginCard = layoutLoginCard;
    this.llReadAgree = llReadAgree;
    this.tvAreaCode = tvAreaCode;
    this.tvAreaTip = tvAreaTip;
    this.tvGetCode = tvGetCode;
    this.tvLogin = tvLogin;
    this.tvPrivacy = tvPrivacy;
    this.tvReadAgree = tvReadAgree;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
    this.tvUserAgreement = tvUserAgreement;
    this.viewLine = viewLine;
    this.viewLineCode = viewLineCode;
    this.viewLinePwd = viewLinePwd;
    this.viewLineRepwd = viewLineRepwd;
  }

  @NonNull
  public static FragmentRegBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is looked up per call, so a component set later on DataBindingUtil
    // still takes effect here.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Kept for callers that pass their own component. The layout id is fixed, so the returned
   * binding always wraps fragment_reg.
   */
  @Deprecated
  @NonNull
  public static FragmentRegBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_reg and asks for the binding of the resulting root, so the
    // object returned is whatever subclass the mapper pairs with the variant that was inflated.
    return ViewDataBinding.<FragmentRegBinding>inflateInternal(inflater, R.layout.fragment_reg, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRegBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRegBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached view, and the root element's layout
    // params are not resolved against any parent.
    return ViewDataBinding.<FragmentRegBinding>inflateInternal(inflater, R.layout.fragment_reg, null, false, component);
  }

  /**
   * The view must be the root of an inflated fragment_reg, otherwise the cast in the
   * two-argument bind fails.
   */
  @NonNull
  public static FragmentRegBinding bind(@NonNull View view) {
    // Builds a binding over a tree that is already inflated instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRegBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the mapper which subclass to construct for this view.
    return (FragmentRegBinding)bind(component, view, R.layout.fragment_reg);
  }
}
