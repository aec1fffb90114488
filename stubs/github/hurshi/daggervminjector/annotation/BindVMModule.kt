// Stand-in for the DaggerVM injector library (github.hurshi.daggervminjector), which no registry serves.
// An inert marker: it names the module and the scope that a DaggerVM class is injected with. The
// injection itself runs through dagger-android (see extension/AndroidDaggerVMInjection.kt).
package github.hurshi.daggervminjector.annotation

import kotlin.reflect.KClass

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class BindVMModule(val module: KClass<*>, val scope: KClass<*>)
