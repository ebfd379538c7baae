/*
 * Holds final references to twenty views of the fragment_bind_new_phone layout and static
 * factories to inflate that layout or bind an existing view of it. The factories without a
 * component argument pass DataBindingUtil's default component on to deprecated overloads that
 * reach ViewDataBinding. Unlike the other bindings here, the root view has no field of its own and
 * is reached through getRoot(). A subclass fills every field once, through the protected
 * constructor.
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

public abstract class FragmentBindNewPhoneBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatImageView areaEmail;

  @NonNull
  public final LinearLayout areaPhone;

  @NonNull
  public final BLConstraintLayout blllAccount;

  @NonNull
  public final BLConstraintLayout blllCode;

  /**
   * The two AppCompatEditText fields, etCode and etPhoneNum, are the only editable text inputs
   * this binding exposes.
   */
  @NonNull
  public final AppCompatEditText etCode;

  @NonNull
  public final AppCompatEditText etPhoneNum;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final AppCompatImageView ivClean;

  @NonNull
  public final ImageView ivExit;

  /**
   * One of three BLConstraintLayout fields, with blllAccount and blllCode.
   */
  @NonNull
  public final BLConstraintLayout layoutLoginCard;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final AppCompatTextView tvAreaCode;

  @NonNull
  public final AppCompatTextView tvAreaTip;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvConfirm;

  @NonNull
  public final AppCompatTextView tvGetCode;

  @NonNull
  public final AppCompatTextView tvLogin;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * viewLine and viewLineCode are typed as plain View, so callers get no widget-specific methods
   * on them.
   */
  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLineCode;

  /**
   * Takes the twenty views in alphabetical field order, and the subclass must pass them in exactly
   * this order. Because adjacent parameters often share a type, such as the eight
   * AppCompatTextView arguments in a row, a swapped pair would still compile.
   */
  protected FragmentBindNewPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView areaEmail, LinearLayout areaPhone, BLConstraintLayout blllAccount,
      BLConstraintLayout blllCode, AppCompatEditText etCode, AppCompatEditText etPhoneNum,
      ImageView ivBack, AppCompatImageView ivClean, ImageView ivExit,
      BLConstraintLayout layoutLoginCard, LinearLayout llBottom, AppCompatTextView tvAreaCode,
      AppCompatTextView tvAreaTip, AppCompatTextView tvCancel, AppCompatTextView tvConfirm,
      AppCompatTextView tvGetCode, AppCompatTextView tvLogin, AppCompatTextView tvTitle,
      View viewLine, View viewLineCode) {
    // The superclass is set up before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);

    this.areaEmail = areaEmail;

    this.areaPhone = areaPhone;

    this.blllAccount = blllAccount;

    this.blllCode = blllCode;

    this.etCode = etCode;

    this.etPhoneNum = etPhoneNum;

    this.ivBack = ivBack;

    this.ivClean = ivClean;

    this.ivExit = ivExit;

    this.layoutLoginCard = layoutLoginCard;

    this.llBottom = llBottom;

    this.tvAreaCode = tvAreaCode;

    this.tvAreaTip = tvAreaTip;

    this.tvCancel = tvCancel;

    this.tvConfirm = tvConfirm;

    this.tvGetCode = tvGetCode;

    this.tvLogin = tvLogin;

    this.tvTitle = tvTitle;

    this.viewLine = viewLine;

    this.viewLineCode = viewLineCode;

  }

  @NonNull
  public static FragmentBindNewPhoneBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    // Inflates with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBindNewPhoneBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot,
      @Nullable final Object component) {
    // If attachToRoot is true the layout is added to root; otherwise root only provides layout
    // parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_bind_new_phone, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBindNewPhoneBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBindNewPhoneBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final Object component) {
    // Inflates with no parent, so the returned binding's root is detached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_bind_new_phone, null, false, component);
  }

  public static FragmentBindNewPhoneBinding bind(@NonNull final View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBindNewPhoneBinding bind(@NonNull final View view,
      @Nullable final Object component) {
    // Looks up or creates the binding for a view from fragment_bind_new_phone and casts it to this
    // type.
    return (FragmentBindNewPhoneBinding)bind(component, view, R.layout.fragment_bind_new_phone);
  }
}
