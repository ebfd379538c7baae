/*
 * Fragment that fills in the BaseF hooks with fixed values. It names the fragment_demo_2 layout
 * and DemoVm as its view model and adds no behaviour of its own. Every int hook returns 0, and
 * both the click and the common-event handlers pass straight to the superclass.
 */
package com.priretia.mvvmhabit.game.demo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.priretia.mvvmhabit.R;
import com.priretia.mvvmhabit.databinding.FragmentDemo2Binding;
import com.priretia.mvvmhabit.game.role.BaseF;
import com.priretia.mvvmhabit.game.store.CommonResponse;
import com.priretia.mvvmhabit.game.store.CommonUI;

public class Demo2Fragment extends BaseF<FragmentDemo2Binding, DemoVm> {

    public static Demo2Fragment newInstance() {
        return new Demo2Fragment();
    }

    @Override
    public int initArgument() {
        return 0;
    }

    @Override
    public int initLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // FragmentDemo2Binding is the data binding class generated from this layout, so the layout
        // and the generic type must stay paired.
        return R.layout.fragment_demo_2;
    }

    @Override
    public int initFlow() {
        return 0;
    }

    @Override
    public Class<DemoVm> initVM() {
        // The class is returned rather than an instance, and BaseF is left to create the view
        // model.
        return DemoVm.class;
    }

    @Override
    public void clearUserInfo() {

    }

    @Override
    public void onClickView(final View view) {
        super.onClickView(view);
    }

    @Override
    public String onCommon(String key, int actType, Object response) {
        return super.onCommon(key, actType, response);
    }

    @Override
    public int initLayoutUpdate(CommonUI commonUI) {

        return 0;
    }

    @Override
    public int initServerResponse(CommonResponse commonResponse) {
        return 0;
    }
}
