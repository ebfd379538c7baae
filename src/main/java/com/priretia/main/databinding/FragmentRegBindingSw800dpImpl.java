/*
 * Builds the FragmentRegBinding for one variant of the registration layout. The static table
 * assigns 34 view ids to slots 1 to 34. The public constructor has mapBindings fill a 35-slot
 * array, with the root in slot 0. The private constructor casts the slots and passes them up in
 * the parent's parameter order. With no variables or observed fields, binding only tracks a dirty
 * flag: invalidateAll, called last in construction, sets it and requests a pass; executeBindings
 * clears it; and hasPendingBindings reports it.
 */
package com.priretia.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.priretia.main.R;

/**
 * Binding for the sw800dp registration layout. Its view slots mirror the other variants so the
 * shared FragmentRegBinding fields line up.
 */
public class FragmentRegBindingSw800dpImpl extends FragmentRegBinding {

    /**
     * Set to null in the static block because this layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its index in the bindings array. The numbering is separate from the
     * identity-auth bindings, so the same id, such as tv_title, can sit at a different slot here.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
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
        // Example: cb_read_agree goes to slot 30, and the private constructor casts bindings[30]
        // to CheckBox and passes it seventh, into cbReadAgree.
        sViewsWithIds.put(R.id.cb_read_agree, 30);
        sViewsWithIds.put(R.id.tv_read_agree, 31);
        sViewsWithIds.put(R.id.tv_privacy, 32);
        sViewsWithIds.put(R.id.tv_user_agreement, 33);
        // The highest slot is 34, so mapBindings below needs 35 entries once the root at 0 is
        // counted.
        sViewsWithIds.put(R.id.tv_login, 34);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentRegBindingSw800dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One walk of the tree under root fills every slot before the private constructor runs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    private FragmentRegBindingSw800dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's alphabetical parameter list, which is why slot 11
        // (area_email) comes before slot 8 (area_phone). A slot whose id is absent from the tree
        // arrives as null.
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
        // The root's tag is cleared once mapBindings has found the view.
        this.mboundView0.setTag(null);
        // Registers this binding on the root so DataBindingUtil.getBinding can return it.
        setRootTag(root);
        // Placed after all assignments, so the requested pass sees a complete binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The only flag bit; no variables need their own bits.
            mDirtyFlags = 0x1L;
        }
        // Queues a binding pass instead of running it synchronously.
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
            // Every id is reported as accepted, while the value is ignored and no pass is
            // requested.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so nothing can mark the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // A pass has nothing to write into the views, so it only clears the flag that
            // hasPendingBindings checks.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
