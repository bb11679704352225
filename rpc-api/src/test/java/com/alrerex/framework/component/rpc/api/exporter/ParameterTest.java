/*
 * Checks that Parameter, built from a request or a response, hands back an equal one. Every field
 * set before the round trip is asserted after it.
 */
package com.alrerex.framework.component.rpc.api.exporter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.HashMap;

import org.junit.jupiter.api.Test;

class ParameterTest {

    @Test
    void requestAndResponseComeBackWholeFromJson() {
        ServiceExporterRequest request = ServiceExporterRequest
            .build("echo", new HashMap<>(), "http://localhost/callback").addParam("name", "Ann");
        // The serviceId, the body parameter and the callback url must all survive the round trip
        // through Parameter.
        ServiceExporterRequest requestBack = new Parameter(request).getServiceExporterRequest();
        assertEquals("echo", requestBack.getServiceId());
        assertEquals("Ann", requestBack.getProxyBody().getStr("name"));
        assertEquals("http://localhost/callback", requestBack.getCallbackUrl());

        // A failed response that still carries code 10000, a message and a result, so all four
        // fields are checked, including the result of a failure.
        ServiceExporterResponse response = ServiceExporterResponse.build(false, "10000", "blank", "result");
        ServiceExporterResponse responseBack = new Parameter(response).getServiceExporterResponse();
        assertFalse(responseBack.isBizSuccess());
        assertEquals("10000", responseBack.getBizCode());
        assertEquals("blank", responseBack.getBizMessage());
        assertEquals("result", responseBack.getBizResult());
    }
}
