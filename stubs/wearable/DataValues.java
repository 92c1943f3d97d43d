// Stand-in for the data map of the Wearable Data Layer, which does not run here.
package wearable;

import java.util.HashMap;
import java.util.Map;

public final class DataValues {
    public final Map<String, Object> values = new HashMap<>();

    public void putInt(String key, int value) {
        values.put(key, value);
    }
}
