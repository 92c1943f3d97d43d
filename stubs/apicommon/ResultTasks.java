// Stand-in for the Play services result-to-task bridge that the app was built against.
package apicommon;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import wearable.DataItemResult;
import wearableclient.PutDataCall;

public final class ResultTasks {
    private ResultTasks() {
    }

    public interface Converter<R, T> {
        T convert(R result);
    }

    /// A completed task of the converted result of a dispatched call.
    public static <T> Task<T> toTask(PutDataCall call, Converter<DataItemResult, T> converter) {
        // Completed at once, unlike Play services.
        return Tasks.forResult(converter.convert(call.result));
    }
}
