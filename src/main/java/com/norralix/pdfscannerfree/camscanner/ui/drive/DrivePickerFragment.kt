/*
 * Signs the user into Google, lists the image files in their Drive as a grid and lets them toggle
 * a selection that is mirrored in a horizontal strip. setupView starts sign-in, and
 * onActivityResult passes the result to handleSignInResult, which builds a Drive client inside
 * DriveServiceHelper and calls getAllImages to fill the grid. A recoverable authorization failure
 * launches a consent screen, and its result reruns the query. Tapping done downloads the selected
 * files in a coroutine into FolderUtils.driveFolder, with per-file progress shown in the grid. It
 * posts the local paths to the activity-scoped SelectedImageViewModel and clears the back stack,
 * or defers that to onResume through closeOnResume.
 */
package com.norralix.pdfscannerfree.camscanner.ui.drive

import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.databinding.DataBindingUtil
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v4.app.FragmentManager
import android.support.v7.widget.LinearLayoutManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope
import com.google.api.client.extensions.android.http.AndroidHttp
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException
import com.google.api.client.googleapis.media.MediaHttpDownloader
import com.google.api.client.googleapis.media.MediaHttpDownloaderProgressListener
import com.google.api.client.json.gson.GsonFactory
import com.google.api.services.drive.Drive
import com.google.api.services.drive.DriveScopes
import com.norralix.pdfscannerfree.camscanner.MyApp
import com.norralix.pdfscannerfree.camscanner.R
import com.norralix.pdfscannerfree.camscanner.databinding.FragmentDrivePickerBinding
import com.norralix.pdfscannerfree.camscanner.helpers.DriveServiceHelper
import com.norralix.pdfscannerfree.camscanner.helpers.FolderUtils
import com.norralix.pdfscannerfree.camscanner.helpers.GridSpacingItemDecoration
import com.norralix.pdfscannerfree.camscanner.helpers.ToastUtils
import com.norralix.pdfscannerfree.camscanner.interfaces.OnItemClickListener
import com.norralix.pdfscannerfree.camscanner.ui.base.BaseFragment
import com.norralix.pdfscannerfree.camscanner.ui.dialogs.LoadingDialog

