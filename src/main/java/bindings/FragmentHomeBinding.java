package bindings;

import androidx.constraintlayout.widget.ConstraintLayout;

/// View binding of fragment_home: its root and the views of its content (HomeViewsBinding).
public final class FragmentHomeBinding {
    public final ConstraintLayout root;
    /**
     * Typed as Object, so readers cast it to HomeViewsBinding first.
     */
    public final Object b;

    public FragmentHomeBinding(ConstraintLayout root, Object b) {
        this.root = root;
        this.b = b;
    }
}
