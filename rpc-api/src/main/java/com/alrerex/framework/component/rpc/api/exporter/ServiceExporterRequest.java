package com.alrerex.framework.component.rpc.api.exporter;

import cn.hutool.core.map.MapProxy;
import cn.hutool.core.map.MapUtil;

import java.io.Serializable;
import java.util.Map;

/**
 * <p>Integration ServiceInvoker Request</p>
 *
 */
public class ServiceExporterRequest implements Serializable {

    /**
     * Service Id
     */
    private String serviceId;

    /**
     * Request body Map
     */
    private Map body;

    /**
     * The callback Url
     */
    private String callbackUrl;

    /**
     * Default Construct
     *
     * @param serviceId the service id
     */
    private ServiceExporterRequest(String serviceId) {
        this.serviceId = serviceId;
        // Starts with an empty mutable map so addParam can be chained right after
        // build(serviceId).
        body = MapUtil.newHashMap();
    }

    /**
     * Construct
     *
     * @param serviceId the service id
     * @param body      the body map
     */
    private ServiceExporterRequest(String serviceId, Map body) {
        this.serviceId = serviceId;
        // Keeps the caller's map as is: addParam then writes into it, a null map makes addParam
        // throw NullPointerException, and an unmodifiable map makes it throw
        // UnsupportedOperationException.
        this.body = body;
    }

    /**
     * Construct
     *
     * @param serviceId   the service id
     * @param body        the body map
     * @param callbackUrl the callback url
     */
    private ServiceExporterRequest(String serviceId, Map body, String callbackUrl) {
        this.serviceId = serviceId;
        this.body = body;
        this.callbackUrl = callbackUrl;
    }

    /**
     * Add Request Body param
     *
     * @param key   parameter key
     * @param value parameter value
     */
    public ServiceExporterRequest addParam(String key, Object value) {
        // Returns this for chaining; a repeated key overwrites the earlier value.
        this.body.put(key, value);
        return this;
    }

    /**
     * build instance
     *
     * @param serviceId serviceId
     * @return ServiceExporterRequest
     */
    public static ServiceExporterRequest build(String serviceId) {
        return new ServiceExporterRequest(serviceId);
    }

    /**
     * build instance
     *
     * @param serviceId serviceId
     * @param body      body Map
     * @return ServiceExporterRequest
     */
    public static ServiceExporterRequest build(String serviceId, Map body) {
        return new ServiceExporterRequest(serviceId, body);
    }

    /**
     * build instance
     *
     * @param serviceId   serviceId
     * @param body        body Map
     * @param callbackUrl the callback Url
     * @return ServiceExporterRequest
     */
    public static ServiceExporterRequest build(String serviceId, Map body, String callbackUrl) {
        // Only this overload and setCallbackUrl set callbackUrl; other builds leave it null.
        return new ServiceExporterRequest(serviceId, body, callbackUrl);
    }

    /**
     * Set Service ID
     *
     * @param serviceId the service ID
     */
    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    /**
     * Get Service ID
     *
     * @return Service ID
     */
    public String getServiceId() {
        return serviceId;
    }

    /**
     * Get Request Body
     *
     * @return Request Body
     */
    public Map getBody() {
        return body;
    }

    /**
     * Set Request Body
     *
     * @param body Request Body
     */
    public void setBody(Map body) {
        this.body = body;
    }

    /**
     * Get Request Body Proxy Object
     *
     * @return MapProxy
     */
    public MapProxy getProxyBody() {
        // A new proxy over the current body on every call; BaseServiceExporter reads required
        // fields through it with getStr.
        return MapProxy.create(body);
    }

    /**
     * 获取 api callback url
     *
     * @return callbackUrl
     */
    public String getCallbackUrl() {
        return callbackUrl;
    }

    /**
     * 设置 api callback url
     *
     * @param callbackUrl callback url
     */
    public void setCallbackUrl(String callbackUrl) {
        this.callbackUrl = callbackUrl;
    }
}
