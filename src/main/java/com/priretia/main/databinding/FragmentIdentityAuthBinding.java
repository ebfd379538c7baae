/*
 * Declares a public final field for each view of the fragment_identity_auth layout, plus static
 * factories that yield an instance for that layout. The inflate overloads inflate
 * R.layout.fragment_identity_auth through inflateInternal, and the bind overloads attach to a view
 * tree that already exists; the object returned fills these fields through the protected
 * constructor. Overloads without a component argument pass DataBindingUtil.getDefaultComponent and
 * delegate to the deprecated overloads that take one, which carry the actual work. Every field is
 * assigned once in the constructor and cannot change afterwards.
 */
package com.priretia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.priretia.mvvmhabit.view.SatoFormCodeView;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;

/**
 * Stores whatever views it is given; a subclass decides which array slot feeds which field.
 */
public abstract class FragmentIdentityAuthBinding extends ViewDataBinding {

  public final AppCompatImageView areaEmail;

  public final LinearLayout areaPhone;

  public final BLConstraintLayout blllAccount;

  public final BLConstraintLayout blllCode;

  public final AppCompatEditText etCode;

  public final AppCompatEditText etPhoneNum;

  public final ImageView ivBack;

  public final ImageView ivBack2;

  public final AppCompatImageView ivClean;

  public final ImageView ivExit;

  public final AppCompatImageView ivEye;

  public final ImageView ivLogoLogin;

  public final AppCompatImageView ivPwd;

  public final ConstraintLayout layoutAuthCode;

  public final ConstraintLayout layoutAuthPwd;

  public final BLConstraintLayout layoutLoginCard;

  /**
   * Typed as SatoFormCodeView, so the view with this id must be that class or the subclass cast
   * fails.
   */
  public final SatoFormCodeView sfcvCode;

  public final AppCompatTextView tvAreaCode;

  public final AppCompatTextView tvAreaTip;

  public final AppCompatTextView tvCancel;

  public final AppCompatTextView tvConfirm;

  /**
   * Typed as BLTextView rather than the AppCompatTextView used for the other text fields, so the
   * view for this id must match that type.
   */
  public final BLTextView tvGetCode;

  public final AppCompatTextView tvLogin;

  public final AppCompatTextView tvSendTo;

  public final AppCompatTextView tvTip;

  public final AppCompatTextView tvTitle;

  public final AppCompatTextView tvTitle2;

  public final View viewLine;

  public final View viewLineCode;

  /**
   * Parameters run in alphabetical order of field name, and many share a type, so swapping two
   * same-typed arguments in a subclass compiles but wires the wrong view; _localFieldCount goes to
   * the base class as the number of observed fields.
   */
  protected FragmentIdentityAuthBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView areaEmail, LinearLayout areaPhone, BLConstraintLayout blllAccount,
      BLConstraintLayout blllCode, AppCompatEditText etCode, AppCompatEditText etPhoneNum,
      ImageView ivBack, ImageView ivBack2, AppCompatImageView ivClean, ImageView ivExit,
      AppCompatImageView ivEye, ImageView ivLogoLogin, AppCompatImageView ivPwd,
      ConstraintLayout layoutAuthCode, ConstraintLayout layoutAuthPwd,
      BLConstraintLayout layoutLoginCard, SatoFormCodeView sfcvCode, AppCompatTextView tvAreaCode,
      AppCompatTextView tvAreaTip, AppCompatTextView tvCancel, AppCompatTextView tvConfirm,
      BLTextView tvGetCode, AppCompatTextView tvLogin, AppCompatTextView tvSendTo,
      AppCompatTextView tvTip, AppCompatTextView tvTitle, AppCompatTextView tvTitle2,
      View viewLine, View viewLineCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.areaEmail = areaEmail;
    this.areaPhone = areaPhone;
    this.blllAccount = blllAccount;
    this.blllCode = blllCode;
    this.etCode = etCode;
    this.etPhoneNum = etPhoneNum;
    this.ivBack = ivBack;
    this.ivBack2 = ivBack2;
    this.ivClean = ivClean;
    this.ivExit = ivExit;
    this.ivEye = ivEye;
    this.ivLogoLogin = ivLogoLogin;
    this.ivPwd = ivPwd;
    this.layoutAuthCode = layoutAuthCode;
    this.layoutAuthPwd = layoutAuthPwd;
    this.layoutLoginCard = layoutLoginCard;
    this.sfcvCode = sfcvCode;
    this.tvAreaCode = tvAreaCode;
    this.tvAreaTip = tvAreaTip;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvGetCode = tvGetCode;
    this.tvLogin = tvLogin;
    this.tvSendTo = tvSendTo;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
    this.tvTitle2 = tvTitle2;
    this.viewLine = viewLine;
    this.viewLineCode = viewLineCode;
  }

  @NonNull
  public static FragmentIdentityAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component; with attachToRoot true the inflated view is added to root,
    // with false root only provides layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentIdentityAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id and returns its binding; the type argument sets the
    // return type.
    return ViewDataBinding.<FragmentIdentityAuthBinding>inflateInternal(inflater, R.layout.fragment_identity_auth, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentIdentityAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentIdentityAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with root null and attachToRoot false.
    return ViewDataBinding.<FragmentIdentityAuthBinding>inflateInternal(inflater, R.layout.fragment_identity_auth, null, false, component);
  }

  public static FragmentIdentityAuthBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated instead of creating a new one, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentIdentityAuthBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for the view under this layout id and casts it to this type.
    return (FragmentIdentityAuthBinding)bind(component, view, R.layout.fragment_identity_auth);
  }
}
