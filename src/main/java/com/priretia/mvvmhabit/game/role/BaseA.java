package com.priretia.mvvmhabit.game.role;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.priretia.main.BR;
import com.priretia.mvvmhabit.R;
import com.priretia.mvvmhabit.app.AppViewModelFactory;
import com.priretia.mvvmhabit.game.store.CommonResponse;
import com.priretia.mvvmhabit.game.store.CommonUI;
import com.priretia.mvvmhabit.utils.LoadingDialogUtilKt;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import kotlin.Unit;
import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.bus.RxBus;

/**
 * Activity base: the layout of initLayout becomes the binding, the view model of initVM is made by
 * AppViewModelFactory, then initArgument and initFlow run. Replies of viewModel.addRequest come back
 * through initServerResponse; a session the server no longer accepts through clearUserInfo.
 */
public abstract class BaseA<V extends ViewDataBinding, VM extends BaseVM> extends BaseActivity<V, VM> {
    /** A screen that draws under the status bar sets this to false in initLayout. */
    public boolean needDefaultStatusBar = true;
    protected Handler handler;
    private final CompositeDisposable busDisposables = new CompositeDisposable();

    public abstract int initLayout(Bundle savedInstanceState);

    public abstract int initArgument();

    public abstract int initFlow();

    public abstract Class<VM> initVM();

    public abstract int initLayoutUpdate(CommonUI common);

    public abstract int initServerResponse(CommonResponse common);

    protected abstract void clearUserInfo();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (needDefaultStatusBar) {
            getWindow().setStatusBarColor(Color.WHITE);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        viewModel.setOnServerResponse(common -> {
            initServerResponse(common);
            return Unit.INSTANCE;
        });
        viewModel.setOnSignedOut(() -> {
            clearUserInfo();
            return Unit.INSTANCE;
        });
        initArgument();
        initFlow();
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return initLayout(savedInstanceState);
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public VM initViewModel() {
        return new ViewModelProvider(this, AppViewModelFactory.getInstance(getApplication())).get(initVM());
    }

    @Override
    protected void onDestroy() {
        busDisposables.clear();
        super.onDestroy();
    }

    public Activity getActivity() {
        return this;
    }

    public void initHandler() {
        handler = new Handler(Looper.getMainLooper());
    }

    /** Events of this class on the main thread while the screen lives, the last sticky one first. */
    public <T> void registerBus(Class<T> eventType, Consumer<T> consumer) {
        busDisposables.add(RxBus.getDefault().toObservableSticky(eventType)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(consumer));
    }

    /** View.VISIBLE shows the status bar; any other value hides it (full screen). */
    public void setStatuBarVisibility(int visibility) {
        if (visibility == View.VISIBLE) getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        else getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /** Sets the title of navigation bar 1, 2 or 3 of layout_navigation_bar (any other type: bar 1). */
    public void setNaviTitle(int type, String title) {
        TextView tv = findViewById(type == 2 ? R.id.navi2_title : type == 3 ? R.id.navi3_title : R.id.navi1_title);
        if (tv != null) tv.setText(title);
    }

    public void showLoading() {
        LoadingDialogUtilKt.showDialog(this);
    }

    public void hideLoading() {
        LoadingDialogUtilKt.dismissDialog();
    }

    public void addFragment(@IdRes int containerViewId, Fragment fragment, String... tag) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (tag != null && tag.length > 0) transaction.add(containerViewId, fragment, tag[0]);
        else transaction.add(containerViewId, fragment);
        transaction.commitAllowingStateLoss();
    }

    public void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().show(fragment).commitAllowingStateLoss();
    }

    public void hideFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().hide(fragment).commitAllowingStateLoss();
    }

    /**
     * Called with a key and a screen's class name when a screen starts (resetCube when it comes
     * back). What the two did is not in this tree and nothing reads a result of them, so they do
     * nothing here.
     */
    public void initCube(String key, String className) {
    }

    public void resetCube(String key, String className) {
    }
}
