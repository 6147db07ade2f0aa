/*
 * Applies the file and selecting variables to the file item. A selection icon's visibility follows
 * selecting and its drawable follows file.isSelected(), and the title text comes from the file
 * name. The PDF and image previews get no bindings here and are only exposed as fields. Dirty bits
 * (0x1 selecting, 0x2 file, 0x4 everything) limit each executeBindings pass to the views whose
 * inputs changed. The constructor's full invalidation makes the first pass fill all of them.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;
import com.norralix.pdfscannerfree.camscanner.R;
import com.norralix.pdfscannerfree.camscanner.helpers.ViewBindingUtilsKt;
import com.norralix.pdfscannerfree.camscanner.ui.folder.ItemFile;

public class ItemFileBindingImpl extends ItemFileBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slots 3 to 5 hold id-only views. Slots 0 to 2 hold the root, the selection icon and the
    // title.
    sViewsWithIds.put(R.id.pdfPreview, 3);
    sViewsWithIds.put(R.id.ivPreview, 4);
    sViewsWithIds.put(R.id.dragView, 5);
  }

  @NonNull
  private final LinearLayout mboundView0;

  @NonNull
  private final AppCompatImageView mboundView1;

  private long mDirtyFlags = -1L;

  public ItemFileBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The array size 6 covers slots 0 to 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ItemFileBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (AppCompatImageView) bindings[5]
        , (ImageView) bindings[4]
        , (PDFView) bindings[3]
        , (TextView) bindings[2]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (AppCompatImageView) bindings[1];
    this.mboundView1.setTag(null);
    this.tvTitleItemFile.setTag(null);
    setRootTag(root);
    // Leaves only bit 0x4 pending, replacing the initial -1, so the first pass writes every view.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    // These ids match the ones given to notifyPropertyChanged. An unknown id returns false.
    if (13 == variableId) {
      setSelecting((Boolean) variable);
    } else if (9 == variableId) {
      setFile((ItemFile) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setSelecting(@Nullable Boolean Selecting) {
    this.mSelecting = Selecting;
    synchronized(this) {
      // Bit 0x1 reruns only the visibility branch: 0x1 & 0x5 is 1, while 0x1 & 0x6 is 0.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(13);
    super.requestRebind();
  }

  @Override
  public void setFile(@Nullable ItemFile File) {
    this.mFile = File;
    synchronized(this) {
      // Bit 0x2 reruns the drawable and the title (for example, 0x2 & 0x6 is 2). It skips
      // visibility, since 0x2 & 0x5 is 0.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(9);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so a field change never marks this binding dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
      long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // The flags are copied and then cleared under the lock, so a setter called during this pass
      // keeps its bit for the next pass.
      mDirtyFlags = 0;
    }
      Boolean selecting = mSelecting;
      String fileName = null;
      boolean fileSelected = false;
      ItemFile file = mFile;
      Drawable fileSelectedDrawable = null;

      if ((dirtyFlags & 0x6L) != 0) {

              // read file != null
              boolean fileJavaLangObjectNull = false;
              fileJavaLangObjectNull = (file) != (null);
              // A null file leaves the name null and selected false. The title then gets null text
              // and the icon shows ic_unselected.
              if (fileJavaLangObjectNull) {

                  // read file.name
                  fileName = file.getName();
                  // read file.selected
                  fileSelected = file.isSelected();
              }
          if((dirtyFlags & 0x6L) != 0) {
              if(fileSelected) {
                      dirtyFlags |= 0x10L;
                  }
                  else {
                      dirtyFlags |= 0x8L;
                  }
          }

              // For example, a file whose isSelected() returns true gets ic_selected. The drawable
              // is reloaded on each file change.
              fileSelectedDrawable = getDrawableFromResource(this.mboundView1, fileSelected ? R.drawable.ic_selected : R.drawable.ic_unselected);
      }
      if ((dirtyFlags & 0x5L) != 0) {

          // Both setSelecting and invalidateAll lead to this line. A null Boolean is passed to
          // visibleOrGoneBoolean unchanged.
          ViewBindingUtilsKt.visibleOrGoneBoolean(this.mboundView1, selecting);
      }
      if ((dirtyFlags & 0x6L) != 0) {

          ImageViewBindingAdapter.setImageDrawable(this.mboundView1, fileSelectedDrawable);
          TextViewBindingAdapter.setText(this.tvTitleItemFile, fileName);
      }
  }
}
