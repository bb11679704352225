/*
 * Client-side Invoker that wraps a ServiceExporterRequest in a Parameter, hands it to the injected
 * EntryService, and unwraps the ServiceExporterResponse from the Parameter it returns.
 * setServiceProxy must be called before invoke.
 */
package com.alrerex.framework.component.rpc.httpinvoker.invoker;

import com.alrerex.framework.component.rpc.api.exception.InvokeExporterServiceException;
import com.alrerex.framework.component.rpc.api.exporter.EntryService;
import com.alrerex.framework.component.rpc.api.exporter.Parameter;
import com.alrerex.framework.component.rpc.api.exporter.ServiceExporterRequest;
import com.alrerex.framework.component.rpc.api.exporter.ServiceExporterResponse;
import com.alrerex.framework.component.rpc.api.invoker.Invoker;

public class SpringHttpInvoker implements Invoker {
	private EntryService serviceProxy;
	
	public void setServiceProxy(EntryService serviceProxy) {
		this.serviceProxy = serviceProxy;
	}

	public ServiceExporterResponse invoke(ServiceExporterRequest request)
			throws InvokeExporterServiceException {
		// The request and the response each travel inside a Parameter holder, one per direction.
		return this.serviceProxy.service(new Parameter(request)).getServiceExporterResponse();
	}
}
