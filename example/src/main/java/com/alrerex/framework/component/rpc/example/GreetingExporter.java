/*
 * Example provider service that answers serviceId "greeting" with a greeting for the required
 * "name" body parameter. It does so by extending BaseServiceExporter and supplying only
 * serviceInvoke.
 */
package com.alrerex.framework.component.rpc.example;

import com.alrerex.framework.component.rpc.api.annotation.IntegrationApi;
import com.alrerex.framework.component.rpc.api.exporter.BaseServiceExporter;
import com.alrerex.framework.component.rpc.api.exporter.ServiceExporterRequest;
import com.alrerex.framework.component.rpc.api.exporter.ServiceExporterResponse;

/**
 * <p>Example exporter: greets the name it is given</p>
 *
 */
@IntegrationApi(serviceId = "greeting", requiredFields = {"name"})
public class GreetingExporter extends BaseServiceExporter {

    @Override
    protected ServiceExporterResponse serviceInvoke(ServiceExporterRequest request) {
        // For name Ann the result is "Hello, Ann!". The test HelloExporter builds the same
        // greeting without the trailing "!".
        return responseSuccess("Hello, " + request.getProxyBody().getStr("name") + "!");
    }
}
