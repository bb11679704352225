package com.alrerex.framework.component.rpc.api.dispatcher;

import com.alrerex.framework.component.rpc.api.exception.InvokeExporterServiceException;
import com.alrerex.framework.component.rpc.api.exporter.ServiceExporterRequest;
import com.alrerex.framework.component.rpc.api.exporter.ServiceExporterResponse;
import com.alrerex.framework.component.rpc.api.fetcher.InvokerBeanFetcher;

/**
 * <p>API Service invoker</p>
 *
 */
public class ServiceInvoker {

    /**
     * ServiceInvoker request (by ServiceExporterRequest)
     *
     * @param request ServiceExporterRequest
     * @return ServiceExporterResponse
     * @throws InvokeExporterServiceException The Exporter Exception for runtime
     */
    public static ServiceExporterResponse invoke(ServiceExporterRequest request)
        throws InvokeExporterServiceException {

        // Resolves the bean through the serviceId mapping, so an unknown serviceId throws
        // InvokeExporterServiceException before invoke runs.
        return InvokerBeanFetcher.getInvokerProvider(request.getServiceId()).invoke(request);
    }

    /**
     * ServiceInvoker request by invoker bean Id
     *
     * @param invokerBeanId SpringBoot Bean ID
     * @param request       ServiceExporterRequest
     * @return ServiceExporterResponse
     * @throws InvokeExporterServiceException The Exporter Exception for runtime
     */
    public static ServiceExporterResponse invoke(String invokerBeanId, ServiceExporterRequest request)
        throws InvokeExporterServiceException {

        // Skips the serviceId mapping and looks the bean up by its Spring bean ID; a null ID
        // throws.
        return InvokerBeanFetcher.getInvokerProviderByBeanId(invokerBeanId).invoke(request);
    }
}
