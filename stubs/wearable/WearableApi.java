// Stand-in for the Wearable API of Google Play services, which does not run here.
package wearable;

import apiclient.ApiDescriptor;

public final class WearableApi {
    public static final ApiDescriptor<Options> API = new ApiDescriptor<>();

    private WearableApi() {
    }

    public static final class Options {
    }
}
