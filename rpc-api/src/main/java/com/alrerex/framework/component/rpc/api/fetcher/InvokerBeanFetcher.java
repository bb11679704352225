package com.alrerex.framework.component.rpc.api.fetcher;

import com.alrerex.framework.component.rpc.api.exception.InvokeExporterServiceException;
import com.alrerex.framework.component.rpc.api.exporter.ServiceExporter;
import com.alrerex.framework.component.rpc.api.exporter.ServiceExporterRequest;
import com.alrerex.framework.component.rpc.api.invoker.Invoker;
import com.alrerex.framework.component.rpc.api.service.ExternalInterfaceService;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * <p>Spring Context Fetch Behavior for ServiceInvoker</p>
 *
 */
@Component
public class InvokerBeanFetcher {

    private static InvokerBeanFetcher instance;
    private ExternalInterfaceService externalInterfaceService;

    /**
     * Optional: without an ExternalInterfaceService bean the field stays null and lookups use
     * BeanFetcher's annotation mappings.
     */
    @Autowired(required = false)
    public void setExternalInterfaceService(ExternalInterfaceService externalInterfaceService) {
        this.externalInterfaceService = externalInterfaceService;
    }

    /**
     * Initialize
     */
    @PostConstruct
    public void initialize() {
        instance = this;
    }

    /**
     * Fetch Invoker Provider by application spring bean
     *
     * @param serviceId service Id
     * @return Invoker
     */
    public static Invoker getInvokerProvider(String serviceId) {
        String beanId = getInternalBeanId(serviceId);
        if (beanId == null) {
            throw new InvokeExporterServiceException("APP: service [" + serviceId + "] not available");
        }
        // Unchecked cast to Invoker; a bean of another type fails with ClassCastException at the
        // caller.
        return BeanFetcher.fetchBean(beanId);
    }

    /**
     * Fetch Invoker Provider by application spring bean(DEBUG)
     *
     * @param beanId application spring bean ID
     * @return Invoker
     */
    public static Invoker getInvokerProviderByBeanId(String beanId) {
        if (beanId == null) {
            throw new InvokeExporterServiceException("APP: service invoker bean [" + beanId + "] not found");
        }
        return BeanFetcher.fetchBean(beanId);
    }

    /**
     * Fetch Service Exporter by application spring bean
     *
     * @param request ServiceExporterRequest
     * @return ServiceExporter
     */
    public static ServiceExporter getServiceExporter(ServiceExporterRequest request) {
        String beanId = getInternalBeanId(request.getServiceId());
        if (beanId == null) {
            throw new InvokeExporterServiceException("APP: service [" + request.getServiceId() + "] not available");
        }
        return BeanFetcher.fetchBean(beanId);
    }

    /**
     * Fetch Annotation Service Exporter by application spring bean
     *
     * @param serviceId service Id
     * @return ServiceExporter
     */
    public static ServiceExporter getAnnotationServiceExporter(String serviceId) {
        // Always uses the annotation mapping, even when an ExternalInterfaceService is present.
        String beanId = BeanFetcher.getBeanIdByServiceId(serviceId);
        if (beanId == null) {
            throw new InvokeExporterServiceException("APP: service [" + serviceId + "] not available");
        }
        return BeanFetcher.fetchBean(beanId);
    }

    /**
     * Resolve the bean id for a service id, through the external interface service when present
     *
     * @param serviceId service Id
     * @return bean id, or null
     */
    public static String getInternalBeanId(String serviceId) {
        ExternalInterfaceService externalInterfaceService = instance.externalInterfaceService;

        String beanId = null;
        // Exactly one source answers: the annotation mapping is never consulted as a fallback,
        // even when the external service returns null.
        if (externalInterfaceService == null) {
            beanId = BeanFetcher.getBeanIdByServiceId(serviceId);
        } else {
            beanId = externalInterfaceService.getServiceInvokerBeanId(serviceId);
        }
        return beanId;
    }
}
