/*
 * Finds the views of one layout by id and hands them to the FragmentForgetBinding constructor, so
 * callers reach each view through a typed field. The static id table gives each of 34 view ids a
 * slot from 1 to 34. mapBindings walks the view tree with that table to fill a 35-slot array, and
 * the root layout takes slot 0. No variables are declared and no fields are observed, so the dirty
 * flag only ever holds a single bit and a rebind just clears it. invalidateAll, hasPendingBindings
 * and executeBindings share that flag under the object's own lock.
 */
package com.priretia.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.priretia.main.R;

public class FragmentForgetBindingSw720dpImpl extends FragmentForgetBinding {

    /**
     * No other layouts are included, so mapBindings gets null here and every view is found in this
     * layout alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view's resource id to its index in the bindings array; each index must stay below the
     * 35 passed to mapBindings and must match the cast in the private constructor, or a view lands
     * in the wrong field or fails its cast.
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
     * The root ConstraintLayout, always slot 0 of the bindings array; it needs no entry in the id
     * table.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentForgetBindingSw720dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns an Object[35] with the root at index 0 and the views found for the
        // ids above at indices 1 to 34; the private constructor then unpacks it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    private FragmentForgetBindingSw720dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument reads the slot the table gave its id, for example R.id.area_email was put
        // at 11, so bindings[11] is cast to AppCompatImageView; the 0 is the count of observed
        // local fields, which fits onFieldChange never reporting a change.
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
        // Clears the root view's tag, then setRootTag stores this binding on the root so it can be
        // looked up again from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the single dirty bit so the first pending pass runs executeBindings once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The lock keeps this write from interleaving with executeBindings clearing the
                // flag on another thread.
                mDirtyFlags = 0x1L;
        }
        // Schedules the pending pass; it runs outside the lock so the lock is held only for the
        // flag write.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value means a pass is still due; once executeBindings sets the flag to 0
            // this returns false.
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
        // With zero observed local fields there is no field whose change could call for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The only work is resetting the flag, since there is no variable value to push into any
        // view.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirtyFlag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
