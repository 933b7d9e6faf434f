/*
 * Builds two producer templates and two listener factories from the single spring.kafka.*
 * configuration. String serializers and deserializers always replace any configured ones. Each
 * bean method calls a helper that makes a new factory, so no producers or consumers are shared.
 * Beans are told apart by their method names.
 */
package com.teldatro.device.modules.platform.config;

import org.apache.kafka.clients.consumer.ConsumerConfig;
import org.apache.kafka.clients.producer.ProducerConfig;
import org.apache.kafka.common.serialization.StringDeserializer;
import org.apache.kafka.common.serialization.StringSerializer;
import org.springframework.boot.autoconfigure.kafka.KafkaProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.kafka.config.ConcurrentKafkaListenerContainerFactory;
import org.springframework.kafka.core.DefaultKafkaConsumerFactory;
import org.springframework.kafka.core.DefaultKafkaProducerFactory;
import org.springframework.kafka.core.KafkaTemplate;

import java.util.Map;

/**
 * The Kafka templates and listener factories the code names, all on the spring.kafka.* broker;
 * keys and values are strings.
 */
@Configuration
public class KafkaConfiguration {

    /**
     * Declared raw, so it can be injected where a KafkaTemplate of any type arguments is expected;
     * it still sends strings only.
     */
    @Bean
    @SuppressWarnings("rawtypes")
    public KafkaTemplate kafkaMainTemplate(KafkaProperties properties) {
        return stringTemplate(properties);
    }

    /**
     * Its configuration matches kafkaMainTemplate, but it has its own producer factory and
     * producer.
     */
    @Bean
    public KafkaTemplate<String, String> openApiKafkaTemplate(KafkaProperties properties) {
        return stringTemplate(properties);
    }

    /**
     * Listener factory for the main device topics. Values reach listeners as String even though
     * the type says Object.
     */
    @Bean
    public ConcurrentKafkaListenerContainerFactory<String, Object> deviceKafkaMainContainerFactory(KafkaProperties properties) {
        return stringListenerFactory(properties);
    }

    /**
     * Same setup as the main factory. It is kept as a separate bean so listeners can name it on
     * their own.
     */
    @Bean
    public ConcurrentKafkaListenerContainerFactory<String, Object> dmsKafkaContainerFactory(KafkaProperties properties) {
        return stringListenerFactory(properties);
    }

    /**
     * Each call makes a new producer factory, so templates built here never share a producer.
     */
    private static KafkaTemplate<String, String> stringTemplate(KafkaProperties properties) {
        // Passing null gives no SSL bundles, so only the plain spring.kafka producer settings are
        // copied.
        Map<String, Object> config = properties.buildProducerProperties(null);
        // These puts come after the properties are read, so they override any serializer set in
        // configuration.
        config.put(ProducerConfig.KEY_SERIALIZER_CLASS_CONFIG, StringSerializer.class);
        config.put(ProducerConfig.VALUE_SERIALIZER_CLASS_CONFIG, StringSerializer.class);
        return new KafkaTemplate<>(new DefaultKafkaProducerFactory<>(config));
    }

    /**
     * No concurrency is set, so each listener container uses the container's default.
     */
    private static ConcurrentKafkaListenerContainerFactory<String, Object> stringListenerFactory(KafkaProperties properties) {
        // Passing null gives no SSL bundles. Group id and offsets still come from
        // spring.kafka.consumer.
        Map<String, Object> config = properties.buildConsumerProperties(null);
        config.put(ConsumerConfig.KEY_DESERIALIZER_CLASS_CONFIG, StringDeserializer.class);
        config.put(ConsumerConfig.VALUE_DESERIALIZER_CLASS_CONFIG, StringDeserializer.class);
        ConcurrentKafkaListenerContainerFactory<String, Object> factory = new ConcurrentKafkaListenerContainerFactory<>();
        factory.setConsumerFactory(new DefaultKafkaConsumerFactory<>(config));
        return factory;
    }
}
