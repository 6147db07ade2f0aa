/*
 * Runs the main scan screen. It shows a live camera preview, saves each shot into the temp folder
 * and keeps the chosen images in a horizontal strip. The chosen paths live in an activity-scoped
 * SelectedImageViewModel. Captures, clears and deletes all write to it, and its observer rebuilds
 * the local list through onPicked, which redraws the strip, delete button and confirm button. The
 * camera view is built on each resume where camera and storage permissions are held, and torn down
 * on each pause. Permission checks that fail send a request and return false, so the follow-up
 * happens in onRequestPermissionsResult.
 */
package com.norralix.pdfscannerfree.camscanner.ui.main

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast

import com.google.android.cameraview.CameraView
import com.norralix.pdfscannerfree.camscanner.MyApp
import com.norralix.pdfscannerfree.camscanner.R
import com.norralix.pdfscannerfree.camscanner.ads.screen.VipActivity
import com.norralix.pdfscannerfree.camscanner.ads.util.ConstantsAds
import com.norralix.pdfscannerfree.camscanner.ads.util.FbConfigs
import com.norralix.pdfscannerfree.camscanner.ads.util.IabHelper
import com.norralix.pdfscannerfree.camscanner.ads.util.IabResult
import com.norralix.pdfscannerfree.camscanner.ads.util.Inventory
import com.norralix.pdfscannerfree.camscanner.ads.util.MyPreferenceHelperAds
import com.norralix.pdfscannerfree.camscanner.helpers.FolderUtils
import com.norralix.pdfscannerfree.camscanner.helpers.Utils
import com.norralix.pdfscannerfree.camscanner.interfaces.INextFragment
import com.norralix.pdfscannerfree.camscanner.ui.base.BaseFragment
import com.norralix.pdfscannerfree.camscanner.ui.drive.SelectedImageViewModel
import com.norralix.pdfscannerfree.camscanner.ui.editimage.EditFragment
import com.norralix.pdfscannerfree.camscanner.ui.folder.FolderFragment
import com.norralix.pdfscannerfree.camscanner.ui.gallery.MyGalleryFragment
import com.norralix.pdfscannerfree.camscanner.ui.gallery.model.MyFileImage
import com.norralix.pdfscannerfree.camscanner.ui.main.adapter.MainAdapter
import com.norralix.pdfscannerfree.camscanner.ui.views.ImageSelected

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.ArrayList
import java.util.TreeSet

/**
 * Implements both View.OnClickListener and MainAdapter.OnImageChose, so it has two onClick
 * overloads: one for toolbar views and one for images in the strip.
 */
