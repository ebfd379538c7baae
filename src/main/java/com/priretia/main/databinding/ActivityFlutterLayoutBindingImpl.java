/*
 * Fills the four view fields of activity_flutter_layout and keeps the dirty-flag bookkeeping that
 * ViewDataBinding expects. mapBindings walks the hierarchy into an array with the root in slot 0
 * and the ids from the table below in slots 1 to 3. The layout has no variables or expressions, so
 * a rebind only clears the flag.
 */
package com.priretia.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.priretia.main.R;
import com.noober.background.view.BLLinearLayout;

public class ActivityFlutterLayoutBindingImpl extends ActivityFlutterLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its array slot: the constructor casts slot 1 to the FrameLayout,
        // slot 2 to the top bar and slot 3 to the close icon.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.frameLayout, 1);
        sViewsWithIds.put(R.id.blll_top_bar, 2);
        sViewsWithIds.put(R.id.top_bar_close, 3);
    }

    public ActivityFlutterLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 4 slots, the root plus three ids, and this count must exceed the largest slot
        // in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityFlutterLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (BLLinearLayout) bindings[2]
            , (FrameLayout) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (AppCompatImageView) bindings[3]
            );
        // Clears the root's tag, then setRootTag stores this binding on root so that a later bind
        // on that view can find it.
        this.layoutParent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single flag bit, and requestRebind then schedules executeBindings,
                // which clears that bit again.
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id and keeps nothing, since this layout declares no variables.
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and resetting under the lock means a concurrent invalidateAll is not lost.
            // For example, after invalidateAll this reads 0x1 and leaves 0, so hasPendingBindings
            // then returns false.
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
