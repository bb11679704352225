/*
 * Checks that ServiceInvoker.invoke without an invoker id asks the ExternalInterfaceService bean
 * which invoker to use. GreetingNames maps greeting to the LocalInvoker bean, which answers with
 * its own name and the serviceId. Any other serviceId gets null and the call throws, even echo,
 * which an annotated exporter in the scanned context serves.
 */
package com.alrerex.framework.component.rpc.api.fetcher;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.alrerex.framework.component.rpc.api.dispatcher.ServiceInvoker;
import com.alrerex.framework.component.rpc.api.exception.InvokeExporterServiceException;
import com.alrerex.framework.component.rpc.api.exporter.ServiceExporterRequest;
import com.alrerex.framework.component.rpc.api.exporter.ServiceExporterResponse;
import com.alrerex.framework.component.rpc.api.invoker.Invoker;
import com.alrerex.framework.component.rpc.api.service.ExternalInterfaceService;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.web.context.support.AnnotationConfigWebApplicationContext;

class ExternalInterfaceServiceTest {

    private static AnnotationConfigWebApplicationContext context;

    @BeforeAll
    static void start() {
        // Adds both test beans to the scanned context under their uncapitalized class names;
        // GreetingNames relies on the name localInvoker.
        context = ExporterRegistrationTest.startContext(LocalInvoker.class, GreetingNames.class);
    }

    @AfterAll
    static void stop() {
        context.close();
    }

    @Test
    void invokeGoesToTheInvokerThatTheExternalServiceNames() {
        ServiceExporterResponse response = ServiceInvoker.invoke(ServiceExporterRequest.build("greeting"));
        // The result proves the call went to localInvoker: the prefix comes from that invoker and
        // "greeting" comes from the request.
        assertEquals("localInvoker:greeting", response.getBizResult());

        // The external service alone answers, even for a serviceId that an exporter's annotation maps.
        assertThrows(InvokeExporterServiceException.class,
            () -> ServiceInvoker.invoke(ServiceExporterRequest.build("echo")));
    }
}

/**
 * Test invoker: answers with its name and the serviceId it was called for.
 */
class LocalInvoker implements Invoker {

    @Override
    public ServiceExporterResponse invoke(ServiceExporterRequest request) {
        return ServiceExporterResponse.buildSuccess("localInvoker:" + request.getServiceId());
    }
}

/**
 * Test name resolution: only "greeting" has an invoker.
 */
class GreetingNames implements ExternalInterfaceService {

    @Override
    public String getServiceInvokerBeanId(String serviceName) {
        // Null for any other name, which the test shows ServiceInvoker.invoke turns into an
        // exception.
        return "greeting".equals(serviceName) ? "localInvoker" : null;
    }
}
