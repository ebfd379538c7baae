/*
 * Binds an empty-state layout (a root ConstraintLayout, the ImageView ivEmpty and a TextView) to
 * one EmptyDataBindingModel variable. setDataModel stores the model, sets dirty bit 0x1 and asks
 * for a rebind, while invalidateAll sets bit 0x2. On the next pass, executeBindings takes and
 * clears the flags under the lock. It then reads the hint text and image resource from the model
 * and pushes them into the two views through loadImage and TextViewBindingAdapter.setText. Every
 * read and write of mDirtyFlags is guarded by synchronizing on this.
 */
package com.priretia.mvvmhabit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.priretia.main.BR;

public class LayoutEmptyViewBindingImpl extends LayoutEmptyViewBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;

    public LayoutEmptyViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 3-slot view array from root. Slot 1 reaches the super constructor as
        // ivEmpty, and slots 0 and 2 become the private fields below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutEmptyViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
        // Clears the binding tags on the mapped views once they have been located.
        this.ivEmpty.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Schedules the first bind, so the views get model values (or their null/zero defaults)
        // even if no setter is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, but executeBindings tests the mask 0x3, so a
                // dataModel change still gets bound after a full invalidate.
                mDirtyFlags = 0x2L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the dataModel id is accepted. Any other id returns false so the caller knows the
        // variable was not set here.
        if (BR.dataModel == variableId) {
            // The cast throws ClassCastException if the object passed under BR.dataModel is not an
            // EmptyDataBindingModel.
            setDataModel((com.priretia.mvvmhabit.entity.EmptyDataBindingModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDataModel(@Nullable com.priretia.mvvmhabit.entity.EmptyDataBindingModel DataModel) {
        this.mDataModel = DataModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding's dataModel property, separately from the rebind of
        // its own views.
        notifyPropertyChanged(BR.dataModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed in one locked step, so a setter running during the
            // bind marks new bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataModelEmptyHint = null;
        java.lang.Integer dataModelImageResource = null;
        int dataModelImageResourceR0 = 0;
        com.priretia.mvvmhabit.entity.EmptyDataBindingModel dataModel = mDataModel;

        // The mask 0x3 covers both a dataModel change (0x1) and a full invalidate (0x2). With a
        // null model, the hint stays null and safeUnbox turns the null Integer image resource into
        // 0.
        if ((dirtyFlags & 0x3L) != 0) {



                if (dataModel != null) {
                    // read dataModel.emptyHint
                    dataModelEmptyHint = dataModel.getEmptyHint();
                    // read dataModel.imageResource
                    dataModelImageResource = dataModel.getImageResource();
                }


                // read safeUnbox(dataModel.imageResource)
                dataModelImageResourceR0 = androidx.databinding.ViewDataBinding.safeUnbox(dataModelImageResource);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // With a null model or a null imageResource, loadImage is called with 0.
            com.priretia.mvvmhabit.utils.BindingAdapterUtilKt.loadImage(this.ivEmpty, dataModelImageResourceR0);
            // A null hint is passed straight to setText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, dataModelEmptyHint);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dataModel
        flag 1 (0x2L): null
    flag mapping end*/
}
