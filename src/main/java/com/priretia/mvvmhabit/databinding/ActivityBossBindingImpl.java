/*
 * Keeps the activity_boss views in step with a BossVm. Each change sets a bit in mDirtyFlags, and
 * requestRebind schedules executeBindings. That pass takes a snapshot of the bits, reads the model
 * once, and writes only the views whose bits are set. Field changes arrive through onFieldChange
 * from the two observables registered with updateRegistration. Text typed into the EditText flows
 * back into stringData through an inverse listener. The bindings of the two included layouts are
 * invalidated, given the lifecycle owner and executed together with this one. The constructor maps
 * all eleven slots, clears their tags and invalidates everything, so the first pass runs the
 * one-time setup.
 */
package com.priretia.mvvmhabit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.priretia.main.BR;
import com.priretia.mvvmhabit.game.boss.BossVm;

public class ActivityBossBindingImpl extends ActivityBossBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eleven slots match the bindings array: slot 0 (layoutParent) contains the navigation bar
        // include, whose binding lands at index 7, and slot 1 (the FrameLayout) contains the empty
        // page include at index 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"layout_navigation_bar"},
            new int[] {7},
            new int[] {com.priretia.mvvmhabit.R.layout.layout_navigation_bar});
        sIncludes.setIncludes(1, 
            new String[] {"layout_empty_page"},
            new int[] {8},
            new int[] {com.priretia.mvvmhabit.R.layout.layout_empty_page});
        // These views have an id but no binding expression, so mapBindings finds them by id and
        // stores them at indices 9 and 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.priretia.mvvmhabit.R.id.vw, 9);
        sViewsWithIds.put(com.priretia.mvvmhabit.R.id.layout_swipe, 10);
    }
    /**
     * The FrameLayout at index 1 that holds the empty page include; the shown code uses it only to
     * clear its tag.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    /**
     * Binding of the included empty page; it is invalidated, checked for pending work, given the
     * lifecycle owner and executed together with this binding.
     */
    @NonNull
    private final com.priretia.mvvmhabit.databinding.LayoutEmptyPageBinding mboundView11;
    @NonNull
    private final com.priretia.mvvmhabit.databinding.LayoutNavigationBarBinding mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener etandroidTextAttrChanged = new InverseBindingListener() {
        // Runs on every text change in et once the setup pass has installed it. It copies the
        // current text into viewModel.stringData and drops it when there is no model or no
        // stringData. The set then notifies slot 0, which marks 0x1 and rewrites bt, et and tv.
        @Override
        public void onChange() {
            // Inverse of viewModel.stringData.get()
            //         is viewModel.stringData.set(callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(et);
            // viewModel
            BossVm viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            // viewModel.stringData != null
            boolean viewModelStringDataJavaLangObjectNull = false;
            // viewModel.stringData
            ObservableField<java.lang.String> viewModelStringData = null;
            if (viewModelJavaLangObjectNull) {
                viewModelStringData = viewModel.stringData;

                viewModelStringDataJavaLangObjectNull = (viewModelStringData) != (null);
                if (viewModelStringDataJavaLangObjectNull) {
                    viewModelStringData.set(callbackArg_0);
                }
            }
        }
    };

    /**
     * Bits: 0x1 stringData, 0x2 visibilityData, 0x4 the model itself, 0x8 the one-time setup. The
     * field starts at -1 (all bits), but the constructor's invalidateAll replaces that with 0x8.
     * Every read and write happens under synchronized(this).
     */
    private long mDirtyFlags = -1L;
    /**
     * The TextWatcher that executeBindings last added to et, kept so that the next model change
     * can remove it; it may be null.
     */
    private android.text.TextWatcher mOldViewModelTextWatcher;

    public ActivityBossBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills an 11-slot array from the view tags, the include table
        // and the id table above; the private constructor then casts each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityBossBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable slots: 0 for stringData and 1 for visibilityData, matching
        // the cases in onFieldChange. The array order is fixed: 0 layoutParent, 2 iv, 3 tv, 4 bt,
        // 5 et, 6 rv, 9 vw, 10 layoutSwipe.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[9]
            );
        // Clears the tags that mapBindings used to locate these views.
        this.bt.setTag(null);
        this.et.setTag(null);
        this.iv.setTag(null);
        this.layoutParent.setTag(null);
        this.mboundView0 = (com.priretia.mvvmhabit.databinding.LayoutNavigationBarBinding) bindings[7];
        // Links the navigation bar binding to this one as its container.
        setContainedBinding(this.mboundView0);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (com.priretia.mvvmhabit.databinding.LayoutEmptyPageBinding) bindings[8];
        setContainedBinding(this.mboundView11);
        this.rv.setTag(null);
        this.tv.setTag(null);
        // Tags root with this binding so that a later lookup on the same view returns this
        // instance.
        setRootTag(root);
        // Sets the setup bit and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so older bits are dropped. That is harmless
                // because 0x8 lies inside every mask executeBindings tests (0xc, 0xd, 0xe, 0xf),
                // so the next pass rebinds everything.
                mDirtyFlags = 0x8L;
        }
        // Both includes are invalidated too, so they also rebind fully when they next execute.
        mboundView0.invalidateAll();
        mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True when this binding or either include has queued work; the includes are checked
        // outside the lock.
        synchronized(this) {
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
        // Only BR.viewModel is accepted. Any other id returns false and changes nothing. A
        // non-BossVm value for viewModel fails at the cast with ClassCastException.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((BossVm) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable BossVm ViewModel) {
        // Null is allowed: the next pass then unregisters both observables, writes null text to
        // bt, et and tv, and sets iv to visibility 0.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 lies in masks 0xc, 0xd and 0xe, so one model change makes the next pass re-read
            // every model member.
            mDirtyFlags |= 0x4L;
        }
        // Notifies observers of the @Bindable viewModel property, then schedules the pass instead
        // of binding at once.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passes the owner on to both includes so that they follow the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. Only a change reported as BR._all
        // sets a bit and returns true, so a notification for a specific property id returns false
        // and marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelStringData((ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelVisibilityData((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelStringData(ObservableField<java.lang.String> ViewModelStringData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVisibilityData(ObservableInt ViewModelVisibilityData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the bits and resets them under the lock, so a change reported during this pass
        // sets fresh bits and leads to another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelStringDataGet = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelBtnCommand = null;
        android.text.TextWatcher viewModelTextWatcher = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelStringData = null;
        int viewModelVisibilityDataGet = 0;
        androidx.databinding.ObservableInt viewModelVisibilityData = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelFocusCommand = null;
        // Reading mViewModel once keeps the whole pass on one model even if setViewModel runs in
        // the meantime.
        com.priretia.mvvmhabit.game.boss.BossVm viewModel = mViewModel;

        // Example: after only stringData changes, dirtyFlags is 0x1. Since 0x1 & 0xd is nonzero,
        // stringData is re-read and the three texts are rewritten. Since 0x1 & 0xc and 0x1 & 0xe
        // are both 0, the commands, the watcher and iv are left alone.
        if ((dirtyFlags & 0xfL) != 0) {

                // btnCommand, textWatcher and focusCommand are plain fields, not observables, so
                // they are read again only when the model is replaced (0x4) or on the setup pass
                // (0x8).
                if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
                    // read viewModel.btnCommand
                    viewModelBtnCommand = viewModel.btnCommand;
                    // read viewModel.textWatcher
                    viewModelTextWatcher = viewModel.textWatcher;
                    // read viewModel.focusCommand
                    viewModelFocusCommand = viewModel.focusCommand;
                }
                if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.stringData
                        viewModelStringData = viewModel.stringData;
                    }
                    // Moves the slot-0 listener to the current stringData, or removes it when that
                    // is null, so a replaced model's field no longer triggers this binding.
                    updateRegistration(0, viewModelStringData);


                    if (viewModelStringData != null) {
                        // read viewModel.stringData.get()
                        viewModelStringDataGet = viewModelStringData.get();
                    }
                }
                if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.visibilityData
                        viewModelVisibilityData = viewModel.visibilityData;
                    }
                    // Same as slot 0, for visibilityData in slot 1.
                    updateRegistration(1, viewModelVisibilityData);


                    if (viewModelVisibilityData != null) {
                        // read viewModel.visibilityData.get()
                        viewModelVisibilityDataGet = viewModelVisibilityData.get();
                    }
                }
        }
        // One value feeds three views; text typed in et returns through etandroidTextAttrChanged
        // into stringData and comes back out to bt and tv.
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bt, viewModelStringDataGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.et, viewModelStringDataGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tv, viewModelStringDataGet);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Hooks the model's button command to bt; the command read above is null when there is
            // no model.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.bt, viewModelBtnCommand, false);
            // The watcher from the previous model is removed before the current one is added.
            if (mOldViewModelTextWatcher != null) {
                this.et.removeTextChangedListener(mOldViewModelTextWatcher);
            }
            this.et.addTextChangedListener(viewModelTextWatcher);
            // Remembered even when null, so the next 0x4 or 0x8 pass knows which watcher to take
            // off.
            mOldViewModelTextWatcher = viewModelTextWatcher;
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onFocusChangeCommand(this.et, (me.goldze.mvvmhabit.binding.command.BindingCommand<Boolean>)viewModelFocusCommand);
        }
        // Only invalidateAll sets 0x8, so this block runs on the first pass and after a full
        // invalidation. It installs the inverse text listener on et and a linear layout manager on
        // rv.
        if ((dirtyFlags & 0x8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.et, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etandroidTextAttrChanged);
            me.goldze.mvvmhabit.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.rv, me.goldze.mvvmhabit.binding.viewadapter.recyclerview.LayoutManagers.linear());
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // visibilityData holds a View visibility value; with no model or no field it stays 0,
            // which is View.VISIBLE.
            this.iv.setVisibility(viewModelVisibilityDataGet);
        }
        // Runs any pending work of the two includes within this same pass, after this layout's own
        // views.
        executeBindingsOn(mboundView0);
        executeBindingsOn(mboundView11);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.stringData
        flag 1 (0x2L): viewModel.visibilityData
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
