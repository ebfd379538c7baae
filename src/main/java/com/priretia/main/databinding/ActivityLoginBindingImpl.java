/*
 * Fills the 26 view fields of activity_login and does the dirty-flag bookkeeping that
 * ViewDataBinding needs. mapBindings walks the hierarchy into a 26-slot array, with the root in
 * slot 0 and the 25 ids listed below in slots 1 to 25. The layout binds no variables or
 * expressions, so a rebind only clears the flag.
 */
package com.priretia.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.priretia.main.R;
import com.priretia.mvvmhabit.view.WindowInsetsFrameLayout;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;

public class ActivityLoginBindingImpl extends ActivityLoginBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id gets one slot, and the constructor matches that slot to its field. For example,
        // blll_account is slot 22, which becomes the first argument, blllAccount.
        sViewsWithIds = new SparseIntArray();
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

    public ActivityLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 26 slots, the root plus 25 ids, and this count must stay above the largest
        // slot in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass's field-name order, not slot order, so each cast
        // pairs a slot with the field for the same view, and bindings[0] is the root
        // ConstraintLayout.
        super(bindingComponent, root, 0
            , (BLConstraintLayout) bindings[22]
            , (AppCompatTextView) bindings[6]
            , (WindowInsetsFrameLayout) bindings[14]
            , (AppCompatImageView) bindings[23]
            , (ImageView) bindings[11]
            , (ImageView) bindings[10]
            , (AppCompatImageView) bindings[18]
            , (ImageView) bindings[3]
            , (ImageView) bindings[9]
            , (ConstraintLayout) bindings[13]
            , (ConstraintLayout) bindings[0]
            , (ConstraintLayout) bindings[15]
            , (TextView) bindings[12]
            , (AppCompatTextView) bindings[20]
            , (AppCompatTextView) bindings[16]
            , (AppCompatTextView) bindings[17]
            , (AppCompatTextView) bindings[19]
            , (AppCompatTextView) bindings[21]
            , (AppCompatTextView) bindings[7]
            , (AppCompatTextView) bindings[25]
            , (AppCompatTextView) bindings[24]
            , (TextView) bindings[5]
            , (BLTextView) bindings[8]
            , (TextView) bindings[4]
            , (VideoView) bindings[2]
            , (ImageView) bindings[1]
            );
        // Clears the root's tag before setRootTag records this binding on root, which is where a
        // later bind on that view looks for it.
        this.layoutParent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks flag bit 0, and requestRebind then schedules executeBindings, which clears
                // that bit.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no change ever triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and stores nothing, because the layout has no variables.
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swapping under the lock keeps an invalidateAll from another thread from being lost:
            // either it lands before the read and is seen here, or it lands after the reset and
            // stays pending.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Skip rendering if all the dirty flags are 0.
        if ( dirtyFlags == 0 ) {
            return;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
