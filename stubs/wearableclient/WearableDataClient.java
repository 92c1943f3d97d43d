// Stand-in for the Wearable data client of Google Play services, which does not run here.
package wearableclient;

import android.content.Context;

import apiclient.ApiClient;

public final class WearableDataClient extends ApiClient {
    public WearableDataClient(Context context, Config config) {
        super(context, config);
    }
}
