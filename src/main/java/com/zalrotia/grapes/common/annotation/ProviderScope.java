/*
 * Declares a javax.inject scope annotation, retained at runtime, for marking provider-scoped
 * bindings.
 */
package com.zalrotia.grapes.common.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(value = RetentionPolicy.RUNTIME)
public @interface ProviderScope {
}
