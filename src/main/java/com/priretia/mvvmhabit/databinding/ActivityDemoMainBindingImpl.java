/*
 * Concrete binding for activity_demo_main. It maps a three-slot array: the LinearLayout root in
 * slot 0, frameLayout in slot 1 found by id, and the tab list in slot 2 found by tag. It then
 * clears the tags used for that lookup, records itself on the root and schedules a rebind that
 * only resets the dirty flag.
 */
package com.priretia.mvvmhabit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.priretia.mvvmhabit.R;

/**
 * Has no variables or observed fields, so it only carries views.
 */
public class ActivityDemoMainBindingImpl extends ActivityDemoMainBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // frameLayout is the only view looked up by id. Slot 2 must come from the layout's tag.
        sViewsWithIds.put(R.id.frameLayout, 1);
    }
    // R has no id home_nav_rv: the tab list is found by its tag "binding_2" (slot 2).
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityDemoMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root, frameLayout and homeNavRv.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityDemoMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The tab list was found by its binding tag. Clearing the tag afterwards leaves it free
        // for the app.
        this.homeNavRv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A pending rebind is shown by any nonzero value, and executeBindings brings it
                // back to 0.
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
