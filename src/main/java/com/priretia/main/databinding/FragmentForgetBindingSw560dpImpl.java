/*
 * A further concrete binding whose id table, slot indexes and constructor argument list are the
 * same as in the other two implementations, so code written against the abstract parent sees the
 * same view in each field. At construction the root's view tree is scanned into a 35-slot array,
 * root at slot 0, and each slot is cast and passed to the parent. No variables or expressions
 * exist. The synchronized dirty flag is the only state: invalidateAll sets it, executeBindings
 * clears it, and hasPendingBindings tests it.
 */
package com.priretia.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.priretia.main.R;

public class FragmentForgetBindingSw560dpImpl extends FragmentForgetBinding  {

    /**
     * Left null because this binding has no included layouts to map.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers 1 through 34 mirror the sibling implementations; slot 0 is reserved for the
        // root view.
        sViewsWithIds = new android.util.SparseIntArray();
            sViewsWithIds.put(R.id.layout_login_card, 1);
        sViewsWithIds.put(R.id.iv_exit, 2);
        sViewsWithIds.put(R.id.layout_login, 3);
        sViewsWithIds.put(R.id.iv_back, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.blll_account, 6);
        sViewsWithIds.put(R.id.view_line, 7);
        sViewsWithIds.put(R.id.area_phone, 8);
        sViewsWithIds.put(R.id.tv_area_tip, 9);
        sViewsWithIds.put(R.id.tv_area_code, 10);
        sViewsWithIds.put(R.id.area_email, 11);
        sViewsWithIds.put(R.id.et_phone_num, 12);
        sViewsWithIds.put(R.id.iv_clean, 13);
        sViewsWithIds.put(R.id.blll_code, 14);
        sViewsWithIds.put(R.id.view_line_code, 15);
        sViewsWithIds.put(R.id.tv_get_code, 16);
        sViewsWithIds.put(R.id.et_code, 17);
        sViewsWithIds.put(R.id.blll_pwd, 18);
        sViewsWithIds.put(R.id.view_line_pwd, 19);
        sViewsWithIds.put(R.id.iv_pwd, 20);
        sViewsWithIds.put(R.id.et_pwd, 21);
        sViewsWithIds.put(R.id.iv_eye_pwd, 22);
        sViewsWithIds.put(R.id.blll_repwd, 23);
        sViewsWithIds.put(R.id.view_line_repwd, 24);
        sViewsWithIds.put(R.id.iv_repwd, 25);
        sViewsWithIds.put(R.id.et_repwd, 26);
        sViewsWithIds.put(R.id.iv_eye_repwd, 27);
        sViewsWithIds.put(R.id.tv_tip, 28);
        sViewsWithIds.put(R.id.ll_read_agree, 29);
        sViewsWithIds.put(R.id.cb_read_agree, 30);
        sViewsWithIds.put(R.id.tv_read_agree, 31);
        sViewsWithIds.put(R.id.tv_privacy, 32);
        sViewsWithIds.put(R.id.tv_user_agreement, 33);
        sViewsWithIds.put(R.id.tv_login, 34);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * 35 equals the 34 table entries plus the root. Ids missing from the scanned tree yield null
     * slots that pass into the parent unchanged.
     */
    public FragmentForgetBindingSw560dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    private FragmentForgetBindingSw560dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 0 declares no observable fields. Each cast takes a slot to its typed parameter;
        // for example, bindings[1] from R.id.layout_login_card becomes layoutLoginCard, the
        // twentieth argument. Because slots are listed out of numeric order, every change to the
        // table must be matched here.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[8]
            , (com.noober.background.view.BLConstraintLayout) bindings[6]
            , (com.noober.background.view.BLConstraintLayout) bindings[14]
            , (com.noober.background.view.BLConstraintLayout) bindings[18]
            , (com.noober.background.view.BLConstraintLayout) bindings[23]
            , (android.widget.CheckBox) bindings[30]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[17]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[12]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[21]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[26]
            , (android.widget.ImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (android.widget.ImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[22]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[27]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.noober.background.view.BLConstraintLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[29]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[34]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[32]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[31]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[33]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[24]
            );
        // The root comes from slot 0 rather than from a table lookup.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Nulls the root's tag after the mapping step has consumed it.
        this.mboundView0.setTag(null);
        // Registers this binding on the root so it can be retrieved from that view.
        setRootTag(root);
        // Leaves one pending pass that executeBindings will clear.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces any flag value with bit 0, the single flag in use.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Scheduling is left to the base class's requestRebind.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // A nonzero flag means an invalidate has not yet been followed by executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Every call reports success, though no value is kept because the layout has no variables.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Always false, since no observed object can change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The clear is the entire pass, done under the lock shared with the other flag accessors.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
