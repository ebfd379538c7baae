/*
 * Maps the layouts of this module to their binding classes for the androidx data binding runtime.
 * A static table turns each R.layout id into a local number from 1 to 22, and getDataBinder
 * switches on that number, checks the root view's tag string and builds the matching binding
 * implementation. getLayoutId works the other way, from a tag string to an R.layout id, and
 * convertBrIdToString gives names for binding variable ids. collectDependencies returns the
 * mappers of five other modules for the runtime to consult as well. Every table is filled once in
 * a static initializer and is only read afterwards.
 */
package com.priretia.mvvmhabit;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.priretia.mvvmhabit.databinding.ActivityBossBindingImpl;
import com.priretia.mvvmhabit.databinding.ActivityDemoBindingImpl;
import com.priretia.mvvmhabit.databinding.ActivityDemoMainBindingImpl;
import com.priretia.mvvmhabit.databinding.ActivityEmptyBindingImpl;
import com.priretia.mvvmhabit.databinding.ActivityScanCodeBindingImpl;
import com.priretia.mvvmhabit.databinding.ActivityTranslucentBindingImpl;
import com.priretia.mvvmhabit.databinding.DialogBottomBindingImpl;
import com.priretia.mvvmhabit.databinding.DialogRightBindingImpl;
import com.priretia.mvvmhabit.databinding.DialogSelectBindingImpl;
import com.priretia.mvvmhabit.databinding.FragmentBaseLoadingDialogBindingImpl;
import com.priretia.mvvmhabit.databinding.FragmentBossBindingImpl;
import com.priretia.mvvmhabit.databinding.FragmentDemo2BindingImpl;
import com.priretia.mvvmhabit.databinding.FragmentDemo3BindingImpl;
import com.priretia.mvvmhabit.databinding.FragmentDemoBindingImpl;
import com.priretia.mvvmhabit.databinding.LayoutEmptyPageBindingImpl;
import com.priretia.mvvmhabit.databinding.LayoutEmptyViewBindingImpl;
import com.priretia.mvvmhabit.databinding.LayoutHeadNavigationBindingImpl;
import com.priretia.mvvmhabit.databinding.LayoutNavigationBarBindingImpl;
import com.priretia.mvvmhabit.databinding.ViewFormBindingImpl;
import com.priretia.mvvmhabit.databinding.ViewFormCodeBindingImpl;
import com.priretia.mvvmhabit.databinding.ViewFormSearchBindingImpl;
import com.priretia.mvvmhabit.databinding.ViewFormSecBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state, so any number of instances behave the same; all lookups go through the
 * static tables declared below.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 rather than 0 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder reads 0 as "not a layout of this module".
   */
  private static final int LAYOUT_ACTIVITYBOSS = 1;

  private static final int LAYOUT_ACTIVITYDEMO = 2;

  private static final int LAYOUT_ACTIVITYDEMOMAIN = 3;

  private static final int LAYOUT_ACTIVITYEMPTY = 4;

  private static final int LAYOUT_ACTIVITYSCANCODE = 5;

  private static final int LAYOUT_ACTIVITYTRANSLUCENT = 6;

  private static final int LAYOUT_DIALOGBOTTOM = 7;

  private static final int LAYOUT_DIALOGRIGHT = 8;

  private static final int LAYOUT_DIALOGSELECT = 9;

  private static final int LAYOUT_FRAGMENTBASELOADINGDIALOG = 10;

  private static final int LAYOUT_FRAGMENTBOSS = 11;

  private static final int LAYOUT_FRAGMENTDEMO = 12;

  private static final int LAYOUT_FRAGMENTDEMO2 = 13;

  private static final int LAYOUT_FRAGMENTDEMO3 = 14;

  private static final int LAYOUT_LAYOUTEMPTYPAGE = 15;

  private static final int LAYOUT_LAYOUTEMPTYVIEW = 16;

  private static final int LAYOUT_LAYOUTHEADNAVIGATION = 17;

  private static final int LAYOUT_LAYOUTNAVIGATIONBAR = 18;

  private static final int LAYOUT_VIEWFORM = 19;

  private static final int LAYOUT_VIEWFORMCODE = 20;

  private static final int LAYOUT_VIEWFORMSEARCH = 21;

  private static final int LAYOUT_VIEWFORMSEC = 22;

  /**
   * The capacity of 22 matches the 22 puts in the static block below. Keys are R.layout ids and
   * values are the local constants above.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(22);

  static {
    // Adding a layout needs four things to stay in step: a new constant, a put here, a switch case
    // in getDataBinder and a tag entry in InnerLayoutIdLookup. Without the put, getDataBinder
    // returns null for that layout even though a case exists for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_boss, LAYOUT_ACTIVITYBOSS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_demo, LAYOUT_ACTIVITYDEMO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_demo_main, LAYOUT_ACTIVITYDEMOMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_empty, LAYOUT_ACTIVITYEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scan_code, LAYOUT_ACTIVITYSCANCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_translucent, LAYOUT_ACTIVITYTRANSLUCENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_bottom, LAYOUT_DIALOGBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_right, LAYOUT_DIALOGRIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_select, LAYOUT_DIALOGSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_base_loading_dialog, LAYOUT_FRAGMENTBASELOADINGDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_boss, LAYOUT_FRAGMENTBOSS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_demo, LAYOUT_FRAGMENTDEMO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_demo_2, LAYOUT_FRAGMENTDEMO2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_demo_3, LAYOUT_FRAGMENTDEMO3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_empty_page, LAYOUT_LAYOUTEMPTYPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_empty_view, LAYOUT_LAYOUTEMPTYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_head_navigation, LAYOUT_LAYOUTHEADNAVIGATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_navigation_bar, LAYOUT_LAYOUTNAVIGATIONBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_form, LAYOUT_VIEWFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_form_code, LAYOUT_VIEWFORMCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_form_search, LAYOUT_VIEWFORMSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_form_sec, LAYOUT_VIEWFORMSEC);
  }

  /**
   * Builds the binding for one root view. It returns null when layoutId is not in the table,
   * throws RuntimeException when the view has no tag, and throws IllegalArgumentException when the
   * tag is not the expected string. For example, R.layout.dialog_right looks up to 8, so the tag
   * must equal "layout/dialog_right_0" and a DialogRightBindingImpl is returned.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId yields 0 here, which skips the whole block and reaches the final return
    // null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong here, so an untagged view of some
      // other layout gets null instead of an exception.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBOSS: {
          // Calling equals on the literal means a tag that is not a String simply fails the match
          // and reaches the throw below, rather than failing a cast.
          if("layout/activity_boss_0".equals(tag)) {
            return new ActivityBossBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_boss is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEMO: {
          if("layout/activity_demo_0".equals(tag)) {
            return new ActivityDemoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_demo is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEMOMAIN: {
          if("layout/activity_demo_main_0".equals(tag)) {
            return new ActivityDemoMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_demo_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEMPTY: {
          if("layout/activity_empty_0".equals(tag)) {
            return new ActivityEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCANCODE: {
          if("layout/activity_scan_code_0".equals(tag)) {
            return new ActivityScanCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_scan_code is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRANSLUCENT: {
          if("layout/activity_translucent_0".equals(tag)) {
            return new ActivityTranslucentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_translucent is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGBOTTOM: {
          if("layout/dialog_bottom_0".equals(tag)) {
            return new DialogBottomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_bottom is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGRIGHT: {
          if("layout/dialog_right_0".equals(tag)) {
            return new DialogRightBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_right is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSELECT: {
          if("layout/dialog_select_0".equals(tag)) {
            return new DialogSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_select is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBASELOADINGDIALOG: {
          if("layout/fragment_base_loading_dialog_0".equals(tag)) {
            return new FragmentBaseLoadingDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_base_loading_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBOSS: {
          if("layout/fragment_boss_0".equals(tag)) {
            return new FragmentBossBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_boss is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEMO: {
          if("layout/fragment_demo_0".equals(tag)) {
            return new FragmentDemoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_demo is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEMO2: {
          if("layout/fragment_demo_2_0".equals(tag)) {
            return new FragmentDemo2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_demo_2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEMO3: {
          if("layout/fragment_demo_3_0".equals(tag)) {
            return new FragmentDemo3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_demo_3 is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTEMPTYPAGE: {
          if("layout/layout_empty_page_0".equals(tag)) {
            // The bindings for this layout and for layout_navigation_bar take an array of root
            // views, so the single view is wrapped in a one-element array. The overload taking
            // View[] passes its whole array instead.
            return new LayoutEmptyPageBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for layout_empty_page is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTEMPTYVIEW: {
          if("layout/layout_empty_view_0".equals(tag)) {
            return new LayoutEmptyViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_empty_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHEADNAVIGATION: {
          if("layout/layout_head_navigation_0".equals(tag)) {
            return new LayoutHeadNavigationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_head_navigation is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTNAVIGATIONBAR: {
          if("layout/layout_navigation_bar_0".equals(tag)) {
            // Same wrapping as for layout_empty_page: this binding's constructor takes roots as an
            // array.
            return new LayoutNavigationBarBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for layout_navigation_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWFORM: {
          if("layout/view_form_0".equals(tag)) {
            return new ViewFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_form is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWFORMCODE: {
          if("layout/view_form_code_0".equals(tag)) {
            return new ViewFormCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_form_code is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWFORMSEARCH: {
          if("layout/view_form_search_0".equals(tag)) {
            return new ViewFormSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_form_search is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWFORMSEC: {
          if("layout/view_form_sec_0".equals(tag)) {
            return new ViewFormSecBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_form_sec is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for a layoutId outside the table, because every case in the switch either
    // returns or throws.
    return null;
  }

  /**
   * Builds a binding from several root views. Only layout_empty_page and layout_navigation_bar are
   * handled here. Any other layout id, even one in the table, falls out of the switch and returns
   * null, as does a null or empty array.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked before views[0] is read below, so an empty array cannot cause an index error.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is checked. The remaining views go to the constructor as they
      // are.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_LAYOUTEMPTYPAGE: {
          if("layout/layout_empty_page_0".equals(tag)) {
            return new LayoutEmptyPageBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for layout_empty_page is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTNAVIGATIONBAR: {
          if("layout/layout_navigation_bar_0".equals(tag)) {
            return new LayoutNavigationBarBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for layout_navigation_bar is invalid. Received: " + tag);
        }
      }
    }
    // Reached for ids outside the table and for table ids that have no multi-root case above.
    return null;
  }

  /**
   * Turns a root tag string into its R.layout id. For example, "layout/view_form_sec_0" gives
   * R.layout.view_form_sec, while null or any string not in the table gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // InnerLayoutIdLookup is a nested class, so Java fills its map only on the first call that
    // touches it, not when the outer class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check comes before unboxing. Without it, a missing key would throw a
    // NullPointerException instead of returning 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Gives the name of a binding variable id from InnerBrLookup. For example, 3 gives "viewModel".
   * Any id outside 0 to 3 gives null, because SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Creates new mapper instances on every call. The list capacity of 5 matches the five adds, and
   * the list keeps the order in which they are added.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new me.goldze.mvvmhabit.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
    return result;
  }

  /**
   * Maps variable ids 0 to 3 to their names. Id 0 is "_all", and the other three are the variable
   * names used by the layouts. Capacity 4 matches the four puts.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "dataModel");
      sKeys.put(2, "uidShowContent");
      sKeys.put(3, "viewModel");
    }
  }

  /**
   * The reverse of the tag checks in getDataBinder, keyed by the same "layout/<name>_0" strings.
   * Each key must match the literal in its switch case exactly, or getLayoutId and getDataBinder
   * would disagree about which tag belongs to which layout. Capacity 22 matches the number of
   * layouts.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(22);

    static {
      sKeys.put("layout/activity_boss_0", R.layout.activity_boss);
      sKeys.put("layout/activity_demo_0", R.layout.activity_demo);
      sKeys.put("layout/activity_demo_main_0", R.layout.activity_demo_main);
      sKeys.put("layout/activity_empty_0", R.layout.activity_empty);
      sKeys.put("layout/activity_scan_code_0", R.layout.activity_scan_code);
      sKeys.put("layout/activity_translucent_0", R.layout.activity_translucent);
      sKeys.put("layout/dialog_bottom_0", R.layout.dialog_bottom);
      sKeys.put("layout/dialog_right_0", R.layout.dialog_right);
      sKeys.put("layout/dialog_select_0", R.layout.dialog_select);
      sKeys.put("layout/fragment_base_loading_dialog_0", R.layout.fragment_base_loading_dialog);
      sKeys.put("layout/fragment_boss_0", R.layout.fragment_boss);
      sKeys.put("layout/fragment_demo_0", R.layout.fragment_demo);
      sKeys.put("layout/fragment_demo_2_0", R.layout.fragment_demo_2);
      sKeys.put("layout/fragment_demo_3_0", R.layout.fragment_demo_3);
      sKeys.put("layout/layout_empty_page_0", R.layout.layout_empty_page);
      sKeys.put("layout/layout_empty_view_0", R.layout.layout_empty_view);
      sKeys.put("layout/layout_head_navigation_0", R.layout.layout_head_navigation);
      sKeys.put("layout/layout_navigation_bar_0", R.layout.layout_navigation_bar);
      sKeys.put("layout/view_form_0", R.layout.view_form);
      sKeys.put("layout/view_form_code_0", R.layout.view_form_code);
      sKeys.put("layout/view_form_search_0", R.layout.view_form_search);
      sKeys.put("layout/view_form_sec_0", R.layout.view_form_sec);
    }
  }
}
