/*
 * Holds an endpoint URL and a header map; toString also prints connect and read timeouts of 10 and
 * 15 seconds and debug logging on, which are fixed text rather than fields.
 */
package ads;

import java.util.Map;

public final class AnalyticsConfig {
    public final String endpointUrl;
    public final Map<String, String> headers;

    public AnalyticsConfig(String endpointUrl, Map<String, String> map) {
        this.endpointUrl = endpointUrl;
        this.headers = map;
    }

    /**
     * Equality depends on the endpoint and headers; the other values shown in toString are fixed.
     */
    @Override
    public final boolean equals(Object object) {
        if (this == object) return true;

        if (object instanceof AnalyticsConfig) {
            AnalyticsConfig analyticsConfig = (AnalyticsConfig) object;
            Map headersMap = this.headers;
            Map otherHeadersMap = analyticsConfig.headers;

            if (endpointUrl.equals(analyticsConfig.endpointUrl) && headersMap.equals(otherHeadersMap)) return true;
        }

        return false;
    }

    @Override
    public final int hashCode() {
        // The hash chains fixed constants in 31-multiplier steps: endpoint hash plus
        // Long.hashCode(10L), which is 10, times 31, plus 15, times 31, plus the header hash,
        // times 31, plus Boolean.hashCode(true), which is 1231; equal configs therefore hash
        // equal.
        int d2 = (Long.hashCode(10L) + endpointUrl.hashCode()) * 31;
        int d3 = (Long.hashCode(15L) + d2) * 31;
        int headersHash = this.headers.hashCode();
        int hashCode = Boolean.hashCode(true) + (((headersHash + d3) * 31));
        return hashCode;
    }

    @Override
    public final String toString() {
        return "Config(endpointUrl=" + this.endpointUrl + ", connectTimeoutSec=10, readTimeoutSec=15, defaultHeaders=" + this.headers + ", debugLogs=true)";
    }
}
