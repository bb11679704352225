package com.alrerex.framework.component.rpc.api.exporter;

import com.alrerex.framework.component.rpc.api.exception.InvokeExporterServiceException;

import java.io.Serializable;

/**
 * <p>Integration ServiceExporter</p>
 *
 */
public interface ServiceExporter extends Serializable {

    /**
     * ServiceExporter request by services(by ServiceInvoker)
     *
     * @param request ServiceExporterRequest
     * @return ServiceExporterResponse
     * @throws InvokeExporterServiceException The Exporter Exception for runtime
     */
    ServiceExporterResponse service(ServiceExporterRequest request) throws InvokeExporterServiceException;
}
