/*
 * Runs a full Spring Boot web server on a random port and calls its own exporters over Spring's
 * HTTP invoker. Requests go through ServiceInvoker.invoke to the remoteInvoker bean, whose
 * SpringHttpInvoker sends them to /entryService on that port. Success, a missing required field, a
 * declared InvokeExporterServiceException and an undeclared exception all come back as responses.
 * An unknown serviceId reaches the caller as an exception.
 */
package com.alrerex.framework.component.rpc.httpinvoker.invoker;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alrerex.framework.component.rpc.api.annotation.IntegrationApi;
import com.alrerex.framework.component.rpc.api.dispatcher.ServiceInvoker;
import com.alrerex.framework.component.rpc.api.exception.InvokeExporterServiceException;
import com.alrerex.framework.component.rpc.api.exporter.BaseServiceExporter;
import com.alrerex.framework.component.rpc.api.exporter.EntryService;
import com.alrerex.framework.component.rpc.api.exporter.ServiceExporterRequest;
import com.alrerex.framework.component.rpc.api.exporter.ServiceExporterResponse;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.SpringBootConfiguration;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.context.SpringBootTest.WebEnvironment;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Lazy;
import org.springframework.remoting.httpinvoker.HttpInvokerProxyFactoryBean;

/**
 * RANDOM_PORT starts a real server, so /entryService is served over HTTP at a port known only
 * after startup.
 */
@SpringBootTest(classes = SpringHttpInvokerTest.Application.class, webEnvironment = WebEnvironment.RANDOM_PORT)
class SpringHttpInvokerTest {

	@SpringBootConfiguration
	@EnableAutoConfiguration
	@ComponentScan("com.alrerex.framework.component.rpc")
	static class Application {

		/**
		 * A caller's invoker, pointed at this application's own port once the server has started.
		 */
		@Bean
		@Lazy
		SpringHttpInvoker remoteInvoker(@Value("${local.server.port}") int port) {
			// Lazy puts creation off until the first call, when the server has started and
			// local.server.port holds its port.
			HttpInvokerProxyFactoryBean proxy = new HttpInvokerProxyFactoryBean();
			proxy.setServiceInterface(EntryService.class);
			proxy.setServiceUrl("http://localhost:" + port + "/entryService");
			// The factory bean is built by hand rather than as a bean, so afterPropertiesSet must
			// run before getObject yields the proxy.
			proxy.afterPropertiesSet();
			SpringHttpInvoker invoker = new SpringHttpInvoker();
			invoker.setServiceProxy((EntryService) proxy.getObject());
			return invoker;
		}
	}

	private static ServiceExporterResponse invoke(ServiceExporterRequest request) {
		// Every test names the invoker bean remoteInvoker explicitly.
		return ServiceInvoker.invoke("remoteInvoker", request);
	}

	@Test
	void exporterAnswersOverHttp() {
		ServiceExporterResponse response = invoke(ServiceExporterRequest.build("hello").addParam("name", "Ann"));
		assertTrue(response.isBizSuccess());
		assertEquals("Hello, Ann", response.getBizResult());
	}

	@Test
	void failuresComeBackAsResponsesAndUnknownServicesThrow() {
		// Without a name, hello fails with code 10000, as the required-field check gives.
		assertEquals("10000", invoke(ServiceExporterRequest.build("hello")).getBizCode());

		ServiceExporterResponse refused = invoke(ServiceExporterRequest.build("refuse"));
		assertFalse(refused.isBizSuccess());
		// A declared InvokeExporterServiceException arrives as code -1 with its message, not with
		// its own code 20001.
		assertEquals("-1", refused.getBizCode());
		assertEquals("refused", refused.getBizMessage());

		ServiceExporterResponse failed = invoke(ServiceExporterRequest.build("fail"));
		assertEquals("-1", failed.getBizCode());
		// An undeclared exception also becomes code -1, but its message names the serviceId rather
		// than the exception's text.
		assertEquals("Invoke Service Error Has Occurd In ServiceId[fail]", failed.getBizMessage());

		InvokeExporterServiceException unknown = assertThrows(InvokeExporterServiceException.class,
				() -> invoke(ServiceExporterRequest.build("nobody")));
		// An unknown serviceId is not turned into a response; the exception is thrown to the
		// caller.
		assertEquals("APP: service [nobody] not available", unknown.getMessage());
	}
}

/**
 * Test exporter: greets the name it is given, which is required.
 */
@IntegrationApi(serviceId = "hello", requiredFields = {"name"})
class HelloExporter extends BaseServiceExporter {

	@Override
	protected ServiceExporterResponse serviceInvoke(ServiceExporterRequest request) {
		return responseSuccess("Hello, " + request.getProxyBody().getStr("name"));
	}
}

/**
 * Test exporter: refuses with a declared service failure.
 */
@IntegrationApi(serviceId = "refuse")
class RefusingExporter extends BaseServiceExporter {

	@Override
	protected ServiceExporterResponse serviceInvoke(ServiceExporterRequest request) {
		// The code 20001 is not what the caller sees; the response carries -1.
		throw new InvokeExporterServiceException("20001", "refused");
	}
}

/**
 * Test exporter: breaks with an undeclared exception.
 */
@IntegrationApi(serviceId = "fail")
class FailingExporter extends BaseServiceExporter {

	@Override
	protected ServiceExporterResponse serviceInvoke(ServiceExporterRequest request) {
		// Undeclared, so the caller gets the generic message with the serviceId fail.
		throw new IllegalStateException("broken");
	}
}
