/*
 * Declares the typed handle for the fragment_boss layout: the root LinearLayout plus a bindable
 * BossVm slot. Static factories either inflate the layout or attach to a view that is already
 * inflated. Each factory passes the layout id to the data-binding library, which builds the
 * concrete subclass registered for that id. Storing the view model is left to that subclass.
 */
package com.priretia.mvvmhabit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.priretia.mvvmhabit.R;
import com.priretia.mvvmhabit.game.boss.BossVm;

public abstract class FragmentBossBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutParent;

  @Bindable
  protected BossVm mViewModel;

  /**
   * The local field count goes to the library, which sizes its observer slots from it.
   * layoutParent is the root view that the subclass passes in.
   */
  protected FragmentBossBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutParent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutParent = layoutParent;
  }

  public abstract void setViewModel(@Nullable BossVm viewModel);

  @Nullable
  public BossVm getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentBossBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBossBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBossBinding>inflateInternal(inflater, R.layout.fragment_boss, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBossBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBossBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false gives a detached view tree, which the caller must add
    // to a container itself.
    return ViewDataBinding.<FragmentBossBinding>inflateInternal(inflater, R.layout.fragment_boss, null, false, component);
  }

  public static FragmentBossBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBossBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id so the library returns the binding already held for this view or builds
    // the one registered for fragment_boss.
    return (FragmentBossBinding)bind(component, view, R.layout.fragment_boss);
  }
}
