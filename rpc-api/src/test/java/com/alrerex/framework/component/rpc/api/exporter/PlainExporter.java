/*
 * A ServiceExporter bean without IntegrationApi, used to show that serviceId lookups never reach
 * it. It answers success with a null result.
 */
package com.alrerex.framework.component.rpc.api.exporter;

import org.springframework.stereotype.Component;

/**
 * Test exporter: a ServiceExporter bean without IntegrationApi.
 */
@Component
public class PlainExporter implements ServiceExporter {

    @Override
    public ServiceExporterResponse service(ServiceExporterRequest request) {
        return ServiceExporterResponse.buildSuccess(null);
    }
}
