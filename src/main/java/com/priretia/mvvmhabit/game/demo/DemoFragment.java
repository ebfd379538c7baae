/*
 * Fragment that only wires the fragment_demo layout and DemoVm into BaseF. Every int hook returns
 * 0, clearUserInfo does nothing, and clicks and common events are handed unchanged to the
 * superclass.
 */
package com.priretia.mvvmhabit.game.demo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.priretia.mvvmhabit.R;
import com.priretia.mvvmhabit.databinding.FragmentDemoBinding;
import com.priretia.mvvmhabit.game.role.BaseF;
import com.priretia.mvvmhabit.game.store.CommonResponse;
import com.priretia.mvvmhabit.game.store.CommonUI;

public class DemoFragment extends BaseF<FragmentDemoBinding, DemoVm> {

    public static DemoFragment newInstance() {
        return new DemoFragment();
    }

    @Override
    public int initArgument() {
        return 0;
    }

    @Override
    public int initLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // FragmentDemoBinding is generated from this layout, so changing the resource means
        // changing the generic type as well.
        return R.layout.fragment_demo;
    }

    @Override
    public int initFlow() {
        return 0;
    }

    @Override
    public Class<DemoVm> initVM() {
        // Only the class is supplied here, and creating the view model is left to BaseF.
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
