// Stands for the class the data-binding compiler generates: the app's root mapper, merging the
// mappers of its two binding modules (loaded by name, the way MergedDataBinderMapper loads features:
// addMapper takes the module's package and appends ".DataBinderMapperImpl").
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.priretia.main");
        addMapper("com.priretia.mvvmhabit");
    }
}
