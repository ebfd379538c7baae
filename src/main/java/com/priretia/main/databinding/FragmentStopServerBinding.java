/*
 * Declares the view fields of the stop-server notice and the static ways to get its binding. The
 * inflate overloads call ViewDataBinding.inflateInternal with R.layout.fragment_stop_server; the
 * bind overloads wrap a view that was already inflated. Overloads without a component use
 * DataBindingUtil's default, and the concrete subclass comes from the resolved layout.
 */
package com.priretia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.priretia.main.R;
import com.noober.background.view.BLConstraintLayout;

/**
 * Binding of fragment_stop_server, the stop-server notice.
 */
public abstract class FragmentStopServerBinding extends ViewDataBinding {
  /**
   * Slot 1 in the concrete subclass, and passed first to this constructor.
   */
  @NonNull
  public final BLConstraintLayout layoutLoginCard;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvExit;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvWait;

  /**
   * Subclasses pass the card and the four texts in this order, which is alphabetical by field and
   * is not the slot order.
   */
  protected FragmentStopServerBinding(Object _bindingComponent, View _root, int _localFieldCount, BLConstraintLayout layoutLoginCard, AppCompatTextView tvContent, AppCompatTextView tvExit, AppCompatTextView tvTitle, AppCompatTextView tvWait) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutLoginCard = layoutLoginCard;
    this.tvContent = tvContent;
    this.tvExit = tvExit;
    this.tvTitle = tvTitle;
    this.tvWait = tvWait;
  }

  @NonNull
  public static FragmentStopServerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The inflated view takes layout parameters from root, and it is added to root only when
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStopServerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentStopServerBinding>inflateInternal(inflater, R.layout.fragment_stop_server, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentStopServerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStopServerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so layout attributes that depend on a parent on the layout's root get no
    // parameters.
    return ViewDataBinding.<FragmentStopServerBinding>inflateInternal(inflater, R.layout.fragment_stop_server, null, false, component);
  }

  public static FragmentStopServerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStopServerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from fragment_stop_server or one of its variants.
    return (FragmentStopServerBinding)bind(component, view, R.layout.fragment_stop_server);
  }
}
