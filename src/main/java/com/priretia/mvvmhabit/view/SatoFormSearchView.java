/*
 * Compound view that inflates the search form layout and adds it as its only child; all four
 * constructors route to the same init. Its TextWatcher callbacks have empty bodies, so text
 * changes produce no effect here.
 */
package com.priretia.mvvmhabit.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.priretia.mvvmhabit.R;

public class SatoFormSearchView extends FrameLayout implements TextWatcher {
    public SatoFormSearchView(@NonNull Context context) {
        super(context);
        init(context,null);
    }

    public SatoFormSearchView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }

    public SatoFormSearchView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs);
    }

    public SatoFormSearchView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context,attrs);
    }

    private void init(Context context, @Nullable AttributeSet attrs) {
        // Inflating without a parent means layout parameters on the layout's root element are not
        // applied; addView gives the child the FrameLayout's defaults.
        View view = LayoutInflater.from(context).inflate(R.layout.view_form_search,null);
        addView(view);
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
