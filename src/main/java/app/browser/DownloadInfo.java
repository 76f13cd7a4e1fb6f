/*
 * Value record for one download offered to the user: a non-null address, a file name that may be
 * null and a content length, with equality and hashing over all three. The listener and the web
 * view client in this package build it and place it in Compose state.
 */
package app.browser;

import kotlin.jvm.internal.Intrinsics;
import helpers.HashCodes;

public final class DownloadInfo {
    public final long contentLength;
    public final String filename;
    public final String url;

    public DownloadInfo(String url, String filename, long contentLength) {
        Intrinsics.checkNotNullParameter(url, "url");
        this.url = url;
        this.filename = filename;
        this.contentLength = contentLength;
    }

    public final long getContentLength() {
        return this.contentLength;
    }

    public final String getFilename() {
        return this.filename;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DownloadInfo)) {
            return false;
        }
        DownloadInfo downloadInfo = (DownloadInfo) obj;
        if (!Intrinsics.areEqual(this.url, downloadInfo.url)) {
            return false;
        }
        // areEqual treats two null names as equal, so a null filename does not throw.
        if (!Intrinsics.areEqual(this.filename, downloadInfo.filename)) {
            return false;
        }
        return this.contentLength == downloadInfo.contentLength;
    }

    @Override
    public final int hashCode() {
        // Passes the filename and the url hash times 31 through the helper, then adds the long's
        // hash; every part is taken from the same three fields equals compares.
        return HashCodes.hashCombine(this.filename, this.url.hashCode() * 31, 31) + Long.hashCode(this.contentLength);
    }

    @Override
    public final String toString() {
        return "DownloadInfo(url=" + this.url + ", filename=" + this.filename + ", contentLength=" + this.contentLength + ")";
    }
}
