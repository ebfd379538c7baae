/*
 * View model for the demo fragments that exposes observable fields and binding callbacks for a
 * layout to bind to. The button command, the text watcher's afterTextChanged and the focus command
 * only write a debug line through GM.Log. testRequest and the other two watcher methods are empty.
 * Nothing in this class reads or writes stringData or visibilityData after they are set up.
 */
package com.priretia.mvvmhabit.game.demo;

import android.app.Application;
import android.text.Editable;
import android.text.TextWatcher;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.priretia.mvvmhabit.data.MyRepository;
import com.priretia.mvvmhabit.game.GM;
import com.priretia.mvvmhabit.game.role.BaseVM;

import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.command.BindingConsumer;

public class DemoVm extends BaseVM {

    /**
     * Starts as an empty string rather than null, so a bound text view has a value right away.
     */
    public ObservableField<String> stringData = new ObservableField<>("");

    /**
     * Defaults to 0, the value of View.VISIBLE, so a view bound to it for visibility starts out
     * shown.
     */
    public ObservableInt visibilityData = new ObservableInt();

    public DemoVm(@NonNull Application application) {
        super(application);
    }

    public DemoVm(@NonNull Application application, MyRepository httpRep, MyRepository localRep) {
        super(application, httpRep, localRep);
    }

    @Override
    public void initActType(int actType) {
        // Only stores the value in the inherited actType field; no other step here depends on it.
        this.actType = actType;
    }

    public void testRequest() {
    }

    public BindingCommand btnCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            GM.Log.d("btnCommand->");
        }
    });

    /**
     * Only afterTextChanged does anything, so a log line is written once per text edit, after the
     * change.
     */
    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            GM.Log.d("textWatcher->");

        }
    };
    /**
     * The Boolean focus flag is ignored, so gaining and losing focus both log the same line.
     */
    public BindingCommand<Boolean> focusCommand = new BindingCommand<>(new BindingConsumer<Boolean>() {
        @Override
        public void call(Boolean aBoolean) {
            GM.Log.d("focusCommand->");

        }
    });
}
