// Stand-in for the RxCache annotation the app names `j`: the String converter (internal.b.a_2) that
// encrypts a provider's records on disk.
package io.rx_cache2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface j {
    Class<? extends io.rx_cache2.internal.b.a_2> a();
}
