/*
 * Gives typed access to the four views of the dialog_select layout through final public fields set
 * once by the protected constructor. Instances come from inflate, which builds
 * R.layout.dialog_select, or bind, which wraps existing views. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the ones with one.
 */
package com.priretia.mvvmhabit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.priretia.mvvmhabit.R;

/**
 * Declares no variables, so the list content and the cancel text are set by the caller through
 * these fields.
 */
@SuppressWarnings("unchecked")
public abstract class DialogSelectBinding extends ViewDataBinding {
  /**
   * line1 and line2 are plain View, so they offer only View methods without a cast.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView tvCancel;

  /**
   * Order matters: DialogSelectBindingImpl passes bindings[2], [4], [1] and [3] by position. line1
   * and line2 share a type, so swapping them compiles but binds each to the other view. No null
   * checks are done.
   */
  protected DialogSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View line1, View line2, RecyclerView recyclerView, AppCompatTextView tvCancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.line1 = line1;
    this.line2 = line2;
    this.recyclerView = recyclerView;
    this.tvCancel = tvCancel;
  }

  /**
   * root lends layout parameters, and attachToRoot adds the views to it; with a null root
   * attachToRoot has no effect.
   */
  @NonNull
  public static DialogSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_select, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static DialogSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogSelectBinding>inflateInternal(inflater, R.layout.dialog_select, root, attachToRoot, component);
  }

  /**
   * Same as inflate(inflater, null, false): detached views, no parent layout parameters.
   */
  @NonNull
  public static DialogSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_select, null, false, component)
   */
  @NonNull
  @Deprecated
  public static DialogSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogSelectBinding>inflateInternal(inflater, R.layout.dialog_select, null, false, component);
  }

  /**
   * Wraps already inflated views; the layout id picks the binding class.
   */
  @NonNull
  public static DialogSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @NonNull
  @Deprecated
  public static DialogSelectBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogSelectBinding)bind(component, view, R.layout.dialog_select);
  }
}
