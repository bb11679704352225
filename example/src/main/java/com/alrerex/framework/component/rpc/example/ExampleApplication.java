package com.alrerex.framework.component.rpc.example;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * <p>Example application: a provider by default, a caller with the profile "consumer"</p>
 *
 */
@SpringBootApplication(scanBasePackages = "com.alrerex.framework.component.rpc")
public class ExampleApplication {

    /**
     * Start the example
     *
     * @param args command line arguments
     */
    public static void main(String[] args) {
        SpringApplication.run(ExampleApplication.class, args);
    }
}
