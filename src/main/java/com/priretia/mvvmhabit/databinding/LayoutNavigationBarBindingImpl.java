/*
 * Concrete navigation-bar binding built from an array of root views rather than a single root.
 * sViewsWithIds puts 15 id-bearing views into slots 3–17 of an 18-slot array, and slots 0–2 hold
 * the three containers. setViewModel stores the BaseVM but sets no dirty bit and requests no
 * rebind. executeBindings only clears the flags, so no view value is written from the view model
 * here.
 */
package com.priretia.mvvmhabit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.priretia.main.BR;
import com.priretia.mvvmhabit.R;
import com.priretia.mvvmhabit.game.role.BaseVM;

public class LayoutNavigationBarBindingImpl extends LayoutNavigationBarBinding {

  private static final IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Each id maps to a slot the constructor reads. For example, navi2_back goes to slot 7, which
    // the constructor passes as navi2Back.
    sViewsWithIds.put(R.id.navi1_back, 3);
    sViewsWithIds.put(R.id.navi1_title, 4);
    sViewsWithIds.put(R.id.right_title, 5);
    sViewsWithIds.put(R.id.right_icon, 6);
    sViewsWithIds.put(R.id.navi2_back, 7);
    sViewsWithIds.put(R.id.iv_navi2_type, 8);
    sViewsWithIds.put(R.id.iv_navi2_icon, 9);
    sViewsWithIds.put(R.id.navi2_title, 10);
    sViewsWithIds.put(R.id.collect, 11);
    sViewsWithIds.put(R.id.navi2_full, 12);
    sViewsWithIds.put(R.id.shared, 13);
    sViewsWithIds.put(R.id.navi3_back, 14);
    sViewsWithIds.put(R.id.navi3_title, 15);
    sViewsWithIds.put(R.id.right_title3, 16);
    sViewsWithIds.put(R.id.right_icon3, 17);
  }

  public LayoutNavigationBarBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View[] roots) {
    // mapBindings searches every root and fills 18 slots.
    this(bindingComponent, roots, mapBindings(bindingComponent, roots, 18, sIncludes, sViewsWithIds));
  }
  private LayoutNavigationBarBindingImpl(DataBindingComponent bindingComponent, View[] roots,
      Object[] bindings) {
    // roots[0] becomes the binding root. The indices jump around (bindings[11] for collect,
    // bindings[0] for layoutNavi1) because the super constructor takes its views in alphabetical
    // field order.
    super(bindingComponent, roots[0], 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.RelativeLayout) bindings[0]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.RelativeLayout) bindings[2]
        , (android.widget.ImageButton) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.ImageButton) bindings[7]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
        , (android.widget.TextView) bindings[10]
        , (android.widget.ImageButton) bindings[14]
        , (android.widget.TextView) bindings[15]
        , (android.widget.ImageButton) bindings[6]
        , (android.widget.ImageButton) bindings[17]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[16]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
        );
    // The three containers, in slots 0–2, are not in the id map, so their binding tags are cleared
    // here.
    this.layoutNavi1.setTag(null);
    this.layoutNavi2.setTag(null);
    this.layoutNavi3.setTag(null);
    // This overload takes the whole roots array, not only roots[0].
    setRootTag(roots);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 is the full-invalidate bit. Bit 0x1 is listed for viewModel, but setViewModel never
      // sets it.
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
    // Only BR.viewModel is accepted. Other ids return false.
    if (BR.viewModel == variableId) {
      setViewModel((com.priretia.mvvmhabit.game.role.BaseVM) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable BaseVM ViewModel) {
    // It only assigns the field: no dirty bit, notifyPropertyChanged or requestRebind follows.
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Nothing is bound, and clearing the flags ends the pending state reported by
      // hasPendingBindings.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): null
  flag mapping end*/
}
