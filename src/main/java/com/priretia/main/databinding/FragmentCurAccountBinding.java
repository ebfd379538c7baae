/*
 * Holds final references to the six tagged views of fragment_cur_account, assigned once in the
 * constructor, and offers static factories for that layout. Overloads without a component forward
 * DataBindingUtil.getDefaultComponent() and then reach ViewDataBinding.inflateInternal or bind
 * with R.layout.fragment_cur_account. That layout id lets data binding create the concrete
 * subclass that supplies the views.
 */
package com.priretia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.priretia.main.R;
import com.noober.background.view.BLConstraintLayout;

/**
 * Binding of fragment_cur_account, the current account shown before a rebind.
 */
public abstract class FragmentCurAccountBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivExit;

  @NonNull
  public final BLConstraintLayout layoutLoginCard;

  /**
   * No binding variable sets this text, so any account text shown must be written through this
   * reference.
   */
  @NonNull
  public final AppCompatTextView tvAccount;

  @NonNull
  public final AppCompatTextView tvLogin;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Parameters follow alphabetical field order. tvAccount, tvLogin and tvTitle share a type, so
   * passing them out of order would compile but bind the wrong views.
   */
  protected FragmentCurAccountBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivBack, ImageView ivExit, BLConstraintLayout layoutLoginCard, AppCompatTextView tvAccount, AppCompatTextView tvLogin, AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivExit = ivExit;
    this.layoutLoginCard = layoutLoginCard;
    this.tvAccount = tvAccount;
    this.tvLogin = tvLogin;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentCurAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCurAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated views are added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentCurAccountBinding>inflateInternal(inflater, R.layout.fragment_cur_account, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCurAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCurAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the caller must attach the returned root view itself.
    return ViewDataBinding.<FragmentCurAccountBinding>inflateInternal(inflater, R.layout.fragment_cur_account, null, false, component);
  }

  public static FragmentCurAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCurAccountBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for a view inflated from fragment_cur_account, since that layout id
    // selects the binding class.
    return (FragmentCurAccountBinding)bind(component, view, R.layout.fragment_cur_account);
  }
}
