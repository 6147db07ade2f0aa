/*
 * Shows every image found in the device's media-store folders in a four-column grid, lets the user
 * pick some, and hands their paths to an activity-wide SelectedImageViewModel. onCreate reads the
 * arguments and fetches the shared model, then setupView builds the grid and starts a coroutine
 * that scans through getListPathImage and getFilePaths, refreshes the adapter and, on first visit,
 * lays a guide overlay over one grid cell. onPick keeps the picked list and its count label
 * current, and the OK button writes the paths to the model, sets the target folder on MyApp and
 * pops the back stack.
 */
package com.norralix.pdfscannerfree.camscanner.ui.gallery

import android.arch.lifecycle.ViewModelProviders
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.support.v4.app.FragmentManager
import android.support.v7.widget.GridLayoutManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.bumptech.glide.Glide
import com.norralix.pdfscannerfree.camscanner.MyApp
import com.norralix.pdfscannerfree.camscanner.R
import com.norralix.pdfscannerfree.camscanner.ads.util.MyPreferenceHelperAds
import com.norralix.pdfscannerfree.camscanner.helpers.FolderUtils
import com.norralix.pdfscannerfree.camscanner.helpers.GridSpacingItemDecoration
import com.norralix.pdfscannerfree.camscanner.helpers.MySharePref
import com.norralix.pdfscannerfree.camscanner.helpers.ToastUtils
import com.norralix.pdfscannerfree.camscanner.helpers.Utils
import com.norralix.pdfscannerfree.camscanner.ui.base.BaseFragment
import com.norralix.pdfscannerfree.camscanner.ui.drive.SelectedImageViewModel
import com.norralix.pdfscannerfree.camscanner.ui.gallery.adapter.MyGalleryAdapter
import com.norralix.pdfscannerfree.camscanner.ui.gallery.model.MyFileImage

import java.io.File
import java.util.ArrayList
import java.util.TreeSet

