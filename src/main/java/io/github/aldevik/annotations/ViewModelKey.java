/*
 * Dagger map key that places ViewModel bindings into a map keyed by class, one entry per annotated
 * method.
 */
package io.github.aldevik.annotations;

import android.arch.lifecycle.ViewModel;

import dagger.MapKey;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Map key for binding ViewModel classes.
 */
@MapKey
@Documented
@Target(value = {ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface ViewModelKey {
    // The ViewModel class used as this entry's key.
    Class<? extends ViewModel> viewModel();
}
