package androidx.databinding;

/**
 * The app's data-binding component, which data binding generates per app. The app's binding adapters are all static,
 * so it has no members.
 */
public interface DataBindingComponent {
}
