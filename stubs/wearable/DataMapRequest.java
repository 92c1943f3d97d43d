// Stand-in for the data map request of the Wearable Data Layer, which does not run here.
package wearable;

public final class DataMapRequest {
    public final DataValues dataMap = new DataValues();

    private DataMapRequest() {
    }

    public static DataMapRequest create() {
        return new DataMapRequest();
    }

    public DataRequest buildRequest() {
        return new DataRequest(dataMap.values);
    }
}
