/*
 * Downloads an update package into the app's external downloads directory as a coroutine body and
 * returns the written File. It first deletes earlier packages matching the fixed name prefix and
 * ".apk" suffix, derives the target name from the update's version name, and checks that the
 * resolved path stays inside that directory. It then streams the HTTP body to disk while
 * publishing fractional progress on the owning UpdateManager. Every failure, checked or not,
 * leaves invokeSuspend as a thrown exception.
 */
package app.update;

import android.content.Context;
import android.os.Environment;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

public final class ApkDownloader extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Supplies the context, HTTP client and progress holder used during the download.
     */
    public final UpdateManager owner;
    public final UpdateInfo info;

    public ApkDownloader(UpdateManager owner, UpdateInfo info, Continuation dispatcher) {
        super(2, dispatcher);
        this.owner = owner;
        this.info = info;
    }

    @Override
    public final Object invokeSuspend(Object dispatcher) {
        try {
            ResultKt.throwOnFailure(dispatcher);
            UpdateManager holder = this.owner;
            Context context = holder.context;
            // Null when external storage is not available, which ends in the exception at the
            // bottom of the method.
            File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            if (dir != null) {
                // Remove previously downloaded update packages.
                File[] files = dir.listFiles();
                if (files != null) {
                    for (File file : files) {
                        String name = file.getName();
                        Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
                        // Both prefix and suffix must match, case-sensitively, before a file is
                        // deleted; other files in the directory are kept.
                        if (StringsKt.startsWith(name, "heyfiles-", false)) {
                            String name2 = file.getName();
                            Intrinsics.checkNotNullExpressionValue(name2, "getName(...)");
                            if (StringsKt.endsWith(name2, ".apk", false)) {
                                file.delete();
                            }
                        }
                    }
                }
                UpdateInfo info = this.info;
                File output = new File(dir, "heyfiles-" + info.versionName + ".apk");
                String dirPath = dir.getCanonicalPath() + File.separator;
                // Canonical paths resolve ".." segments, so a version name such as "x/../../y"
                // resolves into the directory's parent and is rejected; the trailing separator
                // stops a sibling directory whose name merely begins with the same text from
                // passing.
                if (!output.getCanonicalPath().startsWith(dirPath)) {
                    throw new Exception("Invalid version name");
                }
                Request.Builder builder = new Request.Builder();
                builder.url(info.apkUrl);
                Request request = builder.build();
                // execute blocks the calling thread until the response arrives.
                Response response = holder.httpClient.newCall(request).execute();
                try {
                    if (!response.isSuccessful()) {
                        throw new Exception("HTTP " + response.code());
                    }
                    ResponseBody body = response.body();
                    if (body == null) {
                        throw new Exception("Empty response body");
                    }
                    // contentLength is -1 when the server sends no length, which turns progress
                    // reporting off below.
                    long length = body.contentLength();
                    long total = 0;
                    FileOutputStream stream = new FileOutputStream(output);
                    try {
                        InputStream inputStream = body.byteStream();
                        try {
                            byte[] buffer = new byte[8192];
                            while (true) {
                                int bytesRead = inputStream.read(buffer);
                                if (bytesRead == -1) break;
                                stream.write(buffer, 0, bytesRead);
                                total += bytesRead;
                                // Progress is only reported when the size is known.
                                if (length > 0) {
                                    // e.g. 4096 bytes received of 16384 publishes 0.25.
                                    holder.progress.setValue((float) total / length);
                                }
                            }
                        } catch (Throwable th) {
                            CloseableKt.closeFinally(inputStream, th);
                            throw th;
                        }
                        // Closes the input, then the file stream, then the response; each is also
                        // closed on failure, with the original exception kept.
                        CloseableKt.closeFinally(inputStream, null);
                    } catch (Throwable th) {
                        CloseableKt.closeFinally(stream, th);
                        throw th;
                    }
                    CloseableKt.closeFinally(stream, null);
                } catch (Throwable th) {
                    CloseableKt.closeFinally(response, th);
                    throw th;
                }
                CloseableKt.closeFinally(response, null);
                // The file is returned only after the stream and the response have been closed.
                return output;
            }
            throw new Exception("External storage unavailable");
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public final Object invoke(Object dispatcher, Object resumeCallback) {
        // Builds a fresh copy bound to the given continuation and runs its body straight away,
        // with Unit as the resumed value.
        return ((ApkDownloader) create((CoroutineScope) dispatcher, (Continuation) resumeCallback)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object dispatcher, Continuation resumeCallback) {
        return new ApkDownloader(this.owner, this.info, resumeCallback);
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
