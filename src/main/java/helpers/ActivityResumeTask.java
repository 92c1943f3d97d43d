package helpers;

import com.dortavik.hexagonshybrid.MainActivity2;

/// Looks for the watch when a screen resumes, and listens for one when none is connected.
public final class ActivityResumeTask implements Runnable {
    private final MainActivity2 activity;

    public ActivityResumeTask(MainActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.getConnectedNodes();
        // Listens only when the first look found no watch. A watch that connects later then
        // refreshes both screens.
        if (!MainActivity2.isConnected) {
            activity.startMessenger();
        }
    }
}
