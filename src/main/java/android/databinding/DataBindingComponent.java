package android.databinding;

/**
 * The component that binding classes take; the app declares no instance binding adapters.
 */
public interface DataBindingComponent {
}
