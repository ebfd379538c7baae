/*
 * Declares the abstract binding for fragment_customer, with eleven public final view references
 * that a concrete subclass fills once through the protected constructor. The static inflate
 * overloads inflate R.layout.fragment_customer through ViewDataBinding.inflateInternal. The bind
 * overloads attach a binding to an already inflated view. Each overload without a component
 * argument forwards DataBindingUtil.getDefaultComponent() to its deprecated counterpart, so all
 * creation paths pass through the two-argument bind or the component-taking inflate.
 */
package com.priretia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.priretia.main.R;
import com.noober.background.view.BLConstraintLayout;

/**
 * Binding of fragment_customer, the customer-service cards.
 */
public abstract class FragmentCustomerBinding extends ViewDataBinding {
  /**
   * Each view field is final and assigned exactly once in the constructor, and callers read it
   * directly without lookups.
   */
  @NonNull
  public final ConstraintLayout clCusEmail;

  @NonNull
  public final ConstraintLayout clCusWechat;

  @NonNull
  public final ImageView ivEmailCus;

  @NonNull
  public final ImageView ivExit;

  @NonNull
  public final ImageView ivWechatCus;

  /**
   * This card uses a BLConstraintLayout from the background library rather than a plain
   * ConstraintLayout, so subclasses must pass a view of that type.
   */
  @NonNull
  public final BLConstraintLayout layoutLoginCard;

  @NonNull
  public final AppCompatTextView tvEmailCus;

  @NonNull
  public final AppCompatTextView tvEmailCusTip;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvWechatCus;

  @NonNull
  public final AppCompatTextView tvWechatCusTip;

  /**
   * The parameters follow the fields in alphabetical order. Subclasses pass views by position, so
   * swapping two arguments of the same type would compile but bind the wrong view.
   */
  protected FragmentCustomerBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clCusEmail, ConstraintLayout clCusWechat, ImageView ivEmailCus, ImageView ivExit, ImageView ivWechatCus, BLConstraintLayout layoutLoginCard, AppCompatTextView tvEmailCus, AppCompatTextView tvEmailCusTip, AppCompatTextView tvTitle, AppCompatTextView tvWechatCus, AppCompatTextView tvWechatCusTip) {
    // The local field count tells the base class how many observable fields to track.
    super(_bindingComponent, _root, _localFieldCount);
    this.clCusEmail = clCusEmail;
    this.clCusWechat = clCusWechat;
    this.ivEmailCus = ivEmailCus;
    this.ivExit = ivExit;
    this.ivWechatCus = ivWechatCus;
    this.layoutLoginCard = layoutLoginCard;
    this.tvEmailCus = tvEmailCus;
    this.tvEmailCusTip = tvEmailCusTip;
    this.tvTitle = tvTitle;
    this.tvWechatCus = tvWechatCus;
    this.tvWechatCusTip = tvWechatCusTip;
  }

  @NonNull
  public static FragmentCustomerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCustomerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_customer into root, attaching the result only when attachToRoot is true,
    // and returns the binding created for it.
    return ViewDataBinding.<FragmentCustomerBinding>inflateInternal(inflater, R.layout.fragment_customer, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates without a parent, through the overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCustomerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and no attachment, the layout parameters of the root element are not
    // applied until the caller adds the view to a container.
    return ViewDataBinding.<FragmentCustomerBinding>inflateInternal(inflater, R.layout.fragment_customer, null, false, component);
  }

  public static FragmentCustomerBinding bind(@NonNull View view) {
    // Uses the default component, like the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCustomerBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects view to be the root of an inflated fragment_customer layout; the result is cast to
    // this type.
    return (FragmentCustomerBinding)bind(component, view, R.layout.fragment_customer);
  }
}
