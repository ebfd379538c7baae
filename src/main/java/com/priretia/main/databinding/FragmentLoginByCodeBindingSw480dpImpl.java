/*
 * Builds a concrete binding for the login-by-code layout by pulling the root and 27 id-bearing
 * views out of an inflated tree and passing them to the parent constructor. The public constructor
 * calls mapBindings with this class's static id table, which fills a 28-slot array: slot 0 is the
 * root, and slots 1 to 27 are the table's entries. The private constructor casts each slot to the
 * field type the parent expects. No expressions are bound, so the only state is mDirtyFlags, which
 * invalidateAll sets, hasPendingBindings tests and executeBindings clears, each while holding this
 * object's lock.
 */
package com.priretia.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.priretia.main.R;

public class FragmentLoginByCodeBindingSw480dpImpl extends FragmentLoginByCodeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot table read by mapBindings. The slot numbers must agree with the indexes the
     * private constructor reads; for example, R.id.tv_login goes to slot 23, which becomes
     * tvLogin.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.layout_login_card, 1);
        sViewsWithIds.put(R.id.iv_exit, 2);
        sViewsWithIds.put(R.id.layout_login, 3);
        sViewsWithIds.put(R.id.iv_logo_login, 4);
        sViewsWithIds.put(R.id.blll_account, 5);
        sViewsWithIds.put(R.id.view_line, 6);
        sViewsWithIds.put(R.id.area_phone, 7);
        sViewsWithIds.put(R.id.tv_area_tip, 8);
        sViewsWithIds.put(R.id.tv_area_code, 9);
        sViewsWithIds.put(R.id.area_email, 10);
        sViewsWithIds.put(R.id.et_phone_num, 11);
        sViewsWithIds.put(R.id.iv_clean, 12);
        sViewsWithIds.put(R.id.blll_code, 13);
        sViewsWithIds.put(R.id.view_line_code, 14);
        sViewsWithIds.put(R.id.tv_get_code, 15);
        sViewsWithIds.put(R.id.et_code, 16);
        sViewsWithIds.put(R.id.tv_tip, 17);
        sViewsWithIds.put(R.id.ll_read_agree, 18);
        sViewsWithIds.put(R.id.cb_read_agree, 19);
        sViewsWithIds.put(R.id.tv_read_agree, 20);
        sViewsWithIds.put(R.id.tv_privacy, 21);
        sViewsWithIds.put(R.id.tv_user_agreement, 22);
        sViewsWithIds.put(R.id.tv_login, 23);
        sViewsWithIds.put(R.id.ll_bottom, 24);
        sViewsWithIds.put(R.id.iv_login_by_pwd, 25);
        sViewsWithIds.put(R.id.iv_login_by_wechat, 26);
        sViewsWithIds.put(R.id.iv_login_by_qq, 27);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FragmentLoginByCodeBindingSw480dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 28 covers slot 0 for the root plus slots 1 to 27 from the table. A new table
        // entry needs its slot to fall within this size.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }

    private FragmentLoginByCodeBindingSw480dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 0 as the local field count means nothing observable is watched, which matches
        // onFieldChange returning false. A cast that disagrees with the layout's view class fails
        // here with ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[7]
            , (com.noober.background.view.BLConstraintLayout) bindings[5]
            , (com.noober.background.view.BLConstraintLayout) bindings[13]
            , (android.widget.CheckBox) bindings[19]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[16]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (android.widget.ImageView) bindings[2]
            , (com.noober.background.view.BLTextView) bindings[25]
            , (com.noober.background.view.BLTextView) bindings[27]
            , (com.noober.background.view.BLTextView) bindings[26]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.noober.background.view.BLConstraintLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[14]
            );
        // The root sits in slot 0. Its tag is cleared before setRootTag associates this binding
        // with root.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every access to the 64-bit flag takes this lock, which keeps a reader on another thread
        // from seeing a partly written value.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero value, whether bit 0 or the all-ones start value, means a rebind is still
            // owed.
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
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
