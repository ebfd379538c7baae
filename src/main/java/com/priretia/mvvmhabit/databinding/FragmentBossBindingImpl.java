/*
 * Concrete binding for fragment_boss. The root LinearLayout hosts an included navigation-bar
 * layout, and the FrameLayout in slot 1 hosts an included empty-page layout. Construction maps
 * four slots, registers both included bindings as children and starts a first pass. Invalidation,
 * pending checks, the lifecycle owner and each binding pass are forwarded to both children. The
 * screen counts as settled only when this binding and both included ones are clean. No expression
 * reads the stored view model, so a pass clears the flag and runs the children.
 */
package com.priretia.mvvmhabit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.priretia.main.BR;
import com.priretia.mvvmhabit.R;
import com.priretia.mvvmhabit.game.boss.BossVm;

public class FragmentBossBindingImpl extends FragmentBossBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        // The root in slot 0 hosts layout_navigation_bar, whose binding goes to slot 2. The
        // FrameLayout in slot 1 hosts layout_empty_page in slot 3, which gives the four slots
        // passed to mapBindings.
        sIncludes.setIncludes(0, 
            new String[] {"layout_navigation_bar"},
            new int[] {2},
            new int[] {R.layout.layout_navigation_bar});
        sIncludes.setIncludes(1, 
            new String[] {"layout_empty_page"},
            new int[] {3},
            new int[] {R.layout.layout_empty_page});
        sViewsWithIds = null;
    }
    @NonNull
    private final com.priretia.mvvmhabit.databinding.LayoutNavigationBarBinding mboundView02;
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    @NonNull
    private final com.priretia.mvvmhabit.databinding.LayoutEmptyPageBinding mboundView03;

    public FragmentBossBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentBossBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            );
        this.layoutParent.setTag(null);
        this.mboundView02 = (com.priretia.mvvmhabit.databinding.LayoutNavigationBarBinding) bindings[2];
        // Registering the child makes this binding its container, so the child's rebind requests
        // are routed through this binding's pass.
        setContainedBinding(this.mboundView02);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView03 = (com.priretia.mvvmhabit.databinding.LayoutEmptyPageBinding) bindings[3];
        setContainedBinding(this.mboundView03);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is a nonzero marker that makes hasPendingBindings report true. The children
                // are invalidated too, so the executeBindingsOn calls have work to do for them.
                mDirtyFlags = 0x2L;
        }
        mboundView02.invalidateAll();
        mboundView03.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView02.hasPendingBindings()) {
            return true;
        }
        if (mboundView03.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            // Only the viewModel id is accepted; any other id returns false and changes nothing. A
            // value of another type fails the cast.
            setViewModel((BossVm) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable BossVm ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView02.setLifecycleOwner(lifecycleOwner);
        mboundView03.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(mboundView02);
        executeBindingsOn(mboundView03);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
