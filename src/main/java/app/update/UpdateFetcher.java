/*
 * Checks a remote JSON manifest for a newer build and returns an UpdateInfo, or null when no
 * update applies. The coroutine body fetches the manifest through the shared HTTP client with
 * caching disabled, reads versionCode and compares it with the installed package's version code.
 * Only a strictly larger remote code yields an UpdateInfo built from versionName, apkUrl and
 * optional releaseNotes. Any Exception, whether from the network, JSON parsing or the package
 * lookup, ends in null rather than an error.
 */
package app.update;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

public final class UpdateFetcher extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;

    public UpdateFetcher(Context context, Continuation dispatcher) {
        super(2, dispatcher);
        this.context = context;
    }

    @Override
    public final Object invokeSuspend(Object dispatcher) {
        ResultKt.throwOnFailure(dispatcher);
        try {
            // The timestamp parameter defeats intermediate caches.
            String url = System.getProperty("update.url", "https://gist.githubusercontent.com/example-owner/0123456789abcdef0123456789abcdef/raw/heyfileslatest.json") + "?t=" + System.currentTimeMillis();
            Request.Builder builder = new Request.Builder();
            builder.url(url);
            builder.addHeader("Cache-Control", "no-cache, no-store");
            builder.addHeader("Pragma", "no-cache");
            Request request = builder.build();
            Response response = HttpClientHolder.client.newCall(request).execute();
            try {
                // A non-2xx status returns null after closing the response.
                if (!response.isSuccessful()) {
                    CloseableKt.closeFinally(response, null);
                    return null;
                }
                ResponseBody body = response.body();
                String json;
                if (body != null && (json = body.string()) != null) {
                    JSONObject j = new JSONObject(json);
                    // getLong throws if the field is missing or not numeric, which the outer catch
                    // turns into null.
                    long code = j.getLong("versionCode");
                    Context context = this.context;
                    PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                    // API 28 and later expose the full long version code; earlier releases only
                    // the int versionCode.
                    long installedCode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? packageInfo.getLongVersionCode() : packageInfo.versionCode;
                    UpdateInfo info = null;
                    // e.g. a manifest code of 42 against an installed 41 gives an update; 41 or
                    // lower gives null.
                    if (code > installedCode) {
                        String versionName = j.getString("versionName");
                        Intrinsics.checkNotNullExpressionValue(versionName, "getString(...)");
                        String apkUrl = j.getString("apkUrl");
                        Intrinsics.checkNotNullExpressionValue(apkUrl, "getString(...)");
                        // releaseNotes falls back to an empty string when absent, whereas a
                        // missing versionName or apkUrl throws and yields null.
                        String notes = j.optString("releaseNotes", "");
                        Intrinsics.checkNotNullExpressionValue(notes, "optString(...)");
                        info = new UpdateInfo(code, versionName, apkUrl, notes);
                    }
                    CloseableKt.closeFinally(response, null);
                    return info;
                }
                CloseableKt.closeFinally(response, null);
                return null;
            } catch (Throwable th) {
                // Closes the response while rethrowing the original throwable; an Exception then
                // reaches the outer catch, while an Error escapes.
                try {
                    throw th;
                } finally {
                    CloseableKt.closeFinally(response, th);
                }
            }
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public final Object invoke(Object dispatcher, Object resumeCallback) {
        // Creates a copy bound to the given continuation and runs its body at once with Unit.
        return ((UpdateFetcher) create((CoroutineScope) dispatcher, (Continuation) resumeCallback)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object dispatcher, Continuation resumeCallback) {
        return new UpdateFetcher(this.context, resumeCallback);
    }
}
