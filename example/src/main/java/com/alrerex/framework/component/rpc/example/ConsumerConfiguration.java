package com.alrerex.framework.component.rpc.example;

import cn.hutool.core.util.StrUtil;
import cn.hutool.json.JSONUtil;

import com.alrerex.framework.component.rpc.api.dispatcher.ServiceInvoker;
import com.alrerex.framework.component.rpc.api.exporter.EntryService;
import com.alrerex.framework.component.rpc.api.exporter.ServiceExporterRequest;
import com.alrerex.framework.component.rpc.api.service.ExternalInterfaceService;
import com.alrerex.framework.component.rpc.httpinvoker.invoker.SpringHttpInvoker;

import java.util.List;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.ApplicationRunner;
import org.springframework.boot.SpringApplication;
import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Profile;
import org.springframework.remoting.httpinvoker.HttpInvokerProxyFactoryBean;

/**
 * <p>Example caller: invokes a provider's service once from the command line, then exits</p>
 *
 */
@Configuration
@Profile("consumer")
public class ConsumerConfiguration {

    /**
     * HTTP invoker proxy of the provider's entry service
     *
     * @param providerUrl the provider's base url
     * @return HttpInvokerProxyFactoryBean
     */
    @Bean
    public HttpInvokerProxyFactoryBean entryService(@Value("${provider.url}") String providerUrl) {
        HttpInvokerProxyFactoryBean proxy = new HttpInvokerProxyFactoryBean();
        proxy.setServiceInterface(EntryService.class);
        proxy.setServiceUrl(providerUrl + "/entryService");
        return proxy;
    }

    /**
     * The invoker that carries calls to the provider
     *
     * @param entryService the entry service proxy
     * @return SpringHttpInvoker
     */
    @Bean
    public SpringHttpInvoker providerInvoker(EntryService entryService) {
        SpringHttpInvoker invoker = new SpringHttpInvoker();
        invoker.setServiceProxy(entryService);
        return invoker;
    }

    /**
     * Every service name is served by the provider's invoker
     *
     * @return ExternalInterfaceService
     */
    @Bean
    public ExternalInterfaceService externalInterfaceService() {
        return serviceName -> "providerInvoker";
    }

    /**
     * Invoke: the first argument is the serviceId, the rest are key=value body parameters
     *
     * @param context application context, closed once the response is printed
     * @return ApplicationRunner
     */
    @Bean
    public ApplicationRunner invokeOnce(ApplicationContext context) {
        return args -> {
            List<String> words = args.getNonOptionArgs();
            ServiceExporterRequest request = ServiceExporterRequest.build(words.get(0));
            for (String param : words.subList(1, words.size())) {
                request.addParam(StrUtil.subBefore(param, "=", false), StrUtil.subAfter(param, "=", false));
            }
            System.out.println(JSONUtil.toJsonStr(ServiceInvoker.invoke(request)));
            System.exit(SpringApplication.exit(context));
        };
    }
}
