/*
 * Unchecked exception that wraps runtime failures while building a shop's web service
 * configuration.
 */
package com.epages.ep6.soap.client;

final class SoapConfigurationException extends RuntimeException {
    private static final long serialVersionUID = 7370125334380355422L;

    public SoapConfigurationException(String message, Throwable cause) {
        super(message, cause);
    }
}
