/*
 * Provides the typed binding for the activity_demo layout. The inflate overloads create it from a
 * LayoutInflater, and the bind overloads attach to a view that is already inflated. Every overload
 * ends in a ViewDataBinding call with R.layout.activity_demo and either the given component or the
 * default DataBindingComponent. A subclass locates the eight views and passes them to the
 * constructor, which stores them as final public fields. The DemoVm is kept in mViewModel and set
 * through the abstract setViewModel.
 */
package com.priretia.mvvmhabit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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

public abstract class ActivityDemoBinding extends ViewDataBinding {
  @NonNull
  public final Button bt;

  @NonNull
  public final EditText et;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final LinearLayout layoutParent;

  @NonNull
  public final SwipeRefreshLayout layoutSwipe;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tv;

  @NonNull
  public final View vw;

  @Bindable
  protected DemoVm mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass registers; each view argument
   * must already be cast from the mapped layout.
   */
  protected ActivityDemoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button bt, EditText et, ImageView iv, LinearLayout layoutParent, SwipeRefreshLayout layoutSwipe,
      RecyclerView rv, TextView tv, View vw) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bt = bt;
    this.et = et;
    this.iv = iv;
    this.layoutParent = layoutParent;
    this.layoutSwipe = layoutSwipe;
    this.rv = rv;
    this.tv = tv;
    this.vw = vw;
  }

  public abstract void setViewModel(@Nullable DemoVm viewModel);

  @Nullable
  public DemoVm getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * @deprecated Use {@link #inflate(LayoutInflater,ViewGroup,boolean)}
   */
  @Deprecated
  @NonNull
  public static ActivityDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The data binding runtime chooses the concrete binding class for activity_demo; when
    // attachToRoot is false, root only supplies layout parameters.
    return ViewDataBinding.<ActivityDemoBinding>inflateInternal(inflater, R.layout.activity_demo, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDemoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching: the caller must add getRoot() to a view tree itself.
    return ViewDataBinding.<ActivityDemoBinding>inflateInternal(inflater, R.layout.activity_demo, null, false, component);
  }

  @NonNull
  public static ActivityDemoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  @NonNull
  public static ActivityDemoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from activity_demo, since the lookup uses that layout id.
    return (ActivityDemoBinding)bind(component, view, R.layout.activity_demo);
  }
}
