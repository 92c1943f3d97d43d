// Stand-in for the Google Play services request queue, which does not run here: a data item goes
// straight to the in-process watch of wearable.PairedWatch.
package apiinternal;

import wearable.DataItemEntry;
import wearable.DataItemResult;
import wearable.PairedWatch;
import wearableclient.PutDataCall;

public final class RequestDispatcher {
    /// Stores the call's data item on the watch and gives the call its result.
    public void dispatch(PutDataCall call) {
        DataItemEntry item = new DataItemEntry(call.request.values);
        PairedWatch.receive(item);
        call.result = new DataItemResult(item);
    }
}
