package com.teldatro.iohub.sdk.model.proto;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for the maker's export SDK: a column's title (message key or plain name), its tip,
 * width in characters and how its value is written.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface CellDef {

    String i18Key() default "";

    String showName() default "";

    String tip() default "";

    int width() default -1;

    CellDataType cellDataType() default CellDataType.AUTO;
}
