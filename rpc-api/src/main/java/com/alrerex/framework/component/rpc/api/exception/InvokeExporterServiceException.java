package com.alrerex.framework.component.rpc.api.exception;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>The ServiceExporter Exception for runtime</p>
 *
 * @see RuntimeException
 */
public class InvokeExporterServiceException extends RuntimeException {

    /**
     * Only the exCode constructors write here, under the key "exCode"; all other constructors
     * leave the map empty.
     */
    private Map<String, String> params = new HashMap<>();

    /**
     * Returns the field itself, so entries a caller adds stay on this exception.
     */
    public Map<String, String> getParams() {
        return params;
    }

    /**
     * Default Construct
     */
    public InvokeExporterServiceException() {
    }

    /**
     * construct with exCode and exMessage
     *
     * @param exCode    extension business code
     * @param exMessage extension business exMessage
     */
    public InvokeExporterServiceException(String exCode, String exMessage) {
        super(exMessage);
        // A null exCode is stored as a null value, which HashMap accepts, so
        // getParams().get("exCode") can be null.
        this.params.put("exCode", exCode);
    }

    /**
     * constructor message
     *
     * @param message message, MayBe, not exception
     */
    public InvokeExporterServiceException(String message) {
        super(message);
    }

    /**
     * constructor exception
     *
     * @param throwable Exception
     */
    public InvokeExporterServiceException(Throwable throwable) {
        super(throwable);
    }

    /**
     * constructor with message and exception
     *
     * @param message   message, MayBe, not exception
     * @param throwable Exception
     */
    public InvokeExporterServiceException(String message, Throwable throwable) {
        super(message, throwable);
    }

    /**
     * constructor with message and exception
     *
     * @param exCode    extension business code
     * @param exMessage extension business exMessage
     * @param throwable Exception
     */
    public InvokeExporterServiceException(String exCode, String exMessage, Throwable throwable) {
        super(exMessage, throwable);
        this.params.put("exCode", exCode);
    }
}
