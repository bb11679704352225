package com.alrerex.framework.component.rpc.api.fetcher;

import com.alrerex.framework.component.rpc.api.annotation.IntegrationApi;
import com.alrerex.framework.component.rpc.api.exporter.ServiceExporter;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.context.ApplicationListener;
import org.springframework.context.event.ContextRefreshedEvent;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;
import org.springframework.web.context.WebApplicationContext;

/**
 * <p>Spring Context Fetch Behavior</p>
 *
 */
@Component
public class BeanFetcher implements ApplicationContextAware, ApplicationListener<ContextRefreshedEvent> {

    private static final Log logger = LogFactory.getLog(BeanFetcher.class);
    /**
     * Static, so the lookups below work through class methods; it is set once by
     * setApplicationContext and is null before that.
     */
    private static WebApplicationContext context;
    private static BeanFetcher instance;

    /**
     * Integration serviceId and BeanId Mapping
     * Key: serviceId
     * Value: Bean ID
     */
    private static Map<String, String> SERVICE_ID_BEAN_ID_MAPPINGS = new HashMap<>();

    /**
     * Add Service Bean Mapping
     *
     * @param serviceId Service ID
     * @param beanId    Bean ID
     */
    private void addServiceBeanMapping(String serviceId, String beanId) {
        // A second exporter with the same serviceId replaces the earlier bean ID without any log
        // line.
        SERVICE_ID_BEAN_ID_MAPPINGS.put(serviceId, beanId);
    }

    /**
     * Fetch BeanId by serviceId
     *
     * @param serviceId Service Id
     * @return Bean id
     */
    public static String getBeanIdByServiceId(String serviceId) {
        // Null for an unregistered serviceId, and for every serviceId until the root context
        // refresh has filled the map.
        return SERVICE_ID_BEAN_ID_MAPPINGS.get(serviceId);
    }

    /**
     * Integration serviceId and required field
     * Key: serviceId
     * Value: required fields
     */
    private static Map<String, String[]> SERVICE_ID_REQUIRED_FIELDS_MAPPINGS = new HashMap<>();

    /**
     * Add Service Required fields
     *
     * @param serviceId      Service ID
     * @param requiredFields required fields
     */
    private void addServiceRequiredFieldsMapping(String serviceId, String[] requiredFields) {
        SERVICE_ID_REQUIRED_FIELDS_MAPPINGS.put(serviceId, requiredFields);
    }

    /**
     * Fetch required fields by serviceId
     *
     * @param serviceId Service Id
     * @return String[] required fields
     */
    public static String[] getServiceRequiredFields(String serviceId) {
        // Null for an unregistered serviceId; an annotated exporter that declares no
        // requiredFields gives an empty array.
        return SERVICE_ID_REQUIRED_FIELDS_MAPPINGS.get(serviceId);
    }

    /**
     * Setting applicationContext, it will be invoked by Spring controlling.
     *
     * @param applicationContext applicationContext by Spring
     * @throws BeansException spring exception
     */
    @Override
    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        // Only the first context is kept, and the cast throws ClassCastException if that context
        // is not a WebApplicationContext.
        if (context == null) {
            context = (WebApplicationContext) applicationContext;
        }
    }

    /**
     * Get ApplicationContext Instance
     *
     * @return ApplicationContext
     */
    public static ApplicationContext getApplicationContext() {
        return context;
    }

    /**
     * Fetch Spring bean by beanId
     *
     * @param beanId beanId
     * @return T
     */
    public static <T> T fetchBean(String beanId) {
        // Unchecked cast: a bean of the wrong type fails with ClassCastException at the caller's
        // assignment, not here.
        return (T) context.getBean(beanId);
    }

    /**
     * Fetch Spring bean by type
     *
     * @param clazz Bean class type
     * @return T
     */
    public static <T> T fetchBean(Class<T> clazz) {
        return context.getBean(clazz);
    }

    /**
     * Fetch Spring bean by name and type, null if no bean with that name
     *
     * @param name  bean name
     * @param clazz Bean class type
     * @return T
     */
    public static <T> T fetchBean(String name, Class<T> clazz) {
        // Turns an unknown name into null; a bean of the wrong type still makes getBean throw.
        if (!context.containsBean(name)) {
            return null;
        }
        return context.getBean(name, clazz);
    }

    /**
     * Return the service runtime name
     *
     * @return Application Name
     */
    public static String getApplicationName() {
        return context.getApplicationName();
    }

    /**
     * Handle an application event.
     *
     * @param event Spring Context refreshed Event
     */
    @Override
    public void onApplicationEvent(ContextRefreshedEvent event) {
        // Only the root context's refresh builds the mappings, so a child context refresh does not
        // register exporters again.
        if (event.getApplicationContext().getParent() == null) {

            instance = this;

            // Only beans of type ServiceExporter are scanned.
            Map<String, ServiceExporter> serviceExporters = context.getBeansOfType(ServiceExporter.class);
            for (Map.Entry<String, ServiceExporter> serviceExporterEntry : serviceExporters.entrySet()) {
                // The annotation is read from the runtime class, and IntegrationApi is not
                // @Inherited, so it must sit on that exact class.
                Class<?> clazz = serviceExporterEntry.getValue().getClass();
                String className = clazz.getName();
                IntegrationApi anno = clazz.getAnnotation(IntegrationApi.class);
                if (anno != null) {
                    String serviceId = anno.serviceId();
                    // Without a serviceId the bean gets no mapping and can be reached only by its
                    // bean ID.
                    if (StringUtils.isEmpty(serviceId)) {
                        logger.info("ServiceExporter Class [" + className + "] serviceId is not assigned, just declare class to spring bean.");
                        continue;
                    }
                    String beanId = anno.value();
                    if (StringUtils.isEmpty(beanId)) {
                        // The bean's own name as Spring registered it, e.g. "orderQueryExporter".
                        beanId = serviceExporterEntry.getKey();
                    }

                    addServiceBeanMapping(serviceId, beanId);

                    String[] requiredFields = anno.requiredFields();

                    addServiceRequiredFieldsMapping(serviceId, requiredFields);

                } else {
                    logger.warn("!! " + "ServiceExporter Class [" + className + "] is not annotated IntegrationApi, Service is not Registered !!");
                }
            }
        }
    }

}
