/*
 * Maps this module's Android layout resource ids and view tags to the binding classes that wrap
 * those layouts, and maps binding variable ids to their names. In getDataBinder, a layout id first
 * passes through INTERNAL_LAYOUT_ID_LOOKUP, which turns it into a local number from 1 to 22. The
 * method switches on that number and compares the root view's tag with each tag string the layout
 * can carry, then builds the binding class for the matching screen-width variant. getLayoutId goes
 * the other way, from a tag string to a layout id, through InnerLayoutIdLookup, and
 * convertBrIdToString reads names from InnerBrLookup. Each table is static, filled once when its
 * class is initialized, and only read after that; collectDependencies lists six more mappers from
 * library packages.
 */
package com.priretia.main;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.priretia.main.databinding.ActivityFlutterLayoutBindingImpl;
import com.priretia.main.databinding.ActivityLoginBindingImpl;
import com.priretia.main.databinding.ActivityLoginBindingSw800dpImpl;
import com.priretia.main.databinding.ActivitySplashBindingImpl;
import com.priretia.main.databinding.ActivityUnityFragBindingImpl;
import com.priretia.main.databinding.FragmentBindNewPhoneBindingImpl;
import com.priretia.main.databinding.FragmentBindNewPhoneBindingSw480dpImpl;
import com.priretia.main.databinding.FragmentBindNewPhoneBindingSw560dpImpl;
import com.priretia.main.databinding.FragmentBindNewPhoneBindingSw720dpImpl;
import com.priretia.main.databinding.FragmentBindNewPhoneBindingSw800dpImpl;
import com.priretia.main.databinding.FragmentBindPhoneBindingImpl;
import com.priretia.main.databinding.FragmentCurAccountBindingImpl;
import com.priretia.main.databinding.FragmentCurAccountBindingSw480dpImpl;
import com.priretia.main.databinding.FragmentCurAccountBindingSw560dpImpl;
import com.priretia.main.databinding.FragmentCurAccountBindingSw720dpImpl;
import com.priretia.main.databinding.FragmentCurAccountBindingSw800dpImpl;
import com.priretia.main.databinding.FragmentCustomerBindingImpl;
import com.priretia.main.databinding.FragmentForgetBindingImpl;
import com.priretia.main.databinding.FragmentForgetBindingSw480dpImpl;
import com.priretia.main.databinding.FragmentForgetBindingSw560dpImpl;
import com.priretia.main.databinding.FragmentForgetBindingSw720dpImpl;
import com.priretia.main.databinding.FragmentForgetBindingSw800dpImpl;
import com.priretia.main.databinding.FragmentIdentityAuthBindingImpl;
import com.priretia.main.databinding.FragmentIdentityAuthBindingSw480dpImpl;
import com.priretia.main.databinding.FragmentIdentityAuthBindingSw560dpImpl;
import com.priretia.main.databinding.FragmentIdentityAuthBindingSw720dpImpl;
import com.priretia.main.databinding.FragmentIdentityAuthBindingSw800dpImpl;
import com.priretia.main.databinding.FragmentLoginByCodeBindingImpl;
import com.priretia.main.databinding.FragmentLoginByCodeBindingSw480dpImpl;
import com.priretia.main.databinding.FragmentLoginByCodeBindingSw560dpImpl;
import com.priretia.main.databinding.FragmentLoginByCodeBindingSw720dpImpl;
import com.priretia.main.databinding.FragmentLoginByCodeBindingSw800dpImpl;
import com.priretia.main.databinding.FragmentLoginByPwdBindingImpl;
import com.priretia.main.databinding.FragmentLoginByPwdBindingSw480dpImpl;
import com.priretia.main.databinding.FragmentLoginByPwdBindingSw560dpImpl;
import com.priretia.main.databinding.FragmentLoginByPwdBindingSw720dpImpl;
import com.priretia.main.databinding.FragmentLoginByPwdBindingSw800dpImpl;
import com.priretia.main.databinding.FragmentLoginByQuickBindingImpl;
import com.priretia.main.databinding.FragmentNoticeBindingImpl;
import com.priretia.main.databinding.FragmentNoticeBindingSw480dpImpl;
import com.priretia.main.databinding.FragmentNoticeBindingSw560dpImpl;
import com.priretia.main.databinding.FragmentNoticeBindingSw720dpImpl;
import com.priretia.main.databinding.FragmentNoticeBindingSw800dpImpl;
import com.priretia.main.databinding.FragmentRegBindingImpl;
import com.priretia.main.databinding.FragmentRegBindingSw480dpImpl;
import com.priretia.main.databinding.FragmentRegBindingSw560dpImpl;
import com.priretia.main.databinding.FragmentRegBindingSw720dpImpl;
import com.priretia.main.databinding.FragmentRegBindingSw800dpImpl;
import com.priretia.main.databinding.FragmentSetPwdBindingImpl;
import com.priretia.main.databinding.FragmentSetPwdBindingSw480dpImpl;
import com.priretia.main.databinding.FragmentSetPwdBindingSw560dpImpl;
import com.priretia.main.databinding.FragmentSetPwdBindingSw720dpImpl;
import com.priretia.main.databinding.FragmentSetPwdBindingSw800dpImpl;
import com.priretia.main.databinding.FragmentSetPwdTipBindingImpl;
import com.priretia.main.databinding.FragmentSetPwdTipBindingSw480dpImpl;
import com.priretia.main.databinding.FragmentSetPwdTipBindingSw560dpImpl;
import com.priretia.main.databinding.FragmentSetPwdTipBindingSw720dpImpl;
import com.priretia.main.databinding.FragmentSetPwdTipBindingSw800dpImpl;
import com.priretia.main.databinding.FragmentStopServerBindingImpl;
import com.priretia.main.databinding.FragmentSwitchAccountBindingImpl;
import com.priretia.main.databinding.FragmentSwitchAccountBindingSw480dpImpl;
import com.priretia.main.databinding.FragmentSwitchAccountBindingSw560dpImpl;
import com.priretia.main.databinding.FragmentSwitchAccountBindingSw720dpImpl;
import com.priretia.main.databinding.FragmentSwitchAccountBindingSw800dpImpl;
import com.priretia.main.databinding.FragmentUpgradeBindingImpl;
import com.priretia.main.databinding.FragmentUpgradeBindingSw480dpImpl;
import com.priretia.main.databinding.FragmentUpgradeBindingSw560dpImpl;
import com.priretia.main.databinding.FragmentUpgradeBindingSw720dpImpl;
import com.priretia.main.databinding.FragmentUpgradeBindingSw800dpImpl;
import com.priretia.main.databinding.LoginDemoActivityResultBindingImpl;
import com.priretia.main.databinding.NewHeadViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state, since every method reads only static tables, so all instances behave
 * the same. Each layout is recorded in several places: as a LAYOUT_ constant, as an entry in
 * INTERNAL_LAYOUT_ID_LOOKUP, as one or more tags in InnerLayoutIdLookup, and as a case with the
 * same tags in the getDataBinder switch. A layout that is added, renamed or given a new width
 * variant must be changed in all of these places together, or the lookups will disagree.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a key it does not hold, and
   * getDataBinder reads 0 as "layout not from this module", so no constant may be 0. Each constant
   * is both a value stored in INTERNAL_LAYOUT_ID_LOOKUP and a case label in the getDataBinder
   * switch.
   */
  private static final int LAYOUT_ACTIVITYFLUTTERLAYOUT = 1;

  private static final int LAYOUT_ACTIVITYLOGIN = 2;

  private static final int LAYOUT_ACTIVITYSPLASH = 3;

  private static final int LAYOUT_ACTIVITYUNITYFRAG = 4;

  private static final int LAYOUT_FRAGMENTBINDNEWPHONE = 5;

  private static final int LAYOUT_FRAGMENTBINDPHONE = 6;

  private static final int LAYOUT_FRAGMENTCURACCOUNT = 7;

  private static final int LAYOUT_FRAGMENTCUSTOMER = 8;

  private static final int LAYOUT_FRAGMENTFORGET = 9;

  private static final int LAYOUT_FRAGMENTIDENTITYAUTH = 10;

  private static final int LAYOUT_FRAGMENTLOGINBYCODE = 11;

  private static final int LAYOUT_FRAGMENTLOGINBYPWD = 12;

  private static final int LAYOUT_FRAGMENTLOGINBYQUICK = 13;

  private static final int LAYOUT_FRAGMENTNOTICE = 14;

  private static final int LAYOUT_FRAGMENTREG = 15;

  private static final int LAYOUT_FRAGMENTSETPWD = 16;

  private static final int LAYOUT_FRAGMENTSETPWDTIP = 17;

  private static final int LAYOUT_FRAGMENTSTOPSERVER = 18;

  private static final int LAYOUT_FRAGMENTSWITCHACCOUNT = 19;

  private static final int LAYOUT_FRAGMENTUPGRADE = 20;

  private static final int LAYOUT_LOGINDEMOACTIVITYRESULT = 21;

  /**
   * This is the highest local number, and it equals the layout count of 22, which is also the
   * initial capacity of INTERNAL_LAYOUT_ID_LOOKUP.
   */
  private static final int LAYOUT_NEWHEADVIEW = 22;

  /**
   * Keyed by R.layout resource id and valued by the LAYOUT_ constants above. Every width variant
   * of a layout shares one resource id, so this table holds one entry per layout, not one per tag.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(22);

  static {
    // The static initializer fills this once, before any method of the class can run. If a
    // layout's entry is missing here, getDataBinder returns null for that layout even though its
    // case exists in the switch.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.priretia.main.R.layout.activity_flutter_layout, LAYOUT_ACTIVITYFLUTTERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.priretia.main.R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.priretia.main.R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.priretia.main.R.layout.activity_unity_frag, LAYOUT_ACTIVITYUNITYFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.priretia.main.R.layout.fragment_bind_new_phone, LAYOUT_FRAGMENTBINDNEWPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.priretia.main.R.layout.fragment_bind_phone, LAYOUT_FRAGMENTBINDPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.priretia.main.R.layout.fragment_cur_account, LAYOUT_FRAGMENTCURACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.priretia.main.R.layout.fragment_customer, LAYOUT_FRAGMENTCUSTOMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.priretia.main.R.layout.fragment_forget, LAYOUT_FRAGMENTFORGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.priretia.main.R.layout.fragment_identity_auth, LAYOUT_FRAGMENTIDENTITYAUTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.priretia.main.R.layout.fragment_login_by_code, LAYOUT_FRAGMENTLOGINBYCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.priretia.main.R.layout.fragment_login_by_pwd, LAYOUT_FRAGMENTLOGINBYPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.priretia.main.R.layout.fragment_login_by_quick, LAYOUT_FRAGMENTLOGINBYQUICK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.priretia.main.R.layout.fragment_notice, LAYOUT_FRAGMENTNOTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.priretia.main.R.layout.fragment_reg, LAYOUT_FRAGMENTREG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.priretia.main.R.layout.fragment_set_pwd, LAYOUT_FRAGMENTSETPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.priretia.main.R.layout.fragment_set_pwd_tip, LAYOUT_FRAGMENTSETPWDTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.priretia.main.R.layout.fragment_stop_server, LAYOUT_FRAGMENTSTOPSERVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.priretia.main.R.layout.fragment_switch_account, LAYOUT_FRAGMENTSWITCHACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.priretia.main.R.layout.fragment_upgrade, LAYOUT_FRAGMENTUPGRADE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.priretia.main.R.layout.login_demo_activity_result, LAYOUT_LOGINDEMOACTIVITYRESULT);
    // Last of the 22 puts. No method writes to the table after this block, so its content stays
    // fixed for as long as the class is loaded.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.priretia.main.R.layout.new_head_view, LAYOUT_NEWHEADVIEW);
  }

  /**
   * Builds the binding for a single root view. For example, R.layout.fragment_notice looks up to
   * 14 (LAYOUT_FRAGMENTNOTICE). A root tagged "layout-sw480dp/fragment_notice_0" then yields a new
   * FragmentNoticeBindingSw480dpImpl, and one tagged "layout/fragment_notice_0" yields
   * FragmentNoticeBindingImpl. A layout id from outside this module returns null. For a known
   * layout, a missing tag or a tag matching none of its variants throws instead of returning null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id that is not in the table comes back as 0, the SparseIntArray default for a missing
    // key.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only this module's layouts pass this check and reach the tag comparison. Any other id skips
    // the block and ends at the null return at the bottom.
    if(localizedLayoutId > 0) {
      // The tag holds the resource folder and file name of the layout that was actually inflated.
      // It identifies the screen-width variant, which layoutId cannot do because all variants
      // share one id.
      final Object tag = view.getTag();
      // For a known layout, a null tag is an error, not a "not mine" answer, so a view inflated
      // without its binding tag fails at once instead of silently getting no binding.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
        // Each case compares exact tag strings by calling equals on the literal, so a tag that is
        // not a String never matches and reaches that case's IllegalArgumentException. The order
        // of the tests within a case does not change the result, because the tags in one case are
        // all different. There is no default branch, but every local number from 1 to 22 has a
        // case.
        switch(localizedLayoutId) {
           // A layout with a single variant, like this one, accepts only its plain
           // "layout/<name>_0" tag.
           case  LAYOUT_ACTIVITYFLUTTERLAYOUT: {
              if ("layout/activity_flutter_layout_0".equals(tag)) {
                return new ActivityFlutterLayoutBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_flutter_layout is invalid. Received: " + tag);
           }
           // Two variants: the sw800dp folder version and the default. For example, tag
           // "layout-sw800dp/activity_login_0" gives ActivityLoginBindingSw800dpImpl and
           // "layout/activity_login_0" gives ActivityLoginBindingImpl. Any other tag throws.
           case  LAYOUT_ACTIVITYLOGIN: {
              if ("layout-sw800dp/activity_login_0".equals(tag)) {
                return new ActivityLoginBindingSw800dpImpl(component, view);
              }
              if ("layout/activity_login_0".equals(tag)) {
                return new ActivityLoginBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
           }
           // Single-variant layout: only the default tag builds a binding.
           case  LAYOUT_ACTIVITYSPLASH: {
              if ("layout/activity_splash_0".equals(tag)) {
                return new ActivitySplashBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
           }
           case  LAYOUT_ACTIVITYUNITYFRAG: {
              if ("layout/activity_unity_frag_0".equals(tag)) {
                return new ActivityUnityFragBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_unity_frag is invalid. Received: " + tag);
           }
           // Layouts with five variants accept the default tag plus one tag for each
           // smallest-width folder (sw480dp, sw560dp, sw720dp and sw800dp), and each tag builds
           // its own Impl class. The same pattern repeats in the other five-variant cases below.
           case  LAYOUT_FRAGMENTBINDNEWPHONE: {
              if ("layout-sw560dp/fragment_bind_new_phone_0".equals(tag)) {
                return new FragmentBindNewPhoneBindingSw560dpImpl(component, view);
              }
              if ("layout-sw800dp/fragment_bind_new_phone_0".equals(tag)) {
                return new FragmentBindNewPhoneBindingSw800dpImpl(component, view);
              }
              if ("layout-sw480dp/fragment_bind_new_phone_0".equals(tag)) {
                return new FragmentBindNewPhoneBindingSw480dpImpl(component, view);
              }
              if ("layout-sw720dp/fragment_bind_new_phone_0".equals(tag)) {
                return new FragmentBindNewPhoneBindingSw720dpImpl(component, view);
              }
              if ("layout/fragment_bind_new_phone_0".equals(tag)) {
                return new FragmentBindNewPhoneBindingImpl(component, view);
              }
              // Reached only when the tag is non-null but matches none of the five strings. The
              // message includes the received tag to show which variant was expected.
              throw new IllegalArgumentException("The tag for fragment_bind_new_phone is invalid. Received: " + tag);
           }
           // Single variant. A width-qualified tag for this layout has no binding class here and
           // would throw.
           case  LAYOUT_FRAGMENTBINDPHONE: {
              if ("layout/fragment_bind_phone_0".equals(tag)) {
                return new FragmentBindPhoneBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_bind_phone is invalid. Received: " + tag);
           }
           // Same five-tag set as fragment_bind_new_phone. Here the default tag is tested fourth,
           // which makes no difference because the matches exclude each other.
           case  LAYOUT_FRAGMENTCURACCOUNT: {
              if ("layout-sw560dp/fragment_cur_account_0".equals(tag)) {
                return new FragmentCurAccountBindingSw560dpImpl(component, view);
              }
              if ("layout-sw800dp/fragment_cur_account_0".equals(tag)) {
                return new FragmentCurAccountBindingSw800dpImpl(component, view);
              }
              if ("layout-sw720dp/fragment_cur_account_0".equals(tag)) {
                return new FragmentCurAccountBindingSw720dpImpl(component, view);
              }
              if ("layout/fragment_cur_account_0".equals(tag)) {
                return new FragmentCurAccountBindingImpl(component, view);
              }
              if ("layout-sw480dp/fragment_cur_account_0".equals(tag)) {
                return new FragmentCurAccountBindingSw480dpImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_cur_account is invalid. Received: " + tag);
           }
           // Single variant, so only "layout/fragment_customer_0" is accepted.
           case  LAYOUT_FRAGMENTCUSTOMER: {
              if ("layout/fragment_customer_0".equals(tag)) {
                return new FragmentCustomerBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_customer is invalid. Received: " + tag);
           }
           // Five variants. A tag such as "layout-sw560dp/fragment_forget_0" builds
           // FragmentForgetBindingSw560dpImpl, and the plain folder tag builds
           // FragmentForgetBindingImpl.
           case  LAYOUT_FRAGMENTFORGET: {
              if ("layout-sw800dp/fragment_forget_0".equals(tag)) {
                return new FragmentForgetBindingSw800dpImpl(component, view);
              }
              if ("layout-sw560dp/fragment_forget_0".equals(tag)) {
                return new FragmentForgetBindingSw560dpImpl(component, view);
              }
              if ("layout-sw720dp/fragment_forget_0".equals(tag)) {
                return new FragmentForgetBindingSw720dpImpl(component, view);
              }
              if ("layout/fragment_forget_0".equals(tag)) {
                return new FragmentForgetBindingImpl(component, view);
              }
              if ("layout-sw480dp/fragment_forget_0".equals(tag)) {
                return new FragmentForgetBindingSw480dpImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_forget is invalid. Received: " + tag);
           }
           // Five variants, tested starting from sw800dp. The default tag is second, and the
           // remaining widths follow in no set order.
           case  LAYOUT_FRAGMENTIDENTITYAUTH: {
              if ("layout-sw800dp/fragment_identity_auth_0".equals(tag)) {
                return new FragmentIdentityAuthBindingSw800dpImpl(component, view);
              }
              if ("layout/fragment_identity_auth_0".equals(tag)) {
                return new FragmentIdentityAuthBindingImpl(component, view);
              }
              if ("layout-sw480dp/fragment_identity_auth_0".equals(tag)) {
                return new FragmentIdentityAuthBindingSw480dpImpl(component, view);
              }
              if ("layout-sw720dp/fragment_identity_auth_0".equals(tag)) {
                return new FragmentIdentityAuthBindingSw720dpImpl(component, view);
              }
              if ("layout-sw560dp/fragment_identity_auth_0".equals(tag)) {
                return new FragmentIdentityAuthBindingSw560dpImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_identity_auth is invalid. Received: " + tag);
           }
           // Five variants for the code-based login screen layout, checked starting with sw480dp.
           case  LAYOUT_FRAGMENTLOGINBYCODE: {
              if ("layout-sw480dp/fragment_login_by_code_0".equals(tag)) {
                return new FragmentLoginByCodeBindingSw480dpImpl(component, view);
              }
              if ("layout/fragment_login_by_code_0".equals(tag)) {
                return new FragmentLoginByCodeBindingImpl(component, view);
              }
              if ("layout-sw720dp/fragment_login_by_code_0".equals(tag)) {
                return new FragmentLoginByCodeBindingSw720dpImpl(component, view);
              }
              if ("layout-sw560dp/fragment_login_by_code_0".equals(tag)) {
                return new FragmentLoginByCodeBindingSw560dpImpl(component, view);
              }
              if ("layout-sw800dp/fragment_login_by_code_0".equals(tag)) {
                return new FragmentLoginByCodeBindingSw800dpImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_login_by_code is invalid. Received: " + tag);
           }
           // Five variants. Like the other cases, this one either returns a new binding or throws,
           // so control never leaves the case by falling through.
           case  LAYOUT_FRAGMENTLOGINBYPWD: {
              if ("layout-sw480dp/fragment_login_by_pwd_0".equals(tag)) {
                return new FragmentLoginByPwdBindingSw480dpImpl(component, view);
              }
              if ("layout-sw800dp/fragment_login_by_pwd_0".equals(tag)) {
                return new FragmentLoginByPwdBindingSw800dpImpl(component, view);
              }
              if ("layout-sw560dp/fragment_login_by_pwd_0".equals(tag)) {
                return new FragmentLoginByPwdBindingSw560dpImpl(component, view);
              }
              if ("layout-sw720dp/fragment_login_by_pwd_0".equals(tag)) {
                return new FragmentLoginByPwdBindingSw720dpImpl(component, view);
              }
              if ("layout/fragment_login_by_pwd_0".equals(tag)) {
                return new FragmentLoginByPwdBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_login_by_pwd is invalid. Received: " + tag);
           }
           // Single variant. This layout has no width-specific binding class in this mapper.
           case  LAYOUT_FRAGMENTLOGINBYQUICK: {
              if ("layout/fragment_login_by_quick_0".equals(tag)) {
                return new FragmentLoginByQuickBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_login_by_quick is invalid. Received: " + tag);
           }
           // Five variants. For example, "layout-sw720dp/fragment_notice_0" builds
           // FragmentNoticeBindingSw720dpImpl.
           case  LAYOUT_FRAGMENTNOTICE: {
              if ("layout-sw720dp/fragment_notice_0".equals(tag)) {
                return new FragmentNoticeBindingSw720dpImpl(component, view);
              }
              if ("layout-sw480dp/fragment_notice_0".equals(tag)) {
                return new FragmentNoticeBindingSw480dpImpl(component, view);
              }
              if ("layout/fragment_notice_0".equals(tag)) {
                return new FragmentNoticeBindingImpl(component, view);
              }
              if ("layout-sw560dp/fragment_notice_0".equals(tag)) {
                return new FragmentNoticeBindingSw560dpImpl(component, view);
              }
              if ("layout-sw800dp/fragment_notice_0".equals(tag)) {
                return new FragmentNoticeBindingSw800dpImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_notice is invalid. Received: " + tag);
           }
           // Five variants. Each call builds a new binding object, and nothing is cached between
           // calls for the same view.
           case  LAYOUT_FRAGMENTREG: {
              if ("layout-sw480dp/fragment_reg_0".equals(tag)) {
                return new FragmentRegBindingSw480dpImpl(component, view);
              }
              if ("layout-sw800dp/fragment_reg_0".equals(tag)) {
                return new FragmentRegBindingSw800dpImpl(component, view);
              }
              if ("layout-sw720dp/fragment_reg_0".equals(tag)) {
                return new FragmentRegBindingSw720dpImpl(component, view);
              }
              if ("layout/fragment_reg_0".equals(tag)) {
                return new FragmentRegBindingImpl(component, view);
              }
              if ("layout-sw560dp/fragment_reg_0".equals(tag)) {
                return new FragmentRegBindingSw560dpImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_reg is invalid. Received: " + tag);
           }
           // Five variants for fragment_set_pwd. These tags differ from those of
           // fragment_set_pwd_tip only by the "_tip" part, and exact equals keeps the two apart.
           case  LAYOUT_FRAGMENTSETPWD: {
              if ("layout-sw560dp/fragment_set_pwd_0".equals(tag)) {
                return new FragmentSetPwdBindingSw560dpImpl(component, view);
              }
              if ("layout-sw720dp/fragment_set_pwd_0".equals(tag)) {
                return new FragmentSetPwdBindingSw720dpImpl(component, view);
              }
              if ("layout-sw480dp/fragment_set_pwd_0".equals(tag)) {
                return new FragmentSetPwdBindingSw480dpImpl(component, view);
              }
              if ("layout/fragment_set_pwd_0".equals(tag)) {
                return new FragmentSetPwdBindingImpl(component, view);
              }
              if ("layout-sw800dp/fragment_set_pwd_0".equals(tag)) {
                return new FragmentSetPwdBindingSw800dpImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_set_pwd is invalid. Received: " + tag);
           }
           // Five variants for fragment_set_pwd_tip. Its tags end in "set_pwd_tip_0", so none
           // equals a fragment_set_pwd tag.
           case  LAYOUT_FRAGMENTSETPWDTIP: {
              if ("layout-sw720dp/fragment_set_pwd_tip_0".equals(tag)) {
                return new FragmentSetPwdTipBindingSw720dpImpl(component, view);
              }
              if ("layout-sw800dp/fragment_set_pwd_tip_0".equals(tag)) {
                return new FragmentSetPwdTipBindingSw800dpImpl(component, view);
              }
              if ("layout/fragment_set_pwd_tip_0".equals(tag)) {
                return new FragmentSetPwdTipBindingImpl(component, view);
              }
              if ("layout-sw560dp/fragment_set_pwd_tip_0".equals(tag)) {
                return new FragmentSetPwdTipBindingSw560dpImpl(component, view);
              }
              if ("layout-sw480dp/fragment_set_pwd_tip_0".equals(tag)) {
                return new FragmentSetPwdTipBindingSw480dpImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_set_pwd_tip is invalid. Received: " + tag);
           }
           // Single variant. Only the default folder tag is accepted.
           case  LAYOUT_FRAGMENTSTOPSERVER: {
              if ("layout/fragment_stop_server_0".equals(tag)) {
                return new FragmentStopServerBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_stop_server is invalid. Received: " + tag);
           }
           // Five variants, the sw800dp tag tested first and the default second.
           case  LAYOUT_FRAGMENTSWITCHACCOUNT: {
              if ("layout-sw800dp/fragment_switch_account_0".equals(tag)) {
                return new FragmentSwitchAccountBindingSw800dpImpl(component, view);
              }
              if ("layout/fragment_switch_account_0".equals(tag)) {
                return new FragmentSwitchAccountBindingImpl(component, view);
              }
              if ("layout-sw560dp/fragment_switch_account_0".equals(tag)) {
                return new FragmentSwitchAccountBindingSw560dpImpl(component, view);
              }
              if ("layout-sw720dp/fragment_switch_account_0".equals(tag)) {
                return new FragmentSwitchAccountBindingSw720dpImpl(component, view);
              }
              if ("layout-sw480dp/fragment_switch_account_0".equals(tag)) {
                return new FragmentSwitchAccountBindingSw480dpImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_switch_account is invalid. Received: " + tag);
           }
           // Five variants. Here the default tag is tested first, and the result is the same as in
           // any other order.
           case  LAYOUT_FRAGMENTUPGRADE: {
              if ("layout/fragment_upgrade_0".equals(tag)) {
                return new FragmentUpgradeBindingImpl(component, view);
              }
              if ("layout-sw800dp/fragment_upgrade_0".equals(tag)) {
                return new FragmentUpgradeBindingSw800dpImpl(component, view);
              }
              if ("layout-sw560dp/fragment_upgrade_0".equals(tag)) {
                return new FragmentUpgradeBindingSw560dpImpl(component, view);
              }
              if ("layout-sw480dp/fragment_upgrade_0".equals(tag)) {
                return new FragmentUpgradeBindingSw480dpImpl(component, view);
              }
              if ("layout-sw720dp/fragment_upgrade_0".equals(tag)) {
                return new FragmentUpgradeBindingSw720dpImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_upgrade is invalid. Received: " + tag);
           }
           // Single variant.
           case  LAYOUT_LOGINDEMOACTIVITYRESULT: {
              if ("layout/login_demo_activity_result_0".equals(tag)) {
                return new LoginDemoActivityResultBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for login_demo_activity_result is invalid. Received: " + tag);
           }
           // Last of the 22 cases. It has a single variant, like the other layouts with one tag.
           case  LAYOUT_NEWHEADVIEW: {
              if ("layout/new_head_view_0".equals(tag)) {
                return new NewHeadViewBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for new_head_view is invalid. Received: " + tag);
           }
        }
    }
    // Reached only for layout ids the lookup maps to 0, meaning ids this module does not declare.
    // Every known id either returns from its case or throws before this point.
    return null;
  }

  /**
   * Overload for a layout whose binding spans an array of root views. It returns null in every
   * branch. For a layout of this module, it only checks that the first view has a tag, and throws
   * the same RuntimeException as the single-view form if it does not.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, which also ensures that views[0] below
    // exists.
    if(views == null || views.length == 0) {
      return null;
    }
    // The 0-for-unknown rule from the single-view overload applies here too.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; views after index 0 are never inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // This method builds no binding for any layout id, so even a first view with a tag ends with
    // null.
    return null;
  }

  /**
   * Reverses the tag matching in getDataBinder by mapping a tag string back to the shared R.layout
   * id of its layout. For example, "layout-sw720dp/fragment_reg_0" and "layout/fragment_reg_0"
   * both return R.layout.fragment_reg.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching InnerLayoutIdLookup, so that class is not initialized
    // for a null request.
    if (tag == null) {
      return 0;
    }
    // The first access here runs InnerLayoutIdLookup's static initializer, so the 71-entry map is
    // built on the first non-null call, not when this mapper class is loaded.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // An unknown tag gives 0, the same "not found" value used throughout the class. The null check
    // comes before unboxing, so a missing key cannot cause a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the variable name for a binding variable id. Ids 0 to 3 map to "_all", "dataModel",
   * "uidShowContent" and "viewModel", and SparseArray.get returns null for any other id.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call here initializes InnerBrLookup and fills its four entries.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list on each call, so a caller can change it without affecting later calls. The
   * six mappers come from the androidx base adapters, a com.chad library package, two mvvmhabit
   * packages and two bindingcollectionadapter2 packages, and each one is a new instance.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 6 matches the number of mappers added below, so the list never has to grow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    // The androidx base adapters mapper is added first. The list keeps this order for whoever
    // iterates it.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.priretia.mvvmhabit.DataBinderMapperImpl());
    result.add(new me.goldze.mvvmhabit.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
    return result;
  }

  /**
   * Static nested holder class. Java initializes a nested class on first use, so this table is
   * created only when convertBrIdToString first reads it.
   */
  private static class InnerBrLookup {
    /**
     * Keyed by variable id and valued by the variable name the layouts use. The capacity of 4
     * equals the number of entries put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      // Id 0 is "_all", the data binding entry that covers all variables at once. The named
      // variables follow as 1 to 3, listed in alphabetical order.
      sKeys.put(0, "_all");
      sKeys.put(1, "dataModel");
      sKeys.put(2, "uidShowContent");
      sKeys.put(3, "viewModel");
    }
  }

  /**
   * Holder for tag-to-layout lookups. Like InnerBrLookup, it is built on first use, here by
   * getLayoutId.
   */
  private static class InnerLayoutIdLookup {
    /**
     * One key per tag string, 71 in all: 9 layouts with a single tag, activity_login with 2, and
     * 12 layouts with 5 tags each (9 + 2 + 60 = 71). Several keys share one value, because all
     * variants of a layout use the same R.layout id.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(71);

    static {
      // Each tag here must match, character for character, a literal tested in getDataBinder. A
      // tag found here but not there would map to a layout id, yet building its binding would then
      // throw.
      sKeys.put("layout/activity_flutter_layout_0", com.priretia.main.R.layout.activity_flutter_layout);
      // Both activity_login tags resolve to the same id, so getLayoutId cannot tell which variant
      // a tag named; only getDataBinder uses that distinction.
      sKeys.put("layout-sw800dp/activity_login_0", com.priretia.main.R.layout.activity_login);
      sKeys.put("layout/activity_login_0", com.priretia.main.R.layout.activity_login);
      sKeys.put("layout/activity_splash_0", com.priretia.main.R.layout.activity_splash);
      sKeys.put("layout/activity_unity_frag_0", com.priretia.main.R.layout.activity_unity_frag);
      sKeys.put("layout-sw560dp/fragment_bind_new_phone_0", com.priretia.main.R.layout.fragment_bind_new_phone);
      sKeys.put("layout-sw800dp/fragment_bind_new_phone_0", com.priretia.main.R.layout.fragment_bind_new_phone);
      sKeys.put("layout-sw480dp/fragment_bind_new_phone_0", com.priretia.main.R.layout.fragment_bind_new_phone);
      sKeys.put("layout-sw720dp/fragment_bind_new_phone_0", com.priretia.main.R.layout.fragment_bind_new_phone);
      sKeys.put("layout/fragment_bind_new_phone_0", com.priretia.main.R.layout.fragment_bind_new_phone);
      sKeys.put("layout/fragment_bind_phone_0", com.priretia.main.R.layout.fragment_bind_phone);
      sKeys.put("layout-sw560dp/fragment_cur_account_0", com.priretia.main.R.layout.fragment_cur_account);
      sKeys.put("layout-sw800dp/fragment_cur_account_0", com.priretia.main.R.layout.fragment_cur_account);
      sKeys.put("layout-sw720dp/fragment_cur_account_0", com.priretia.main.R.layout.fragment_cur_account);
      sKeys.put("layout/fragment_cur_account_0", com.priretia.main.R.layout.fragment_cur_account);
      sKeys.put("layout-sw480dp/fragment_cur_account_0", com.priretia.main.R.layout.fragment_cur_account);
      sKeys.put("layout/fragment_customer_0", com.priretia.main.R.layout.fragment_customer);
      sKeys.put("layout-sw800dp/fragment_forget_0", com.priretia.main.R.layout.fragment_forget);
      sKeys.put("layout-sw560dp/fragment_forget_0", com.priretia.main.R.layout.fragment_forget);
      sKeys.put("layout-sw720dp/fragment_forget_0", com.priretia.main.R.layout.fragment_forget);
      sKeys.put("layout/fragment_forget_0", com.priretia.main.R.layout.fragment_forget);
      sKeys.put("layout-sw480dp/fragment_forget_0", com.priretia.main.R.layout.fragment_forget);
      sKeys.put("layout-sw800dp/fragment_identity_auth_0", com.priretia.main.R.layout.fragment_identity_auth);
      sKeys.put("layout/fragment_identity_auth_0", com.priretia.main.R.layout.fragment_identity_auth);
      sKeys.put("layout-sw480dp/fragment_identity_auth_0", com.priretia.main.R.layout.fragment_identity_auth);
      sKeys.put("layout-sw720dp/fragment_identity_auth_0", com.priretia.main.R.layout.fragment_identity_auth);
      sKeys.put("layout-sw560dp/fragment_identity_auth_0", com.priretia.main.R.layout.fragment_identity_auth);
      sKeys.put("layout-sw480dp/fragment_login_by_code_0", com.priretia.main.R.layout.fragment_login_by_code);
      sKeys.put("layout/fragment_login_by_code_0", com.priretia.main.R.layout.fragment_login_by_code);
      sKeys.put("layout-sw720dp/fragment_login_by_code_0", com.priretia.main.R.layout.fragment_login_by_code);
      sKeys.put("layout-sw560dp/fragment_login_by_code_0", com.priretia.main.R.layout.fragment_login_by_code);
      sKeys.put("layout-sw800dp/fragment_login_by_code_0", com.priretia.main.R.layout.fragment_login_by_code);
      sKeys.put("layout-sw480dp/fragment_login_by_pwd_0", com.priretia.main.R.layout.fragment_login_by_pwd);
      sKeys.put("layout-sw800dp/fragment_login_by_pwd_0", com.priretia.main.R.layout.fragment_login_by_pwd);
      sKeys.put("layout-sw560dp/fragment_login_by_pwd_0", com.priretia.main.R.layout.fragment_login_by_pwd);
      sKeys.put("layout-sw720dp/fragment_login_by_pwd_0", com.priretia.main.R.layout.fragment_login_by_pwd);
      sKeys.put("layout/fragment_login_by_pwd_0", com.priretia.main.R.layout.fragment_login_by_pwd);
      sKeys.put("layout/fragment_login_by_quick_0", com.priretia.main.R.layout.fragment_login_by_quick);
      sKeys.put("layout-sw720dp/fragment_notice_0", com.priretia.main.R.layout.fragment_notice);
      sKeys.put("layout-sw480dp/fragment_notice_0", com.priretia.main.R.layout.fragment_notice);
      sKeys.put("layout/fragment_notice_0", com.priretia.main.R.layout.fragment_notice);
      sKeys.put("layout-sw560dp/fragment_notice_0", com.priretia.main.R.layout.fragment_notice);
      sKeys.put("layout-sw800dp/fragment_notice_0", com.priretia.main.R.layout.fragment_notice);
      sKeys.put("layout-sw480dp/fragment_reg_0", com.priretia.main.R.layout.fragment_reg);
      sKeys.put("layout-sw800dp/fragment_reg_0", com.priretia.main.R.layout.fragment_reg);
      sKeys.put("layout-sw720dp/fragment_reg_0", com.priretia.main.R.layout.fragment_reg);
      sKeys.put("layout/fragment_reg_0", com.priretia.main.R.layout.fragment_reg);
      sKeys.put("layout-sw560dp/fragment_reg_0", com.priretia.main.R.layout.fragment_reg);
      sKeys.put("layout-sw560dp/fragment_set_pwd_0", com.priretia.main.R.layout.fragment_set_pwd);
      sKeys.put("layout-sw720dp/fragment_set_pwd_0", com.priretia.main.R.layout.fragment_set_pwd);
      sKeys.put("layout-sw480dp/fragment_set_pwd_0", com.priretia.main.R.layout.fragment_set_pwd);
      sKeys.put("layout/fragment_set_pwd_0", com.priretia.main.R.layout.fragment_set_pwd);
      sKeys.put("layout-sw800dp/fragment_set_pwd_0", com.priretia.main.R.layout.fragment_set_pwd);
      sKeys.put("layout-sw720dp/fragment_set_pwd_tip_0", com.priretia.main.R.layout.fragment_set_pwd_tip);
      sKeys.put("layout-sw800dp/fragment_set_pwd_tip_0", com.priretia.main.R.layout.fragment_set_pwd_tip);
      sKeys.put("layout/fragment_set_pwd_tip_0", com.priretia.main.R.layout.fragment_set_pwd_tip);
      sKeys.put("layout-sw560dp/fragment_set_pwd_tip_0", com.priretia.main.R.layout.fragment_set_pwd_tip);
      sKeys.put("layout-sw480dp/fragment_set_pwd_tip_0", com.priretia.main.R.layout.fragment_set_pwd_tip);
      sKeys.put("layout/fragment_stop_server_0", com.priretia.main.R.layout.fragment_stop_server);
      sKeys.put("layout-sw800dp/fragment_switch_account_0", com.priretia.main.R.layout.fragment_switch_account);
      sKeys.put("layout/fragment_switch_account_0", com.priretia.main.R.layout.fragment_switch_account);
      sKeys.put("layout-sw560dp/fragment_switch_account_0", com.priretia.main.R.layout.fragment_switch_account);
      sKeys.put("layout-sw720dp/fragment_switch_account_0", com.priretia.main.R.layout.fragment_switch_account);
      sKeys.put("layout-sw480dp/fragment_switch_account_0", com.priretia.main.R.layout.fragment_switch_account);
      sKeys.put("layout/fragment_upgrade_0", com.priretia.main.R.layout.fragment_upgrade);
      sKeys.put("layout-sw800dp/fragment_upgrade_0", com.priretia.main.R.layout.fragment_upgrade);
      sKeys.put("layout-sw560dp/fragment_upgrade_0", com.priretia.main.R.layout.fragment_upgrade);
      sKeys.put("layout-sw480dp/fragment_upgrade_0", com.priretia.main.R.layout.fragment_upgrade);
      sKeys.put("layout-sw720dp/fragment_upgrade_0", com.priretia.main.R.layout.fragment_upgrade);
      sKeys.put("layout/login_demo_activity_result_0", com.priretia.main.R.layout.login_demo_activity_result);
      // Last entry. The layouts named in this map are the same 22 that INTERNAL_LAYOUT_ID_LOOKUP
      // holds.
      sKeys.put("layout/new_head_view_0", com.priretia.main.R.layout.new_head_view);
    }
  }
}
