/*
 * Gives typed access to the fragment_base_loading_dialog layout, whose single bound view is kept
 * in the final loading field set by the protected constructor. Instances come from inflate, which
 * builds R.layout.fragment_base_loading_dialog, or from bind, which wraps an existing view.
 * Overloads without a component fill in DataBindingUtil.getDefaultComponent() and delegate to the
 * ones that take it.
 */
package com.priretia.mvvmhabit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.priretia.mvvmhabit.R;
import com.noober.background.view.BLImageView;

/**
 * Declares no variables; whatever the loading view shows must be set by the caller through the
 * field.
 */
@SuppressWarnings("unchecked")
public abstract class FragmentBaseLoadingDialogBinding extends ViewDataBinding {
  /**
   * Typed as BLImageView from the com.noober.background library, so its own methods are available
   * without a cast.
   */
  @NonNull
  public final BLImageView loading;

  /**
   * Stores loading as given, with no null check; _localFieldCount is the number of observed fields
   * the base class tracks.
   */
  protected FragmentBaseLoadingDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BLImageView loading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loading = loading;
  }

  /**
   * root lends layout parameters, and attachToRoot adds the views to it; a null root makes
   * attachToRoot have no effect.
   */
  @NonNull
  public static FragmentBaseLoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_base_loading_dialog, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentBaseLoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBaseLoadingDialogBinding>inflateInternal(inflater, R.layout.fragment_base_loading_dialog, root, attachToRoot, component);
  }

  /**
   * Same as inflate(inflater, null, false): the views come back detached from any parent.
   */
  @NonNull
  public static FragmentBaseLoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_base_loading_dialog, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentBaseLoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentBaseLoadingDialogBinding>inflateInternal(inflater, R.layout.fragment_base_loading_dialog, null, false, component);
  }

  /**
   * Wraps views already inflated from this layout instead of building new ones.
   */
  @NonNull
  public static FragmentBaseLoadingDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @NonNull
  @Deprecated
  public static FragmentBaseLoadingDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects the binding class, and the cast narrows the base result.
    return (FragmentBaseLoadingDialogBinding)bind(component, view, R.layout.fragment_base_loading_dialog);
  }
}
