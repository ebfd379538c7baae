/*
 * Connects the views of the fragment_demo layout to the fields of its abstract base. It also owns
 * two included child bindings: the navigation bar, and an empty page inside a FrameLayout. The
 * public constructor maps the view tree into 21 slots, and the private one hands the view slots to
 * the base and keeps the includes. One dirty flag word covers this binding. Every invalidate,
 * pending check, lifecycle change and execution pass is forwarded to both children in a fixed
 * order: navigation bar first, then empty page.
 */
package com.priretia.mvvmhabit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.priretia.main.BR;

public class FragmentDemoBindingImpl extends FragmentDemoBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // There are 21 slots, numbered 0 to 20. The root in slot 0 includes
        // "layout_navigation_bar" into slot 2. The view in slot 1 includes "layout_empty_page"
        // into slot 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(21);
        sIncludes.setIncludes(0, new String[]{"layout_navigation_bar"}, new int[]{2}, new int[]{com.priretia.mvvmhabit.R.layout.layout_navigation_bar});
        sIncludes.setIncludes(1, new String[]{"layout_empty_page"}, new int[]{3}, new int[]{com.priretia.mvvmhabit.R.layout.layout_empty_page});
        // Maps view ids to slots 4 to 20. The super call casts these same indices, for example
        // slot 12 is passed as btnChecked. Any renumbering must therefore change both places.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.priretia.mvvmhabit.R.id.iv, 4);
        sViewsWithIds.put(com.priretia.mvvmhabit.R.id.tv_title, 5);
        sViewsWithIds.put(com.priretia.mvvmhabit.R.id.tv_content, 6);
        sViewsWithIds.put(com.priretia.mvvmhabit.R.id.tv_tip, 7);
        sViewsWithIds.put(com.priretia.mvvmhabit.R.id.tv_error, 8);
        sViewsWithIds.put(com.priretia.mvvmhabit.R.id.tv_op, 9);
        sViewsWithIds.put(com.priretia.mvvmhabit.R.id.tv_status, 10);
        sViewsWithIds.put(com.priretia.mvvmhabit.R.id.tv_type, 11);
        sViewsWithIds.put(com.priretia.mvvmhabit.R.id.btn_checked, 12);
        sViewsWithIds.put(com.priretia.mvvmhabit.R.id.btn_checked_on, 13);
        sViewsWithIds.put(com.priretia.mvvmhabit.R.id.btn_checked2, 14);
        sViewsWithIds.put(com.priretia.mvvmhabit.R.id.btn_checked2_on, 15);
        sViewsWithIds.put(com.priretia.mvvmhabit.R.id.operator2, 16);
        sViewsWithIds.put(com.priretia.mvvmhabit.R.id.operator, 17);
        sViewsWithIds.put(com.priretia.mvvmhabit.R.id.vw, 18);
        sViewsWithIds.put(com.priretia.mvvmhabit.R.id.layout_swipe, 19);
        sViewsWithIds.put(com.priretia.mvvmhabit.R.id.rv, 20);
    }


    @NonNull
    private final com.priretia.mvvmhabit.databinding.LayoutNavigationBarBinding mboundView0;
    /**
     * The container in slot 1 that holds the empty page include. It has no id, so it is kept
     * privately rather than exposed in the base class.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    /**
     * The empty page binding from slot 3. The name is kept as it stands.
     */
    @NonNull
    private final com.priretia.mvvmhabit.databinding.LayoutEmptyPageBinding mboundView11;

    /**
     * It starts at -1 so the binding counts as pending before the first invalidateAll. It is read
     * and written under synchronized(this).
     */
    private long mDirtyFlags = -1L;
    public FragmentDemoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 21 must agree with the highest slot read below (20) and with the
        // IncludedLayouts size.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentDemoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable objects are tracked, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (android.view.View) bindings[18]
            );
        // Clears the tags that mapBindings used to find these views, leaving the tag of each view
        // free.
        this.layoutParent.setTag(null);
        this.mboundView0 = (com.priretia.mvvmhabit.databinding.LayoutNavigationBarBinding) bindings[2];
        // Marks each child as contained, so that child's rebind requests are routed through this
        // binding.
        setContainedBinding(this.mboundView0);

        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (com.priretia.mvvmhabit.databinding.LayoutEmptyPageBinding) bindings[3];
        setContainedBinding(this.mboundView11);

        setRootTag(root);
        // Runs after both child fields are assigned, because invalidateAll calls into each of
        // them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value signals pending work, and executeBindings sets it back to 0.
                mDirtyFlags = 0x2L;
        }
        // Both children are invalidated before requestRebind, so one scheduled pass refreshes all
        // three bindings.
        mboundView0.invalidateAll();
        mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true as soon as any source has work: own flags first, then the navigation
            // bar, then the empty page. It returns false only when all three are clean.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is handled, and other ids return false. A value that is not a DemoVm
        // fails with ClassCastException.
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
        // Only stores the model. Nothing is scheduled, and executeBindings does not read it.
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passes the owner on to both includes, so they observe the same lifecycle as this
        // binding.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared under the lock before the children run, so an invalidation arriving mid-pass
            // is kept for the next pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(mboundView0);
        executeBindingsOn(mboundView11);
    }
}
