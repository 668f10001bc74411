package androidx.databinding;

/**
 * The mapper DataBindingUtil creates by this exact name. It merges the app's own mapper (root
 * package, which maps the layouts to the binding classes in databinding/) and, through that
 * mapper's collectDependencies, the base adapters' mapper of the databinding library.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.velmenex.asproject.wutonghuozhu.DataBinderMapperImpl());
    }
}