class MainFragment : BaseFragment(), MainFragmentContract.View, View.OnClickListener,
    MainAdapter.OnImageChose {

    private val TAG = MainFragment::class.java.simpleName

    /**
     * Stays null until a resume finds all permissions held. It is replaced by a new instance on
     * each such resume.
     */
    var cameraView: CameraView? = null

    /**
     * Only results with this code and RESULT_OK are read in onActivityResult.
     */
    private val REQUEST_CODE = 99

    /**
     * Code 14 covers the read and write storage pair. Code 15 covers camera, read and write
     * together; onRequestPermissionsResult tells the two apart.
     */
    private val REQUEST_CODE_PERMISSION_READ = 14
    private val REQUEST_CODE_CAMERA_PERMISSION = 15

    private lateinit var mPresenter: MainFragmentContract.Presenter
    private var iNextFragment: INextFragment? = null

    /**
     * Holds a gallery fragment opened while the fragment was not resumed. onResume commits it and
     * clears it.
     */
    private var waitingFragment: Fragment? = null
    /**
     * True only between onResume and onPause. Outside that window, committing a fragment
     * transaction after the state is saved would throw, so showMyGallery defers instead.
     */
    private var safeCommit: Boolean = false
    // Set when the camera request is refused, so the resume that follows its dialog asks no more.
    private var cameraRefused = false
    private lateinit var selectedImageModel: SelectedImageViewModel
    private lateinit var adapter: MainAdapter
    /**
     * The local mirror of the model's paths and the list handed to the adapter. onPicked replaces
     * its contents wholesale, and onActivityResult and onClickDelete change it in place.
     */
    private val lstImagePicked = mutableListOf<MyFileImage>()
    /**
     * -1 means no preview position. It is reset when the list becomes empty and shifted by
     * onClickDelete.
     */
    private var posImagePreview = -1
    internal var mBillingHelper: IabHelper? = null
    /**
     * The presenter is created here and can later be swapped through setPresenter.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_main, container, false)
        mPresenter = MainPresenter(this)
        return view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The model is scoped to the activity, so every fragment of the same activity that asks
        // for it shares one list of selected paths.
        selectedImageModel =
            ViewModelProviders.of(activity!!).get(SelectedImageViewModel::class.java)

        // The observer is bound to this fragment's lifecycle, so updates arrive only while it is
        // started, after the view exists. onPicked needs that, because it calls requireView.
        selectedImageModel.selectedImages.observe(this,
            object : Observer<ArrayList<String>?> {
                override fun onChanged(images: ArrayList<String>?) {
                    if (images != null) {
                        onPicked(images.map { MyFileImage(it) })
                    }
                }
            })

        // Hide the subscription button once a purchase is found
        mBillingHelper = IabHelper(context, ConstantsAds.base64EncodedPublicKey)
        // Setup runs asynchronously. The inventory is queried only after a successful setup, and
        // an IabAsyncInProgressException from startSetup is only printed.
        try {
            mBillingHelper!!.startSetup(object : IabHelper.OnIabSetupFinishedListener {
                override fun onIabSetupFinished(result: IabResult) {
                    if (result.isSuccess) {
                        mBillingHelper!!.queryInventoryAsync(object :
                            IabHelper.QueryInventoryFinishedListener {
                            override fun onQueryInventoryFinished(
                                result: IabResult?,
                                inventory: Inventory
                            ) {
                                // Both product keys are read from FbConfigs' config. Owning either
                                // product hides img_sub. requireView throws if this callback
                                // arrives after the view is gone.
                                val fbConfigs = FbConfigs.getInstance()
                                if (inventory.hasPurchase(fbConfigs.config.getString("key_free"))) {
                                    requireView().findViewById<ImageSelected>(R.id.img_sub).visibility = View.GONE
                                } else if (inventory.hasPurchase(fbConfigs.config.getString("key_paid"))) {
                                    requireView().findViewById<ImageSelected>(R.id.img_sub).visibility = View.GONE
                                }
                            }

                        })
                    }
                }
            })
        } catch (e1: IabHelper.IabAsyncInProgressException) {
            e1.printStackTrace()
        }
    }

    override fun onDestroy() {
        // The checkReminder preference is reset to false each time this fragment is destroyed.
        MyPreferenceHelperAds.putBooleanValue(MyPreferenceHelperAds.checkReminder, false, context)
        super.onDestroy()
    }


    @SuppressLint("WrongConstant")
    override fun onResume() {
        super.onResume()
        // This is set before the pending commit below, so any gallery opened from now on commits
        // directly.
        safeCommit = true

        if (waitingFragment != null) {
            // The deferred gallery is committed with replace. The direct path in showMyGallery
            // uses add, so the two routes leave different fragments under the gallery.
            fragmentManager?.beginTransaction()?.replace(R.id.container, waitingFragment!!)
                ?.addToBackStack(waitingFragment?.javaClass?.simpleName)
                ?.commit()

            waitingFragment = null
        }

        // The camera is built only when camera, read and write permissions are all held. Any
        // missing check fires a permission request and returns false, and the preview is skipped
        // for this resume. Right after a refusal nothing is asked.
        if (cameraRefused) {
            // The flag is consumed here, so the resume after this one asks again.
            cameraRefused = false
        } else if (checkCameraPermission() && checkWritePermission()) {
            // The view fills frameCamera, gets the flash turned off and has its callback attached
            // before start(), so no picture result is missed.
            cameraView = CameraView(activity).apply {
                requireView().findViewById<FrameLayout>(R.id.frameCamera)
                    .addView(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                flash = CameraView.FLASH_OFF
                adjustViewBounds = true
                addCallback(cameraCallBack)
                start()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // stop() releases the camera before the view leaves the layout.
        cameraView?.stop()
        // The next resume builds a new camera view, so this one leaves the layout.
        requireView().findViewById<FrameLayout>(R.id.frameCamera).removeView(cameraView)
        // From here until the next resume, showMyGallery parks its fragment in waitingFragment.
        safeCommit = false
    }


    /**
     * Receives the result of takePicture. It writes the bytes to disk and then publishes the path
     * through the model.
     */
    private val cameraCallBack: CameraView.Callback = object : CameraView.Callback() {

        override fun onPictureTaken(cameraView: CameraView?, data: ByteArray?) {
            // A null return means external storage is not mounted, and the shot is dropped
            // silently.
            val pictureFile = getOutputMediaFile()
            if (pictureFile == null) {
                return
            } else {
                try {
                    // The bytes are written unchanged. A missing temp folder surfaces here as a
                    // FileNotFoundException, an IOException that shows a toast. Null data throws a
                    // NullPointerException, which lands in the generic catch and is only printed.
                    FileOutputStream(pictureFile).use { it.write(data) }
                    if (pictureFile.exists()) {
                        // The new path is appended to the model's current list, or to a fresh one.
                        // Setting the value notifies the observer, and onPicked then refreshes the
                        // strip.
                        val selectedImages = selectedImageModel.selectedImages.value ?: ArrayList()
                        selectedImages.add(pictureFile.absolutePath)
                        selectedImageModel.selectedImages.value = selectedImages
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                    Toast.makeText(activity, e.toString(), Toast.LENGTH_SHORT).show()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Example: a capture at millis 12345 gives "temp 12345.png" in FolderUtils.tempFolder. Two
     * captures in the same millisecond get the same name. Only the File object is built here;
     * nothing is created on disk.
     */
    private fun getOutputMediaFile(): File? {
        val state = Environment.getExternalStorageState()
        if (state != Environment.MEDIA_MOUNTED) {
            return null
        } else {
            return File(FolderUtils.tempFolder, "temp " + System.currentTimeMillis() + ".png")
        }
    }

    private fun captureImage() {
        // Must only be called after a resume has built the camera view, or the !! throws. The
        // picture arrives later in cameraCallBack.onPictureTaken.
        cameraView!!.takePicture()
    }

    override fun setPresenter(presenter: MainFragmentContract.Presenter) {
        // Replaces the presenter created in onCreateView.
        mPresenter = presenter
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // The host activity must implement INextFragment. Any other host makes attach fail with a
        // RuntimeException.
        if (context is INextFragment) {
            this.iNextFragment = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        this.iNextFragment = null
    }

    override fun onClick(v: View?) {


        when (v?.id) {
            R.id.img_delete -> {
                // Only the model's selection is emptied; files already written to disk stay.
                clearAllImage()
            }
            R.id.ll_confirm -> {
                // With no images, confirming shows a toast instead of opening the editor.
                if (lstImagePicked.size == 0) {
                    Toast.makeText(activity, R.string.import_some_picture, Toast.LENGTH_SHORT)
                        .show()
                } else {
                    val editFragment = EditFragment.newInstance()
                    // The editor replaces this fragment through the activity's fragment manager
                    // and is named on the back stack by its class.
                    activity!!.supportFragmentManager?.beginTransaction()?.replace(
                        R.id.container,
                        editFragment
                    )?.addToBackStack(editFragment.javaClass.simpleName)?.commit()
                }
            }
            R.id.img_sub -> {

                Toast.makeText(activity, "Sub", Toast.LENGTH_SHORT).show()
                startActivity(Intent(context, VipActivity::class.java))
            }
            R.id.img_gallery -> {

                // If permissions are missing, the request fires here and a grant opens the gallery
                // from onRequestPermissionsResult.
                if (checkWritePermission()) {
                    showMyGallery()
                }
            }
            R.id.img_pdf -> {
                // The folder screen replaces this one with an unnamed back stack entry.
                fragmentManager?.beginTransaction()?.replace(R.id.container, FolderFragment.newInstance())?.addToBackStack(null)
                    ?.commit()

            }

            R.id.view_shooter -> {
                // The same short-circuit as in onResume applies, so at most one permission request
                // is sent.
                if (checkCameraPermission() && checkWritePermission()) captureImage()
            }
        }
    }

    private fun clearAllImage() {
        // The empty list reaches onPicked through the observer, which hides the strip and the
        // delete and confirm buttons.
        selectedImageModel.selectedImages.value = ArrayList()
    }

    /**
     * Uses requireView throughout, so it must run after the view is inflated. It also sets the
     * initial visibility from whatever lstImagePicked holds.
     */
    override fun setupView() {
        requireView().findViewById<ImageSelected>(R.id.img_delete).setOnClickListener(this)
        requireView().findViewById<ImageSelected>(R.id.img_gallery).setOnClickListener(this)
        requireView().findViewById<ImageSelected>(R.id.img_pdf).setOnClickListener(this)
        requireView().findViewById<ImageSelected>(R.id.img_sub).setOnClickListener(this)
        requireView().findViewById<ImageSelected>(R.id.view_shooter).setOnClickListener(this)
        requireView().findViewById<ImageSelected>(R.id.ll_confirm).setOnClickListener(this)


        // The adapter receives this fragment as its listener, which is how the image onClick and
        // onClickDelete below are reached.
        adapter = MainAdapter(activity!!, this)
        adapter.submitList(lstImagePicked)

        requireView().findViewById<RecyclerView>(R.id.rcv_image_picked).layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        requireView().findViewById<RecyclerView>(R.id.rcv_image_picked).adapter = adapter
        resetUiRecycler()
    }


    private fun resetUiRecycler() {
        // setUIDelete runs first because it also resets posImagePreview when the list is empty.
        setUIDelete()
        updateRecyclerView()
    }

    /**
     * A non-empty list shows the strip and the confirm button and hides the "no image" text. An
     * empty list does the reverse.
     */
    private fun updateRecyclerView() {
        if (lstImagePicked.size != 0) {
            requireView().findViewById<RecyclerView>(R.id.rcv_image_picked).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.txt_no_image_picked).visibility = View.GONE
            requireView().findViewById<ImageSelected>(R.id.ll_confirm).visibility = View.VISIBLE

        } else {
            requireView().findViewById<RecyclerView>(R.id.rcv_image_picked).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.txt_no_image_picked).visibility =
                View.VISIBLE
            requireView().findViewById<ImageSelected>(R.id.ll_confirm).visibility = View.GONE


        }
    }

    private fun showMyGallery() {
        val myGalleryFragment = MyGalleryFragment.newInstance(getParentFolder().absolutePath)
        if (safeCommit) {
            // add keeps this fragment under the gallery instead of replacing it.
            activity!!.supportFragmentManager.beginTransaction()
                .add(R.id.container, myGalleryFragment).addToBackStack(null).commit()
        } else {
            waitingFragment = myGalleryFragment
        }
    }

    /**
     * The app's target folder is used only when its absolute path contains the default folder's
     * path as a substring. Example: default /s/Scan with target /s/Scan/Work gives the target;
     * target /s/Other gives the default. Any context other than MyApp also gives the default.
     */
    private fun getParentFolder(): File {
        val defaultFolder = FolderUtils.defaultFolder
        val ctx = context!!.applicationContext

        if (ctx is MyApp) {
            val file = File(ctx.targetFileFolder)
            if (file.absolutePath.contains(defaultFolder.absolutePath)) return file
        }
        return defaultFolder
    }

    /**
     * Only entries whose isFile is true are kept, so paths to directories or vanished files are
     * dropped.
     */
    override fun getListPathImage(): List<MyFileImage> {
        val filePaths = getFilePaths()
        val list = arrayListOf<MyFileImage>()
        for (filePath in filePaths) {
            val file = MyFileImage(filePath)
            if (file.isFile) {
                list.add(file)
            }
        }
        return list
    }

    /**
     * Asks MediaStore for every image's DATA path and reduces them to distinct parent folders in a
     * sorted TreeSet. It then lists each folder on disk and keeps the names Utils.isImage accepts.
     * Example: /a/x.jpg, /a/y.jpg and /b/z.png give folders /a and /b, and then every image file
     * now in them, indexed or not.
     */
    private fun getFilePaths(): ArrayList<String> {

        val photoUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val projection = arrayOf(MediaStore.Images.ImageColumns.DATA)
        val cursor = if (photoUri != null && context != null) {
            if (context!!.contentResolver != null) context!!.contentResolver.query(
                photoUri,
                projection,
                null,
                null,
                null
            )
            else null
        } else {
            null
        }

        // arr stays null when the cursor is null or empty. listStr is then empty, itemCount is 0
        // and arr!! is never reached.
        var arr: Array<String>? = null
        val listStr = TreeSet<String>()
        val list = ArrayList<String>()

        if (cursor != null && cursor.moveToFirst()) {
            do {
                val filePath = cursor.getString(0)
                val pos = filePath.lastIndexOf("/")
                val folderPath = filePath.substring(0, pos)
                try {
                    listStr.add(folderPath)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } while (cursor.moveToNext())
            arr = listStr.toTypedArray()
        }
        // The cursor is closed once every folder path has been read into the set.
        cursor?.close()

        val itemCount = listStr.size

        for (i in 0 until itemCount) {
            val path = arr!![i]
            val file = File(path)
            val listFile = file.listFiles()
            // listFiles returns null for a missing or unreadable folder, and such a folder is
            // skipped.
            if (listFile != null) {
                for (item in listFile) {
                    try {
                        if (Utils.isImage(item.name)) {
                            list.add(item.absolutePath)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            }
        }
        return list
    }

    /**
     * The single entry point for model updates. It copies the new paths into the local list, then
     * refreshes visibility and the adapter.
     */
    private fun onPicked(lstFileImage: List<MyFileImage>) {
        lstImagePicked.clear()
        lstImagePicked.addAll(lstFileImage)
        resetUiRecycler()
        adapter.submitList(lstImagePicked)
    }

    private fun setUIDelete() {
        if (lstImagePicked.size == 0) {
            requireView().findViewById<ImageSelected>(R.id.img_delete).visibility = View.GONE
            posImagePreview = -1
        } else {
            requireView().findViewById<ImageSelected>(R.id.img_delete).visibility = View.VISIBLE
        }
    }

    /**
     * Tapping an image in the strip does nothing.
     */
    override fun onClick(myFileImage: MyFileImage) {

    }

    override fun onClickDelete(myFileImage: MyFileImage) {

        var posChose = -1
        // The index is recorded only when the item matches and also sits at posImagePreview.
        // return@forEachIndexed ends just that lambda call, not the loop.
        lstImagePicked.forEachIndexed { index: Int, item: MyFileImage ->
            if (item == myFileImage && posImagePreview == index) {
                posChose = index
                return@forEachIndexed
            }

        }

        // Example: with posImagePreview 2, deleting the item at index 2 gives -1, and deleting any
        // other item gives 1. With posImagePreview -1, posChose also stays -1, so the value stays
        // -1.
        if (posChose == posImagePreview) posImagePreview = -1
        else posImagePreview -= 1

        // Only the first equal item is removed. The new path list is then pushed to the model, and
        // its observer rebuilds lstImagePicked.
        lstImagePicked.remove(myFileImage)
        selectedImageModel.selectedImages.value = ArrayList(lstImagePicked.map { it.absolutePath })

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent) {

        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            try {
                val uri = data.extras?.getParcelable<Uri>("scannedResult")
                val path = uri?.path
                // A missing "scannedResult" Uri makes path!! throw; the error is logged and
                // nothing is added. The entry goes only into the local list, so the next model
                // update through onPicked replaces it.
                lstImagePicked.add(MyFileImage(path!!))
                resetUiRecycler()
                adapter.submitList(lstImagePicked)
            } catch (e: Exception) {
                Log.e(TAG, e.message)
                e.printStackTrace()
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Both of the two requested storage results must be granted before the gallery opens. Any
        // denial shows a toast.
        if (requestCode == REQUEST_CODE_PERMISSION_READ) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                showMyGallery()
            } else {
                Toast.makeText(
                    activity,
                    "You need agree this permission to using it !",
                    Toast.LENGTH_SHORT
                )
                    .show()
            }
        } else if (requestCode == REQUEST_CODE_CAMERA_PERMISSION) {
            // On denial a toast is shown and the next resume asks no more. A grant does nothing
            // here, and the camera is set up in onResume.
            if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED || grantResults[1] != PackageManager.PERMISSION_GRANTED || grantResults[2] != PackageManager.PERMISSION_GRANTED) {
                // Read and cleared by the next onResume, so the resume after the dialog does not
                // re-prompt.
                cameraRefused = true
                Toast.makeText(
                    activity,
                    "You need agree this permission to using it !",
                    Toast.LENGTH_SHORT
                )
                    .show()
            }
        }
    }

    /**
     * Below API 23, permissions are granted at install, so the check passes. Otherwise a missing
     * read or write permission requests both with code 14 and returns false, and the caller acts
     * later through onRequestPermissionsResult.
     */
    private fun checkWritePermission(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(
                    context!!,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(
                    context!!,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                return true
            } else {
                requestPermissions(
                    arrayOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ), REQUEST_CODE_PERMISSION_READ
                )
                return false
            }
        } else return true
    }

    /**
     * Any one of the three missing sends the same three-permission request with code 15. The
     * result array then always lists camera, read and write in that order, which the index checks
     * in onRequestPermissionsResult rely on.
     */
    private fun checkCameraPermission(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(
                    context!!,
                    Manifest.permission.CAMERA
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                if (ContextCompat.checkSelfPermission(
                        context!!,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    if (ContextCompat.checkSelfPermission(
                            context!!,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        return true
                    } else {
                        requestPermissions(
                            arrayOf(
                                Manifest.permission.CAMERA,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                            ), REQUEST_CODE_CAMERA_PERMISSION
                        )
                        return false
                    }
                } else {
                    requestPermissions(
                        arrayOf(
                            Manifest.permission.CAMERA,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ), REQUEST_CODE_CAMERA_PERMISSION
                    )
                    return false
                }
            } else {
                requestPermissions(
                    arrayOf(
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ), REQUEST_CODE_CAMERA_PERMISSION
                )
                return false
            }
        } else return true
    }

}
