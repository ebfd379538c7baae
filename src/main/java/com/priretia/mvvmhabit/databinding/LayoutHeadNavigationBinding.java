/*
 * Abstract binding for layout_head_navigation that exposes five views as public final fields: the
 * ConstraintLayout container, two AppCompatImageButtons and two TextViews. The inflate overloads
 * all end in ViewDataBinding.inflateInternal with R.layout.layout_head_navigation, and the bind
 * overloads attach to a view that is already inflated. Overloads without a component argument
 * supply DataBindingUtil.getDefaultComponent(). No bindable variables are declared.
 */
package com.priretia.mvvmhabit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.priretia.mvvmhabit.R;

public abstract class LayoutHeadNavigationBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout layoutNavi1;

  @NonNull
  public final AppCompatImageButton navi1Back;

  @NonNull
  public final TextView navi1Title;

  @NonNull
  public final AppCompatImageButton rightIcon;

  @NonNull
  public final TextView rightTitle;

  /**
   * Subclasses pass views they have mapped from the layout, and _localFieldCount is the number of
   * observable fields tracked. Parameters follow field-name order, not layout order.
   */
  protected LayoutHeadNavigationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout layoutNavi1, AppCompatImageButton navi1Back, TextView navi1Title,
      AppCompatImageButton rightIcon, TextView rightTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutNavi1 = layoutNavi1;
    this.navi1Back = navi1Back;
    this.navi1Title = navi1Title;
    this.rightIcon = rightIcon;
    this.rightTitle = rightTitle;
  }

  @NonNull
  public static LayoutHeadNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHeadNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root. Root is used even when it
    // is not attached.
    return ViewDataBinding.<LayoutHeadNavigationBinding>inflateInternal(inflater, R.layout.layout_head_navigation, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutHeadNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHeadNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the view is inflated detached.
    return ViewDataBinding.<LayoutHeadNavigationBinding>inflateInternal(inflater, R.layout.layout_head_navigation, null, false, component);
  }

  public static LayoutHeadNavigationBinding bind(@NonNull View view) {
    // Uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHeadNavigationBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from layout_head_navigation, whose id is passed for
    // the lookup.
    return (LayoutHeadNavigationBinding)bind(component, view, R.layout.layout_head_navigation);
  }
}
