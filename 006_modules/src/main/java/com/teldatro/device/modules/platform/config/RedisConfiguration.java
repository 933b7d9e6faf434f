/*
 * Builds eight separately named StringRedisTemplate beans, each with its own Lettuce connection
 * factory, from host, port, password and database settings injected from properties. The shop-web
 * and device templates each use their own server, while the six dms templates share one host, port
 * and password and differ only in database index. Every template goes through
 * getStringRedisTemplate, which starts its factory by hand and records it so that destroy() can
 * shut all of them down when the context closes.
 */
package com.teldatro.device.modules.platform.config;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.commons.pool2.impl.GenericObjectPoolConfig;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.DisposableBean;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.redis.connection.RedisPassword;
import org.springframework.data.redis.connection.RedisStandaloneConfiguration;
import org.springframework.data.redis.connection.lettuce.LettuceConnectionFactory;
import org.springframework.data.redis.connection.lettuce.LettucePoolingClientConfiguration;
import org.springframework.data.redis.core.StringRedisTemplate;

@Configuration
public class RedisConfiguration implements DisposableBean {

    private static final Logger log  = LoggerFactory.getLogger(RedisConfiguration.class);

    /**
     * The factories are built with new rather than as Spring beans, so the container never closes
     * them; this list is the only record destroy() uses to release their connections.
     */
    private final List<LettuceConnectionFactory> factories = new CopyOnWriteArrayList<>();

    /**
     * Used with Duration.ofSeconds, so this property is read as whole seconds.
     */
    @Value("${redis.timeout}")
    private int timeout;

    @Value("${redis.pool.max-active}")
    private int maxActive;

    @Value("${redis.pool.max-idle}")
    private int maxIdle;

    @Value("${redis.pool.min-idle}")
    private int minIdle;

    /**
     * Passed to setMaxWaitMillis, so this value is in milliseconds.
     */
    @Value("${redis.pool.max-wait}")
    private int maxWait;

    @Value("${redis.shopweb.host}")
    private String shopWebHost;

    @Value("${redis.shopweb.port}")
    private int shopWebPort;

    @Value("${redis.shopweb.password}")
    private String shopWebPassword;

    @Value("${redis.shopweb.database}")
    private int shopWebDatabase;


    @Value("${redis.device.host}")
    private String deviceHost;

    @Value("${redis.device.port}")
    private int devicePort;

    @Value("${redis.device.password}")
    private String devicePassword;

    @Value("${redis.device.database}")
    private int deviceDatabase;


    @Value("${redis.dms.host}")
    private String dmsHost;

    @Value("${redis.dms.port}")
    private int dmsPort;

    /**
     * Defaults to null when the property is absent; RedisPassword.of(null) then yields no
     * password, so the dms server is contacted without AUTH.
     */
    @Value("${redis.dms.password:#{null}}")
    private String dmsPassword;

    @Value("${redis.dms.database.kd}")
    private int dmsKdDatabase;
    @Value("${redis.dms.database.dms}")
    private int dmsDmsDatabase;
    @Value("${redis.dms.database.gb}")
    private int dmsGbDatabase;
    /**
     * The only database index with a default: database 7 is used when the property is missing.
     */
    @Value("${redis.dms.database.wifi:7}")
    private int dmsWifiDmsDatabase;

    @Value("${redis.dms.database.gbCascade}")
    private int dmsGbCascadeDatabase;
    @Value("${redis.dms.database.dmsLite}")
    private int dmsDmsLiteDatabase;

    @Bean
    public GenericObjectPoolConfig getPoolConfig(){
        GenericObjectPoolConfig poolConfig=new GenericObjectPoolConfig();
        poolConfig.setMaxTotal(maxActive);
        poolConfig.setMaxIdle(maxIdle);
        poolConfig.setMinIdle(minIdle);
        poolConfig.setMaxWaitMillis(maxWait);
        return poolConfig;
    }


