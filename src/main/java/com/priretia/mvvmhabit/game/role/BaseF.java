package com.priretia.mvvmhabit.game.role;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.priretia.main.BR;
import com.priretia.mvvmhabit.app.AppViewModelFactory;
import com.priretia.mvvmhabit.game.store.CommonResponse;
import com.priretia.mvvmhabit.game.store.CommonUI;

import kotlin.Unit;
import me.goldze.mvvmhabit.base.BaseFragment;

/**
 * Fragment base: the layout of initLayout becomes the binding, the view model of initVM is made by
 * AppViewModelFactory, then initArgument and, once the view exists, initFlow run. Replies of
 * viewModel.addRequest come back through initServerResponse.
 */
public abstract class BaseF<V extends ViewDataBinding, VM extends BaseVM> extends BaseFragment<V, VM> {

    public abstract int initArgument();

    public abstract int initLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public abstract int initFlow();

    public abstract Class<VM> initVM();

    public abstract void clearUserInfo();

    public abstract int initLayoutUpdate(CommonUI common);

    public abstract int initServerResponse(CommonResponse common);

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        viewModel.setOnServerResponse(common -> {
            initServerResponse(common);
            return Unit.INSTANCE;
        });
        viewModel.setOnSignedOut(() -> {
            clearUserInfo();
            return Unit.INSTANCE;
        });
        initArgument();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initFlow();
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return initLayout(inflater, container, savedInstanceState);
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public VM initViewModel() {
        return new ViewModelProvider(this, AppViewModelFactory.getInstance(requireActivity().getApplication())).get(initVM());
    }

    /** Click hook of subclasses; the base does nothing with the click. */
    public void onClickView(View view) {
    }

    /** Common hook of subclasses; the base answers with no value. */
    public String onCommon(String key, int actType, Object response) {
        return null;
    }
}
