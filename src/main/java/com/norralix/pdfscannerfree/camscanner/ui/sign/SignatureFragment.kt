/*
 * Shows a page image with one or more signatures as movable stickers over it, and on save flattens
 * the sticker layer to a file. The resulting path and the page position are posted to an
 * activity-scoped view model before popping back to the editor. onCreateView reads the arguments
 * and builds the view models and binding, and setupView needs that binding to rebuild the stickers
 * from the shared companion list. The list is kept in the companion so that signatures already
 * placed survive a trip to SelectSignFragment.
 */
package com.norralix.pdfscannerfree.camscanner.ui.sign

import android.arch.lifecycle.ViewModelProviders
import android.databinding.DataBindingUtil
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bumptech.glide.Glide
import com.norralix.pdfscannerfree.camscanner.R
import com.norralix.pdfscannerfree.camscanner.databinding.FragmentSignatureBinding
import com.norralix.pdfscannerfree.camscanner.helpers.InjectorUtils
import com.norralix.pdfscannerfree.camscanner.helpers.Utils
import com.norralix.pdfscannerfree.camscanner.ui.base.BaseFragment
import com.norralix.pdfscannerfree.camscanner.ui.editimage.EditFragment
import com.norralix.pdfscannerfree.camscanner.ui.sign.viewmodels.SignModel
import com.norralix.pdfscannerfree.camscanner.ui.sign.viewmodels.SignatureViewModel
import com.norralix.pdfscannerfree.camscanner.ui.sign.viewmodels.SignedViewModel
import com.norralix.pdfscannerfree.camscanner.ui.sign.views.DrawableSticker
import com.norralix.pdfscannerfree.camscanner.ui.sign.views.Sticker
import com.norralix.pdfscannerfree.camscanner.ui.sign.views.StickerView

import java.util.ArrayList

class SignatureFragment : BaseFragment(), StickerView.OnStickerOperationListener {

  private lateinit var binding: FragmentSignatureBinding

  private lateinit var signatureViewModel: SignatureViewModel

  lateinit var resultModel: SignedViewModel

  var stringBitmap: String? = null
  var filePath: String? = null
  var pos: Int = 0

  companion object {
    /**
     * Shared by every instance of this fragment and kept index-aligned with stickers, so a deleted
     * sticker can find its drawable by position.
     */
    val listSign = ArrayList<BitmapDrawable>()
    /**
     * Set just before opening the select screen, so the next setupView keeps listSign instead of
     * clearing it.
     */
    private var isAddSign = false
  }


  private val handle = SignHandle()
  private var sign: BitmapDrawable? = null

  inner class SignHandle {

    fun onClick(view: View) {
      when {
        // Only the save button is handled here. The sticker layer is rendered to a bitmap and
        // written out through Utils.getFilePath, and pos goes back with it. popBackStack with flag
        // 0 pops down to the EditFragment entry and leaves that entry on top.
        view.id == binding.imgSaveFrSignature.id -> {
          resultModel.signModel.postValue(
              SignModel(Utils.getFilePath(binding.stickerView.createBitmap()), pos)
          )
          fragmentManager?.popBackStack(EditFragment.TAG, 0)
        }
      }
    }
  }

