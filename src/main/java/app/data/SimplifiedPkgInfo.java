/*
 * Plain mutable holder of one package's identity, version, path, hashes and risk score, with a
 * debug string.
 */
package app.data;


public final class SimplifiedPkgInfo {
    public boolean systemApp;
    public int versionCode;
    public String versionName;
    public String apkPath;
    public String appName;
    public String packageName;
    public String md5;
    public String certSha1;
    public float riskScore;

    /**
     * Builds a one-line summary of every field except riskScore. Only the String fields are
     * wrapped in quotes, and a null String prints as null inside them.
     */
    @Override public String toString() {
        return new StringBuilder("SimplifiedPkgInfo{, isSystemAp=").append(systemApp)
                .append(", versionCode=").append(versionCode)
                .append(", versionName='").append(versionName).append('\'')
                .append(", apkPath='").append(apkPath).append('\'')
                .append(", appName='").append(appName).append('\'')
                .append(", packageName='").append(packageName).append('\'')
                .append(", md5='").append(md5).append('\'')
                .append(", certSha1='").append(certSha1).append('\'')
                .append('}')
                .toString();
    }
}
