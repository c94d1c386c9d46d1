/*
 * An unchecked exception holding a message and the fragment it occurred in, read back through
 * getFragment.
 */
package fragment;

import androidx.fragment.app.Fragment;

/** Exception that occurred inside a {@link Fragment}.
 * @see AbstractFragmentException */
public abstract class FragmentException extends RuntimeException {
    private final Fragment fragment;

    public FragmentException(Fragment fragment, String message) {
        super(message);
        // The check runs after super(message), yet a null fragment still fails construction.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "fragment");
        this.fragment = fragment;
    }

    public final Fragment getFragment() {
        return fragment;
    }
}
