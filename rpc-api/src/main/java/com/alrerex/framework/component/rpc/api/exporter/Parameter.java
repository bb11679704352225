package com.alrerex.framework.component.rpc.api.exporter;

import cn.hutool.json.JSONUtil;

import java.io.Serializable;

/**
 * <p>Entry service invoke parameter</p>
 *
 */
public class Parameter implements Serializable {

    /**
     * Carries a request or response as one JSON string, so only this string field is serialized.
     */
    private String string;

    /**
     * Construct by request
     *
     * @param request ServiceExporterRequest
     */
    public Parameter(ServiceExporterRequest request) {
        // Uses hutool's default JSON settings, not RpcApiConstants.DEFAULT_API_JSON_CONFIG.
        setString(JSONUtil.toJsonStr(request));
    }

    /**
     * Construct by response
     *
     * @param response ServiceExporterResponse
     */
    public Parameter(ServiceExporterResponse response) {
        setString(JSONUtil.toJsonStr(response));
    }

    /**
     * Get ServiceExporterRequest
     *
     * @return ServiceExporterRequest
     */
    public ServiceExporterRequest getServiceExporterRequest() {
        // Parses the string again on every call and returns a new object each time.
        return JSONUtil.toBean(getString(), ServiceExporterRequest.class);
    }

    /**
     * Get ServiceExporterResponse
     *
     * @return ServiceExporterResponse
     */
    public ServiceExporterResponse getServiceExporterResponse() {
        return JSONUtil.toBean(getString(), ServiceExporterResponse.class);
    }

    /**
     * Get raw string
     *
     * @return String
     */
    public String getString() {
        return string;
    }

    /**
     * Set raw string
     *
     * @param string raw string
     */
    public void setString(String string) {
        this.string = string;
    }
}
