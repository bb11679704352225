package com.alrerex.framework.component.rpc.api.exporter;

import com.alrerex.framework.component.rpc.api.annotation.IntegrationApi;

/**
 * Test exporter: answers the name it is given, which is required.
 */
@IntegrationApi(serviceId = "echo", requiredFields = {"name"})
public class EchoExporter extends BaseServiceExporter {

    @Override
    protected ServiceExporterResponse serviceInvoke(ServiceExporterRequest request) {
        return responseSuccess(request.getProxyBody().getStr("name"));
    }
}
