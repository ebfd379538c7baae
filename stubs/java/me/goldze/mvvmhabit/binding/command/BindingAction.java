// A stand-in for the MVVM framework library (me.goldze.mvvmhabit, not served): a command action
// without argument.
package me.goldze.mvvmhabit.binding.command;

public interface BindingAction {
    void call();
}
