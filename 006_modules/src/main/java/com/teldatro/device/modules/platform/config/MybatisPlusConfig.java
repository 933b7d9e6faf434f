package com.teldatro.device.modules.platform.config;

import com.baomidou.mybatisplus.extension.plugins.MybatisPlusInterceptor;
import com.baomidou.mybatisplus.extension.plugins.inner.PaginationInnerInterceptor;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * Page queries (selectPage, page): limit and count. The dialect follows each datasource's URL.
 */
@Configuration
public class MybatisPlusConfig {

    /**
     * Without this interceptor, selectPage and page fetch every row and do not fill the total.
     */
    @Bean
    public MybatisPlusInterceptor mybatisPlusInterceptor() {
        MybatisPlusInterceptor interceptor = new MybatisPlusInterceptor();
        // Created without a maxLimit, so any requested page size is applied as given; pages past
        // the end come back empty.
        interceptor.addInnerInterceptor(new PaginationInnerInterceptor());
        return interceptor;
    }
}
