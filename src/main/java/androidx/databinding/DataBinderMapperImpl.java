package androidx.databinding;

/**
 * The mapper that the data-binding compiler generates for the app, and that DataBindingUtil
 * loads: no layout of the app is a data-binding layout, so it maps none and gives no binding.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
}
