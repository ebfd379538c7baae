package com.priretia.mvvmhabit.game.store;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.FragmentManager;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.priretia.mvvmhabit.game.role.BaseDF;

/**
 * A dialog of any layout: setConvert gets its views, the dialog and the fragment manager it was
 * shown with, to fill and wire them.
 */
public class CommonDialog extends BaseDF {
    private final int layoutId;
    private ViewConvert convert;

    public CommonDialog(@LayoutRes int layoutId) {
        this.layoutId = layoutId;
    }

    public CommonDialog setmGravity(int gravity) {
        mGravity = gravity;
        return this;
    }

    public CommonDialog setConvert(ViewConvert convert) {
        this.convert = convert;
        return this;
    }

    @Override
    public int intLayoutId() {
        return layoutId;
    }

    @Override
    public void convertView(BaseViewHolder holder, BaseDF dialog) {
        if (convert != null) convert.convertView(holder, dialog, getParentFragmentManager());
    }

    public interface ViewConvert {
        void convertView(BaseViewHolder holder, BaseDF dialog, FragmentManager manager);
    }
}
