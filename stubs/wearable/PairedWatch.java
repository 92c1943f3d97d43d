// Stand-in for the paired Wear OS watch and its watch app, which do not run here: the watches that
// are connected, which of them have the watch app, who listens for a watch that connects, and the
// data items that reached the watch. The system property watch=connected or watch=installed
// connects one watch (without or with the app) at start.
package wearable;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

public final class PairedWatch {
    private static final Set<String> connected = new CopyOnWriteArraySet<>();
    private static final Set<String> withApp = new CopyOnWriteArraySet<>();
    private static final Set<Runnable> listeners = new CopyOnWriteArraySet<>();
    private static final List<DataItemEntry> dataItems = new CopyOnWriteArrayList<>();

    static {
        String watch = System.getProperty("watch", "");
        if (watch.equals("connected") || watch.equals("installed")) {
            connect("watch", watch.equals("installed"));
        }
    }

    private PairedWatch() {
    }

    /// Connects a watch, with or without the watch app, and tells the listeners.
    public static void connect(String node, boolean hasApp) {
        if (hasApp) {
            withApp.add(node);
        }
        connected.add(node);
        for (Runnable listener : listeners) {
            listener.run();
        }
    }

    /// Forgets every watch, listener and data item.
    public static void reset() {
        connected.clear();
        withApp.clear();
        listeners.clear();
        dataItems.clear();
    }

    public static List<String> connectedNodes() {
        return new ArrayList<>(connected);
    }

    /// The first connected watch that has the watch app, or null.
    public static String nodeWithApp() {
        for (String node : connected) {
            if (withApp.contains(node)) {
                return node;
            }
        }
        return null;
    }

    public static void addConnectionListener(Runnable listener) {
        listeners.add(listener);
    }

    public static void receive(DataItemEntry item) {
        dataItems.add(item);
    }

    public static List<DataItemEntry> dataItems() {
        return new ArrayList<>(dataItems);
    }
}
