/*
 * Declares the typed handle for the fragment_demo_3 layout: twenty-one view fields found by id,
 * plus a bindable DemoVm slot. The views include a MagicIndicator, three BLConstraintLayout
 * panels, two icons, many AppCompat text views and two CopyTextView fields. Static factories
 * inflate the layout or attach to an existing view, and each passes the layout id to the
 * data-binding library. The library builds the matching subclass, which supplies the views and
 * stores the view model.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.priretia.mvvmhabit.R;
import com.priretia.mvvmhabit.game.demo.DemoVm;
import com.priretia.mvvmhabit.view.CopyTextView;
import com.noober.background.view.BLConstraintLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class FragmentDemo3Binding extends ViewDataBinding {
  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final AppCompatImageView ivIcon5;

  @NonNull
  public final AppCompatImageView ivIcon6;

  @NonNull
  public final BLConstraintLayout layout1;

  @NonNull
  public final BLConstraintLayout layout2;

  @NonNull
  public final BLConstraintLayout layout3;

  @NonNull
  public final LinearLayout layoutParent;

  @NonNull
  public final AppCompatTextView tvTip1;

  @NonNull
  public final AppCompatTextView tvTip2;

  @NonNull
  public final AppCompatTextView tvTip3;

  @NonNull
  public final AppCompatTextView tvTip4;

  @NonNull
  public final AppCompatTextView tvTip5;

  @NonNull
  public final AppCompatTextView tvTip6;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvTitle1;

  /**
   * tvTitle2 and tvTitle4 are typed as CopyTextView rather than AppCompatTextView, so callers
   * reach that class's own methods without a cast.
   */
  @NonNull
  public final CopyTextView tvTitle2;

  @NonNull
  public final AppCompatTextView tvTitle3;

  @NonNull
  public final CopyTextView tvTitle4;

  @NonNull
  public final AppCompatTextView tvTitle5;

  @NonNull
  public final AppCompatTextView tvTitle6;

  @NonNull
  public final AppCompatTextView tvTitleTip;

  /**
   * Holds the value that the subclass's setViewModel assigns; it stays null until then.
   */
  @Bindable
  protected DemoVm mViewModel;

  /**
   * All twenty-one views arrive in alphabetical order of field name, and a subclass must keep that
   * order. The compiler cannot catch two adjacent parameters of the same type being swapped.
   */
  protected FragmentDemo3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      MagicIndicator indicator, AppCompatImageView ivIcon5, AppCompatImageView ivIcon6,
      BLConstraintLayout layout1, BLConstraintLayout layout2, BLConstraintLayout layout3,
      LinearLayout layoutParent, AppCompatTextView tvTip1, AppCompatTextView tvTip2,
      AppCompatTextView tvTip3, AppCompatTextView tvTip4, AppCompatTextView tvTip5,
      AppCompatTextView tvTip6, AppCompatTextView tvTitle, AppCompatTextView tvTitle1,
      CopyTextView tvTitle2, AppCompatTextView tvTitle3, CopyTextView tvTitle4,
      AppCompatTextView tvTitle5, AppCompatTextView tvTitle6, AppCompatTextView tvTitleTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.indicator = indicator;
    this.ivIcon5 = ivIcon5;
    this.ivIcon6 = ivIcon6;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.layoutParent = layoutParent;
    this.tvTip1 = tvTip1;
    this.tvTip2 = tvTip2;
    this.tvTip3 = tvTip3;
    this.tvTip4 = tvTip4;
    this.tvTip5 = tvTip5;
    this.tvTip6 = tvTip6;
    this.tvTitle = tvTitle;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
    this.tvTitle3 = tvTitle3;
    this.tvTitle4 = tvTitle4;
    this.tvTitle5 = tvTitle5;
    this.tvTitle6 = tvTitle6;
    this.tvTitleTip = tvTitleTip;
  }

  public abstract void setViewModel(@Nullable DemoVm viewModel);

  @Nullable
  public DemoVm getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentDemo3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component from DataBindingUtil, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDemo3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated tree is added to root; with false, root only supplies
    // layout params.
    return ViewDataBinding.<FragmentDemo3Binding>inflateInternal(inflater, R.layout.fragment_demo_3, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDemo3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDemo3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attachToRoot false, so the tree is built detached and without a
    // parent's layout params.
    return ViewDataBinding.<FragmentDemo3Binding>inflateInternal(inflater, R.layout.fragment_demo_3, null, false, component);
  }

  public static FragmentDemo3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDemo3Binding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding the library holds for this view, or builds one for fragment_demo_3, cast
    // to this type.
    return (FragmentDemo3Binding)bind(component, view, R.layout.fragment_demo_3);
  }
}
