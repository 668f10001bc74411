package androidx.databinding;

/**
 * The component type the data-binding runtime and the binding classes pass around (normally
 * generated with the app). It would carry getters for binding adapters that are instance methods;
 * the app's binding adapters (WtDatabindingAdapter, DataBindingAdapter) are all static, so it has
 * none.
 */
public interface DataBindingComponent {
}
