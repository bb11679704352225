package com.alrerex.framework.component.rpc.api.exporter;

import com.alrerex.framework.component.rpc.api.exception.InvokeExporterServiceException;

/**
 * <p>Entry service</p>
 *
 */
public interface EntryService {

    /**
     * Entry service
     *
     * @param param Parameter
     * @return Parameter
     * @throws InvokeExporterServiceException The Exporter Exception for runtime
     */
    Parameter service(Parameter param) throws InvokeExporterServiceException;
}
