/*
 * Connects activity_unity_frag to ActivityUnityFragBinding's two fields. It maps the frameLayout
 * id to slot 1 and puts the root in slot 0 of a 2-element array. After construction the binding
 * keeps only a dirty flag, set by invalidateAll and cleared by executeBindings under the instance
 * lock, because the layout has no variables or observables.
 */
package com.priretia.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.priretia.main.R;

public class ActivityUnityFragBindingImpl extends ActivityUnityFragBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only frameLayout needs an entry; the root is always slot 0.
        sViewsWithIds.put(R.id.frameLayout, 1);
    }

    public ActivityUnityFragBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 covers the root slot and the one mapped id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ActivityUnityFragBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 goes to frameLayout and slot 0 to layoutParent, matching the parent's parameter
        // order.
        super(bindingComponent, root, 0
            , (com.priretia.mvvmhabit.view.WindowInsetsFrameLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Removes the layout tag from the root so setRootTag can attach this binding to it.
        this.layoutParent.setTag(null);

        setRootTag(root);
        // Schedules the first rebind once the views are mapped and the root is tagged.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            // Returns true for any id; no variable is stored.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never request a rebind.
        return false;
    }

    private  long mDirtyFlags = 0xffffffffffffffffL;
}