    @Bean(name = "shopwebStringRedisTemplate")
    public StringRedisTemplate getShopwebRedisTemplate() {
        return getStringRedisTemplate(shopWebHost, shopWebPort, shopWebPassword, shopWebDatabase);
    }

    @Bean(name = "deviceStringRedisTemplate")
    public StringRedisTemplate getDeviceRedisTemplate() {
        return getStringRedisTemplate(deviceHost, devicePort, devicePassword, deviceDatabase);
    }

    /**
     * The dms templates differ only in the database index, e.g. dmsWifi uses dmsWifiDmsDatabase,
     * which is 7 unless configured.
     */
    @Bean(name = "dmsDmsStringRedisTemplate")
    public StringRedisTemplate getDmsDmsStringRedisTemplate() {
        return getStringRedisTemplate(dmsHost, dmsPort, dmsPassword, dmsDmsDatabase);
    }

    @Bean(name = "dmsDmsLiteStringRedisTemplate")
    public StringRedisTemplate getDmsDmsLiteStringRedisTemplate() {
        return getStringRedisTemplate(dmsHost, dmsPort, dmsPassword, dmsDmsLiteDatabase);
    }

    @Bean(name = "dmsWifiStringRedisTemplate")
    public StringRedisTemplate getDmsWifiStringRedisTemplate() {
        log.info("dmsWifiStringRedisTemplate inint {}   {}  {}", dmsHost, dmsPort, dmsWifiDmsDatabase);
        return getStringRedisTemplate(dmsHost, dmsPort, dmsPassword, dmsWifiDmsDatabase);
    }



    @Bean(name = "dmsKdStringRedisTemplate")
    public StringRedisTemplate getDmsKdRedisTemplate() {
        return getStringRedisTemplate(dmsHost, dmsPort, dmsPassword, dmsKdDatabase);
    }

    @Bean(name = "dmsGbStringRedisTemplate")
    public StringRedisTemplate getDmsGbRedisTemplate() {
        return getStringRedisTemplate(dmsHost, dmsPort, dmsPassword, dmsGbDatabase);
    }

    @Bean(name = "dmsGbCascadeStringRedisTemplate")
    public StringRedisTemplate getDmsGbCascadeRedisTemplate() {
        return getStringRedisTemplate(dmsHost, dmsPort, dmsPassword, dmsGbCascadeDatabase);
    }

    /**
     * 生成redis
     */
    private StringRedisTemplate getStringRedisTemplate(String host, Integer port, String password, Integer database) {
        // Standalone mode: a single server, no sentinel or cluster.
        RedisStandaloneConfiguration configuration = new RedisStandaloneConfiguration();
        configuration.setHostName(host);
        configuration.setPort(port);
        configuration.setPassword(RedisPassword.of(password));
        // Every command gets the same timeout, e.g. redis.timeout=3 gives 3 seconds.
        LettucePoolingClientConfiguration clientConfiguration = LettucePoolingClientConfiguration.builder()
                .commandTimeout(Duration.ofSeconds(timeout))
                .poolConfig(getPoolConfig())
                .build();
        LettuceConnectionFactory factory = new LettuceConnectionFactory(configuration, clientConfiguration);
        // Chooses which logical database this factory's connections select, so templates on one
        // server keep separate keyspaces.
        factory.setDatabase(database);
        // The factory is not managed by the container, so it must be initialised here before the
        // template can open connections.
        factory.afterPropertiesSet();
        // Registered only after initialisation succeeds; if afterPropertiesSet throws, the factory
        // is never added.
        factories.add(factory);
        return new StringRedisTemplate(factory);
    }

    /**
     * Called by Spring on context shutdown to close every factory created by
     * getStringRedisTemplate.
     */
    @Override
    public void destroy() {
        for (LettuceConnectionFactory factory : factories) {
            try {
                factory.destroy();
            } catch (RuntimeException e) {
                log.warn("Failed to destroy redis connection factory", e);
            }
        }
        // Emptying the list makes a second call to destroy() do nothing.
        factories.clear();
    }

}
