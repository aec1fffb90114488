package android.databinding;

/**
 * The app's top-level binding mapper (what the data-binding compiler generates for an app):
 * DataBindingUtil finds every layout's binding through it, starting at the app module's mapper,
 * which collects the other modules' mappers.
 */
class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.zalrotia.grapes.app.DataBinderMapperImpl());
  }
}
