package com.alrerex.framework.component.rpc.api.exporter;

import cn.hutool.core.util.StrUtil;

import com.alrerex.framework.component.rpc.api.annotation.IntegrationApi;
import com.alrerex.framework.component.rpc.api.constants.RpcApiConstants;
import com.alrerex.framework.component.rpc.api.exception.InvokeExporterServiceException;
import com.alrerex.framework.component.rpc.api.fetcher.BeanFetcher;

/**
 * Base Service Exporter
 *
 */
@IntegrationApi
public abstract class BaseServiceExporter implements ServiceExporter {

    /**
     * ServiceExporter request by services(by ServiceInvoker)
     *
     * @param request ServiceExporterRequest
     * @return ServiceExporterResponse
     * @throws InvokeExporterServiceException The Exception for runtime
     */
    public ServiceExporterResponse service(ServiceExporterRequest request)
        throws InvokeExporterServiceException {

        // service requiredFields check
        String[] serviceRequiredFields = BeanFetcher.getServiceRequiredFields(request.getServiceId());
        // Null means the serviceId has no entry in BeanFetcher, so the check is skipped; an empty
        // array passes as well.
        if (serviceRequiredFields != null) {
            for (String requiredField : serviceRequiredFields) {
                // The value is read as a string: a missing key, null, "" or whitespace-only all
                // count as blank.
                if (StrUtil.isBlank(request.getProxyBody().getStr(requiredField))) {
                    // Stops at the first blank field, so only that field is named; e.g. missing
                    // "orderNo" gives bizCode "10000" and the message formatted with orderNo.
                    return responseFail(
                        RpcApiConstants.DEFAULT_BIZ_RESPONSE_FAIL_CAN_NOT_BE_BLANK_CODE,
                        String.format(RpcApiConstants.DEFAULT_BIZ_RESPONSE_FAIL_CAN_NOT_BE_BLANK_MESSAGE, requiredField)
                    );
                }
            }
        }

        // Subclasses implement serviceInvoke rather than service, so the required-field check
        // above runs before their logic.
        return serviceInvoke(request);
    }

    /**
     * ServiceExporter request by services(by ServiceInvoker)
     *
     * @param request ServiceExporterRequest
     * @return ServiceExporterResponse
     * @throws InvokeExporterServiceException The Exception for runtime
     */
    protected abstract ServiceExporterResponse serviceInvoke(ServiceExporterRequest request)
        throws InvokeExporterServiceException;

    /**
     * ServiceExporter response successful response(Default bizCode: 0)
     *
     * @param data response data
     * @return ServiceExporterResponse
     */
    protected ServiceExporterResponse responseSuccess(Object data) {
        return ServiceExporterResponse.buildSuccess(data);
    }

    /**
     * ServiceExporter response successful response with custom bizCode
     *
     * @param bizCode response bizCode
     * @param data    response data
     * @return ServiceExporterResponse
     */
    protected ServiceExporterResponse responseSuccess(String bizCode, Object data) {
        return ServiceExporterResponse.buildSuccess(bizCode, data);
    }

    /**
     * ServiceExporter response failure response(Default bizCode: -1)
     *
     * @param failMessage response failed Message
     * @return ServiceExporterResponse
     */
    protected ServiceExporterResponse responseFail(String failMessage) {
        return ServiceExporterResponse.build(
            false, RpcApiConstants.DEFAULT_BIZ_RESPONSE_FAIL_CODE, failMessage, null);
    }

    /**
     * ServiceExporter response failure response
     *
     * @param bizCode     response bizCode
     * @param failMessage response message
     * @return ServiceExporterResponse
     */
    protected ServiceExporterResponse responseFail(String bizCode, Object data, String failMessage) {
        return ServiceExporterResponse.build(false, bizCode, failMessage, data);
    }

    /**
     * ServiceExporter failure response
     *
     * @param bizCode response bizCode
     * @return ServiceExporterResponse
     */
    protected ServiceExporterResponse responseFail(String bizCode, Object data) {
        // bizMessage stays null; a String data argument resolves to responseFail(String, String)
        // instead and becomes the message.
        return ServiceExporterResponse.build(false, bizCode, null, data);
    }

    /**
     * ServiceExporter response failure response(Default bizCode: -1)
     *
     * @param data        response data
     * @param failMessage response message
     * @return ServiceExporterResponse
     */
    protected ServiceExporterResponse responseFail(Object data, String failMessage) {
        // A String first argument resolves to responseFail(String, String), so it is taken as
        // bizCode, not data.
        return ServiceExporterResponse.build(false, RpcApiConstants.DEFAULT_BIZ_RESPONSE_FAIL_CODE, failMessage, data);
    }

    /**
     * ServiceExporter response failure response
     *
     * @param bizCode     response bizCode
     * @param failMessage response message
     * @return ServiceExporterResponse
     */
    protected ServiceExporterResponse responseFail(String bizCode, String failMessage) {
        // With two Strings this overload wins over responseFail(String, Object) and
        // responseFail(Object, String).
        return ServiceExporterResponse.build(false, bizCode, failMessage, null);
    }
}