  override fun setupView() {

    binding.imgCancelFrSignature.setOnClickListener {
      // Cancelling drops every gathered signature so the next visit starts empty.
      activity!!.supportFragmentManager.popBackStack()
      listSign.clear()
    }

    binding.imgAddNewSign.setOnClickListener {
      isAddSign = true
      val fragment = SelectSignFragment()
      val fragmentManager = activity!!.supportFragmentManager
      // The page path and position are forwarded so the select screen can hand them back to a new
      // instance of this fragment.
      var bundle = Bundle()
      bundle.putString("key_uri_bitmap", filePath)
      bundle.putInt("key_position_bitmap", pos)
      fragment.arguments = bundle
      fragmentManager.beginTransaction()
          .replace(R.id.container, fragment)
          .addToBackStack(null)
          .commit()
    }

    binding.stickerView.setBackgroundColor(Color.TRANSPARENT)
    binding.stickerView.setLocked(false)
    binding.stickerView.setConstrained(true)
    binding.stickerView.setOnStickerOperationListener(this)


    // The flag is consumed once: coming back from the select screen keeps the list, and any other
    // setup clears it.
    if (isAddSign) {
      isAddSign = false
    } else {
      listSign.clear()
    }

    // The decoded signature is appended last, after any kept ones. If the Base64 decode fails, the
    // drawable wraps a null bitmap.
    // A view made again for this same fragment (back from the select screen) reuses its drawable,
    // which a kept list already holds.
    val d = sign ?: BitmapDrawable(resources, stringToBitMap(stringBitmap.toString())).also { sign = it }
    if (!listSign.contains(d)) listSign.add(d)
    // The stickers list is rebuilt in listSign order, so index i in both lists refers to one
    // signature. For example, listSign [A, B] gives stickers [sA, sB].
    stickers.clear()
    listSign.forEach {
      var sticker = DrawableSticker(it)
      // 24: position flags for the initial sticker placement
      binding.stickerView.addSticker(
          sticker, 24
      )
      stickers.add(sticker)
    }
  }

  private val stickers = ArrayList<Sticker>()

  override fun onStickerAdded(sticker: Sticker) {
  }

  override fun onStickerTouchedDown(sticker: Sticker) {
  }

  override fun onStickerZoomFinished(sticker: Sticker) {
  }

  override fun onStickerFlipped(sticker: Sticker) {
  }

  override fun onStickerDragFinished(sticker: Sticker) {
  }

  override fun onStickerClicked(sticker: Sticker) {
  }

  /**
   * Removes the drawable at the sticker's index, so deleting sB at index 1 removes B. Stickers not
   * in the list are ignored.
   */
  override fun onStickerDeleted(sticker: Sticker, deleteType: Int) {
    if (stickers.contains(sticker)) {
      val index = stickers.indexOf(sticker)
      stickers.remove(sticker)
      listSign.removeAt(index)
    }
  }

  override fun onStickerDoubleTapped(sticker: Sticker) {
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    arguments?.let { bundle ->
      run {
        val idSign = bundle.getString("KEY_ID_SIGN")
        stringBitmap = bundle.getString("KEY_SIGN")
        filePath = bundle.getString("key_uri_bitmap")
        pos = bundle.getInt("key_position_bitmap")
        val factory = InjectorUtils.providerSignatureViewModelFactory(
            requireContext(),
            idSign!!
        )

        // Scoped to the activity, so the posted result outlives this fragment once it is popped.
        resultModel = ViewModelProviders.of(activity!!).get(SignedViewModel::class.java)

        // The signature id from the arguments is fed to the factory that builds this fragment's
        // own SignatureViewModel.
        signatureViewModel = ViewModelProviders.of(this, factory)
            .get(SignatureViewModel::class.java)

        binding = DataBindingUtil.inflate(
          inflater,
          R.layout.fragment_signature,
          container,
          false
        )

        binding.viewModel = signatureViewModel
        binding.handleEvent = handle
        binding.lifecycleOwner = this

        Glide.with(binding.imgSign)
            .load(filePath)
            .into(binding.imgSign)
      }
    }
    return binding.root
  }

  /**
   * Decodes Base64 text with DEFAULT flags into bytes and then into a Bitmap. It returns null when
   * decoding throws, and BitmapFactory also returns null for bytes that are not an image.
   */
  fun stringToBitMap(encodedString: String): Bitmap? {
    return try {
      val encodeByte = Base64.decode(encodedString, Base64.DEFAULT)
      return BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.size)
    } catch (e: Exception) {
      e.message
      null
    }

  }


}
