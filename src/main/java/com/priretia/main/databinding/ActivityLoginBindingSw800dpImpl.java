/*
 * Connects the sw800dp variant of the login layout to the typed view fields declared in
 * ActivityLoginBinding. The static table assigns each view id a slot from 1 to 25. mapBindings
 * walks the root view and fills a 26-element array from that table, with the root itself in slot
 * 0. The private constructor then casts each slot into the parent constructor. The layout binds no
 * variables or observable fields, so the only state is mDirtyFlags, guarded by the instance
 * monitor. invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it.
 */
package com.priretia.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.priretia.main.R;

public class ActivityLoginBindingSw800dpImpl extends ActivityLoginBinding {

    /**
     * Null because no included layouts are handed to mapBindings, so every slot is a view of this
     * layout itself.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each value is an index into the array that mapBindings returns; the highest index here,
        // 25, is what sets the array size of 26.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.welcome, 1);
        sViewsWithIds.put(R.id.vv_welcome, 2);
        sViewsWithIds.put(R.id.iv_logo, 3);
        sViewsWithIds.put(R.id.tv_version, 4);
        sViewsWithIds.put(R.id.tv_server, 5);
        sViewsWithIds.put(R.id.change_env, 6);
        sViewsWithIds.put(R.id.tv_logout, 7);
        sViewsWithIds.put(R.id.tv_uid, 8);
        sViewsWithIds.put(R.id.iv_notice, 9);
        sViewsWithIds.put(R.id.iv_customer, 10);
        sViewsWithIds.put(R.id.iv_action_btn, 11);
        sViewsWithIds.put(R.id.tv_action_pop, 12);
        sViewsWithIds.put(R.id.layout_content, 13);
        sViewsWithIds.put(R.id.frameLayout, 14);
        sViewsWithIds.put(R.id.ll_loading, 15);
        sViewsWithIds.put(R.id.tv_left, 16);
        sViewsWithIds.put(R.id.tv_loading, 17);
        sViewsWithIds.put(R.id.iv_loading, 18);
        sViewsWithIds.put(R.id.tv_loading_line, 19);
        sViewsWithIds.put(R.id.tv_lan, 20);
        sViewsWithIds.put(R.id.tv_login, 21);
        sViewsWithIds.put(R.id.blll_account, 22);
        sViewsWithIds.put(R.id.iv_account, 23);
        sViewsWithIds.put(R.id.tv_phone_num, 24);
        sViewsWithIds.put(R.id.tv_other_account, 25);
    }

    public ActivityLoginBindingSw800dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 is slot 0 for the root view plus the 25 numbered slots from the static table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingSw800dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parameter order of the ActivityLoginBinding constructor, not the
        // slot order. For example, bindings[22] (blll_account) comes first and bindings[0], the
        // root ConstraintLayout, fills layoutParent. The 0 says no observable local fields are
        // tracked.
        super(bindingComponent, root, 0
            , (com.noober.background.view.BLConstraintLayout) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (com.priretia.mvvmhabit.view.WindowInsetsFrameLayout) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[23]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (android.widget.TextView) bindings[5]
            , (com.noober.background.view.BLTextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.VideoView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        // Clears the tag that mapBindings read from the root, before setRootTag stores this
        // binding on the root so it can later be found from the view.
        this.layoutParent.setTag(null);

        setRootTag(root);
        // Marks the binding dirty and asks for a first rebind as soon as construction finishes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because the layout has no variables; any nonzero value counts
                // as pending.
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock so scheduling the rebind does not hold this object's monitor.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only the flags are checked, because this layout has no child bindings whose pending
            // state would also count.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole rebind here, since no binding expressions exist to
            // evaluate.
            mDirtyFlags = 0;
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            // Returns true for every id without storing anything, so callers see any variable as
            // accepted.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: with zero local fields there is nothing whose change should trigger a
        // rebind.
        return false;
    }

    /**
     * All bits start set. The constructor's invalidateAll then replaces this with 0x1L; both
     * values report a pending rebind.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
