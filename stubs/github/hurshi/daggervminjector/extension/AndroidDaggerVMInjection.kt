// Stand-in for the DaggerVM injector library (github.hurshi.daggervminjector), which no registry serves.
// Injects a DaggerVM through the Application's HasDaggerVMInjector.
package github.hurshi.daggervminjector.extension

import android.app.Application

object AndroidDaggerVMInjection {
    @JvmStatic
    fun inject(application: Application, vm: DaggerVM) {
        if (application !is HasDaggerVMInjector) {
            throw RuntimeException("${application.javaClass.canonicalName} does not implement ${HasDaggerVMInjector::class.java.canonicalName}")
        }
        application.daggerVMInjector().inject(vm)
    }
}
