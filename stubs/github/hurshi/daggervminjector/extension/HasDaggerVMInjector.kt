// Stand-in for the DaggerVM injector library (github.hurshi.daggervminjector), which no registry serves.
// Implemented by the Application: hands out the injector for DaggerVM classes.
package github.hurshi.daggervminjector.extension

import dagger.android.AndroidInjector

interface HasDaggerVMInjector {
    fun daggerVMInjector(): AndroidInjector<DaggerVM>
}
