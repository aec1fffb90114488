package io.github.aldevik.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a class as a module spec, with an optional target class
 * and lists of classes to include and exclude.
 */
@Inherited
@Target(value = {ElementType.TYPE})
@Retention(RetentionPolicy.CLASS)
public @interface ModuleSpec {

    /**
     * just to make it enabled or disabled.
     */
    boolean enabled() default true;

    // void.class marks that no target is given, because annotation members cannot default to null.
    Class<?> target() default void.class;

    // Inherited by subclasses; with CLASS retention it is not readable through runtime reflection.
    Class<?>[] includes() default {};

    Class<?>[] excludes() default {};
}
