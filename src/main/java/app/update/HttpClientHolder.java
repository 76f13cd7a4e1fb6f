/*
 * Holds one process-wide OkHttp client, built once when the class loads, with 10-second connect
 * and read timeouts; the update check sends its requests through it.
 */
package app.update;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.OkHttpClient;

import java.util.concurrent.TimeUnit;

public abstract class HttpClientHolder {
    public static final OkHttpClient client;

    static {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.SECONDS;
        long duration = 10L;
        Intrinsics.checkNotNullParameter(unit, "unit");

        builder.connectTimeout(duration, unit);
        builder.readTimeout(duration, unit);
        client = builder.build();
    }
}
