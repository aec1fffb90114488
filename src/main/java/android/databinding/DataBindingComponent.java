package android.databinding;

/**
 * The app's data-binding component (what the data-binding compiler generates for an app). The
 * app's binding adapters are all static, so it asks for no instance.
 */
public interface DataBindingComponent {
}
