package com.alrerex.framework.component.rpc.api.exporter;

import cn.hutool.json.JSONUtil;

import com.alrerex.framework.component.rpc.api.constants.RpcApiConstants;

import java.io.Serializable;

/**
 * <p>Integration ServiceInvoker response</p>
 *
 */
public class ServiceExporterResponse implements Serializable {

    /**
     * Service bizCode flag [true/false]
     */
    private boolean bizSuccess;

    /**
     * Service bizCode
     */
    private String bizCode;

    /**
     * Service bizMessage
     */
    private String bizMessage;

    /**
     * The origin service data
     */
    private Object bizResult;

    /**
     * Get string data
     *
     * @return string data
     */
    public String bizResultOriginString() {
        // Uses hutool's default JSON settings, not RpcApiConstants.DEFAULT_API_JSON_CONFIG.
        return JSONUtil.toJsonStr(bizResult);
    }

    /**
     * Construct Method
     *
     * @param bizSuccess business request flag
     * @param bizCode    business request bizCode
     * @param bizMessage business bizMessage
     * @param bizResult  business processing result
     */
    private ServiceExporterResponse(boolean bizSuccess, String bizCode, String bizMessage, Object bizResult) {
        this.bizSuccess = bizSuccess;
        this.bizCode = bizCode;
        this.bizMessage = bizMessage;
        this.bizResult = bizResult;
    }

    /**
     * Construct Method
     */
    private ServiceExporterResponse() {
    }

    /**
     * Constructs a success response
     *
     * @param bizResult bizResult
     * @return ServiceExporterResponse
     */
    public static ServiceExporterResponse buildSuccess(Object bizResult) {
        return new ServiceExporterResponse(true,
            RpcApiConstants.DEFAULT_BIZ_RESPONSE_SUCCESS_CODE,
            RpcApiConstants.DEFAULT_BIZ_RESPONSE_SUCCESS_MESSAGE,
            bizResult);
    }

    /**
     * Constructs a success response
     *
     * @param bizCode   bizCode
     * @param bizResult bizResult
     * @return ServiceExporterResponse
     */
    public static ServiceExporterResponse buildSuccess(String bizCode, Object bizResult) {
        // bizSuccess stays true and the message stays "SUCCEED" whatever bizCode is passed, so
        // success is read from bizSuccess, not from bizCode == "0".
        return new ServiceExporterResponse(true,
            bizCode,
            RpcApiConstants.DEFAULT_BIZ_RESPONSE_SUCCESS_MESSAGE,
            bizResult);
    }

    /**
     * Constructs a custom response
     *
     * @param bizSuccess business request flag
     * @param bizCode    business bizCode
     * @param bizMessage business bizMessage
     * @param bizResult  business data
     * @return ServiceExporterResponse
     */
    public static ServiceExporterResponse build(boolean bizSuccess, String bizCode, String bizMessage, Object bizResult) {
        // Nothing ties bizSuccess to bizCode here; build(true, "-1", ...) is accepted as given.
        return new ServiceExporterResponse(bizSuccess, bizCode, bizMessage, bizResult);
    }

    /**
     * Constructs a empty response
     *
     * @return ServiceExporterResponse
     */
    public static ServiceExporterResponse build() {
        // The result has bizSuccess false and every other field null until the setters fill them.
        return new ServiceExporterResponse();
    }

    public boolean isBizSuccess() {
        return bizSuccess;
    }

    /**
     * Setting business success
     *
     * @param bizSuccess business request flag
     */
    public void setBizSuccess(boolean bizSuccess) {
        this.bizSuccess = bizSuccess;
    }

    public String getBizCode() {
        return bizCode;
    }

    /**
     * Setting business bizCode
     *
     * @param bizCode business processing bizCode
     */
    public void setBizCode(String bizCode) {
        this.bizCode = bizCode;
    }

    public String getBizMessage() {
        return bizMessage;
    }

    /**
     * Setting business message
     *
     * @param bizMessage business message
     */
    public void setBizMessage(String bizMessage) {
        this.bizMessage = bizMessage;
    }

    public Object getBizResult() {
        return bizResult;
    }

    /**
     * Setting business result
     *
     * @param bizResult business result
     */
    public void setBizResult(Object bizResult) {
        this.bizResult = bizResult;
    }
}
