package androidx.databinding;

// The app-wide mapper that data binding generates for DataBindingUtil. It merges the mappers of the
// modules in the build: the calendar widgets' (which brings the base adapters' through
// collectDependencies). Once com/zoho/chat is in the build, com.zoho.chat.DataBinderMapperImpl takes
// its place, as it collects every module's mapper.
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.zoho.vtouch.calendar.DataBinderMapperImpl());
  }
}
