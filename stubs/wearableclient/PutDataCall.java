// Stand-in for the put-data call of Google Play services, which does not run here.
package wearableclient;

import apiinternal.RequestDispatcher;

import wearable.DataItemResult;
import wearable.DataRequest;

public final class PutDataCall {
    public final DataRequest request;
    /// set once the dispatcher has run the call
    public DataItemResult result;

    public PutDataCall(RequestDispatcher dispatcher, DataRequest request) {
        this.request = request;
    }
}
