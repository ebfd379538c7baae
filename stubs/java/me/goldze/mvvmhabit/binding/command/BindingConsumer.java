// A stand-in for the MVVM framework library (me.goldze.mvvmhabit, not served): a command action taking
// one argument.
package me.goldze.mvvmhabit.binding.command;

public interface BindingConsumer<T> {
    void call(T t);
}
