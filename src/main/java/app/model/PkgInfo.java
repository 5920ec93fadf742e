/*
 * Describes an installed or on-disk APK and turns it into a JSON object with short keys. When sha1
 * is missing and the APK is at most 300 MB, toJson first fills sha1 through populateSha1, so it
 * changes the object it serializes. populateSha1 gets the signing certificates from
 * PackageManager, parses each one as X.509 and stores a hex SHA-1. Failures are logged rather than
 * thrown.
 */
package app.model;

import app.cloud.Preconditions2;

import app.log.AppUtilsKt;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class PkgInfo {
  private static final String TAG = "TL";
  /**
   * represents the application package name
   */
  public String pkgName;
  /**
   * represents the application version code
   */
  public int versionCode;
  /**
   * represents the application version name
   */
  public String versionName;
  /**
   * represents APK file path
   */
  public String pkgPath;
  /**
   * represents the package MD5
   */
  public String md5;
  /**
   * represents the SHA1 of the signing certificate
   */
  public String sha1;
  /**
   * represents package APK file size
   */
  public long pkgSize;
  /**
   * the application name
   */
  public String appName;

  public static void populateSha1(Context context, PkgInfo info, final boolean fromArchive) {
    String pkg = info.pkgName;
    final ArrayList<CertEntry> certEntries = new ArrayList<>();
    try {
      final CertificateFactory cf = CertificateFactory.getInstance("X509");
      final PackageManager localPackageManager = context.getPackageManager();
      final PackageInfo packageInfo;
      // With false, the installed package is looked up by pkgName. With true, the APK file at
      // pkgPath is parsed, so pkgPath must be set.
      if (!fromArchive) {
        packageInfo =
            localPackageManager.getPackageInfo(pkg, PackageManager.GET_SIGNATURES);
      } else {
        packageInfo =
            localPackageManager.getPackageArchiveInfo(info.pkgPath,
                PackageManager.GET_SIGNATURES);
      }
      if (null != packageInfo) {
        Signature[] signs = packageInfo.signatures;
        // Each pass overwrites info.sha1, so with several signatures the digest of the last
        // certificate is the one that remains.
        for (Signature signature : signs) {
          final byte[] certRaw = signature.toByteArray();
          final InputStream certStream = new ByteArrayInputStream(certRaw);
          final X509Certificate x509Cert = (X509Certificate) cf
              .generateCertificate(certStream);
          CertEntry certEntry = new CertEntry();
          certEntry.issuer = x509Cert.getIssuerDN().toString();
          // Milliseconds are truncated to whole seconds; for example, 1,500,000,000,999 ms gives
          // 1,500,000,000.
          certEntry.start = x509Cert.getNotBefore().getTime() / 1000;
          certEntry.expire = x509Cert.getNotAfter().getTime() / 1000;
          // Lowercase hex with no padding; for example, serial 255 becomes ff.
          certEntry.serial = x509Cert.getSerialNumber().toString(16);
          certEntries.add(certEntry);
          final MessageDigest md = MessageDigest.getInstance("SHA1");
          // Digests the whole encoded certificate, not only its key as the variable name suggests.
          final byte[] publicKey = md.digest(x509Cert.getEncoded());
          info.sha1 = Preconditions2.toHex(publicKey);
          certStream.close();
        }
      }
    } catch (PackageManager.NameNotFoundException e) {
      Log.e(TAG, "Package name not found");
    } catch (CertificateException e) {
      Log.e(TAG, "certificate error");
    } catch (final Exception e) {
      AppUtilsKt.logException(e, new StringBuilder("populateSha1 Exception: "));
    }
  }

  public final JSONObject toJson(Context context, final boolean fromArchive) {
    final JSONObject result = new JSONObject();
    try {
      result.put("nm", this.pkgName);
      result.put("md5", this.md5);
      result.put("sz", this.pkgSize);
      // Android's JSONObject.put with a null value removes the key, so src is never present, and
      // cs1 is also absent when sha1 stays null.
      result.put("src", null);
      result.put("vc", this.versionCode);
      result.put("vn", this.versionName);
      if (this.sha1 == null || "".equals(this.sha1)) {
        // Packages larger than 300 MB are not hashed.
        float fsize = (float) this.pkgSize / 1024;
        if (fsize / 1024 > 300) {
          // The empty string is not treated as a final value: the next toJson call sees an empty
          // sha1 and repeats the size check.
          this.sha1 = "";
        } else {
          populateSha1(context, this, fromArchive);
        }
      }
      result.put("cs1", this.sha1);
      String jsonString = result.toString();
    } catch (JSONException e) {
      Log.e(
          "TL",
          new StringBuilder("toJSON JSONException: ").append(e.getMessage()).toString()
      );
    }
    return result;
  }

  @Override
  public final String toString() {
    // pkgSource prints as the literal text null; the version and certificate fields are left out.
    return new StringBuilder("PkgInfo{pkgName='").append(pkgName).append('\'')
        .append(", pkgPath='").append(pkgPath).append('\'')
        .append(", md5='").append(md5).append('\'')
        .append(", pkgSize=").append(pkgSize)
        .append(", pkgSource='").append((String) null).append('\'')
        .append(", appName='").append(appName).append('\'')
        .append('}').toString();
  }
}
