/*
 * Caches the views of one width-qualified FragmentIdentityAuthBinding layout into the superclass
 * fields, looking each view up once at construction. The static table maps 29 view ids to the
 * slots 1 to 29. Two of them, layout_auth_code at slot 3 and layout_auth_pwd at slot 11, are
 * passed on as ConstraintLayouts. mapBindings fills a 30-entry array with slot 0 as the root, and
 * the private constructor hands each cast slot to the superclass. Lacking variables and observed
 * fields, the binding only keeps a dirty flag, which invalidateAll sets and executeBindings
 * clears.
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
public class FragmentIdentityAuthBindingSw560dpImpl extends FragmentIdentityAuthBinding {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Keys are view ids and values are array slots. For example, iv_eye lands in slot 26 and
        // reaches the superclass as an AppCompatImageView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_login_card, 1);
        sViewsWithIds.put(R.id.iv_exit, 2);
        sViewsWithIds.put(R.id.layout_auth_code, 3);
        sViewsWithIds.put(R.id.iv_back, 4);
        sViewsWithIds.put(R.id.iv_logo_login, 5);
        sViewsWithIds.put(R.id.tv_title, 6);
        sViewsWithIds.put(R.id.tv_send_to, 7);
        sViewsWithIds.put(R.id.tv_get_code, 8);
        sViewsWithIds.put(R.id.sfcv_code, 9);
        sViewsWithIds.put(R.id.tv_login, 10);
        sViewsWithIds.put(R.id.layout_auth_pwd, 11);
        sViewsWithIds.put(R.id.iv_back2, 12);
        sViewsWithIds.put(R.id.tv_title2, 13);
        sViewsWithIds.put(R.id.blll_account, 14);
        sViewsWithIds.put(R.id.view_line, 15);
        sViewsWithIds.put(R.id.area_phone, 16);
        sViewsWithIds.put(R.id.tv_area_tip, 17);
        sViewsWithIds.put(R.id.tv_area_code, 18);
        sViewsWithIds.put(R.id.area_email, 19);
        sViewsWithIds.put(R.id.et_phone_num, 20);
        sViewsWithIds.put(R.id.iv_clean, 21);
        sViewsWithIds.put(R.id.blll_code, 22);
        sViewsWithIds.put(R.id.view_line_code, 23);
        sViewsWithIds.put(R.id.iv_pwd, 24);
        sViewsWithIds.put(R.id.et_code, 25);
        sViewsWithIds.put(R.id.iv_eye, 26);
        sViewsWithIds.put(R.id.tv_tip, 27);
        sViewsWithIds.put(R.id.tv_cancel, 28);
        sViewsWithIds.put(R.id.tv_confirm, 29);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentIdentityAuthBindingSw560dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 30 is slot 0 for the root plus the 29 table slots, so adding an id means raising this
        // number.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private FragmentIdentityAuthBindingSw560dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields. A cast that does not fit the inflated view's class
        // throws ClassCastException here.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (android.widget.LinearLayout) bindings[16]
            , (com.noober.background.view.BLConstraintLayout) bindings[14]
            , (com.noober.background.view.BLConstraintLayout) bindings[22]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[25]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[20]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[21]
            , (android.widget.ImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[26]
            , (android.widget.ImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (com.noober.background.view.BLConstraintLayout) bindings[1]
            , (com.priretia.mvvmhabit.view.SatoFormCodeView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[29]
            , (com.noober.background.view.BLTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[23]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Removes the layout tag on the root once mapBindings has used it.
        this.mboundView0.setTag(null);
        // Records this binding on the root view so the library can look it up from there.
        setRootTag(root);
        // After super returns, the initializer has set all 64 bits. This call narrows them to 0x1
        // and asks for the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag, as there are no variables needing their own bits.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value is pending, so a binding that has not yet run reports true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and stores no value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Shares the lock with the other accessors, since a plain long write is not atomic across
        // threads.
        synchronized(this) {
            // The layout binds no data, so this only resets the flags, after which
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirtyFlag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
