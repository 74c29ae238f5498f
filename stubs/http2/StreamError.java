// Stand-in for OkHttp's http2 ErrorCode.
package http2;

public enum StreamError {
    NO_ERROR, PROTOCOL_ERROR
}
