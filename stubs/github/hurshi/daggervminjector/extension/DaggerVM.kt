// Stand-in for the DaggerVM injector library (github.hurshi.daggervminjector), which no registry serves.
// Marker for non-Android classes (view models, ARouter providers) that dagger-android injects.
package github.hurshi.daggervminjector.extension

interface DaggerVM
