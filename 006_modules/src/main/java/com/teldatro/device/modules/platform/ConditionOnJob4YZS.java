package com.teldatro.device.modules.platform;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.boot.autoconfigure.condition.ConditionalOnExpression;

/**
 * @Description DEVICE_JOB_4_YZS 为 on 时生效
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.METHOD})
@Documented
@ConditionalOnExpression("#{'on'.equals(environment.getProperty('DEVICE_JOB_4_YZS'))}")
public @interface ConditionOnJob4YZS {

}
