/*
 * Holds final references to the tagged views of fragment_bind_phone and offers static factories
 * that inflate or bind that layout. Each overload without a component argument forwards
 * DataBindingUtil.getDefaultComponent(). The others end in ViewDataBinding.inflateInternal or bind
 * with R.layout.fragment_bind_phone, so data binding's mapper creates the concrete subclass that
 * fills these fields. The fields are set once in the constructor and never reassigned.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.priretia.main.R;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;
import com.priretia.mvvmhabit.view.SatoFormCodeView;

/**
 * Binding of fragment_bind_phone: a phone or mail for a third-party account, then its code.
 */
public abstract class FragmentBindPhoneBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView areaEmail;

  @NonNull
  public final LinearLayout areaPhone;

  @NonNull
  public final BLConstraintLayout blllAccount;

  @NonNull
  public final AppCompatEditText etPhoneNum;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivExit;

  @NonNull
  public final BLConstraintLayout layoutLoginCard;

  @NonNull
  public final SatoFormCodeView sfcvCode;

  @NonNull
  public final AppCompatTextView tvAreaCode;

  @NonNull
  public final AppCompatTextView tvAreaTip;

  /**
   * sfcvCode and tvGetCode are typed as project and library view classes, not plain AppCompat
   * views, so the layout must declare exactly those classes or the subclass casts fail.
   */
  @NonNull
  public final BLTextView tvGetCode;

  @NonNull
  public final AppCompatTextView tvLogin;

  @NonNull
  public final AppCompatTextView tvSendTo;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Parameters come in alphabetical field order after the component, root and local field count. A
   * subclass must pass its views in that order, because same-typed neighbours such as tvAreaCode
   * and tvAreaTip would swap without any error.
   */
  protected FragmentBindPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView areaEmail, LinearLayout areaPhone, BLConstraintLayout blllAccount, AppCompatEditText etPhoneNum, ImageView ivBack, ImageView ivExit, BLConstraintLayout layoutLoginCard, SatoFormCodeView sfcvCode, AppCompatTextView tvAreaCode, AppCompatTextView tvAreaTip, BLTextView tvGetCode, AppCompatTextView tvLogin, AppCompatTextView tvSendTo, AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.areaEmail = areaEmail;
    this.areaPhone = areaPhone;
    this.blllAccount = blllAccount;
    this.etPhoneNum = etPhoneNum;
    this.ivBack = ivBack;
    this.ivExit = ivExit;
    this.layoutLoginCard = layoutLoginCard;
    this.sfcvCode = sfcvCode;
    this.tvAreaCode = tvAreaCode;
    this.tvAreaTip = tvAreaTip;
    this.tvGetCode = tvGetCode;
    this.tvLogin = tvLogin;
    this.tvSendTo = tvSendTo;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentBindPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBindPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; a null root leaves the layout's
    // own layout parameters with no parent to resolve against.
    return ViewDataBinding.<FragmentBindPhoneBinding>inflateInternal(inflater, R.layout.fragment_bind_phone, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBindPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a container itself.
    return ViewDataBinding.<FragmentBindPhoneBinding>inflateInternal(inflater, R.layout.fragment_bind_phone, null, false, component);
  }

  public static FragmentBindPhoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBindPhoneBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from fragment_bind_phone, because that layout id
    // decides which binding class is built.
    return (FragmentBindPhoneBinding)bind(component, view, R.layout.fragment_bind_phone);
  }
}
