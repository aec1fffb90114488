package io.github.aldevik.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a class as a component spec, with an optional target class
 * and lists of classes to include and exclude.
 */
@Target(value = {ElementType.TYPE})
@Retention(RetentionPolicy.CLASS)
public @interface ComponentSpec {

    // Unlike ModuleSpec this is not @Inherited, so subclasses do not carry it.
    Class<?> target() default void.class;

    Class<?>[] includes() default {};

    Class<?>[] excludes() default {};
}
