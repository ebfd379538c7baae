/*
 * Implements the empty page binding for a layout that inflates to several root views. The
 * constructor receives all of them, maps three slots without any include or id tables, and clears
 * the tag of each mapped container. It then tags the roots and schedules a first pass. A dirty
 * flag word is set by invalidateAll and cleared by executeBindings. The stored view model is not
 * read during that pass, so each pass only resets the flag.
 */
package com.priretia.mvvmhabit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.priretia.main.BR;

public class LayoutEmptyPageBindingImpl extends LayoutEmptyPageBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Both tables are null, so mapBindings fills the slots only from tagged views: no
        // includes, no id lookups.
        sIncludes = null;
        sViewsWithIds = null;
    }


    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    @NonNull
    private final android.widget.RelativeLayout mboundView2;

    /**
     * It starts at -1, all bits set, so the binding reports pending work until the first pass. It
     * is guarded by synchronized(this).
     */
    private long mDirtyFlags = -1L;
    public LayoutEmptyPageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Takes an array of roots rather than one view, and maps exactly 3 slots across them.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 3, sIncludes, sViewsWithIds));
    }
    private LayoutEmptyPageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // The base class receives roots[0] as its root, so that is the view that getRoot returns.
        super(bindingComponent, roots[0], 0
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Each container's mapping tag is cleared after it has been read from its slot.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);

        // Tags every root in the array with this binding, not just the first.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value means pending, and executeBindings resets it to 0.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted, and other ids give false. A non-BaseVM value throws
        // ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((com.priretia.mvvmhabit.game.role.BaseVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.priretia.mvvmhabit.game.role.BaseVM ViewModel) {
        // Stores the reference without requesting a rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the pending state under the lock. No view is updated in this pass.
            mDirtyFlags = 0;
        }
    }
}
