/*
 * Class-level ViewModel descriptor, inherited by subclasses and kept in class files but not
 * readable through runtime reflection.
 */
package io.github.aldevik.annotations;

import android.arch.lifecycle.ViewModel;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Inherited
@Target(value = {ElementType.TYPE})
@Retention(RetentionPolicy.CLASS)
public @interface ViewModelSpec {

    boolean enabled() default true;

    Class<? extends ViewModel> viewModel() default ViewModel.class;

    // Defaults to void.class when no factory or repository is given.
    Class<?> factory() default void.class;

    Class<?> repository() default void.class;
}
