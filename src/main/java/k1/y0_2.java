package k1;

import androidx.constraintlayout.widget.ConstraintLayout;

/// View binding of fragment_second_home: its root and the views of its content
/// (SecondHomeContentBinding).
public final class y0_2 {
    public final ConstraintLayout root;
    public final Object b;

    public y0_2(ConstraintLayout root, Object b) {
        this.root = root;
        this.b = b;
    }
}
