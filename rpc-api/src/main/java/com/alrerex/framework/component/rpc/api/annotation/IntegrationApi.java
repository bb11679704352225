package com.alrerex.framework.component.rpc.api.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.core.annotation.AliasFor;
import org.springframework.stereotype.Component;

/**
 * <p>Integration ServiceExporter annotation</p>
 */
@Component
@Documented
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface IntegrationApi {

    /**
     * The ServiceExporter unique key, used to catch bean instance for invoke
     *
     * @return serviceId
     */
    String serviceId() default "";

    /**
     * Bean String ID for spring, this is re define Component annotation value property
     *
     * @return beanId
     */
    @AliasFor(annotation = Component.class)
    String value() default "";

    /**
     * The ServiceExporter required body fields, if miss required fields, will not execute
     *
     * @return String[] requiredFields
     */
    String[] requiredFields() default {};

    /**
     * The ServiceExporter description
     *
     * @return description
     */
    String description() default "";
}
