// Stand-in for a data item of the Wearable Data Layer, which does not run here: the values
// (assets and colours) as they reached the watch.
package wearable;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class DataItemEntry {
    public final Map<String, Object> values;

    public DataItemEntry(Map<String, Object> values) {
        this.values = Collections.unmodifiableMap(new HashMap<>(values));
    }
}
