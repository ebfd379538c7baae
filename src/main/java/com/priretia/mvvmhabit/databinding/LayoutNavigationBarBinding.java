/*
 * Abstract binding for layout_navigation_bar that exposes three RelativeLayout navigation
 * containers as public final fields. Their back buttons, titles, right-side icons and texts, and
 * extra image views for the second bar, are exposed the same way. It also holds a bindable BaseVM
 * in mViewModel, which getViewModel reads and a subclass writes through the abstract setViewModel.
 * The inflate overloads wrap inflateInternal, and the bind overloads wrap bind, both with
 * R.layout.layout_navigation_bar. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.priretia.mvvmhabit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.priretia.mvvmhabit.R;
import com.priretia.mvvmhabit.game.role.BaseVM;

public abstract class LayoutNavigationBarBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView collect;

  @NonNull
  public final ImageView ivNavi2Icon;

  @NonNull
  public final ImageView ivNavi2Type;

  @NonNull
  public final RelativeLayout layoutNavi1;

  @NonNull
  public final RelativeLayout layoutNavi2;

  @NonNull
  public final RelativeLayout layoutNavi3;

  @NonNull
  public final ImageButton navi1Back;

  @NonNull
  public final TextView navi1Title;

  @NonNull
  public final ImageButton navi2Back;

  @NonNull
  public final AppCompatImageView navi2Full;

  @NonNull
  public final TextView navi2Title;

  @NonNull
  public final ImageButton navi3Back;

  @NonNull
  public final TextView navi3Title;

  @NonNull
  public final ImageButton rightIcon;

  @NonNull
  public final ImageButton rightIcon3;

  @NonNull
  public final TextView rightTitle;

  @NonNull
  public final TextView rightTitle3;

  @NonNull
  public final AppCompatImageView shared;

  /**
   * This is the view model variable, addressed as BR.viewModel. It is protected so the subclass
   * setter can store into it. It stays null until set.
   */
  @Bindable
  protected BaseVM mViewModel;

  /**
   * Parameters run in alphabetical field-name order (collect, ivNavi2Icon, ivNavi2Type,
   * layoutNavi1 … shared), not layout order. A subclass must pass each mapped view in the matching
   * position.
   */
  protected LayoutNavigationBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView collect, ImageView ivNavi2Icon, ImageView ivNavi2Type,
      RelativeLayout layoutNavi1, RelativeLayout layoutNavi2, RelativeLayout layoutNavi3,
      ImageButton navi1Back, TextView navi1Title, ImageButton navi2Back,
      AppCompatImageView navi2Full, TextView navi2Title, ImageButton navi3Back,
      TextView navi3Title, ImageButton rightIcon, ImageButton rightIcon3, TextView rightTitle,
      TextView rightTitle3, AppCompatImageView shared) {
    super(_bindingComponent, _root, _localFieldCount);
    this.collect = collect;
    this.ivNavi2Icon = ivNavi2Icon;
    this.ivNavi2Type = ivNavi2Type;
    this.layoutNavi1 = layoutNavi1;
    this.layoutNavi2 = layoutNavi2;
    this.layoutNavi3 = layoutNavi3;
    this.navi1Back = navi1Back;
    this.navi1Title = navi1Title;
    this.navi2Back = navi2Back;
    this.navi2Full = navi2Full;
    this.navi2Title = navi2Title;
    this.navi3Back = navi3Back;
    this.navi3Title = navi3Title;
    this.rightIcon = rightIcon;
    this.rightIcon3 = rightIcon3;
    this.rightTitle = rightTitle;
    this.rightTitle3 = rightTitle3;
    this.shared = shared;
  }

  /**
   * The subclass decides what a new view model triggers. Callers can pass null.
   */
  public abstract void setViewModel(@Nullable BaseVM viewModel);

  @Nullable
  public BaseVM getViewModel() {
    // Returns whatever setViewModel last stored, or null before any call.
    return mViewModel;
  }

  @NonNull
  public static LayoutNavigationBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutNavigationBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, the inflated hierarchy is added to root.
    return ViewDataBinding.<LayoutNavigationBarBinding>inflateInternal(inflater, R.layout.layout_navigation_bar, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutNavigationBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component for the parentless inflate.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutNavigationBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<LayoutNavigationBarBinding>inflateInternal(inflater, R.layout.layout_navigation_bar, null, false, component);
  }

  public static LayoutNavigationBarBinding bind(@NonNull View view) {
    // Binds an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutNavigationBarBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view hierarchy came from layout_navigation_bar.
    return (LayoutNavigationBarBinding)bind(component, view, R.layout.layout_navigation_bar);
  }
}
