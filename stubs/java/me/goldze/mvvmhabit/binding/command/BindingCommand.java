// A stand-in for the MVVM framework library (me.goldze.mvvmhabit, not served): a command a layout
// binds to a view event; runs its action or hands the event's value to its consumer.
package me.goldze.mvvmhabit.binding.command;

public class BindingCommand<T> {
    private BindingAction execute;
    private BindingConsumer<T> consumer;

    public BindingCommand(BindingAction execute) {
        this.execute = execute;
    }

    public BindingCommand(BindingConsumer<T> consumer) {
        this.consumer = consumer;
    }

    public void execute() {
        if (execute != null) execute.call();
    }

    public void execute(T parameter) {
        if (consumer != null) consumer.call(parameter);
    }
}
