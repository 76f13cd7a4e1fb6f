/*
 * Immutable description of an available update: remote version code, version name, package
 * download URL and release notes. Equality compares all four fields, and hashCode folds the same
 * fields together, so equal instances hash alike.
 */
package app.update;

import helpers.HashCodes;
import kotlin.jvm.internal.Intrinsics;

public final class UpdateInfo {
    public final long versionCode;
    public final String versionName;
    public final String apkUrl;
    public final String releaseNotes;

    public UpdateInfo(long versionCode, String versionName, String apkUrl, String releaseNotes) {
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.apkUrl = apkUrl;
        this.releaseNotes = releaseNotes;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof UpdateInfo)) return false;
        UpdateInfo other = (UpdateInfo) o;
        if (this.versionCode != other.versionCode) return false;
        if (!Intrinsics.areEqual(this.versionName, other.versionName)) return false;
        if (!Intrinsics.areEqual(this.apkUrl, other.apkUrl)) return false;
        if (!Intrinsics.areEqual(this.releaseNotes, other.releaseNotes)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        long l = this.versionCode;
        // Folds the 64-bit code into 32 bits by XORing its high and low halves, e.g. 0x100000001
        // gives 0.
        int iCode = (int) (l ^ (l >>> 32));
        return this.releaseNotes.hashCode() + HashCodes.hashCombine(this.apkUrl, HashCodes.hashCombine(this.versionName, iCode * 31, 31), 31);
    }

    @Override
    public final String toString() {
        // Produces text of the form UpdateInfo(versionCode=42, versionName=1.2, apkUrl=...,
        // releaseNotes=...).
        StringBuilder sBuilder = new StringBuilder("UpdateInfo(versionCode=");
        sBuilder.append(this.versionCode);
        sBuilder.append(", versionName=");
        sBuilder.append(this.versionName);
        sBuilder.append(", apkUrl=");
        sBuilder.append(this.apkUrl);
        sBuilder.append(", releaseNotes=");
        return sBuilder.append(this.releaseNotes).append(')').toString();
    }
}
