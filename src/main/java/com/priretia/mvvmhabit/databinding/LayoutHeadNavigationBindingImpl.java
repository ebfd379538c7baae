/*
 * Concrete head-navigation binding with no variables. It maps the five views at construction, and
 * its bind pass only clears the dirty flag. sViewsWithIds maps view ids to array slots so
 * mapBindings can place views by id. Slot 0 is the root container.
 */
package com.priretia.mvvmhabit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.priretia.mvvmhabit.R;

public class LayoutHeadNavigationBindingImpl extends LayoutHeadNavigationBinding {

  private static final IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The slot order here (right_title 3, right_icon 4) is matched in the constructor, which
    // passes bindings[4] as rightIcon and bindings[3] as rightTitle.
    sViewsWithIds.put(R.id.navi1_back, 1);
    sViewsWithIds.put(R.id.navi1_title, 2);
    sViewsWithIds.put(R.id.right_title, 3);
    sViewsWithIds.put(R.id.right_icon, 4);
  }

  public LayoutHeadNavigationBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 5 slots: the root plus the four id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private LayoutHeadNavigationBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.appcompat.widget.AppCompatImageButton) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (androidx.appcompat.widget.AppCompatImageButton) bindings[4]
        , (android.widget.TextView) bindings[3]
        );
    // Only the root container's tag is cleared. The other four views were found by id.
    this.layoutNavi1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x1 is the only flag, and it stands for a full invalidate.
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
    // Reports true for any variableId and stores nothing.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // No views are bound. Zeroing the flags is what makes hasPendingBindings return false
      // afterwards.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
  flag mapping end*/
}
