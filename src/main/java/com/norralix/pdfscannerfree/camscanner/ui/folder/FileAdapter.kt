/*
 * Shows one folder's contents as a draggable list of folders and files, with a back-to-parent row
 * at position 0 whenever currFolder is not FolderUtils.defaultFolder. The position-based methods
 * shift by one for that row, so currFolder must be set before rows are read. updateByFolder and
 * searchFiles list the folder, and setFilesOnBackground runs PdfPreview for each entry off the
 * main thread. setFiles then runs on the main thread: it carries the selection over, sorts,
 * refills the shared files list and notifies the view. A drop moves a file into a folder, pairs
 * two files into a new folder, or moves an entry up to the parent folder, and reports the drop to
 * the drag listener.
 */
package com.norralix.pdfscannerfree.camscanner.ui.folder

import android.arch.lifecycle.MutableLiveData
import android.support.v7.util.DiffUtil
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.norralix.pdfscannerfree.camscanner.R
import com.norralix.pdfscannerfree.camscanner.databinding.ItemDirectoryBinding
import com.norralix.pdfscannerfree.camscanner.databinding.ItemFileBinding
import com.norralix.pdfscannerfree.camscanner.helpers.FolderUtils
import com.norralix.pdfscannerfree.camscanner.helpers.PdfPreview
import com.norralix.pdfscannerfree.camscanner.helpers.ToastUtils
import com.norralix.pdfscannerfree.camscanner.interfaces.OnRequestRenameListener
import com.wonshinhyo.dragrecyclerview.DragAdapter
import com.wonshinhyo.dragrecyclerview.DragHolder
import com.wonshinhyo.dragrecyclerview.DragList
import com.wonshinhyo.dragrecyclerview.DragRecyclerView

