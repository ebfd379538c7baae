/*
 * Caches the views of one width-qualified FragmentBindNewPhoneBinding layout into the superclass
 * fields, finding each view once at construction. The static table assigns 20 view ids to the
 * slots 1 to 20. mapBindings fills a 21-entry array whose slot 0 is the root, and the private
 * constructor hands each cast slot to the superclass. With no variables or observed fields, the
 * only state is a dirty flag that invalidateAll sets and executeBindings clears.
 */
package com.priretia.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.priretia.main.R;

/**
 * Concrete binding for layout-sw560dp/fragment_bind_new_phone; the same views as the default layout.
 */
public class FragmentBindNewPhoneBindingSw560dpImpl extends FragmentBindNewPhoneBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to bindings-array slots. For example, tv_get_code goes to slot 15 and is
        // passed on as an AppCompatTextView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_login_card, 1);
        sViewsWithIds.put(R.id.iv_exit, 2);
        sViewsWithIds.put(R.id.iv_back, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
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
        sViewsWithIds.put(R.id.ll_bottom, 17);
        sViewsWithIds.put(R.id.tv_cancel, 18);
        sViewsWithIds.put(R.id.tv_confirm, 19);
        sViewsWithIds.put(R.id.tv_login, 20);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentBindNewPhoneBindingSw560dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 slots: the root at 0 plus the 20 ids from the table, so the count must grow whenever
        // the table does.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentBindNewPhoneBindingSw560dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable fields are tracked. A cast that does not match the view's class in the
        // inflated layout throws ClassCastException here.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[7]
            , (com.noober.background.view.BLConstraintLayout) bindings[5]
            , (com.noober.background.view.BLConstraintLayout) bindings[13]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[16]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[11]
            , (android.widget.ImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (android.widget.ImageView) bindings[2]
            , (com.noober.background.view.BLConstraintLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[14]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Removes the layout tag left on the root after mapBindings has used it.
        this.mboundView0.setTag(null);

        setRootTag(root);
        // The field initializer has set all 64 bits by now. This call resets them to 0x1 and
        // requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every access to mDirtyFlags takes this lock, because a plain long write is not atomic
        // across threads.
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
        // Nothing in the layout is bound to data, so running the bindings only clears the flags
        // and ends the pending state.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            // Any variable id is accepted and nothing is stored.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so a field change never triggers a rebind.
        return false;
    }

    private  long mDirtyFlags = 0xffffffffffffffffL;
}
