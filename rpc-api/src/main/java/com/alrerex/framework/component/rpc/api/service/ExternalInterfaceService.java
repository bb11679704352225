/*
 * Maps a service name to the bean id of its invoker.
 */
package com.alrerex.framework.component.rpc.api.service;

public interface ExternalInterfaceService {
    /**
     * 通过服务名称获取接口的服务调用invoker
     */
    public String getServiceInvokerBeanId(String serviceName);
}
