/*
 * Concrete view_form binding with no variables. It maps the root ConstraintLayout into mboundView0
 * and the seven id-bearing views into the superclass fields. Its bind pass only clears the dirty
 * flag, so hasPendingBindings returns false after the first bind.
 */
package com.priretia.mvvmhabit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.priretia.mvvmhabit.R;

public class ViewFormBindingImpl extends ViewFormBinding {

  private static final IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 1–7 are found by id. Slot 0 is the root, which is kept privately in mboundView0.
    sViewsWithIds.put(R.id.tv_form_must, 1);
    sViewsWithIds.put(R.id.tv_form_title, 2);
    sViewsWithIds.put(R.id.ll_form_content, 3);
    sViewsWithIds.put(R.id.et_form_conetnt, 4);
    sViewsWithIds.put(R.id.tv_form_op, 5);
    sViewsWithIds.put(R.id.iv_form_op, 6);
    sViewsWithIds.put(R.id.tv_form_tip, 7);
  }

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ViewFormBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 8 slots: the root plus seven id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private ViewFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The super constructor wants alphabetical field order, so indices are picked out of sequence.
    // For example, bindings[4] is etFormConetnt and bindings[3] is llFormContent.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Only the root is tagged for binding, so only its tag is cleared.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x1 is the only flag and marks a full invalidate.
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

  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Reports true for any variableId without storing anything.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // No views are bound. Zeroing the flags marks the bind as done.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
  flag mapping end*/
}