import java.io.FileOutputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DrivePickerFragment : BaseFragment() {

    private val TAG = DrivePickerFragment::class.java.simpleName
    /**
     * The three request codes are how onActivityResult tells sign-in, document picking and
     * authorization results apart, so they must stay distinct.
     */
    private val REQUEST_CODE_SIGN_IN = 1
    private val REQUEST_CODE_OPEN_DOCUMENT = 2
    private val RC_AUTHORIZATION = 3

    private lateinit var binding: FragmentDrivePickerBinding
    /**
     * Stays null until a sign-in succeeds; until then the Drive query and file opening calls are
     * skipped through safe calls.
     */
    var mDriveServiceHelper: DriveServiceHelper? = null

    /**
     * Holds the running download so that a second tap on done can cancel an unfinished one before
     * starting another.
     */
    private var downloadJob: Job? = null
    /**
     * Set by the download coroutine when the fragment manager has already saved its state;
     * onResume consumes it.
     */
    private var closeOnResume = false
    private var loadingDialog: LoadingDialog? = null
    private var googleAccount: GoogleSignInAccount? = null
    private var googleSignInClient: GoogleSignInClient? = null
    lateinit var googleDriveAdapter: GoogleDriveAdapter
    lateinit var model: SelectedImageViewModel
    private lateinit var pickedImageAdapter: PickedImageAdapter
    /**
     * Taken from the "target_path" argument or the default folder, and copied to
     * MyApp.targetFileFolder when done is tapped.
     */
    private var targetFolder = FolderUtils.defaultFolder.absolutePath
    /**
     * This same list instance is handed to PickedImageAdapter, so changes here are what the strip
     * shows; its order is the order of tapping.
     */
    private val pickedImages = ArrayList<DriveFile>()

    companion object {
        // The argument is only written when a folder is given; otherwise onCreate keeps the
        // default path.
        fun newInstance(targetFolder: String? = null): DrivePickerFragment {
            val f = DrivePickerFragment()
            if (targetFolder != null) {
                val bundle = Bundle().apply {
                    putString("target_path", targetFolder)
                }
                f.arguments = bundle
            }

            return f
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.also {
            targetFolder =
                it.getString("target_path", FolderUtils.defaultFolder.absolutePath)
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // binding is lateinit and assigned here; any use of it before this point throws.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_drive_picker,
            container,
            false
        )
        // The handler's onClick picks its action by comparing the clicked view's id with views of
        // this binding.
        binding.handler = DrivePickerHandler()
        return binding.root
    }

    override fun setupView() {
        // Sign-in is launched every time setupView runs, and its result arrives in
        // onActivityResult.
        requestSignIn()
        googleDriveAdapter = GoogleDriveAdapter()
        binding.rcvGoogleDriveFiles.apply {
            adapter = googleDriveAdapter
        }
        binding.rcvGoogleDriveFiles.addItemDecoration(
            GridSpacingItemDecoration(
                4,
                resources.getDimension(R.dimen.d_2).toInt()
            )
        )
        googleDriveAdapter.setItemClickListener(itemPhotoListener)
        // The strip stays hidden until the first file is selected.
        binding.llSelectedImages.visibility = View.GONE
        pickedImageAdapter = PickedImageAdapter(pickedImages)
        binding.rcvPickedImage.apply {
            layoutManager = LinearLayoutManager(
                this@DrivePickerFragment.context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            adapter = pickedImageAdapter
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoped to the activity so that whoever observes selectedImages there receives the
        // downloaded paths after this fragment is gone.
        model = ViewModelProviders.of(activity!!).get(SelectedImageViewModel::class.java)
    }

    private val itemPhotoListener = object : OnItemClickListener {
        override fun onItemClick(position: Int) {
            // Each tap flips the file's flag. A newly selected file is appended at index size - 1,
            // so with two already picked it lands at 2. Deselecting removes it at the index found
            // by indexOf.
            val driveFile = googleDriveAdapter.fileList?.get(position)
            driveFile?.let { image ->
                image.isSelected = !image.isSelected
                googleDriveAdapter.notifyItemChanged(position)
                if (image.isSelected) {
                    pickedImages.add(image)
                    pickedImageAdapter.notifyItemInserted(pickedImages.size - 1)
                } else {
                    // indexOf relies on DriveFile equality; a negative index leaves the list and
                    // the strip unchanged.
                    val removePos = pickedImages.indexOf(image)
                    if (removePos >= 0) {
                        pickedImages.remove(image)
                        pickedImageAdapter.notifyItemRemoved(removePos)
                    }
                }

                Log.e(TAG, "Update adapter ${pickedImages.size}")
                pickedImageAdapter.submitList(pickedImages)
                // When the strip is visible, the grid gets bottom padding of this dimension so its
                // last rows can scroll clear of the strip; the padding is reset to zero when the
                // selection empties.
                val rcvPadding = resources.getDimensionPixelSize(R.dimen.d_120)
                if (pickedImages.isEmpty()) {
                    binding.llSelectedImages.visibility = View.GONE
                    binding.rcvGoogleDriveFiles.setPadding(
                        0,
                        0,
                        0,
                        0
                    )
                } else {
                    binding.llSelectedImages.visibility = View.VISIBLE
                    binding.rcvGoogleDriveFiles.setPadding(
                        0,
                        0,
                        0,
                        rcvPadding
                    )
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A cancelled sign-in, or one with no data, closes the picker; the other two request codes
        // act only on RESULT_OK.
        if (requestCode == REQUEST_CODE_SIGN_IN) {
            if (resultCode != Activity.RESULT_OK || data == null) {
                fragmentManager?.popBackStack()
            } else {
                handleSignInResult(data)
            }
        } else if (requestCode == REQUEST_CODE_OPEN_DOCUMENT) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                val uri = data.data
                if (uri != null) {
                    openFileFromFilePicker(uri)
                }
            }
        } else if (requestCode == RC_AUTHORIZATION) {
            if (resultCode == Activity.RESULT_OK)
                // After the user grants access on the consent screen, the same query is simply
                // retried.
                getAllImages()
        }
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before popping so the close happens once. Popping the first entry
        // inclusively empties the whole back stack.
        if (closeOnResume) {
            closeOnResume = false
            fragmentManager?.run {
                if (backStackEntryCount > 0) popBackStack(getBackStackEntryAt(0).id, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            }
        }
    }

    override fun onDestroy() {
        // Dismissing here keeps the loading dialog from outliving the fragment's window.
        loadingDialog?.also {
            if (it.isShowing) {
                it.dismiss()
            }
        }
        super.onDestroy()
    }

    /**
     * Starts a sign-in activity using [REQUEST_CODE_SIGN_IN].
     */
    private fun requestSignIn() {
        Log.e(TAG, "Requesting sign-in")
        // Requests the email and the full Drive scope at sign-in.
        val signInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .requestScopes(Scope(DriveScopes.DRIVE))
            .build()
        googleSignInClient = GoogleSignIn.getClient(activity!!, signInOptions)

        // The result of the sign-in Intent is handled in onActivityResult.
        startActivityForResult(googleSignInClient?.signInIntent, REQUEST_CODE_SIGN_IN)
    }

    /**
     * Handles the `result` of a completed sign-in activity initiated from [requestSignIn]. This method
     * is responsible for determining if the user successfully signed in.
     */
    private fun handleSignInResult(result: Intent) {
        GoogleSignIn.getSignedInAccountFromIntent(result)
            .addOnSuccessListener { googleAccount ->
                this.googleAccount = googleAccount
                Log.e(TAG, "Signed in as " + googleAccount.email!!)

                // Use the authenticated account to sign in to the Drive service.
                val credential =
                    GoogleAccountCredential.usingOAuth2(
                        context, setOf(DriveScopes.DRIVE_FILE)
                    )
                credential.selectedAccount = googleAccount.account
                val googleDriveService = Drive.Builder(
                    AndroidHttp.newCompatibleTransport(),
                    GsonFactory(),
                    credential
                ).setApplicationName(getString(R.string.app_name))
                    // The system property drive.rootUrl, when set, points the client at another Drive server.
                    .apply { System.getProperty("drive.rootUrl", "").let { if (it.isNotEmpty()) setRootUrl(it) } }
                    .build()

                // The helper is replaced on each successful sign-in, and the file query starts
                // right away.
                mDriveServiceHelper = DriveServiceHelper(googleDriveService)
                getAllImages()
            }
            .addOnFailureListener {
                // On failure the picker stays open with an empty grid.
                Log.e(TAG, "Unable to sign in.", it)
                ToastUtils.showShort(context, "Unable to sign in")
            }
    }

    /**
     * Loads the bitmap at the `uri` returned by a Storage Access Framework request.
     */
    private fun openFileFromFilePicker(uri: Uri) {
        // Does nothing before sign-in; only a failure to read the bitmap is logged.
        if (mDriveServiceHelper != null) {
            Log.e(TAG, "Opening " + uri.path!!)
            mDriveServiceHelper?.getBitmapFromUri(context, uri)
                ?.addOnSuccessListener {
                }?.addOnFailureListener { e ->
                    Log.e(TAG, "Unable to open file from picker.", e)
                }
        }
    }

    private fun getAllImages() {
        // The progress bar is hidden again on both success and failure; the callbacks use safe
        // calls because the view may be gone by the time they run.
        view!!.findViewById<ProgressBar>(R.id.progressGoogleDrive).visibility = View.VISIBLE
        mDriveServiceHelper?.queryImages()
            ?.addOnSuccessListener { filesList ->
                view?.findViewById<ProgressBar>(R.id.progressGoogleDrive)?.visibility = View.GONE
                val fileList = ArrayList<DriveFile>()
                Log.e(TAG, "File size: ${filesList.files.size}")
                val iterator = filesList.files.iterator()
                while (iterator.hasNext()) {
                    val driveFile = iterator.next()
                    // Keeps files whose MIME type contains "image/" after lowercasing, so
                    // "image/jpeg" is kept and "application/pdf" is dropped. Each kept file is
                    // wrapped in a DriveFile.
                    if (driveFile.mimeType.toLowerCase().contains("image/")) {
                        fileList.add(DriveFile(driveFile))
                    }
                }
                googleDriveAdapter.submitList(fileList)
                // The emptiness check runs after filtering, so a Drive holding only non-image
                // files also shows this toast.
                if (fileList.isEmpty()) {
                    ToastUtils.showLong(context, "No image in your drive")
                }
            }
            ?.addOnFailureListener {
                view?.findViewById<ProgressBar>(R.id.progressGoogleDrive)?.visibility = View.GONE
                it.printStackTrace()
                ToastUtils.showShort(context, "Unable to query files")
                // Only this exception type carries a consent intent; its result comes back as
                // RC_AUTHORIZATION and reruns the query.
                if (it is UserRecoverableAuthIOException) {
                    startActivityForResult(it.intent, RC_AUTHORIZATION)
                }
            }
    }

    /**
     * Created lazily once and reused; it is not cancelable, so it stays up until the download
     * coroutine or onDestroy dismisses it.
     */
    fun getLoadingDialog(): LoadingDialog {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(context!!)
            loadingDialog?.setCancelable(false)
        }
        return loadingDialog!!
    }

    /**
     * One listener is made per download and bound to a single DriveFile, whose progress field the
     * grid reads.
     */
    inner class FileDownloadProgressListener(private val driveFile: DriveFile) :
        MediaHttpDownloaderProgressListener {

        fun getDriveFile(): DriveFile {
            return driveFile
        }

        override fun progressChanged(downloader: MediaHttpDownloader?) {
            if (downloader == null) {
                return
            }
            // The downloader's fraction becomes a percentage truncated by toInt, so 0.456 gives
            // 45.
            driveFile.downloadProgress = (downloader.progress * 100.0).toInt()
            val position = googleDriveAdapter.fileList?.indexOf(driveFile)
            if (position != null)
                // Progress callbacks run on the download thread, so the adapter notification is
                // posted to the main looper.
                Handler(Looper.getMainLooper()).post {
                    googleDriveAdapter.notifyItemChanged(position)
                }

        }
    }

    inner class DrivePickerHandler {

        fun onClick(view: View) {
            when {
                // Back closes only this fragment; sign-out closes it only after the sign-out task
                // succeeds.
                view.id == binding.ivBackDrive.id -> {
                    fragmentManager?.popBackStack()
                }
                view.id == binding.ivSignOut.id -> {
                    googleSignInClient?.signOut()?.addOnCompleteListener {
                        if (it.isSuccessful) {
                            fragmentManager?.popBackStack()
                        }
                    }
                }
                view.id == binding.ivDone.id -> {
                    // A snapshot copy, so selection changes made during the download do not affect
                    // the loop.
                    val listSelected = pickedImages.toList()
                    if (listSelected.isNotEmpty()) {
                        getLoadingDialog().show()
                        (context!!.applicationContext as? MyApp)?.targetFileFolder = targetFolder
                        if (downloadJob != null && downloadJob?.isCompleted != true) {
                            downloadJob?.cancel()
                        }
                        // Runs on GlobalScope's default dispatcher, not tied to the fragment's
                        // lifecycle; toasts switch to the main thread with withContext.
                        downloadJob = GlobalScope.launch {
                            val resultsPaths = ArrayList<String>()
                            var error: Throwable? = null
                            try {
                                // Files are downloaded one after another in selection order, and
                                // each completed path is recorded in that order.
                                listSelected.forEach { driveFile ->
                                    val fileGet = mDriveServiceHelper?.mDriveService?.files()?.get(
                                        driveFile.file.id
                                    )
                                    val downloadedFile =
                                        java.io.File(FolderUtils.driveFolder, "${driveFile.file.id} ${java.io.File(driveFile.file.name).name}")
                                    val fos = FileOutputStream(downloadedFile)
                                    // The listener is attached before the download runs, so
                                    // progress reaches the grid from the first chunk.
                                    fileGet?.mediaHttpDownloader?.apply {
                                        progressListener =
                                            FileDownloadProgressListener(driveFile = driveFile)
                                    }
                                    try {
                                        fileGet?.also {
                                            it.executeMediaAndDownloadTo(fos)
                                        }
                                        // The stream is flushed after the download call returns,
                                        // and closed whether or not it completed. The path is
                                        // recorded only for files that completed.
                                        fos.flush()
                                    } finally {
                                        fos.close()
                                    }
                                    resultsPaths.add(downloadedFile.absolutePath)
                                }
                            } catch (oom: OutOfMemoryError) {
                                oom.printStackTrace()
                                error = oom
                                withContext(Dispatchers.Main) {
                                    ToastUtils.showLong(
                                        context,
                                        "Out of memory error"
                                    )
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                error = e
                                withContext(Dispatchers.Main) {
                                    ToastUtils.showLong(
                                        context,
                                        "Error : ${e.message}"
                                    )
                                }
                            }
                            // Reached in both outcomes, so the dialog never stays up after the
                            // loop ends.
                            getLoadingDialog().dismiss()

                            //Return list of paths
                            if (error == null) {
                                // postValue is used because this code runs off the main thread.
                                model.selectedImages.postValue(resultsPaths)
                                val fManager =
                                    fragmentManager
                                // With the state saved no pop is allowed: the picker closes
                                // when it resumes.
                                if (fManager != null && fManager.isStateSaved) {
                                    closeOnResume = true
                                } else if (fManager != null) {
                                    // The count is read once and each entry is popped inclusively
                                    // by id, which closes the picker along with everything else on
                                    // the back stack.
                                    val count = fManager.backStackEntryCount
                                    for (i in 0 until count) {
                                        val entry =
                                            fManager.getBackStackEntryAt(i)
                                        fManager.popBackStack(
                                            entry.id,
                                            FragmentManager.POP_BACK_STACK_INCLUSIVE
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
