package com.alrerex.framework.component.rpc.api.invoker;

import com.alrerex.framework.component.rpc.api.exception.InvokeExporterServiceException;
import com.alrerex.framework.component.rpc.api.exporter.ServiceExporterRequest;
import com.alrerex.framework.component.rpc.api.exporter.ServiceExporterResponse;

/**
 * 请求处理器
 **/
public interface Invoker {

    /**
     * 接口方法服务调用器
     *
     * @throws InvokeExporterServiceException
     */
    public ServiceExporterResponse invoke(ServiceExporterRequest request) throws InvokeExporterServiceException;

}
