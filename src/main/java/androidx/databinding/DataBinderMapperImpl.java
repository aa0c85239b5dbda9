package androidx.databinding;

// The app-wide mapper that data binding generates for DataBindingUtil: the app's own mapper, which
// brings every module's mapper through collectDependencies.
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.zoho.chat.DataBinderMapperImpl());
  }
}
