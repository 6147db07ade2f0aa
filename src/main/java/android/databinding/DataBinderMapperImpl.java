package android.databinding;

/**
 * The app-level mapper that DataBindingUtil creates: it joins the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.norralix.pdfscannerfree.camscanner.DataBinderMapperImpl());
  }
}
