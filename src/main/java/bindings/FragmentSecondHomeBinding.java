package bindings;

import androidx.constraintlayout.widget.ConstraintLayout;

/// View binding of fragment_second_home: its root and the views of its content
/// (SecondHomeContentBinding).
public final class FragmentSecondHomeBinding {
    public final ConstraintLayout root;
    /**
     * Typed as Object; PaletteGeneratedListener casts it to SecondHomeContentBinding before
     * reading any view.
     */
    public final Object b;

    public FragmentSecondHomeBinding(ConstraintLayout root, Object b) {
        this.root = root;
        this.b = b;
    }
}
