package app.update;

import android.content.Context;
import android.os.Environment;

import g6.f0;
import g6.h0_2;
import g6.i0_2;
import g6.z_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import y5.y_2;

public final class ApkDownloader extends k5.i_2 implements p5.e_2 {
    public final NavHolder owner;
    public final UpdateInfo info;

    public ApkDownloader(NavHolder owner, UpdateInfo info, i5.e_2 dispatcher) {
        super(2, dispatcher);
        this.owner = owner;
        this.info = info;
    }

    @Override
    public final Object s(Object dispatcher) {
        try {
            j5.a_2 result = j5.a_2.COROUTINE_SUSPENDED;
            h4.e_2.m0(dispatcher);
            NavHolder holder = this.owner;
            Context context = holder.context;
            File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            if (dir != null) {
                // Remove previously downloaded update packages.
                File[] files = dir.listFiles();
                if (files != null) {
                    for (File file : files) {
                        String name = file.getName();
                        h4.e_2.O(name, "getName(...)");
                        if (x5.i_2.d1(name, "heyfiles-", false)) {
                            String name2 = file.getName();
                            h4.e_2.O(name2, "getName(...)");
                            if (x5.i_2.J0(name2, ".apk", false)) {
                                file.delete();
                            }
                        }
                    }
                }
                UpdateInfo info = this.info;
                File output = new File(dir, "heyfiles-" + info.versionName + ".apk");
                String dirPath = dir.getCanonicalPath() + File.separator;
                if (!output.getCanonicalPath().startsWith(dirPath)) {
                    throw new Exception("Invalid version name");
                }
                g6.y_2 builder = new g6.y_2();
                builder.d(info.apkUrl);
                z_2 request = builder.a();
                f0 response = holder.httpClient.a(request).c();
                try {
                    if (!response.D()) {
                        throw new Exception("HTTP " + response.n);
                    }
                    i0_2 body = response.q;
                    if (body == null) {
                        throw new Exception("Empty response body");
                    }
                    long length = ((h0_2) body).m;
                    long total = 0;
                    FileOutputStream stream = new FileOutputStream(output);
                    try {
                        InputStream inputStream = ((h0_2) body).n.Y();
                        try {
                            byte[] buffer = new byte[8192];
                            while (true) {
                                int bytesRead = inputStream.read(buffer);
                                if (bytesRead == -1) break;
                                stream.write(buffer, 0, bytesRead);
                                total += bytesRead;
                                // Progress is only reported when the size is known.
                                if (length > 0) {
                                    holder.progress.j((float) total / length);
                                }
                            }
                        } catch (Throwable th) {
                            h4.e_2.Q(inputStream, th);
                            throw th;
                        }
                        h4.e_2.Q(inputStream, null);
                    } catch (Throwable th) {
                        h4.e_2.Q(stream, th);
                        throw th;
                    }
                    h4.e_2.Q(stream, null);
                } catch (Throwable th) {
                    h4.e_2.Q(response, th);
                    throw th;
                }
                h4.e_2.Q(response, null);
                return output;
            }
            throw new Exception("External storage unavailable");
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public final Object i(Object dispatcher, Object resumeCallback) {
        return ((ApkDownloader) o((y_2) dispatcher, (i5.e_2) resumeCallback)).s(e5.l_2.a);
    }

    @Override
    public final i5.e_2 o(Object dispatcher, i5.e_2 resumeCallback) {
        return new ApkDownloader(this.owner, this.info, resumeCallback);
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
