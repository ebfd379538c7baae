/*
 * Gives typed access to the views of the dialog_bottom layout: a subclass hands each view in once
 * through the protected constructor, and it is kept in a final public field. Callers get an
 * instance from inflate, which builds the views from R.layout.dialog_bottom, or from bind, which
 * wraps a view tree that already exists. Each overload without a component argument passes
 * DataBindingUtil.getDefaultComponent() to the overload that takes one, so every call ends in the
 * same ViewDataBinding routine.
 */
package com.priretia.mvvmhabit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.priretia.mvvmhabit.R;
import com.noober.background.view.BLConstraintLayout;

/**
 * Holds references only; it declares no variables and sets no values on the views, so any text,
 * visibility or listener has to be set by the caller through these fields.
 */
@SuppressWarnings("unchecked")
public abstract class DialogBottomBinding extends ViewDataBinding {
  /**
   * bgView is typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View bgView;

  @NonNull
  public final ConstraintLayout clDevicelistLayout;

  @NonNull
  public final ConstraintLayout clInfoLayout;

  @NonNull
  public final ConstraintLayout clSearchLayout;

  /**
   * dialogContentLayout is the only field typed from the com.noober.background library;
   * DialogRightBinding has the same field set minus this one.
   */
  @NonNull
  public final BLConstraintLayout dialogContentLayout;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivDevicelistClose;

  @NonNull
  public final AppCompatImageView ivDevicelistRefresh;

  /**
   * ivMiniPDesc and ivMiniPName are AppCompatTextView, while ivMiniPLogo is AppCompatImageView, so
   * code that touches them must go by the declared type and not by the name.
   */
  @NonNull
  public final AppCompatTextView ivMiniPDesc;

  @NonNull
  public final AppCompatImageView ivMiniPLogo;

  @NonNull
  public final AppCompatTextView ivMiniPName;

  @NonNull
  public final AppCompatImageView ivRadar;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llDevice;

  @NonNull
  public final RecyclerView lvDevicelist;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvDevicelistTitle;

  @NonNull
  public final AppCompatTextView tvResearch;

  @NonNull
  public final AppCompatTextView tvTitle;

  protected DialogBottomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bgView, ConstraintLayout clDevicelistLayout, ConstraintLayout clInfoLayout,
      ConstraintLayout clSearchLayout, BLConstraintLayout dialogContentLayout,
      AppCompatImageView ivClose, AppCompatImageView ivDevicelistClose,
      AppCompatImageView ivDevicelistRefresh, AppCompatTextView ivMiniPDesc,
      AppCompatImageView ivMiniPLogo, AppCompatTextView ivMiniPName, AppCompatImageView ivRadar,
      LinearLayout llBack, LinearLayout llContent, LinearLayout llDevice, RecyclerView lvDevicelist,
      AppCompatTextView tvCancel, AppCompatTextView tvDesc, AppCompatTextView tvDevicelistTitle,
      AppCompatTextView tvResearch, AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgView = bgView;
    this.clDevicelistLayout = clDevicelistLayout;
    this.clInfoLayout = clInfoLayout;
    this.clSearchLayout = clSearchLayout;
    this.dialogContentLayout = dialogContentLayout;
    this.ivClose = ivClose;
    this.ivDevicelistClose = ivDevicelistClose;
    this.ivDevicelistRefresh = ivDevicelistRefresh;
    this.ivMiniPDesc = ivMiniPDesc;
    this.ivMiniPLogo = ivMiniPLogo;
    this.ivMiniPName = ivMiniPName;
    this.ivRadar = ivRadar;
    this.llBack = llBack;
    this.llContent = llContent;
    this.llDevice = llDevice;
    this.lvDevicelist = lvDevicelist;
    this.tvCancel = tvCancel;
    this.tvDesc = tvDesc;
    this.tvDevicelistTitle = tvDevicelistTitle;
    this.tvResearch = tvResearch;
    this.tvTitle = tvTitle;
  }

  /**
   * root supplies layout parameters to the new views. When attachToRoot is true they are also
   * added to root, and with a null root attachToRoot has no effect, as LayoutInflater does.
   */
  @NonNull
  public static DialogBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_bottom, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static DialogBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument fixes the result type; the layout id decides which views are inflated.
    return ViewDataBinding.<DialogBottomBinding>inflateInternal(inflater, R.layout.dialog_bottom, root, attachToRoot, component);
  }

  /**
   * Same as inflate(inflater, null, false): the views are built detached and get no layout
   * parameters from a parent until they are added somewhere.
   */
  @NonNull
  public static DialogBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_bottom, null, false, component)
   */
  @NonNull
  @Deprecated
  public static DialogBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogBottomBinding>inflateInternal(inflater, R.layout.dialog_bottom, null, false, component);
  }

  /**
   * Wraps views that are already inflated instead of building new ones; the layout id passed below
   * selects which binding class is made for the view.
   */
  @NonNull
  public static DialogBottomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @NonNull
  @Deprecated
  public static DialogBottomBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding, and the cast narrows it to this type.
    return (DialogBottomBinding)bind(component, view, R.layout.dialog_bottom);
  }
}
