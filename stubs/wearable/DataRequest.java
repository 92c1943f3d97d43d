// Stand-in for the put-data request of the Wearable Data Layer, which does not run here.
package wearable;

import java.util.HashMap;
import java.util.Map;

public final class DataRequest {
    public final Map<String, Object> values;

    DataRequest(Map<String, Object> values) {
        this.values = new HashMap<>(values);
    }
}