import kotlinx.android.synthetic.main.fragment_my_gallery.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class MyGalleryFragment : BaseFragment(), MyGalleryAdapter.OnImagePick, View.OnClickListener {

    /**
     * Shared with the adapter and with PreviewImageFragment on long press; it is filled only while
     * empty, so a recreated view reuses the earlier scan.
     */
    val lstFile: MutableList<MyFileImage> = mutableListOf()
    /**
     * Kept in pick order by onPick, which adds on select and removes on deselect.
     */
    val lstImagePicked: MutableList<MyFileImage> = mutableListOf()
    lateinit var adapter: MyGalleryAdapter
    private lateinit var model: SelectedImageViewModel
    /**
     * When true, OK appends to the paths already in the model; when false, it replaces them.
     */
    private var isKeepSelectedImage = true
    /**
     * Used unless arguments carry a folder, and copied to MyApp when OK is pressed.
     */
    private var targetFolder: String = FolderUtils.defaultFolder.absolutePath
    /**
     * Held so onDestroyView can cancel the scan.
     */
    private var loadJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so other fragments of the same activity read the same
        // selectedImages.
        model = ViewModelProviders.of(activity!!).get(SelectedImageViewModel::class.java)
        arguments?.let {
            targetFolder =
                it.getString(EXTRA_TARGET_FOLDER, FolderUtils.defaultFolder.absolutePath)
            isKeepSelectedImage = it.getBoolean(EXTRA_KEEP_SELECTED_IMAGE, true)
        }
    }

    /**
     * A scan still running when the view goes is cancelled, so it never reaches the dead view.
     */
    override fun onDestroyView() {
        loadJob?.cancel()
        super.onDestroyView()
    }

    override fun onDestroy() {
        Log.e("sdsdsdsdsdsdsds", "kjusdfhjklhkidfs")
        // Resets the checkReminder ad preference to false each time the fragment is destroyed.
        MyPreferenceHelperAds.putBooleanValue(MyPreferenceHelperAds.checkReminder, false, context)
        super.onDestroy()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return LayoutInflater.from(context).inflate(R.layout.fragment_my_gallery, container, false)
    }

    override fun setupView() {
        // NUMBER_ITEM_OF_ROW sets both the grid span and the spacing decoration's column count.
        rcv_gallery.layoutManager = GridLayoutManager(context, NUMBER_ITEM_OF_ROW)
        val itemDecoration =
            GridSpacingItemDecoration(
                NUMBER_ITEM_OF_ROW,
                activity?.resources?.getDimension(R.dimen.d_1)!!.toInt()
            )
        rcv_gallery.addItemDecoration(itemDecoration)
        rcv_gallery.setHasFixedSize(true)
        adapter = MyGalleryAdapter(activity!!, lstFile, this)
        rcv_gallery.adapter = adapter
        // The async block has no dispatcher of its own, so it inherits Main and the scan runs on
        // the main thread before the adapter is refreshed.
        loadJob = GlobalScope.launch(Dispatchers.Main) {
            if (lstFile.isEmpty()) lstFile.addAll(async { getListPathImage() }.await())
            adapter.notifyDataSetChanged()
            //show preview
            val firstTime =
                MySharePref.getFirstTimePreview(KEY_FIRST_TIME_PREVIEW, context!!)
            // The guide keeps showing until a tap on ll_preview stores true under
            // KEY_FIRST_TIME_PREVIEW.
            if (!firstTime!!) {
                // Posting waits for the grid's layout pass, so the children have real sizes and
                // offsets.
                rcv_gallery.post {
                    ll_preview.visibility = View.VISIBLE
                    // With six or more children index 5 (second cell of the second row at four
                    // columns) is chosen, with two to five index 1, and with fewer no overlay is
                    // placed; the same index is used into the adapter's list.
                    val position = when {
                        rcv_gallery.childCount >= 6 -> {
                            5
                        }
                        rcv_gallery.childCount >= 2 -> {
                            1
                        }
                        else -> {
                            null
                        }
                    }
                    val rowTwo = if (position != null) rcv_gallery.getChildAt(position) else null
                    if (rowTwo != null) {
                        Glide.with(img_preview_gallery).load(adapter.lstFileImage[position!!])
                            .into(img_preview_gallery)
                        // Copying the cell's width, height, left and top places the preview image
                        // exactly over that cell.
                        val lps = RelativeLayout.LayoutParams(
                            rowTwo.width,
                            rowTwo.height
                        )
                        lps.setMargins(rowTwo.left, rowTwo.top, 0, 0)
                        img_preview_gallery.layoutParams = lps
                        //config for image guide click
                        val guideLps = LinearLayout.LayoutParams(rowTwo.width / 2, rowTwo.height / 2)
                        ivGuideClick.layoutParams = guideLps
                        val paramsLayout = RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT
                        )
                        // A second post is needed because llGuidePreview's own width is known only
                        // after layout; e.g. cell left 270, right 540, guide width 200 gives a
                        // left margin of 305, centring it, and its top sits a fifth of a cell
                        // height above the cell's bottom.
                        llGuidePreview.post {
                            paramsLayout.setMargins(
                                (rowTwo.left + rowTwo.right - llGuidePreview.width) / 2,
                                rowTwo.bottom - rowTwo.height / 5, 0, 0
                            )
                            llGuidePreview.layoutParams = paramsLayout
                        }
                    }
                }
            }
        }

        // Replaces R.id.container and adds to the back stack, so Back returns to this grid.
        adapter.setOnItemLongClickListener { position: Int ->
            fragmentManager?.beginTransaction()?.apply {
                replace(R.id.container, PreviewImageFragment.newInstance(lstFile, position))
                addToBackStack(null)
            }?.commit()
        }

        img_back.setOnClickListener(this)
        btn_ok.setOnClickListener(this)
        img_preview_gallery.setOnClickListener(this)
        ll_preview.setOnClickListener(this)
    }

    /**
     * Keeps only the paths whose MyFileImage reports isFile, in the order getFilePaths returns
     * them.
     */
    fun getListPathImage(): List<MyFileImage> {
        val filePaths = getFilePaths()
        val list = mutableListOf<MyFileImage>()
        filePaths.indices.forEach {
            val image = MyFileImage(filePaths[it])
            if (image.isFile) {
                list.add(image)
            }
        }
        return list
    }

    private fun getFilePaths(): ArrayList<String> {
        var directories: Array<String>? = null
        val uri: Uri? = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        // Only the DATA column is read, which holds the image's file path.
        val projection = arrayOf(MediaStore.Images.Media.DATA)
        var cursor: Cursor? = null
        val folders =
            TreeSet<String>()
        val imagePaths =
            ArrayList<String>()
        if (uri != null) {
            cursor = context?.contentResolver?.query(uri, projection, null, null, null)
        }
        // collect the distinct parent folders of all images known to the media store
        if (cursor != null && cursor.moveToFirst()) {
            do {
                val filePath = cursor.getString(0)
                // Cutting at the last slash leaves the parent folder; e.g.
                // "/storage/emulated/0/DCIM/Camera/a.jpg" gives "/storage/emulated/0/DCIM/Camera",
                // and the TreeSet keeps each folder once, sorted.
                val endIndex = filePath.lastIndexOf("/")
                val filePathRoot = filePath.substring(0, endIndex)
                try {
                    folders.add(filePathRoot)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            } while (cursor.moveToNext())

            // Set only when the cursor had rows; otherwise folders is empty, the loop below does
            // not run and directories is never read.
            directories = folders.toTypedArray()
        }
        cursor?.close()
        // list every image file inside those folders
        for (i in 0 until folders.size) {

            val imageDirectory =
                directories!![i]
            val listFolder =
                File(imageDirectory).listFiles()
            if (listFolder != null) {
                for (file in listFolder) {
                    try {
                        if (Utils.isImage(file.name)) {
                            imagePaths.add(file.absolutePath)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
        return imagePaths
    }

    override fun onPick(
        image: MyFileImage
    ) {
        // Branches on the image's own isPicked flag, then shows the list size as the count.
        if (image.isPicked) {
            lstImagePicked.add(image)
        } else {
            lstImagePicked.remove(image)
        }
        txt_number_picker.text = lstImagePicked.size.toString()
    }

    companion object {
        private const val KEY_FIRST_TIME_PREVIEW = "key_first_time_preview"
        const val NUMBER_ITEM_OF_ROW = 4
        const val EXTRA_TARGET_FOLDER = "target_path"
        const val EXTRA_KEEP_SELECTED_IMAGE = "keep_images"
        /**
         * Arguments are attached only when targetFolder is non-null, so with a null folder
         * keepSelectedImage is dropped and onCreate keeps the defaults: the default folder and
         * true.
         */
        fun newInstance(targetFolder: String? = null, keepSelectedImage: Boolean = true) =
            MyGalleryFragment().apply {
                targetFolder?.let {
                    val arg = Bundle()
                    arg.putString(EXTRA_TARGET_FOLDER, it)
                    arg.putBoolean(EXTRA_KEEP_SELECTED_IMAGE, keepSelectedImage)
                    arguments = arg
                }
            }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_back -> fragmentManager?.popBackStack()
            R.id.btn_ok -> {
                // With nothing picked, a toast is shown and the screen stays open.
                if (lstImagePicked.size > 0) {
                    val lstPath =
                        if (isKeepSelectedImage) model.selectedImages.value ?: arrayListOf()
                        else arrayListOf()
                    // Each picked image adds its absolute path after any kept ones, then the list
                    // is assigned back to the model.
                    lstImagePicked.forEach { lstPath.add(it.absolutePath) }
                    model.selectedImages.value = lstPath
                    (context!!.applicationContext as? MyApp).let { app ->
                        app?.targetFileFolder = targetFolder
                    }
                    // Walks from the top entry down to index 0, popping each inclusively by name;
                    // with three entries i takes 2, 1, 0, clearing every screen stacked on this
                    // manager.
                    for (i in fragmentManager!!.backStackEntryCount - 1 downTo 0) {
                        val backEntry = fragmentManager?.getBackStackEntryAt(i)
                        fragmentManager?.popBackStack(backEntry?.name, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                    }
                } else {
                    ToastUtils.showShort(
                        context,
                        "Please select more than one image"
                    )
                }
            }
            // A tap hides the guide and stores the flag so it is not shown again.
            R.id.ll_preview -> {
                ll_preview.visibility = View.GONE
                MySharePref.setFirstTimePreview(KEY_FIRST_TIME_PREVIEW, true, activity!!)
            }
        }
    }

}
