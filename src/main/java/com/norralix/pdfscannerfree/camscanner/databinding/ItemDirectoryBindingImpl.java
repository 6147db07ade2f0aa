/*
 * Applies the folder and selecting variables to the directory item. A selection icon is shown or
 * hidden by selecting, its drawable follows folder.isSelected(), and the title text is set from
 * the folder name. Dirty bits record which variable changed (0x1 selecting, 0x2 folder, 0x4
 * everything), and executeBindings updates only the views that depend on the set bits. The
 * constructor resolves the views once and starts fully invalidated, so the first pass fills every
 * view.
 */
package com.norralix.pdfscannerfree.camscanner.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norralix.pdfscannerfree.camscanner.R;
import com.norralix.pdfscannerfree.camscanner.helpers.ViewBindingUtilsKt;
import com.norralix.pdfscannerfree.camscanner.ui.folder.ItemFile;

public class ItemDirectoryBindingImpl extends ItemDirectoryBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slots 3 to 6 hold views referenced only by id. Slots 0 to 2 hold the root, the selection
    // icon and the title.
    sViewsWithIds.put(R.id.ivFirstFile, 3);
    sViewsWithIds.put(R.id.ivSecondFile, 4);
    sViewsWithIds.put(R.id.ivThirdFile, 5);
    sViewsWithIds.put(R.id.dragView, 6);
  }

  @NonNull
  private final LinearLayout mboundView0;

  @NonNull
  private final AppCompatImageView mboundView1;

  /**
   * invalidateAll in the constructor overwrites this value, so the first pending state is bit 0x4
   * alone.
   */
  private long mDirtyFlags = -1L;

  public ItemDirectoryBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ItemDirectoryBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (AppCompatImageView) bindings[6]
        , (AppCompatImageView) bindings[3]
        , (AppCompatImageView) bindings[4]
        , (AppCompatImageView) bindings[5]
        , (TextView) bindings[2]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (AppCompatImageView) bindings[1];
    this.mboundView1.setTag(null);
    this.tvTitleItemDirectory.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This assigns rather than ORs. Bit 0x4 falls in both masks, 0x6 and 0x5, so every view is
        // refreshed.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // These ids match the ones the setters pass to notifyPropertyChanged. Returning false means
    // the variable is not part of this layout.
    if (13 == variableId) {
      setSelecting((Boolean) variable);
    } else if (8 == variableId) {
      setFolder((ItemFile) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setSelecting(@Nullable Boolean Selecting) {
    this.mSelecting = Selecting;
    synchronized(this) {
      // Bit 0x1 reruns only the visibility branch (mask 0x5). For example, 0x1 & 0x6 is 0, so the
      // icon drawable and the title stay as they are.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(13);
    super.requestRebind();
  }

  @Override
  public void setFolder(@Nullable ItemFile Folder) {
    this.mFolder = Folder;
    synchronized(this) {
      // Bit 0x2 reruns the drawable and title branches (mask 0x6). Visibility is left alone, since
      // 0x2 & 0x5 is 0.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(8);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
      long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // The flags are taken and cleared under the lock, so a setter that runs mid-pass leaves its
      // bit for the next pass.
      mDirtyFlags = 0;
    }
      Boolean selecting = mSelecting;
      String folderName = null;
      boolean folderSelected = false;
      ItemFile folder = mFolder;
      Drawable folderSelectedDrawable = null;

      if ((dirtyFlags & 0x6L) != 0) {

              // read folder != null
              boolean folderJavaLangObjectNull = false;
              folderJavaLangObjectNull = (folder) != (null);
              // With a null folder, the name stays null and selected stays false. The title then
              // gets null text and the icon shows ic_unselected.
              if (folderJavaLangObjectNull) {

                  // read folder.selected
                  folderSelected = folder.isSelected();
                  // read folder.name
                  folderName = folder.getName();
              }
          if((dirtyFlags & 0x6L) != 0) {
              if(folderSelected) {
                      dirtyFlags |= 0x10L;
                  }
                  else {
                      dirtyFlags |= 0x8L;
                  }
          }

              // The drawable is loaded from resources again on every folder change; it is not
              // cached.
              folderSelectedDrawable = getDrawableFromResource(this.mboundView1, folderSelected ? R.drawable.ic_selected : R.drawable.ic_unselected);
      }
      if ((dirtyFlags & 0x5L) != 0) {

          // Passes the Boolean as it is, null included. What a null value shows is decided by
          // visibleOrGoneBoolean.
          ViewBindingUtilsKt.visibleOrGoneBoolean(this.mboundView1, selecting);
      }
      if ((dirtyFlags & 0x6L) != 0) {

          // The icon and the title are written together, so a folder change always refreshes both.
          ImageViewBindingAdapter.setImageDrawable(this.mboundView1, folderSelectedDrawable);
          TextViewBindingAdapter.setText(this.tvTitleItemDirectory, folderName);
      }
  }
}
