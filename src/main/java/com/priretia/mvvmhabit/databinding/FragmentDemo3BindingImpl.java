/*
 * Connects the views of a demo fragment layout to its Java fields. The public constructor calls
 * mapBindings to collect the views into an array of 22 slots. The private constructor then hands
 * those slots to the base class and keeps the included navigation bar binding as a child. Both
 * objects share one dirty flag word. invalidateAll marks it, requestRebind schedules a pass, and
 * executeBindings clears it again. The child is invalidated, checked, executed and given the
 * lifecycle owner together with this binding, so the navigation bar always follows the parent.
 */
package com.priretia.mvvmhabit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.priretia.main.BR;

public class FragmentDemo3BindingImpl extends FragmentDemo3Binding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The slot count must match the 22 passed to mapBindings and the highest index read in the
        // constructor (21). The root in slot 0 holds one include, tagged "layout_navigation_bar",
        // and its binding lands in slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(22);
        sIncludes.setIncludes(0, new String[]{"layout_navigation_bar"}, new int[]{1}, new int[]{com.priretia.mvvmhabit.R.layout.layout_navigation_bar});
        // Each entry maps a view id to a fixed slot, 2 to 21. The super call casts exactly these
        // slots, so renumbering an entry means changing the matching cast as well.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.priretia.mvvmhabit.R.id.indicator, 2);
        sViewsWithIds.put(com.priretia.mvvmhabit.R.id.layout_1, 3);
        sViewsWithIds.put(com.priretia.mvvmhabit.R.id.tv_tip_1, 4);
        sViewsWithIds.put(com.priretia.mvvmhabit.R.id.tv_title_1, 5);
        sViewsWithIds.put(com.priretia.mvvmhabit.R.id.tv_tip_2, 6);
        sViewsWithIds.put(com.priretia.mvvmhabit.R.id.tv_title_2, 7);
        sViewsWithIds.put(com.priretia.mvvmhabit.R.id.layout_2, 8);
        sViewsWithIds.put(com.priretia.mvvmhabit.R.id.tv_title, 9);
        sViewsWithIds.put(com.priretia.mvvmhabit.R.id.tv_tip_3, 10);
        sViewsWithIds.put(com.priretia.mvvmhabit.R.id.tv_title_3, 11);
        sViewsWithIds.put(com.priretia.mvvmhabit.R.id.tv_tip_4, 12);
        sViewsWithIds.put(com.priretia.mvvmhabit.R.id.tv_title_4, 13);
        sViewsWithIds.put(com.priretia.mvvmhabit.R.id.tv_title_tip, 14);
        sViewsWithIds.put(com.priretia.mvvmhabit.R.id.layout_3, 15);
        sViewsWithIds.put(com.priretia.mvvmhabit.R.id.iv_icon_5, 16);
        sViewsWithIds.put(com.priretia.mvvmhabit.R.id.tv_tip_5, 17);
        sViewsWithIds.put(com.priretia.mvvmhabit.R.id.tv_title_5, 18);
        sViewsWithIds.put(com.priretia.mvvmhabit.R.id.iv_icon_6, 19);
        sViewsWithIds.put(com.priretia.mvvmhabit.R.id.tv_tip_6, 20);
        sViewsWithIds.put(com.priretia.mvvmhabit.R.id.tv_title_6, 21);
    }


    /**
     * The binding of the included navigation bar, taken from slot 1. It is invalidated, checked
     * and executed together with this binding.
     */
    @NonNull
    private final com.priretia.mvvmhabit.databinding.LayoutNavigationBarBinding mboundView0;

    /**
     * It starts at -1, with every bit set, so any check made before the first pass reports pending
     * work. Access is guarded by synchronized(this).
     */
    private long mDirtyFlags = -1L;
    public FragmentDemo3BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and returns a 22-slot array, built from the
        // include and id tables above. That array goes to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private FragmentDemo3BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable objects are watched, which is why
        // onFieldChange never reports a change.
        super(bindingComponent, root, 0
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (com.noober.background.view.BLConstraintLayout) bindings[3]
            , (com.noober.background.view.BLConstraintLayout) bindings[8]
            , (com.noober.background.view.BLConstraintLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (com.priretia.mvvmhabit.view.CopyTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (com.priretia.mvvmhabit.view.CopyTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            );
        // Clears the tag by which mapBindings located this root layout, so the view's tag is free
        // afterwards.
        this.layoutParent.setTag(null);
        this.mboundView0 = (com.priretia.mvvmhabit.databinding.LayoutNavigationBarBinding) bindings[1];
        // Registers the child as contained by this binding, so its rebind requests are handled
        // through this parent.
        setContainedBinding(this.mboundView0);

        setRootTag(root);
        // Called last, once all fields are assigned, so the first scheduled pass sees a complete
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value counts as pending for hasPendingBindings, and executeBindings
                // resets it to 0.
                mDirtyFlags = 0x2L;
        }
        // The child is marked before requestRebind, so the single scheduled pass also covers the
        // navigation bar.
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true if either this binding or the child still has work. Own flags are read
            // under the lock, then the child is asked.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted, and every other id returns false. A value of the wrong
        // type throws ClassCastException from the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.priretia.mvvmhabit.game.demo.DemoVm) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.priretia.mvvmhabit.game.demo.DemoVm ViewModel) {
        // Only stores the reference, and no rebind is requested. executeBindings never reads
        // mViewModel.
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included navigation bar observes the same lifecycle.
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before the child runs. An invalidateAll that
            // arrives during the pass therefore marks the binding dirty again instead of being
            // wiped.
            mDirtyFlags = 0;
        }
        executeBindingsOn(mboundView0);
    }
}
