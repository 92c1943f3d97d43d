package androidx.appcompat.widget;

import androidx.constraintlayout.widget.ConstraintLayout;

/// View binding of fragment_home: its root and the views of its content (HomeViewsBinding).
public final class m_2 {
    public final ConstraintLayout root;
    public final Object b;

    public m_2(ConstraintLayout root, Object b) {
        this.root = root;
        this.b = b;
    }
}
