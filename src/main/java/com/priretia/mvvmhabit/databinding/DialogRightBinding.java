/*
 * Gives typed access to the views of the dialog_right layout, keeping each one in a final public
 * field set once by the protected constructor. Instances come from inflate, which builds the views
 * from R.layout.dialog_right, or from bind, which wraps existing views. Overloads without a
 * component fill in DataBindingUtil.getDefaultComponent() and delegate, so all paths reach the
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

/**
 * Carries the same field names and types as DialogBottomBinding except dialogContentLayout, and
 * uses nothing from the com.noober.background library. It declares no variables, so the caller
 * sets all view content through the fields.
 */
@SuppressWarnings("unchecked")
public abstract class DialogRightBinding extends ViewDataBinding {
  /**
   * Plain View type: only View methods are available here without a cast.
   */
  @NonNull
  public final View bgView;

  @NonNull
  public final ConstraintLayout clDevicelistLayout;

  @NonNull
  public final ConstraintLayout clInfoLayout;

  @NonNull
  public final ConstraintLayout clSearchLayout;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivDevicelistClose;

  @NonNull
  public final AppCompatImageView ivDevicelistRefresh;

  /**
   * ivMiniPDesc and ivMiniPName are AppCompatTextView, but ivMiniPLogo is AppCompatImageView; rely
   * on the declared types.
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

  /**
   * Parameter order is fixed by position: DialogRightBindingImpl passes bindings[1] first, for
   * bgView. Two parameters of the same type swapped by mistake still compile but bind the wrong
   * view. Values are stored without null checks, and _localFieldCount tells the base class how
   * many observed fields to track; the Impl passes 0.
   */
  protected DialogRightBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bgView, ConstraintLayout clDevicelistLayout, ConstraintLayout clInfoLayout,
      ConstraintLayout clSearchLayout, AppCompatImageView ivClose,
      AppCompatImageView ivDevicelistClose, AppCompatImageView ivDevicelistRefresh,
      AppCompatTextView ivMiniPDesc, AppCompatImageView ivMiniPLogo, AppCompatTextView ivMiniPName,
      AppCompatImageView ivRadar, LinearLayout llBack, LinearLayout llContent,
      LinearLayout llDevice, RecyclerView lvDevicelist, AppCompatTextView tvCancel,
      AppCompatTextView tvDesc, AppCompatTextView tvDevicelistTitle, AppCompatTextView tvResearch,
      AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgView = bgView;
    this.clDevicelistLayout = clDevicelistLayout;
    this.clInfoLayout = clInfoLayout;
    this.clSearchLayout = clSearchLayout;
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
   * root provides layout parameters; when attachToRoot is true the views are also added to root,
   * and a null root makes attachToRoot have no effect.
   */
  @NonNull
  public static DialogRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_right, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static DialogRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id picks the views to inflate; the type argument fixes the returned type.
    return ViewDataBinding.<DialogRightBinding>inflateInternal(inflater, R.layout.dialog_right, root, attachToRoot, component);
  }

  /**
   * Equivalent to inflate(inflater, null, false): the views come back detached, with no parent
   * layout parameters.
   */
  @NonNull
  public static DialogRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_right, null, false, component)
   */
  @NonNull
  @Deprecated
  public static DialogRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogRightBinding>inflateInternal(inflater, R.layout.dialog_right, null, false, component);
  }

  /**
   * Wraps views that were already inflated; the layout id below selects the binding class made for
   * them.
   */
  @NonNull
  public static DialogRightBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @NonNull
  @Deprecated
  public static DialogRightBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the ViewDataBinding returned by the base bind.
    return (DialogRightBinding)bind(component, view, R.layout.dialog_right);
  }
}