import java.io.File
import java.util.Collections

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FileAdapter(private val recyclerView: DragRecyclerView, private val files: DragList<ItemFile>) : DragAdapter<DragHolder>(recyclerView.context, files) {

    private val TAG = "FolderAdapter"
    /**
     * View types returned by getItemViewType and matched in onCreateViewHolder; any type other
     * than directory or back row inflates a file row.
     */
    private var TYPE_DIRECTORY = 0
    private val TYPE_FILE = 1
    private val TYPE_BACK_TO_PARENT = 2
    /**
     * Job of the latest background preview pass, cancelled before a new pass is launched.
     */
    private var mJob: Job? = null
    /**
     * Count of selected entries exposed as LiveData; setFiles writes it only when the recomputed
     * count differs.
     */
    var nbSelected: MutableLiveData<Int> = MutableLiveData()
    /**
     * Folder being shown; comparing it with FolderUtils.defaultFolder decides whether the back row
     * exists.
     */
    private var currFolder: File = FolderUtils.defaultFolder
    /**
     * Copied into each row's binding at bind time, so a change shows once rows are rebound.
     */
    var isSelecting = false
    private var nameListener: OnRequestRenameListener? = null
    private var folderListener: OnFolderListener? = null
    /**
     * Directories come first because false sorts before true for isFile, then newest lastModified
     * first within each group; e.g. a folder and files modified at 5 and 9 sort as folder, file 9,
     * file 5.
     */
    private val folderComparator = compareBy<ItemFile> { it.isFile }.thenByDescending { it.lastModified() }

    init {
        Log.e(TAG, "Init selected value")
        nbSelected.value = 0
    }

    /**
     * Outside the default folder, row 0 is the back row; every other row maps through getItem,
     * which returns null only for that row, so the !! holds.
     */
    override fun getItemViewType(position: Int): Int {
        if (currFolder != FolderUtils.defaultFolder && position == 0) {
            return TYPE_BACK_TO_PARENT
        }
        val file = getItem(position)!!
        return if (file.isDirectory) {
            TYPE_DIRECTORY
        } else {
            TYPE_FILE
        }
    }

    /**
     * One extra row for the back entry outside the default folder, e.g. 4 entries in a subfolder
     * give 5 rows.
     */
    override fun getItemCount(): Int {
        return if (currFolder == FolderUtils.defaultFolder) {
            files.size
        } else {
            files.size + 1
        }
    }

    /**
     * Maps an adapter row to a list index and returns null for the back row; e.g. row 3 in a
     * subfolder is files[2].
     */
    fun getItem(position: Int): ItemFile? {
        return if (currFolder == FolderUtils.defaultFolder) {
            files[position]
        } else {
            if (position > 0) files[position - 1] else null
        }
    }

    /**
     * Uses the same offset as getItem and expects a row other than the back row.
     */
    fun setItem(position: Int, file: ItemFile) {
        if (currFolder == FolderUtils.defaultFolder) {
            files[position] = file
        } else {
            files[position - 1] = file
        }
    }

    /**
     * Holders report their own type codes, which are separate from the TYPE_ constants used by
     * getItemViewType.
     */
    class DirectoryHolder(val binding: ItemDirectoryBinding) : DragHolder(binding.root) {

        override fun getItemType(): Int {
            return 10
        }
    }

    class FileHolder(val binding: ItemFileBinding) : DragHolder(binding.root) {
        override fun getItemType(): Int {
            return 20
        }

    }

    class BackParentHolder(view: View) : DragHolder(view) {
        override fun getItemType(): Int {
            return 30
        }

    }

    /**
     * The back row has no data binding, so its layout is inflated directly.
     */
    override fun onCreateViewHolder(parent: ViewGroup, type: Int): DragHolder {
        val inflater = LayoutInflater.from(parent.context)
        if (type == TYPE_DIRECTORY) {
            val directoryBinding = ItemDirectoryBinding.inflate(inflater, parent, false)
            return DirectoryHolder(directoryBinding)
        } else if (type == TYPE_BACK_TO_PARENT) {
            val backView = inflater.inflate(R.layout.item_back_parent, parent, false)
            return BackParentHolder(backView)
        } else {
            val fileBinding = ItemFileBinding.inflate(inflater, parent, false)
            return FileHolder(fileBinding)
        }
    }

    override fun onBindViewHolder(holder: DragHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if (holder is FileHolder) {
            val file = getItem(position)
            holder.binding.file = file
            holder.binding.selecting = isSelecting
            // adapterPosition is read when the click happens, so the rename listener gets the
            // row's current place even after moves.
            holder.binding.tvTitleItemFile.setOnClickListener { view ->
                nameListener?.onItemRename(view, holder.adapterPosition)
            }
            // Loads the preview into the row image; setFilesOnBackground calls the same loader
            // with no target before the list is shown.
            if (file != null) {
                PdfPreview.with(holder.itemView.context)
                        .load(file)
                        .into(holder.binding.ivPreview)
            }

        } else if (holder is DirectoryHolder) {
            val folder = getItem(position)!!
            holder.binding.folder = folder
            holder.binding.selecting = isSelecting
            val files = folder.listFiles()
            // All three thumbnails are shown or hidden together, depending only on whether the
            // folder has any entries.
            if (files.isEmpty()) {
                holder.binding.ivFirstFile.visibility = View.GONE
                holder.binding.ivSecondFile.visibility = View.GONE
                holder.binding.ivThirdFile.visibility = View.GONE
            } else {
                holder.binding.ivFirstFile.visibility = View.VISIBLE
                holder.binding.ivSecondFile.visibility = View.VISIBLE
                holder.binding.ivThirdFile.visibility = View.VISIBLE
            }
            holder.binding.tvTitleItemDirectory.setOnClickListener { view ->
                nameListener?.onItemRename(view, holder.adapterPosition)
            }

        } else if (holder is BackParentHolder) {
            holder.itemView.setOnClickListener { folderListener?.onBackToParentDirectory() }
        }
    }

    fun setOnItemBackListener(folderListener: OnFolderListener) {
        this.folderListener = folderListener
    }

    fun setOnRenameListener(listener: OnRequestRenameListener) {
        nameListener = listener
    }

    /**
     * Called while dragging, with adapter positions. In the default folder these are list indices.
     * In a subfolder, the back row at 0 can neither move nor be a target, and indices shift by
     * one; e.g. moving row 3 to row 1 moves list item 2 to index 0 and notifies 3 to 1.
     */
    override fun onMove(fromPosition: Int, toPosition: Int) {

        if (fromPosition == -1 || toPosition == -1 || fromPosition > files.size || toPosition > files.size)
            return

        if (currFolder == FolderUtils.defaultFolder) {
            if (fromPosition == files.size || toPosition == files.size)
                return

            swap(fromPosition, toPosition)
            notifyItemMoved(fromPosition, toPosition)
        } else {
            if (fromPosition <= 0 || toPosition <= 0)
                return

            swap(fromPosition - 1, toPosition - 1)
            notifyItemMoved(fromPosition, toPosition)
        }

    }


    /**
     * Moves one item by adjacent swaps so the items between keep their order: moving 0 to 2 on
     * [a,b,c] gives [b,c,a].
     */
    private fun swap(fromPosition: Int, toPosition: Int) {
        Log.e(TAG, "swap $fromPosition to $toPosition")
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                Collections.swap(files, i, i + 1)
            }
        } else {
            for (i in fromPosition downTo toPosition + 1) {
                Collections.swap(files, i, i - 1)
            }
        }
    }

    /**
     * Runs when a drag ends, with adapter rows checked against itemCount. The action depends on
     * what was dropped onto what.
     */
    override fun onDrop(fromPosition: Int, toPosition: Int) {
        Log.e(TAG, "Drop $fromPosition to $toPosition")
        if (fromPosition == -1 || toPosition == -1 || fromPosition >= itemCount || toPosition >= itemCount)
            return

        val fromFile = getItem(fromPosition)
        val toFile = getItem(toPosition)
        // File onto folder: the file is copied into the folder under a free name, then removed
        // from disk and from the list.
        if (toFile != null && toFile.isDirectory && fromFile != null && fromFile.isFile) {
            val newFile = generateFileByName(toFile, fromFile.name)
            fromFile.copyTo(newFile)
            if (fromFile.delete()) {
                files.remove(fromFile)
            }

            if (mDragListener != null) {
                mDragListener!!.onDrop(fromPosition, toPosition)
            }
        } else if (fromFile != null && fromFile.isFile && toFile != null && toFile.isFile) {
            val parent = fromFile.parentFile
            val newFolder = generateFileByName(parent, "New folder")
            newFolder.mkdir()
            val fromNewFile = generateFileByName(newFolder, fromFile.name)
            val toNewFile = generateFileByName(newFolder, toFile.name)
            fromFile.copyTo(fromNewFile, true)
            toFile.copyTo(toNewFile, true)
            // The later row is removed and the earlier row is replaced. Removing the later index
            // leaves the earlier index unchanged, so setItem still hits the right row.
            if (fromPosition > toPosition) {
                if (fromFile.delete()) {
                    files.remove(fromFile)
                }
                if (toFile.delete()) {
                    // If the new folder no longer exists, the row is dropped instead of replaced.
                    if (newFolder.exists()) {
                        setItem(toPosition, ItemFile(newFolder))
                    } else {
                        files.remove(toFile)
                    }
                }

            } else {
                if (toFile.delete()) {
                    files.remove(toFile)
                    notifyItemRemoved(toPosition)
                }
                if (fromFile.delete()) {
                    if (newFolder.exists()) {
                        setItem(fromPosition, ItemFile(newFolder))
                    } else {
                        files.remove(fromFile)
                    }
                }
            }
            if (mDragListener != null) {
                mDragListener!!.onDrop(fromPosition, toPosition)
            }
        } else if (toFile == null && fromFile != null && fromFile.isFile) {
            val file = fromFile.parentFile //current folder
            val parent = file.parentFile // parent folder
            val newFile = generateFileByName(parent, fromFile.name)
            fromFile.copyTo(newFile)
            if (fromFile.delete()) {
                files.remove(fromFile)
            } else {
                ToastUtils.showShort(context, "Move file failed")
            }
            mDragListener?.onDrop(fromPosition, toPosition)
        } else if (toFile == null && fromFile != null && fromFile.isDirectory) {
            val file = fromFile.parentFile //current folder
            val parent = file.parentFile // parent folder
            val newFile = generateFileByName(parent, fromFile.name)
            try {
                if (!newFile.exists()) {
                    newFile.mkdirs()
                }
                for (f in fromFile.listFiles()) {
                    FolderUtils.copyDirectory(f, newFile)
                    FolderUtils.deleteRecursive(f)
                }
                fromFile.delete()
            } catch (e: Exception) {
                e.printStackTrace()
                ToastUtils.showShort(context, "Error: " + e.message)
            }
            mDragListener?.onDrop(fromPosition, toPosition)
        }

    }

    /**
     * Sets currFolder first, creating the folder if it is missing, then wraps each entry as
     * ItemFile. forceUpdate chooses notifyDataSetChanged over a diff in setFiles.
     */
    fun updateByFolder(folder: File, forceUpdate: Boolean = false) {
        Log.e(TAG, "update folder " + folder.name)
        currFolder = folder

        if (!folder.exists()) {
            folder.mkdir()
        }
        val fileArray = folder.listFiles()
        val newList = DragList<ItemFile>()
        newList.addAll(fileArray.map { ItemFile(it) })

        setFilesOnBackground(newList, forceUpdate)
    }

    /**
     * Tells the listener caching started and runs PdfPreview for each entry with no target on a
     * background coroutine. It then switches to Main, because setFiles notifies the adapter and
     * sets LiveData.value.
     */
    private fun setFilesOnBackground(newList: DragList<ItemFile>, forceUpdate: Boolean) {
        mJob?.cancel()
        folderListener?.onCacheProcess()
        mJob = GlobalScope.launch {
            for (file in newList) {
                PdfPreview.with(context)
                        .load(file)
                        .into(null)
            }
            withContext(Dispatchers.Main) {
                folderListener?.onCacheDone()
                setFiles(newList, forceUpdate)
            }
        }
    }

    /**
     * Selection is carried over by absolute path. Entries in newList whose path was selected
     * before are marked, and their number becomes nbSelected, so selected items that disappeared
     * drop out; e.g. a and b selected, then a deleted, gives 1.
     */
    fun setFiles(newList: DragList<ItemFile>, forceUpdate: Boolean) {
        // persist selected state
        val selectedFiles = files.filter { it.isSelected }
        val selectedPaths = selectedFiles.map { it.absolutePath }
        val selected = selectedPaths.toSet()
        var nbNewSelectedFiles = 0
        for (file in newList) {
            if (selected.contains(file.absolutePath)) {
                nbNewSelectedFiles++
                file.isSelected = true
            }
        }

        newList.sortWith(folderComparator)

        if (nbSelected.value == null || nbSelected.value != nbNewSelectedFiles) {
            Log.e(TAG, "Change selected value from " + selected.size + " to " + nbNewSelectedFiles)
            nbSelected.value = nbNewSelectedFiles
        }

        // The old rows are kept for the diff below.
        val oldList = DragList<ItemFile>().apply { addAll(files) }
        // files is the list handed to the DragAdapter constructor, so it is refilled in place
        // rather than replaced.
        files.clear()
        files.addAll(newList)


        if (files.isEmpty()) {
            folderListener?.onFolderEmpty()
        } else {
            folderListener?.onFolderNotEmpty()
        }
        if (forceUpdate) {
            notifyDataSetChanged()
        } else {
            // FileDiffCallBack takes the new list first and the old one second.
            val result = DiffUtil.calculateDiff(FileDiffCallBack(newList, oldList))
            result.dispatchUpdatesTo(this)
        }
    }

    /**
     * Same flow as updateByFolder, but keeps only entries whose name contains the query, ignoring
     * case; e.g. "rep" matches "Report.pdf".
     */
    fun searchFiles(folder: File, query: String, forceUpdate: Boolean) {
        Log.e(TAG, "search file from folder " + folder.name)
        currFolder = folder

        if (!folder.exists()) {
            folder.mkdir()
        }
        val fileArray = folder.listFiles()
        val newList = DragList<ItemFile>()
        val listFileFiltered = fileArray.filter {
            it.name.contains(query, true)
        }
        newList.addAll(listFileFiltered.map { ItemFile(it) })

        setFilesOnBackground(newList, forceUpdate)
    }

    /**
     * Returns a path that does not exist yet: the name itself, else name (2), name (3) and so on.
     * The suffix goes after the whole name, so with "a.pdf" and "a.pdf (2)" taken it returns
     * "a.pdf (3)".
     */
    private fun generateFileByName(parent: File, name: String): File {
        var newFile = File(parent, name)
        if (newFile.exists()) {
            var i = 2
            do {
                newFile = File(parent, name + " (" + i + ")")
                i += 1
            } while (newFile.exists())

        }
        return newFile
    }

    /**
     * Screen callbacks: back-row clicks, empty or non-empty after each setFiles, and the start and
     * end of the background preview pass.
     */
    interface OnFolderListener {
        fun onBackToParentDirectory()
        fun onFolderEmpty()
        fun onFolderNotEmpty()
        fun onCacheProcess()
        fun onCacheDone()
    }

}
