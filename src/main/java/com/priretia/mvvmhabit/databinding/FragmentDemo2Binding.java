/*
 * Declares the typed handle for the fragment_demo_2 layout, exposing thirteen views by id plus a
 * bindable DemoVm slot. The views are an image, eight text views, a plain view, a swipe-refresh
 * container with its RecyclerView, and the root LinearLayout. Static factories either inflate the
 * layout or bind to a view that is already inflated. Each passes the layout id to the data-binding
 * library, which builds the concrete subclass, and that subclass stores the view model.
 */
package com.priretia.mvvmhabit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.priretia.mvvmhabit.R;
import com.priretia.mvvmhabit.game.demo.DemoVm;

public abstract class FragmentDemo2Binding extends ViewDataBinding {
  @NonNull
  public final ImageView iv;

  @NonNull
  public final LinearLayout layoutParent;

  @NonNull
  public final SwipeRefreshLayout layoutSwipe;

  @NonNull
  public final TextView operator;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvOp;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final View vw;

  @Bindable
  protected DemoVm mViewModel;

  /**
   * Parameters arrive in alphabetical order of field name, not in layout order. The subclass must
   * pass each view in the matching position, because many adjacent parameters share the TextView
   * type.
   */
  protected FragmentDemo2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iv, LinearLayout layoutParent, SwipeRefreshLayout layoutSwipe, TextView operator,
      RecyclerView rv, TextView tvContent, TextView tvError, TextView tvOp, TextView tvStatus,
      TextView tvTip, TextView tvTitle, TextView tvType, View vw) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iv = iv;
    this.layoutParent = layoutParent;
    this.layoutSwipe = layoutSwipe;
    this.operator = operator;
    this.rv = rv;
    this.tvContent = tvContent;
    this.tvError = tvError;
    this.tvOp = tvOp;
    this.tvStatus = tvStatus;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
    this.vw = vw;
  }

  public abstract void setViewModel(@Nullable DemoVm viewModel);

  @Nullable
  public DemoVm getViewModel() {
    // Returns null until a view model has been set.
    return mViewModel;
  }

  @NonNull
  public static FragmentDemo2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component held by DataBindingUtil, which is null unless the app sets one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDemo2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDemo2Binding>inflateInternal(inflater, R.layout.fragment_demo_2, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDemo2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDemo2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the inflated root gets no layout params from a container and stays
    // detached.
    return ViewDataBinding.<FragmentDemo2Binding>inflateInternal(inflater, R.layout.fragment_demo_2, null, false, component);
  }

  public static FragmentDemo2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDemo2Binding bind(@NonNull View view, @Nullable Object component) {
    // The returned binding is the one registered for fragment_demo_2, cast back to this type.
    return (FragmentDemo2Binding)bind(component, view, R.layout.fragment_demo_2);
  }
}
