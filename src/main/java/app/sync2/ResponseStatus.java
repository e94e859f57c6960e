/*
 * Named response statuses, each declared with an HTTP-style numeric code.
 */
package app.sync2;

public enum ResponseStatus {
    SUCCESS(200),
    BAD_REQUEST(400),
    TIMEOUT(408),
    PAYLOAD_TOO_LARGE(413),
    TOO_MANY_REQUESTS(429),
    FAILED(500);

    ResponseStatus(int code) {
    }
}
