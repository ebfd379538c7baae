// A stand-in for the MVVM framework library (me.goldze.mvvmhabit, not served): the data-binding
// activity base. onCreate sets the layout of initContentView as a binding and binds the view model
// (initViewModel, or one made by ViewModelProvider) to the variable initVariableId.
package me.goldze.mvvmhabit.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

public abstract class BaseActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends AppCompatActivity {
    protected V binding;
    protected VM viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, initContentView(savedInstanceState));
        viewModel = initViewModel();
        if (viewModel == null) viewModel = (VM) new ViewModelProvider(this).get(BaseViewModel.class);
        binding.setVariable(initVariableId(), viewModel);
        binding.setLifecycleOwner(this);
    }

    public abstract int initContentView(Bundle savedInstanceState);

    public abstract int initVariableId();

    public VM initViewModel() {
        return null;
    }
}
