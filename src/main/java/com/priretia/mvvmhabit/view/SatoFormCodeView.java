/*
 * Four-box code entry built from one inflated layout, where this view is both the TextWatcher and
 * the OnKeyListener of every box. After any text change, focus moves to the first empty box, and
 * once all four hold text their contents are joined in box order and passed to the callback.
 * Delete keys are consumed here: after a short delay they clear the last filled box, and
 * isDoKeyDeling blocks further deletes until that delayed step has run.
 */
package com.priretia.mvvmhabit.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import com.priretia.mvvmhabit.R;

public class SatoFormCodeView extends FrameLayout implements TextWatcher,View.OnKeyListener {
    public interface CodeViewCallback{
        void doCheck(String code);
    }
    private AppCompatEditText etCode1;
    private AppCompatEditText etCode2;
    private AppCompatEditText etCode3;
    private AppCompatEditText etCode4;
    private CodeViewCallback codeViewCallback;
    public SatoFormCodeView(@NonNull Context context) {
        super(context);
        init(context,null);
    }

    public SatoFormCodeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }

    public SatoFormCodeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs);
    }

    public SatoFormCodeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context,attrs);
    }

    private void init(Context context, @Nullable AttributeSet attrs) {
        // The same listener instance is registered on all four boxes, so one set of handlers
        // serves every box.
        View view = LayoutInflater.from(context).inflate(R.layout.view_form_code,null);
        etCode1 = view.findViewById(R.id.et_code_1);
        etCode2 = view.findViewById(R.id.et_code_2);
        etCode3 = view.findViewById(R.id.et_code_3);
        etCode4 = view.findViewById(R.id.et_code_4);

        etCode1.addTextChangedListener(this);
        etCode2.addTextChangedListener(this);
        etCode3.addTextChangedListener(this);
        etCode4.addTextChangedListener(this);

        etCode1.setOnKeyListener(this);
        etCode2.setOnKeyListener(this);
        etCode3.setOnKeyListener(this);
        etCode4.setOnKeyListener(this);
        addView(view);
    }


    public void setCodeError(){
        etCode1.setBackgroundResource(R.drawable.et_solid_red_on);
        etCode2.setBackgroundResource(R.drawable.et_solid_red_on);
        etCode3.setBackgroundResource(R.drawable.et_solid_red_on);
        etCode4.setBackgroundResource(R.drawable.et_solid_red_on);

    }
    public void setCodeNomarl(){
        etCode1.setBackgroundResource(R.drawable.et_solid_code);
        etCode2.setBackgroundResource(R.drawable.et_solid_code);
        etCode3.setBackgroundResource(R.drawable.et_solid_code);
        etCode4.setBackgroundResource(R.drawable.et_solid_code);

    }

    /**
     * Clears from the fourth box down to the first on a later pass of the UI thread's message
     * queue. Each setText fires afterTextChanged, which focuses the first empty box, so focus ends
     * on the first box.
     */
    public void clearData(){
        etCode1.post(new Runnable() {
            @Override
            public void run() {
                etCode4.setText("");
                etCode3.setText("");
                etCode2.setText("");
                etCode1.setText("");
            }
        });

    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Stops at the first empty box. For example, with "1" and "2" typed and box three empty,
        // focus goes to box three and no callback is made.
        if(etCode1.getText().length()==0){
            etCode1.requestFocus();
            return;
        }
        if(etCode2.getText().length()==0){
            etCode2.requestFocus();
            return;
        }
        if(etCode3.getText().length()==0){
            etCode3.requestFocus();
            return;
        }
        if(etCode4.getText().length()==0){
            etCode4.requestFocus();
            return;
        }

        // Only reached when all four boxes are non-empty; with "1", "2", "3", "4" the callback
        // receives "1234". With no callback set, a full entry is ignored.
        if(codeViewCallback!=null){
            String code = etCode1.getText().toString()+etCode2.getText().toString()+
                    etCode3.getText().toString()+etCode4.getText().toString();
            codeViewCallback.doCheck(code);
        }
    }

    public CodeViewCallback getCodeViewCallback() {
        return codeViewCallback;
    }
    public void setCodeViewCallback(CodeViewCallback codeViewCallback) {
        this.codeViewCallback = codeViewCallback;
    }



    /**
     * True from a delete event until its delayed clearing step finishes; while true, further
     * delete events are consumed without effect.
     */
    boolean isDoKeyDeling=false;

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key code is checked, so both the press and the release of one delete key arrive
        // here. A release that arrives within the delay finds the flag set and is swallowed.
        if(event.getKeyCode() == KeyEvent.KEYCODE_DEL){ //删除键
            if(!isDoKeyDeling){
                isDoKeyDeling = true;
            }else{
                return true;
            }

            // Clears only the last non-empty box and moves focus one box back. Clearing fires
            // afterTextChanged, which first focuses the box just emptied, and the requestFocus
            // that follows overrides it: with all four filled, box four is emptied and focus ends
            // on box three.
            etCode1.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(etCode4.getText().length()>0){
                        etCode4.setText("");
                        etCode3.requestFocus();
                    }else if(etCode4.getText().length()==0&&etCode3.getText().length()>0){
                        etCode3.setText("");
                        etCode2.requestFocus();
                    }else if(etCode3.getText().length()==0&&etCode2.getText().length()>0){
                        etCode2.setText("");
                        etCode1.requestFocus();
                    }else if(etCode2.getText().length()==0&&etCode1.getText().length()>0){
                        etCode1.setText("");
                    }
                    isDoKeyDeling= false;
                }
            },200);
            // Consuming the delete event keeps the boxes' own delete handling from running; other
            // keys return false and keep default handling.
            return true;
        }
        return false;
    }
}
