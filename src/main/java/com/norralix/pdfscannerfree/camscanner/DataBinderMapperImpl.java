/*
 * Turns an inflated layout's root view into its binding object, for the data-binding library. A
 * layout resource id is first translated to a private case number (1 to 14), and then the view's
 * tag string is checked against the one tag that layout expects before the matching BindingImpl is
 * built. Two nested tables work the other way round: one turns tag strings back into layout
 * resource ids, and one turns property ids into names. The tag strings appear in both
 * getDataBinder and InnerLayoutIdLookup and have to stay identical.
 */
package com.norralix.pdfscannerfree.camscanner;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.norralix.pdfscannerfree.camscanner.databinding.FragmentDrivePickerBindingImpl;
import com.norralix.pdfscannerfree.camscanner.databinding.FragmentEditBindingImpl;
import com.norralix.pdfscannerfree.camscanner.databinding.FragmentEditImageBindingImpl;
import com.norralix.pdfscannerfree.camscanner.databinding.FragmentHighlightBindingImpl;
import com.norralix.pdfscannerfree.camscanner.databinding.FragmentPdfWebViewBindingImpl;
import com.norralix.pdfscannerfree.camscanner.databinding.FragmentSelectSignBindingImpl;
import com.norralix.pdfscannerfree.camscanner.databinding.FragmentShareBindingImpl;
import com.norralix.pdfscannerfree.camscanner.databinding.FragmentSignBindingImpl;
import com.norralix.pdfscannerfree.camscanner.databinding.FragmentSignatureBindingImpl;
import com.norralix.pdfscannerfree.camscanner.databinding.ItemDirectoryBindingImpl;
import com.norralix.pdfscannerfree.camscanner.databinding.ItemFileBindingImpl;
import com.norralix.pdfscannerfree.camscanner.databinding.ItemGoogleDriveBindingImpl;
import com.norralix.pdfscannerfree.camscanner.databinding.ItemSignBindingImpl;
import com.norralix.pdfscannerfree.camscanner.databinding.RowBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Private case numbers start at 1, not 0, because SparseIntArray.get returns 0 for a missing
   * key, so 0 has to mean "not one of this module's layouts".
   */
  private static final int LAYOUT_FRAGMENTDRIVEPICKER = 1;

  private static final int LAYOUT_FRAGMENTEDIT = 2;

  private static final int LAYOUT_FRAGMENTEDITIMAGE = 3;

  private static final int LAYOUT_FRAGMENTHIGHLIGHT = 4;

  private static final int LAYOUT_FRAGMENTPDFWEBVIEW = 5;

  private static final int LAYOUT_FRAGMENTSELECTSIGN = 6;

  private static final int LAYOUT_FRAGMENTSHARE = 7;

  private static final int LAYOUT_FRAGMENTSIGN = 8;

  private static final int LAYOUT_FRAGMENTSIGNATURE = 9;

  private static final int LAYOUT_ITEMDIRECTORY = 10;

  private static final int LAYOUT_ITEMFILE = 11;

  private static final int LAYOUT_ITEMGOOGLEDRIVE = 12;

  private static final int LAYOUT_ITEMSIGN = 13;

  private static final int LAYOUT_ROW = 14;

  /**
   * The capacity 14 is only a starting size; it matches the fourteen puts below but does not cap
   * the table.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(14);

  static {
    // Each resource id maps to exactly one case number; adding a layout needs a new constant, a
    // put here, a switch case and a tag entry in InnerLayoutIdLookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_drive_picker, LAYOUT_FRAGMENTDRIVEPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_edit, LAYOUT_FRAGMENTEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_edit_image, LAYOUT_FRAGMENTEDITIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_highlight, LAYOUT_FRAGMENTHIGHLIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pdf_web_view, LAYOUT_FRAGMENTPDFWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_sign, LAYOUT_FRAGMENTSELECTSIGN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_share, LAYOUT_FRAGMENTSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sign, LAYOUT_FRAGMENTSIGN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_signature, LAYOUT_FRAGMENTSIGNATURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_directory, LAYOUT_ITEMDIRECTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_file, LAYOUT_ITEMFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_google_drive, LAYOUT_ITEMGOOGLEDRIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sign, LAYOUT_ITEMSIGN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row, LAYOUT_ROW);
  }

  /**
   * Builds the binding for a single root view, or returns null when the layout id is not in the
   * lookup.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId yields 0, which skips the whole block and falls through to the null
    // return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts, so views of foreign layouts may have no tag
      // without raising an error.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // For example, R.layout.item_file gives 11, so the tag must equal "layout/item_file_0" and
      // an ItemFileBindingImpl is returned; any other non-null tag reaches the
      // IllegalArgumentException with the received tag in its message.
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTDRIVEPICKER: {
          if ("layout/fragment_drive_picker_0".equals(tag)) {
            return new FragmentDrivePickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_drive_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEDIT: {
          if ("layout/fragment_edit_0".equals(tag)) {
            return new FragmentEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEDITIMAGE: {
          if ("layout/fragment_edit_image_0".equals(tag)) {
            return new FragmentEditImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_image is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHIGHLIGHT: {
          if ("layout/fragment_highlight_0".equals(tag)) {
            return new FragmentHighlightBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_highlight is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPDFWEBVIEW: {
          if ("layout/fragment_pdf_web_view_0".equals(tag)) {
            return new FragmentPdfWebViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pdf_web_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSELECTSIGN: {
          if ("layout/fragment_select_sign_0".equals(tag)) {
            return new FragmentSelectSignBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_select_sign is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHARE: {
          if ("layout/fragment_share_0".equals(tag)) {
            return new FragmentShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_share is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSIGN: {
          if ("layout/fragment_sign_0".equals(tag)) {
            return new FragmentSignBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sign is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSIGNATURE: {
          if ("layout/fragment_signature_0".equals(tag)) {
            return new FragmentSignatureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_signature is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDIRECTORY: {
          if ("layout/item_directory_0".equals(tag)) {
            return new ItemDirectoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_directory is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFILE: {
          if ("layout/item_file_0".equals(tag)) {
            return new ItemFileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_file is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGOOGLEDRIVE: {
          if ("layout/item_google_drive_0".equals(tag)) {
            return new ItemGoogleDriveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_google_drive is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSIGN: {
          if ("layout/item_sign_0".equals(tag)) {
            return new ItemSignBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_sign is invalid. Received: " + tag);
        }
        case  LAYOUT_ROW: {
          if ("layout/row_0".equals(tag)) {
            return new RowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is unknown, because every case either returns or throws.
    return null;
  }

  /**
   * Variant for layouts inflated into several root views; only the first view's tag is examined.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array gives null before any lookup, which also prevents views[0] from going
    // out of bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    // For a known layout the only effect is the tag check: a missing tag throws, and a present tag
    // still leads to null, because no case here builds a binding from several views.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Maps a tag string back to a layout resource id, the reverse of the tag check above; null and
   * unknown tags both give 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Reading sKeys is what first loads InnerLayoutIdLookup, so its HashMap is filled only when a
    // tag is first looked up.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a property id from BR to its name, for example 11 to "viewModel"; an id with no entry,
   * such as 15, gives null from SparseArray.get.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a list with a single further mapper, taken from the library's baseAdapters package, as
   * this mapper's only dependency.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A fresh instance is created on every call; nothing here caches it.
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class: Java runs its static block the first time sKeys is read, so the name table is
   * built only when convertBrIdToString is first called.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 16 is a starting size for the 15 entries below; the entries must match the BR
     * constants one for one.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(16);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "handler");
      sKeys.put(2, "handleEvent");
      sKeys.put(3, "info_fg_highlight");
      sKeys.put(4, "sign");
      sKeys.put(5, "infoImageEdit");
      sKeys.put(6, "infoEdit");
      sKeys.put(7, "delete");
      sKeys.put(8, "folder");
      sKeys.put(9, "file");
      sKeys.put(10, "infoFgHighlight");
      sKeys.put(11, "viewModel");
      sKeys.put(12, "model");
      sKeys.put(13, "selecting");
      sKeys.put(14, "selected");
    }
  }

  /**
   * Holder for the tag-to-layout table, loaded on the first getLayoutId call in the same way as
   * InnerBrLookup.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(14);

    static {
      // Each key ends in "_0" and must equal, character for character, the string that
      // getDataBinder compares against the tag for the same layout.
      sKeys.put("layout/fragment_drive_picker_0", R.layout.fragment_drive_picker);
      sKeys.put("layout/fragment_edit_0", R.layout.fragment_edit);
      sKeys.put("layout/fragment_edit_image_0", R.layout.fragment_edit_image);
      sKeys.put("layout/fragment_highlight_0", R.layout.fragment_highlight);
      sKeys.put("layout/fragment_pdf_web_view_0", R.layout.fragment_pdf_web_view);
      sKeys.put("layout/fragment_select_sign_0", R.layout.fragment_select_sign);
      sKeys.put("layout/fragment_share_0", R.layout.fragment_share);
      sKeys.put("layout/fragment_sign_0", R.layout.fragment_sign);
      sKeys.put("layout/fragment_signature_0", R.layout.fragment_signature);
      sKeys.put("layout/item_directory_0", R.layout.item_directory);
      sKeys.put("layout/item_file_0", R.layout.item_file);
      sKeys.put("layout/item_google_drive_0", R.layout.item_google_drive);
      sKeys.put("layout/item_sign_0", R.layout.item_sign);
      sKeys.put("layout/row_0", R.layout.row);
    }
  }
}
