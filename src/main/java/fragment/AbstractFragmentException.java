package fragment;

import androidx.fragment.app.Fragment;

/** Abstract exception that occurred inside a {@link Fragment}.
 * @see FragmentException */
public abstract class AbstractFragmentException extends FragmentException {
    /**
     * The fragment is checked here again after the superclass constructor has checked it.
     */
    public AbstractFragmentException(Fragment fragment, String message) {
        super(fragment, message);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "fragment");
    }
}
