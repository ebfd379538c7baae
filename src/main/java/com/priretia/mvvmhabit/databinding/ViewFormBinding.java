/*
 * Abstract binding for the view_form layout that exposes seven views as public final fields: an
 * AppCompatEditText, an AppCompatImageView, a ConstraintLayout and four AppCompatTextViews. No
 * bindable variables are declared. The inflate overloads call inflateInternal with
 * R.layout.view_form. The bind overloads attach to an existing view. Overloads without a component
 * use DataBindingUtil.getDefaultComponent().
 */
package com.priretia.mvvmhabit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.priretia.mvvmhabit.R;

public abstract class ViewFormBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText etFormConetnt;

  @NonNull
  public final AppCompatImageView ivFormOp;

  @NonNull
  public final ConstraintLayout llFormContent;

  @NonNull
  public final AppCompatTextView tvFormMust;

  @NonNull
  public final AppCompatTextView tvFormOp;

  @NonNull
  public final AppCompatTextView tvFormTip;

  @NonNull
  public final AppCompatTextView tvFormTitle;

  /**
   * Parameters come in alphabetical field-name order. The subclass maps its array slots onto these
   * positions.
   */
  protected ViewFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText etFormConetnt, AppCompatImageView ivFormOp,
      ConstraintLayout llFormContent, AppCompatTextView tvFormMust, AppCompatTextView tvFormOp,
      AppCompatTextView tvFormTip, AppCompatTextView tvFormTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etFormConetnt = etFormConetnt;
    this.ivFormOp = ivFormOp;
    this.llFormContent = llFormContent;
    this.tvFormMust = tvFormMust;
    this.tvFormOp = tvFormOp;
    this.tvFormTip = tvFormTip;
    this.tvFormTitle = tvFormTitle;
  }

  @NonNull
  public static ViewFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Root and attachToRoot decide whether the result is added to a parent.
    return ViewDataBinding.<ViewFormBinding>inflateInternal(inflater, R.layout.view_form, root, attachToRoot, component);
  }

  @NonNull
  public static ViewFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component for the parentless inflate.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching.
    return ViewDataBinding.<ViewFormBinding>inflateInternal(inflater, R.layout.view_form, null, false, component);
  }

  public static ViewFormBinding bind(@NonNull View view) {
    // Binds an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewFormBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from view_form.
    return (ViewFormBinding)bind(component, view, R.layout.view_form);
  }
}
