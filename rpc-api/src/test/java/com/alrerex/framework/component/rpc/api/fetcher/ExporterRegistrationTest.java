/*
 * Checks how exporters are registered and found in a web application context that is started once
 * for the whole class. An IntegrationApi exporter is reachable under its serviceId and its
 * required fields are enforced. A nested class is found under Spring's bean name for it. Names
 * with no mapping throw InvokeExporterServiceException or give null. startContext is shared with
 * ExternalInterfaceServiceTest, which adds its own beans.
 */
package com.alrerex.framework.component.rpc.api.fetcher;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alrerex.framework.component.rpc.api.annotation.IntegrationApi;
import com.alrerex.framework.component.rpc.api.dispatcher.ServiceInvoker;
import com.alrerex.framework.component.rpc.api.exception.InvokeExporterServiceException;
import com.alrerex.framework.component.rpc.api.exporter.BaseServiceExporter;
import com.alrerex.framework.component.rpc.api.exporter.ServiceExporter;
import com.alrerex.framework.component.rpc.api.exporter.ServiceExporterRequest;
import com.alrerex.framework.component.rpc.api.exporter.ServiceExporterResponse;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockServletContext;
import org.springframework.web.context.support.AnnotationConfigWebApplicationContext;

class ExporterRegistrationTest {

    /**
     * Refreshed before any test and closed after all of them, so every test sees the same beans.
     */
    private static AnnotationConfigWebApplicationContext context;

    /**
     * Starts a web application context as an application does: the component's scan, with the test's own beans.
     */
    static AnnotationConfigWebApplicationContext startContext(Class<?>... testBeans) {
        AnnotationConfigWebApplicationContext started = new AnnotationConfigWebApplicationContext();
        // MockServletContext lets the web context refresh without a running server.
        started.setServletContext(new MockServletContext());
        started.scan("com.alrerex.framework.component.rpc");
        // register is called only when beans are given, so this class gets the plain scan alone.
        if (testBeans.length > 0) {
            started.register(testBeans);
        }
        // refresh creates the scanned beans; every lookup in the tests needs it to have run.
        started.refresh();
        return started;
    }

    @BeforeAll
    static void start() {
        context = startContext();
    }

    @AfterAll
    static void stop() {
        context.close();
    }

    @Test
    void annotatedExporterRunsBehindItsRequiredFields() {
        // The serviceId echo maps to the bean id echoExporter, the uncapitalized class name of
        // EchoExporter.
        assertEquals("echoExporter", BeanFetcher.getBeanIdByServiceId("echo"));
        ServiceExporter exporter = InvokerBeanFetcher.getAnnotationServiceExporter("echo");

        // A blank name counts as missing. The exporter answers a failure with code 10000 and a
        // message naming the field, instead of echoing the blank.
        ServiceExporterResponse blank = exporter.service(ServiceExporterRequest.build("echo").addParam("name", " "));
        assertFalse(blank.isBizSuccess());
        assertEquals("10000", blank.getBizCode());
        assertTrue(blank.getBizMessage().contains("name"));

        ServiceExporterResponse answer = exporter.service(ServiceExporterRequest.build("echo").addParam("name", "Ann"));
        assertTrue(answer.isBizSuccess());
        assertEquals("Ann", answer.getBizResult());
    }

    /**
     * Spring names this bean "exporterRegistrationTest.JSONExporter", not its uncapitalized simple name.
     */
    @IntegrationApi(serviceId = "json")
    static class JSONExporter extends BaseServiceExporter {

        @Override
        protected ServiceExporterResponse serviceInvoke(ServiceExporterRequest request) {
            return responseSuccess("json");
        }
    }

    @Test
    void exporterIsFoundUnderItsSpringBeanName() {
        // The bean is registered under the nested name given in the class comment, yet the
        // serviceId json still finds it.
        assertEquals("json", InvokerBeanFetcher.getAnnotationServiceExporter("json")
            .service(ServiceExporterRequest.build("json")).getBizResult());
    }

    @Test
    void unknownNamesFindNothing() {
        // plainExporter is a ServiceExporter bean without IntegrationApi, so no serviceId leads to it
        InvokeExporterServiceException unknown = assertThrows(InvokeExporterServiceException.class,
            () -> InvokerBeanFetcher.getServiceExporter(ServiceExporterRequest.build("plainExporter")));
        // The message shows the serviceId in brackets after "APP:".
        assertEquals("APP: service [plainExporter] not available", unknown.getMessage());
        assertThrows(InvokeExporterServiceException.class,
            () -> InvokerBeanFetcher.getAnnotationServiceExporter("plainExporter"));
        // fetchBean gives null rather than throwing for an unknown bean name.
        assertNull(BeanFetcher.fetchBean("nobody", ServiceExporter.class));

        // A null invoker bean id is refused with InvokeExporterServiceException.
        assertThrows(InvokeExporterServiceException.class,
            () -> ServiceInvoker.invoke(null, ServiceExporterRequest.build("echo")));
    }
}
