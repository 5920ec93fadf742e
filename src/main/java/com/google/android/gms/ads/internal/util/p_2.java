package com.google.android.gms.ads.internal.util;

import java.io.File;
import java.security.MessageDigest;
import java.util.concurrent.Callable;

import app.cloud.Preconditions2;
import app.data.SimplifiedPkgInfo;
import app.log.DeviceInfoUtils;
import app.model.PkgInfo;

/**
 * The scanner's per-APK task (kind 3): hashes one APK file and returns its PkgInfo for the
 * verdict lookups. A cached md5 (from the simplifiedapp table) is reused instead of hashing again.
 */
public class p_2 implements Callable<PkgInfo> {
    public final SimplifiedPkgInfo info;
    public final int kind;

    public p_2(SimplifiedPkgInfo info, int kind) {
        this.info = info;
        this.kind = kind;
    }

    /** SHA-1 of the given bytes (a DER signing certificate) as lower-case hex, or null. */
    public static String b(byte[] bytes) {
        try {
            return Preconditions2.toHex(MessageDigest.getInstance("SHA1").digest(bytes));
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public PkgInfo call() {
        File file = new File(info.apkPath);
        if (!file.exists()) return null;
        PkgInfo pkgInfo = new PkgInfo();
        pkgInfo.pkgName = info.packageName;
        pkgInfo.versionCode = info.versionCode;
        pkgInfo.versionName = info.versionName;
        pkgInfo.pkgPath = info.apkPath;
        pkgInfo.pkgSize = file.length();
        pkgInfo.appName = info.appName;
        pkgInfo.sha1 = info.certSha1;
        pkgInfo.md5 = info.md5 != null && !info.md5.isEmpty() ? info.md5 : DeviceInfoUtils.getFileMd5(file);
        return pkgInfo.md5 == null ? null : pkgInfo;
    }
}
