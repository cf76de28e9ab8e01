package de.epages.ws.common.model;

/**
 * Stand-in for the shop system's web-service client library: why an entry of an answer failed.
 */
public class TError {

    private String message;

    public TError() {
    }

    public TError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    /**
     * An entry of an answer that can carry an error.
     */
    public interface Carrier {
        void setError(TError error);
    }
}
