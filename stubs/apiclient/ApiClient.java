// Stand-in for the Google Play services API client, which does not run here: its calls go to the
// in-process watch of wearable.PairedWatch.
package apiclient;

import android.content.Context;

import apiinternal.RequestDispatcher;

public class ApiClient {
    public final RequestDispatcher dispatcher = new RequestDispatcher();

    public ApiClient(Context context, Config config) {
    }

    public static final class Config {
        public static final Config DEFAULT = new Config();

        private Config() {
        }
    }
}
