// Stands for the class the data-binding compiler generates: the component interface. The app's
// binding adapters are all static, so it declares nothing.
package androidx.databinding;

public interface DataBindingComponent {
}
