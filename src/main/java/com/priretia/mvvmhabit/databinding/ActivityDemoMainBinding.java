/*
 * Defines the typed handle for activity_demo_main: a tab RecyclerView and a FrameLayout that holds
 * the tab fragments. The concrete subclass passes both views into the protected constructor, which
 * stores them in final fields. The static inflate and bind overloads fill in the default component
 * when none is given and pass the layout id to the ViewDataBinding helpers.
 */
package com.priretia.mvvmhabit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.priretia.mvvmhabit.R;

/**
 * Binding for R.layout.activity_demo_main: the tab list and the container of the tab fragments.
 */
@SuppressWarnings("unchecked")
public abstract class ActivityDemoMainBinding extends ViewDataBinding {
  /**
   * Holds the tab fragments. It is filled from slot 1 of the mapped array and set once in the
   * constructor.
   */
  @NonNull
  public final FrameLayout frameLayout;

  /**
   * Tab list, filled from slot 2 of the mapped array. It is final, so the same view instance stays
   * for the binding's lifetime.
   */
  @NonNull
  public final RecyclerView homeNavRv;

  /**
   * Only subclasses construct this type. Callers go through inflate or bind, which pick the
   * subclass for the layout.
   */
  protected ActivityDemoMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLayout, RecyclerView homeNavRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
    this.homeNavRv = homeNavRv;
  }

  @NonNull
  public static ActivityDemoMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_demo_main, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityDemoMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDemoMainBinding>inflateInternal(inflater, R.layout.activity_demo_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDemoMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor sized against a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_demo_main, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityDemoMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDemoMainBinding>inflateInternal(inflater, R.layout.activity_demo_main, null, false, component);
  }

  @NonNull
  public static ActivityDemoMainBinding bind(@NonNull View view) {
    // The view must be the root of activity_demo_main, or the cast in the overload below does not
    // hold.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @NonNull
  @Deprecated
  public static ActivityDemoMainBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityDemoMainBinding)bind(component, view, R.layout.activity_demo_main);
  }
}
