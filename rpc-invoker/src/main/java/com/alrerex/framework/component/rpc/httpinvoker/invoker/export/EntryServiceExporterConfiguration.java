package com.alrerex.framework.component.rpc.httpinvoker.invoker.export;

import com.alrerex.framework.component.rpc.api.exporter.EntryService;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.remoting.httpinvoker.HttpInvokerServiceExporter;

/**
 * Serves EntryServiceImpl through Spring's HTTP invoker at the application's
 * /entryService, by the bean name that Spring MVC's bean-name URL mapping reads.
 *
 */
@Configuration
public class EntryServiceExporterConfiguration {

	/**
	 * HTTP invoker exporter of the entry service
	 *
	 * @return HttpInvokerServiceExporter
	 */
	@Bean("/entryService")
	public HttpInvokerServiceExporter entryServiceExporter() {
		HttpInvokerServiceExporter exporter = new HttpInvokerServiceExporter();
		exporter.setService(new EntryServiceImpl());
		exporter.setServiceInterface(EntryService.class);
		return exporter;
	}
}
