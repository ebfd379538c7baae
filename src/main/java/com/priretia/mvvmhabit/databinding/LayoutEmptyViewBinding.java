/*
 * Declares the binding for the layout_empty_view layout: one exposed ImageView and a nullable data
 * model property typed as EmptyDataBindingModel. The constructor stores the view that a subclass
 * supplies from its mapped slot. The static inflate and bind overloads route to inflateInternal or
 * the base bind with the layout_empty_view id. The overloads without a component use
 * DataBindingUtil's default. The property is named DataModel, not viewModel, so its setter and
 * getter are setDataModel and getDataModel.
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

public abstract class LayoutEmptyViewBinding extends ViewDataBinding {

    @Nullable
    @Bindable
    protected com.priretia.mvvmhabit.entity.EmptyDataBindingModel mDataModel;

    /**
     * Non-null per its annotation, and fixed once the constructor has run.
     */
    @NonNull
    public final android.widget.ImageView ivEmpty;

    protected LayoutEmptyViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivEmpty
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivEmpty = ivEmpty;
    }

    /**
     * Abstract, so the implementing class decides whether storing the model triggers a rebind.
     */
    public abstract void setDataModel(@Nullable com.priretia.mvvmhabit.entity.EmptyDataBindingModel DataModel);

    @Nullable
    public com.priretia.mvvmhabit.entity.EmptyDataBindingModel getDataModel() {
        return mDataModel;
    }

    @NonNull
    public static LayoutEmptyViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutEmptyViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates layout_empty_view and casts the result, which requires that layout to map to
        // this binding type.
        return (LayoutEmptyViewBinding)inflateInternal(inflater, com.priretia.mvvmhabit.R.layout.layout_empty_view, root, attachToRoot, component);
    }
    @NonNull
    public static LayoutEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutEmptyViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and no attachment, so the root element's layout parameters are
        // ignored.
        return (LayoutEmptyViewBinding)inflateInternal(inflater, com.priretia.mvvmhabit.R.layout.layout_empty_view, null, false, component);
    }
    @NonNull
    public static LayoutEmptyViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutEmptyViewBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that is already inflated. It must come from layout_empty_view for the cast
        // to succeed.
        return (LayoutEmptyViewBinding)bind(component, view, com.priretia.mvvmhabit.R.layout.layout_empty_view);
    }
}
