/*
 * Looks up one layout's views by id and passes them to the FragmentForgetBinding constructor so
 * each view is reachable through a typed field. A static table places 34 view ids at slots 1
 * through 34, mapBindings builds a 35-element array from the view tree using it, and slot 0 holds
 * the root. Because nothing is declared as a variable or observed, the dirty flag carries one bit
 * at most and a rebind does nothing but reset it. The flag is shared by invalidateAll,
 * hasPendingBindings and executeBindings, each touching it inside a lock on this object.
 */
package com.priretia.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.priretia.main.R;

public class FragmentForgetBindingSw800dpImpl extends FragmentForgetBinding {

    /**
     * Null means this layout includes no other layouts, so mapBindings resolves every slot from
     * this view tree.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Resource id to array index; indices 1 to 34 must fit the array size 35 and line up with the
     * casts below, otherwise a field gets the wrong view or the cast throws.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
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
    /**
     * Holds the root ConstraintLayout taken from slot 0; the root has no entry in the id table.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentForgetBindingSw800dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array is built before the private constructor runs, so every view exists by the time
        // the superclass fields are assigned.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    private FragmentForgetBindingSw800dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: the first is
        // bindings[11] because area_email was put at 11 above; 0 is the observed local field
        // count.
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
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Removes the root's tag before setRootTag records this binding on the root, so the view
        // can later return its binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves exactly one dirty bit set so the first scheduled pass calls executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Writes under the lock so a concurrent executeBindings cannot clear the flag
                // mid-update.
                mDirtyFlags = 0x1L;
        }
        // Called after releasing the lock, this asks the base class to schedule the pending pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while the flag is nonzero; executeBindings sets it back to 0, after which this
            // reports nothing pending.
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
        // No fields are observed, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flag is all a pass does here, as no variable values exist to apply to
            // views.
            mDirtyFlags = 0;
        }
    }
    // dirtyFlag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
