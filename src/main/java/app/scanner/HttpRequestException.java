package app.scanner;

/** A cloud-scan HTTP call that answered with a status other than 200; toErrorCode maps it. */
public final class HttpRequestException extends Exception {
    public final int statusCode;

    public HttpRequestException(int statusCode) {
        super("HTTP status " + statusCode);
        this.statusCode = statusCode;
    }
}
