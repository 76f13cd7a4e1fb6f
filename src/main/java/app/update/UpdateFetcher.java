package app.update;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import g6.f0;
import g6.i0_2;
import g6.z_2;

import org.json.JSONObject;

import y5.y_2;

public final class UpdateFetcher extends k5.i_2 implements p5.e_2 {
    public final Context context;

    public UpdateFetcher(Context context, i5.e_2 dispatcher) {
        super(2, dispatcher);
        this.context = context;
    }

    @Override
    public final Object s(Object dispatcher) {
        j5.a_2 result = j5.a_2.COROUTINE_SUSPENDED;
        h4.e_2.m0(dispatcher);
        try {
            // The timestamp parameter defeats intermediate caches.
            String url = "https://gist.githubusercontent.com/example-owner/0123456789abcdef0123456789abcdef/raw/heyfileslatest.json?t=" + System.currentTimeMillis();
            g6.y_2 builder = new g6.y_2();
            builder.d(url);
            builder.b("Cache-Control", "no-cache, no-store");
            builder.b("Pragma", "no-cache");
            z_2 request = builder.a();
            f0 response = HttpClientHolder.client.a(request).c();
            try {
                if (!response.D()) {
                    h4.e_2.Q(response, null);
                    return null;
                }
                i0_2 body = response.q;
                String json;
                if (body != null && (json = body.n()) != null) {
                    JSONObject j = new JSONObject(json);
                    long code = j.getLong("versionCode");
                    Context context = this.context;
                    PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                    long installedCode = Build.VERSION.SDK_INT >= 28 ? packageInfo.getLongVersionCode() : packageInfo.versionCode;
                    UpdateInfo info = null;
                    if (code > installedCode) {
                        String versionName = j.getString("versionName");
                        h4.e_2.O(versionName, "getString(...)");
                        String apkUrl = j.getString("apkUrl");
                        h4.e_2.O(apkUrl, "getString(...)");
                        String notes = j.optString("releaseNotes", "");
                        h4.e_2.O(notes, "optString(...)");
                        info = new UpdateInfo(code, versionName, apkUrl, notes);
                    }
                    h4.e_2.Q(response, null);
                    return info;
                }
                h4.e_2.Q(response, null);
                return null;
            } catch (Throwable th) {
                try {
                    throw th;
                } finally {
                    h4.e_2.Q(response, th);
                }
            }
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public final Object i(Object dispatcher, Object resumeCallback) {
        return ((UpdateFetcher) o((y_2) dispatcher, (i5.e_2) resumeCallback)).s(e5.l_2.a);
    }

    @Override
    public final i5.e_2 o(Object dispatcher, i5.e_2 resumeCallback) {
        return new UpdateFetcher(this.context, resumeCallback);
    }
}
