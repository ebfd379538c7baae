/*
 * Builds the concrete binding for dialog_right from one walk of the inflated view tree.
 * sViewsWithIds assigns each view id a slot, mapBindings fills an Object array by those slots, and
 * the private constructor casts each slot in DialogRightBinding's parameter order. The binding has
 * no variables or observed fields, so the dirty flag only tracks whether a bind pass is pending.
 */
package com.priretia.mvvmhabit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.priretia.mvvmhabit.R;

public class DialogRightBindingImpl extends DialogRightBinding  {

    /**
     * Null here means mapBindings searches for no included layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 20 plus root slot 0 give the 21 entries asked for in the public constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        // bgView is slot 1 here but slot 21 in DialogBottomBindingImpl; slots belong to each
        // layout, so indices cannot be copied between the two classes.
        sViewsWithIds.put(R.id.bgView, 1);
        sViewsWithIds.put(R.id.cl_info_layout, 2);
        sViewsWithIds.put(R.id.iv_mini_p_logo, 3);
        sViewsWithIds.put(R.id.iv_mini_p_name, 4);
        sViewsWithIds.put(R.id.iv_mini_p_desc, 5);
        sViewsWithIds.put(R.id.tv_cancel, 6);
        sViewsWithIds.put(R.id.ll_content, 7);
        sViewsWithIds.put(R.id.ll_back, 8);
        sViewsWithIds.put(R.id.ll_device, 9);
        sViewsWithIds.put(R.id.cl_search_layout, 10);
        sViewsWithIds.put(R.id.tv_title, 11);
        sViewsWithIds.put(R.id.tv_desc, 12);
        sViewsWithIds.put(R.id.iv_radar, 13);
        sViewsWithIds.put(R.id.iv_close, 14);
        sViewsWithIds.put(R.id.tv_research, 15);
        sViewsWithIds.put(R.id.cl_devicelist_layout, 16);
        sViewsWithIds.put(R.id.tv_devicelist_title, 17);
        sViewsWithIds.put(R.id.lv_devicelist, 18);
        sViewsWithIds.put(R.id.iv_devicelist_close, 19);
        sViewsWithIds.put(R.id.iv_devicelist_refresh, 20);
    }
    /**
     * Holds the root view of the layout, private to this class.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * The count 21 must be one more than the highest slot. Example: R.id.tv_cancel maps to 6, so
     * bindings[6] becomes tvCancel.
     */
    public DialogRightBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private DialogRightBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index must match the slot of that view's id in sViewsWithIds; a mismatch throws
        // ClassCastException when the types differ, or binds the wrong view when they agree.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            );
        // Slot 0, not listed in sViewsWithIds, holds the root.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The tag is cleared before setRootTag records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after all fields are set, so the first pass sees a complete binding.
        invalidateAll();
    }

    /**
     * Sets the flag from all bits to 0x1 under synchronized(this), then asks for a rebind outside
     * the lock.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True until executeBindings resets the flag to 0.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts any id and value, including null, without storing anything.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Always false, matching the zero observed fields passed to the parent.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * No expressions to run, so a pass only clears the flag.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
