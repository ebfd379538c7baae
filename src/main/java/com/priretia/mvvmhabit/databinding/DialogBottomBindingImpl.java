/*
 * Builds the concrete binding for dialog_bottom by walking the inflated view tree once and passing
 * each view it finds to DialogBottomBinding. sViewsWithIds maps each view id to a slot in an
 * Object array; mapBindings fills that array, and the private constructor casts each slot to its
 * field type in the parent's parameter order. With no variables and no observed fields, the dirty
 * flag only records whether a bind pass is still pending between invalidateAll and
 * executeBindings.
 */
package com.priretia.mvvmhabit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.priretia.mvvmhabit.R;

public class DialogBottomBindingImpl extends DialogBottomBinding  {

    /**
     * A null sIncludes means mapBindings looks for no included layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots run from 1 to 21 with no gaps, and slot 0 holds the root, so the array needs 22
        // entries. Adding a view means a new slot number here, a larger count in the public
        // constructor and a matching cast below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.dialog_content_layout, 1);
        sViewsWithIds.put(R.id.cl_info_layout, 2);
        sViewsWithIds.put(R.id.iv_mini_p_logo, 3);
        sViewsWithIds.put(R.id.iv_mini_p_name, 4);
        sViewsWithIds.put(R.id.iv_mini_p_desc, 5);
        sViewsWithIds.put(R.id.ll_content, 6);
        sViewsWithIds.put(R.id.ll_back, 7);
        sViewsWithIds.put(R.id.ll_device, 8);
        sViewsWithIds.put(R.id.tv_cancel, 9);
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
        // bgView takes the last slot, 21, yet it is the first view argument to the parent
        // constructor: slot order and parameter order are independent.
        sViewsWithIds.put(R.id.bgView, 21);
    }
    /**
     * Holds the layout's root view; only this class can reach it.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * The count 22 must be one more than the highest slot in sViewsWithIds. Example: R.id.iv_close
     * maps to 14, so bindings[14] is the view passed on as ivClose.
     */
    public DialogBottomBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private DialogBottomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index must equal the slot given to that view's id above. A wrong index throws
        // ClassCastException at run time when the types differ, or silently wires the wrong view
        // when they match.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (com.noober.background.view.BLConstraintLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            );
        // Slot 0 is not used in sViewsWithIds; it holds the root, cast here to ConstraintLayout.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared before setRootTag stores this binding against the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last, so the first bind pass is requested only after every field is set.
        invalidateAll();
    }

    /**
     * mDirtyFlags starts with every bit set; this sets it to 0x1 under the lock and calls
     * requestRebind outside it. Each method here reads or writes the flag under
     * synchronized(this).
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reports true from construction, or from any invalidateAll, until executeBindings clears the
     * flag.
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
     * Stores nothing and returns true for any id and value, including null.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Always false, so no change can mark the binding dirty, which matches the 0 passed as local
     * field count.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * With no expressions to evaluate, a bind pass only resets the flag, which turns
     * hasPendingBindings false.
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
