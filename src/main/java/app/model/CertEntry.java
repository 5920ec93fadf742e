/*
 * Serializable record of one signing certificate, filled by PkgInfo.populateSha1 with its times in
 * seconds.
 */
package app.model;

import java.io.Serializable;

public final class CertEntry implements Serializable {
  public String issuer;
  public String serial;
  public long start;
  public long expire;

  @Override
  public final String toString() {
    // Builds JSON-shaped text. For example, issuer CN=A, serial ff, start 10 and expire 20 give
    // {"pem_issuer":"CN=A","pem_serial":"ff","pem_start":10,"pem_expire":20}.
    return new StringBuilder("{\"pem_issuer\":\"").append(issuer)
            .append("\",\"pem_serial\":\"").append(serial)
            .append("\",\"pem_start\":").append(start)
            .append(",\"pem_expire\":").append(expire)
            .append("}").toString();
  }
}
