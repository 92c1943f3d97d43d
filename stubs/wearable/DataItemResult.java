// Stand-in for the put-data result of the Wearable Data Layer, which does not run here.
package wearable;

public final class DataItemResult {
    private final DataItemEntry dataItem;

    public DataItemResult(DataItemEntry dataItem) {
        this.dataItem = dataItem;
    }

    public DataItemEntry getDataItem() {
        return dataItem;
    }
}
