/*
 * onCreateView styles the dialog window, inflates the subclass layout and passes it, wrapped in a
 * BaseViewHolder, to convertView along with this dialog. A subclass must set mGravity before the
 * view is created for it to apply. show(manager) tags the fragment with its class's simple name
 * and returns it for chaining.
 */
package com.priretia.mvvmhabit.game.role;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * Dialog-fragment base: shows the layout of intLayoutId on a transparent, title-less window at
 * mGravity, and hands its views to convertView once they exist.
 */
public abstract class BaseDF extends DialogFragment {
    protected int mGravity = Gravity.CENTER;

    public abstract int intLayoutId();

    public abstract void convertView(BaseViewHolder holder, BaseDF dialog);

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getDialog() is null when no dialog was made for this fragment, and then only the layout
        // is inflated and converted.
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            // requestFeature has to run before the window gets its content.
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(mGravity);
        }
        View view = inflater.inflate(intLayoutId(), container, false);
        convertView(new BaseViewHolder(view), this);
        return view;
    }

    public BaseDF show(FragmentManager manager) {
        show(manager, getClass().getSimpleName());
        return this;
    }
}
