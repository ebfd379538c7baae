/*
 * Declares the binding for the layout_empty_page layout. It exposes no view fields, only a
 * nullable view model slot typed as BaseVM that a subclass fills through setViewModel. The static
 * inflate and bind overloads all resolve to inflateInternal or the base bind with the
 * layout_empty_page id. The overloads without a component use DataBindingUtil's default.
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

public abstract class LayoutEmptyPageBinding extends ViewDataBinding {

    @Nullable
    @Bindable
    protected com.priretia.mvvmhabit.game.role.BaseVM mViewModel;

    /**
     * Receives only the root and the observed-field count, because the layout has no views with
     * ids to expose.
     */
    protected LayoutEmptyPageBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable com.priretia.mvvmhabit.game.role.BaseVM ViewModel);

    @Nullable
    public com.priretia.mvvmhabit.game.role.BaseVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static LayoutEmptyPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutEmptyPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates layout_empty_page and casts the result, which holds only if that layout maps to
        // this binding type.
        return (LayoutEmptyPageBinding)inflateInternal(inflater, com.priretia.mvvmhabit.R.layout.layout_empty_page, root, attachToRoot, component);
    }
    @NonNull
    public static LayoutEmptyPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutEmptyPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and no attachment, so the root element's layout parameters are not
        // applied.
        return (LayoutEmptyPageBinding)inflateInternal(inflater, com.priretia.mvvmhabit.R.layout.layout_empty_page, null, false, component);
    }
    @NonNull
    public static LayoutEmptyPageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutEmptyPageBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated view. It must belong to layout_empty_page for the cast to
        // succeed.
        return (LayoutEmptyPageBinding)bind(component, view, com.priretia.mvvmhabit.R.layout.layout_empty_page);
    }
}
