/*
 * Fragment that shows a tab indicator for three fixed labels, built on BaseF with DemoVm as its
 * view model. initFlow creates a CommonNavigator fed by ItemsIndicatorAdapter and installs it on
 * binding.indicator. It then attaches that indicator to a FragmentContainerHelper. A tab click
 * comes back through the adapter's callback and is passed to both the helper and the indicator.
 * The other hooks return 0 or defer to the superclass.
 */
package com.priretia.mvvmhabit.game.demo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.priretia.mvvmhabit.R;
import com.priretia.mvvmhabit.databinding.FragmentDemo3Binding;
import com.priretia.mvvmhabit.game.role.BaseF;
import com.priretia.mvvmhabit.game.store.CommonResponse;
import com.priretia.mvvmhabit.game.store.CommonUI;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class Demo3Fragment extends BaseF<FragmentDemo3Binding, DemoVm> {

    public static Demo3Fragment newInstance() {
        return new Demo3Fragment();
    }

    /**
     * Holds the tab labels, one per tab. initFlow appends to this list without clearing it, so
     * each run adds three more entries.
     */
    private List<String> nameList = new ArrayList<>();

    @Override
    public int initArgument() {
        return 0;
    }

    @Override
    public int initLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_demo_3;
    }

    @Override
    public int initFlow() {
        // The helper is a local variable captured by the click callback below, so it lives as long
        // as that callback does.
        FragmentContainerHelper fragmentContainerHelper = new FragmentContainerHelper();
        CommonNavigator commonNavigator = new CommonNavigator(requireContext()) ;



        // The labels are added before the adapter is built, and the adapter is given this same
        // list object.
        nameList.add("item1");
        nameList.add("item2");
        nameList.add("item3");


        ItemsIndicatorAdapter adapter = new ItemsIndicatorAdapter(nameList);
        commonNavigator.setAdapter(adapter);
        adapter.setCallbacks(new ItemsIndicatorAdapter.Callbacks() {
            @Override
            public void onItemClicked(int index) {
                // The same index goes to the helper and then to the indicator, because no pager is
                // attached here to move the selection.
                fragmentContainerHelper.handlePageSelected(index);
                binding.indicator.onPageSelected(index);
            }
        });

        // With adjust mode off, each tab keeps its own width and the strip can scroll instead of
        // dividing the width evenly.
        commonNavigator.setAdjustMode(false);
        binding.indicator.setNavigator(commonNavigator);
        // The indicator is attached only after it has its navigator, so the helper drives an
        // indicator that already has its tabs.
        fragmentContainerHelper.attachMagicIndicator(binding.indicator);

        return 0;
    }

    @Override
    public Class<DemoVm> initVM() {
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
