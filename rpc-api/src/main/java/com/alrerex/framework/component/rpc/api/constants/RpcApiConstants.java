package com.alrerex.framework.component.rpc.api.constants;

import cn.hutool.json.JSONConfig;

/**
 * <p>InteractApi constants class</p>
 *
 */
public interface RpcApiConstants {

    /**
     * Default Exporter bizCode for request processing success.
     */
    String DEFAULT_BIZ_RESPONSE_SUCCESS_CODE = "0";

    /**
     * Default Exporter bizCode for request processing failure.
     */
    String DEFAULT_BIZ_RESPONSE_FAIL_CODE = "-1";

    /**
     * Default Exporter bizCode for request can not blank.
     */
    String DEFAULT_BIZ_RESPONSE_FAIL_CAN_NOT_BE_BLANK_CODE = "10000";

    /**
     * Default Exporter bizMessage for request can not blank.
     */
    String DEFAULT_BIZ_RESPONSE_FAIL_CAN_NOT_BE_BLANK_MESSAGE = "参数['%s']不能为空";

    /**
     * Default bizMessage value for request processing success.
     */
    String DEFAULT_BIZ_RESPONSE_SUCCESS_MESSAGE = "SUCCEED";

    /**
     * hutool JSONConfig 不忽略 null 值
     */
    JSONConfig DEFAULT_API_JSON_CONFIG = JSONConfig.create().setIgnoreNullValue(false);
}
