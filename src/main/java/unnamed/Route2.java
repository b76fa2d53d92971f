/*
 * Runtime-retained annotation for classes, readable by reflection, carrying a path and title that
 * both default empty.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标注在类上的路由信息
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Route2 {

    String path() default "";
    String title() default "";
}
