/*
 * Declares the 26 view references of the activity_login layout and the static ways to reach them.
 * Those views cover the root and content areas, the loading row, the welcome image and video, and
 * the account, version and server texts. The inflate overloads inflate that layout with or without
 * a parent, and bind wraps a view already inflated from it. Overloads without a component pass
 * DataBindingUtil's default on, and the concrete subclass fills every field from the hierarchy.
 */
package com.priretia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.priretia.main.R;
import com.priretia.mvvmhabit.view.WindowInsetsFrameLayout;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;

@SuppressWarnings("unchecked")
public abstract class ActivityLoginBinding extends ViewDataBinding {
  /**
   * Field types must match the views the layout places at those ids, because the subclass casts
   * each array slot to them. This is why blllAccount, tvUid and frameLayout carry library or
   * module classes rather than plain widgets.
   */
  @NonNull
  public final BLConstraintLayout blllAccount;

  @NonNull
  public final AppCompatTextView changeEnv;

  @NonNull
  public final WindowInsetsFrameLayout frameLayout;

  @NonNull
  public final AppCompatImageView ivAccount;

  @NonNull
  public final ImageView ivActionBtn;

  @NonNull
  public final ImageView ivCustomer;

  @NonNull
  public final AppCompatImageView ivLoading;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivNotice;

  @NonNull
  public final ConstraintLayout layoutContent;

  /**
   * layoutParent is the layout root, which the subclass fills from slot 0, the view it was given
   * as root.
   */
  @NonNull
  public final ConstraintLayout layoutParent;

  @NonNull
  public final ConstraintLayout llLoading;

  @NonNull
  public final TextView tvActionPop;

  @NonNull
  public final AppCompatTextView tvLan;

  @NonNull
  public final AppCompatTextView tvLeft;

  @NonNull
  public final AppCompatTextView tvLoading;

  @NonNull
  public final AppCompatTextView tvLoadingLine;

  @NonNull
  public final AppCompatTextView tvLogin;

  @NonNull
  public final AppCompatTextView tvLogout;

  @NonNull
  public final AppCompatTextView tvOtherAccount;

  @NonNull
  public final AppCompatTextView tvPhoneNum;

  @NonNull
  public final TextView tvServer;

  @NonNull
  public final BLTextView tvUid;

  @NonNull
  public final TextView tvVersion;

  /**
   * vvWelcome is typed as a VideoView, so callers can set a video source and start playback on it
   * without a cast.
   */
  @NonNull
  public final VideoView vvWelcome;

  @NonNull
  public final ImageView welcome;

  /**
   * Takes the 26 views in field-name order. Many of them share a type, so a caller that swaps two
   * AppCompatTextView arguments still compiles but wires the wrong view. _localFieldCount goes to
   * ViewDataBinding as the number of observable fields to track.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BLConstraintLayout blllAccount, AppCompatTextView changeEnv,
      WindowInsetsFrameLayout frameLayout, AppCompatImageView ivAccount, ImageView ivActionBtn,
      ImageView ivCustomer, AppCompatImageView ivLoading, ImageView ivLogo, ImageView ivNotice,
      ConstraintLayout layoutContent, ConstraintLayout layoutParent, ConstraintLayout llLoading,
      TextView tvActionPop, AppCompatTextView tvLan, AppCompatTextView tvLeft,
      AppCompatTextView tvLoading, AppCompatTextView tvLoadingLine, AppCompatTextView tvLogin,
      AppCompatTextView tvLogout, AppCompatTextView tvOtherAccount, AppCompatTextView tvPhoneNum,
      TextView tvServer, BLTextView tvUid, TextView tvVersion, VideoView vvWelcome, ImageView welcome) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blllAccount = blllAccount;
    this.changeEnv = changeEnv;
    this.frameLayout = frameLayout;
    this.ivAccount = ivAccount;
    this.ivActionBtn = ivActionBtn;
    this.ivCustomer = ivCustomer;
    this.ivLoading = ivLoading;
    this.ivLogo = ivLogo;
    this.ivNotice = ivNotice;
    this.layoutContent = layoutContent;
    this.layoutParent = layoutParent;
    this.llLoading = llLoading;
    this.tvActionPop = tvActionPop;
    this.tvLan = tvLan;
    this.tvLeft = tvLeft;
    this.tvLoading = tvLoading;
    this.tvLoadingLine = tvLoadingLine;
    this.tvLogin = tvLogin;
    this.tvLogout = tvLogout;
    this.tvOtherAccount = tvOtherAccount;
    this.tvPhoneNum = tvPhoneNum;
    this.tvServer = tvServer;
    this.tvUid = tvUid;
    this.tvVersion = tvVersion;
    this.vvWelcome = vvWelcome;
    this.welcome = welcome;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, and with attachToRoot true the new view is also
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Because root is null and attachToRoot is false, the view stays detached, and the layout
    // parameters its root declares are not applied until it is added to a parent.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  public static ActivityLoginBinding bind(@NonNull View view) {
    // view must be the root of an activity_login hierarchy, or the cast in the two-argument
    // overload does not hold.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
