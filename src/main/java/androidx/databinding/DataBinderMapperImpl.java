package androidx.databinding;

/** Normally generated in the app module; DataBindingUtil's static initializer instantiates it. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.skt.tmaphot.DataBinderMapperImpl());
  }
}
