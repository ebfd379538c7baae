/*
 * Declares the fragment_demo layout binding: one public final field per view with an id, plus a
 * nullable view model slot. The constructor only stores the views that a subclass pulls from its
 * mapped slots. The static inflate and bind methods all funnel into inflateInternal or the base
 * bind with the fragment_demo layout id. The overloads without a component argument supply
 * DataBindingUtil's default component. getViewModel returns whatever the subclass's setViewModel
 * last stored.
 */
package com.priretia.mvvmhabit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentDemoBinding extends ViewDataBinding {

    @Nullable
    @Bindable
    protected com.priretia.mvvmhabit.game.demo.DemoVm mViewModel;

    /**
     * Each view field is non-null per its annotation and fixed after construction. The subclass
     * fills it from the slot mapBindings assigned to that view's id.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView btnChecked;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView btnChecked2;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView btnChecked2On;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView btnCheckedOn;
    @NonNull
    public final android.widget.ImageView iv;
    @NonNull
    public final android.widget.LinearLayout layoutParent;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout layoutSwipe;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView operator;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView operator2;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rv;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvContent;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvError;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvOp;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvStatus;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvTip;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvTitle;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvType;
    @NonNull
    public final android.view.View vw;

    /**
     * _localFieldCount tells the base class how many observable fields to track. The subclass
     * passes 0, so none are tracked.
     */
    protected FragmentDemoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatTextView btnChecked
        , androidx.appcompat.widget.AppCompatTextView btnChecked2
        , androidx.appcompat.widget.AppCompatTextView btnChecked2On
        , androidx.appcompat.widget.AppCompatTextView btnCheckedOn
        , android.widget.ImageView iv
        , android.widget.LinearLayout layoutParent
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout layoutSwipe
        , androidx.appcompat.widget.AppCompatTextView operator
        , androidx.appcompat.widget.AppCompatTextView operator2
        , androidx.recyclerview.widget.RecyclerView rv
        , androidx.appcompat.widget.AppCompatTextView tvContent
        , androidx.appcompat.widget.AppCompatTextView tvError
        , androidx.appcompat.widget.AppCompatTextView tvOp
        , androidx.appcompat.widget.AppCompatTextView tvStatus
        , androidx.appcompat.widget.AppCompatTextView tvTip
        , androidx.appcompat.widget.AppCompatTextView tvTitle
        , androidx.appcompat.widget.AppCompatTextView tvType
        , android.view.View vw
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnChecked = btnChecked;
        this.btnChecked2 = btnChecked2;
        this.btnChecked2On = btnChecked2On;
        this.btnCheckedOn = btnCheckedOn;
        this.iv = iv;
        this.layoutParent = layoutParent;
        this.layoutSwipe = layoutSwipe;
        this.operator = operator;
        this.operator2 = operator2;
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

    /**
     * Abstract so that each implementation decides what storing the model triggers.
     */
    public abstract void setViewModel(@Nullable com.priretia.mvvmhabit.game.demo.DemoVm ViewModel);

    @Nullable
    public com.priretia.mvvmhabit.game.demo.DemoVm getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentDemoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentDemoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates fragment_demo and casts the result, which only works if that layout maps to
        // this binding type.
        return (FragmentDemoBinding)inflateInternal(inflater, com.priretia.mvvmhabit.R.layout.fragment_demo, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentDemoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentDemoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (FragmentDemoBinding)inflateInternal(inflater, com.priretia.mvvmhabit.R.layout.fragment_demo, null, false, component);
    }
    @NonNull
    public static FragmentDemoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentDemoBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentDemoBinding)bind(component, view, com.priretia.mvvmhabit.R.layout.fragment_demo);
    }
}
