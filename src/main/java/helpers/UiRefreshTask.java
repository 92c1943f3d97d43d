package helpers;

import com.dortavik.hexagonshybrid.HomeFragment;
import com.dortavik.hexagonshybrid.MainActivity2;

/// Shows the watch state on HomeFragment's button: 1 not connected, 2 no watch app, 3 ready.
public final class UiRefreshTask implements Runnable {
    private final HomeFragment fragment;

    public UiRefreshTask(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        int state;
        // Connection is checked first, so a leftover installedNode never shows state 3 while
        // disconnected.
        if (!MainActivity2.isConnected) {
            state = 1;
        } else if (MainActivity2.installedNode == null) {
            state = 2;
        } else {
            state = 3;
        }
        fragment.updateButtonState(state);
    }
}
