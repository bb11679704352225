/*
 * Entry point that takes the request out of a Parameter, finds its ServiceExporter through
 * InvokerBeanFetcher, runs it, and returns the response in a new Parameter. Exporter failures
 * become a failed response with the default failure code instead of being thrown.
 */
package com.alrerex.framework.component.rpc.httpinvoker.invoker.export;

import com.alrerex.framework.component.rpc.api.constants.RpcApiConstants;
import com.alrerex.framework.component.rpc.api.exception.InvokeExporterServiceException;
import com.alrerex.framework.component.rpc.api.exporter.EntryService;
import com.alrerex.framework.component.rpc.api.exporter.Parameter;
import com.alrerex.framework.component.rpc.api.exporter.ServiceExporter;
import com.alrerex.framework.component.rpc.api.exporter.ServiceExporterRequest;
import com.alrerex.framework.component.rpc.api.exporter.ServiceExporterResponse;
import com.alrerex.framework.component.rpc.api.fetcher.InvokerBeanFetcher;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 服务入口实现类
 *
 */
public class EntryServiceImpl implements EntryService {
	private final static Log logger = LogFactory.getLog(EntryServiceImpl.class);
	
	@Override
	public Parameter service(Parameter parameter) throws InvokeExporterServiceException {
		ServiceExporterRequest request = parameter.getServiceExporterRequest();
		// The lookup sits outside the try block, so anything it throws reaches the caller
		// unconverted.
		ServiceExporter service = InvokerBeanFetcher.getServiceExporter(request);
		
		String serviceId = request.getServiceId();
		try{
			ServiceExporterResponse res = service.service(parameter.getServiceExporterRequest());
			return new Parameter(res);
		}catch(InvokeExporterServiceException e){
			// An InvokeExporterServiceException passes its own message back, unlogged.
			return new Parameter(ServiceExporterResponse.build(false, RpcApiConstants.DEFAULT_BIZ_RESPONSE_FAIL_CODE, e.getMessage(), null));
		}catch(Exception e){
			// Other exceptions are logged with their stack trace, while the caller gets only a
			// generic message naming the serviceId.
			logger.error("***Invoke Service Error Has Occurd In ServiceId[" + serviceId + "]: " + e.getMessage(),e);
			return new Parameter(ServiceExporterResponse.build(false, RpcApiConstants.DEFAULT_BIZ_RESPONSE_FAIL_CODE, "Invoke Service Error Has Occurd In ServiceId[" + serviceId + "]", null));
		}
	}
}
