package com.priretia.mvvmhabit.game.boss;

import android.app.Application;
import android.text.Editable;
import android.text.TextWatcher;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.priretia.mvvmhabit.data.MyRepository;
import com.priretia.mvvmhabit.game.role.BaseVM;

import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.command.BindingConsumer;

/**
 * View model of the Unity host screens and the BLE dialogs, with the fields the boss layouts bind
 * (text, visibility, button, text watcher, focus: no layout in use reacts to them yet); its
 * requests go through BaseVM.addRequest.
 */
public class BossVm extends BaseVM {

    public ObservableField<String> stringData = new ObservableField<>("");

    public ObservableInt visibilityData = new ObservableInt();

    public BossVm(@NonNull Application application) {
        super(application);
    }

    public BossVm(@NonNull Application application, MyRepository httpRep, MyRepository localRep) {
        super(application, httpRep, localRep);
    }

    @Override
    public void initActType(int actType) {
        this.actType = actType;
    }

    public BindingCommand btnCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
        }
    });

    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };

    public BindingCommand<Boolean> focusCommand = new BindingCommand<>(new BindingConsumer<Boolean>() {
        @Override
        public void call(Boolean hasFocus) {
        }
    });
}
