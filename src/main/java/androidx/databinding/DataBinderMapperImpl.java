package androidx.databinding;

/**
 * DataBindingUtil does `new androidx.databinding.DataBinderMapperImpl()`; the runtime AAR leaves the
 * class out and the app supplies it (normally generated): it merges every module's mapper, each
 * with the mappers it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.example.library_mvvm.DataBinderMapperImpl());
        addMapper(new me.hgj.jetpackmvvm.DataBinderMapperImpl());
        addMapper(new com.garrilix.walk.DataBinderMapperImpl());
        addMapper(new com.garrilix.qwcd.DataBinderMapperImpl());
        addMapper(new com.garrilix.answer.DataBinderMapperImpl());
    }
}
