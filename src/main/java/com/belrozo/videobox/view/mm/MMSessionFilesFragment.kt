/*
 * Shows the files, images or whiteboards of one chat session in a refreshable list or grid, with
 * sorting, filtering, search, paging and per-file actions. onCreateView reads the session id, mode
 * and optional folder from the arguments and binds the views. onViewCreated then configures
 * MMSessionFilesViewModel, starts the first load and subscribes to its results, refresh state,
 * sort type, filters, auth link and errors, and applyFiles pushes the results into
 * SessionFilesAdapter. Item clicks, the long-press menu, the sort menu, filters, share pickers and
 * the file viewer open other screens. Their results come back through onActivityResult, keyed by
 * request code. The view model must exist before setupRecyclerView runs, because the adapter is
 * built with its keyword and the scroll listener calls into it.
 */
package com.belrozo.videobox.view.mm

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.VideoBoxApplication
import com.belrozo.videobox.fragment.IMSearchTabFragment
import com.belrozo.videobox.fragment.SelectShareTargetFragment
import com.belrozo.videobox.fragment.tablet.chats.SessionFilesDialogFragment
import com.belrozo.videobox.model.ZmFolder
import com.belrozo.videobox.ptapp.PTApp
import com.belrozo.videobox.ptapp.SearchContentResultSortType
import com.belrozo.videobox.ptapp.ZoomLogEventTracking
import com.belrozo.videobox.ptapp.mm.ZoomFile
import com.belrozo.videobox.repository.other.Resource
import com.belrozo.videobox.repository.other.Status
import com.belrozo.videobox.util.ContextMenuTitleHelper
import com.belrozo.videobox.util.fileintegration.FileIntegrationUtils
import com.belrozo.videobox.utils.im.IMSettings
import com.belrozo.videobox.view.ZMSearchBar
import com.belrozo.videobox.view.adapter.SessionFilesAdapter
import com.belrozo.videobox.view.mm.message.ContextMenuDialog
import com.belrozo.videobox.viewmodel.MMSessionFilesViewModel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import us.zoom.androidlib.app.ZMDialogFragment
import us.zoom.androidlib.utils.ZmDeviceUtils
import us.zoom.androidlib.utils.ZmMimeTypeUtils
import us.zoom.androidlib.utils.ZmStringUtils
import us.zoom.androidlib.widget.ZMAlertDialog
import us.zoom.androidlib.widget.ZMMenuAdapter
import us.zoom.androidlib.widget.ZMToast
import us.zoom.androidlib.widget.pinnedsectionrecyclerview.GridDecoration
import us.zoom.proguard.ExhaustiveUtils
import us.zoom.proguard.MenuListAdapter
import us.zoom.proguard.SearchFilterFragment
import us.zoom.proguard.SelectShareTargetTabletFragment
import us.zoom.proguard.SelectableMenuItem
import us.zoom.videomeetings.R

/**
 * Open for subclassing; show in the companion decides the host: SessionFilesDialogFragment on
 * tablets, or SimpleActivity hosting this class on phones.
 */
open class MMSessionFilesFragment : ZMDialogFragment() {
    /**
     * All lateinit views are bound in onCreateView, so touching any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var recyclerView: RecyclerView
    private lateinit var txtTitle: TextView
    private lateinit var edtSearch: ZMSearchBar
    private lateinit var txtLoadingError: TextView
    private lateinit var txtEmptyView: TextView
    private lateinit var sortByButton: TextView
    private lateinit var filtersButton: Button
    private lateinit var authFileStorageButton: TextView
    private lateinit var authenticateFileStorageLayout: ConstraintLayout
    private lateinit var authTypeTextView: TextView
    private lateinit var sortFilterView: ConstraintLayout

    /**
     * The sort menu that is currently open, or null; it is kept so that a new menu or onPause can
     * dismiss it first.
     */
    private var contextMenu: ContextMenuDialog? = null

    /**
     * Set only from the arguments in onCreateView; without arguments it stays uninitialized, which
     * the isInitialized check near the end of onCreateView catches.
     */
    private lateinit var sessionId: String
    /**
     * Along with unshareReqId and shareReqId, this is only written to and read back from the saved
     * instance state in the code here.
     */
    private var clickFileId: String? = null
    private var fileMode = 0 // 文件类型， 0 文件, 1 图片, 2 白板
    /**
     * Non-null when the screen lists one storage folder; it hides search, replaces the title, is
     * passed to selectFolder and stops rootFolder from starting a search by id.
     */
    private var fileStorageInfo: ZmFolder? = null
    private var unshareReqId: String? = null
    private var shareReqId: String? = null

    /**
     * Created in onViewCreated; every observer and listener below relies on it being set.
     */
    private lateinit var viewModel: MMSessionFilesViewModel

    /**
     * Rebuilt on every setupRecyclerView call, so anything holding an older adapter sees stale
     * data.
     */
    private lateinit var adapter: SessionFilesAdapter
    /**
     * A single instance, so setupRecyclerView can remove it before adding it and never stacks
     * duplicates.
     */
    private val decoration = GridDecoration(10, 10)
    /**
     * Latest storage-type label from the progress observer, or empty when no label resource
     * exists.
     */
    private var authType: String = ""

    // Loads the next page once scrolling comes to rest at the end of the list
    private val scrollListener: RecyclerView.OnScrollListener = object: RecyclerView.OnScrollListener() {
        // Previous scroll state; -1 until the first event, so the very first IDLE never triggers a
        // load.
        private var lastState = -1
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // An IDLE that directly follows SETTLING (a fling coming to rest) or DRAGGING (a drag
            // released without a fling) tries to load more.
            if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                (lastState == RecyclerView.SCROLL_STATE_SETTLING || lastState == RecyclerView.SCROLL_STATE_DRAGGING)) {
                this@MMSessionFilesFragment.loadMoreIfNeeded(recyclerView)
            }
            // Stored after the check so the next IDLE can see which state came before it.
            lastState = newState
        }
    }

    /**
     * Returns a grid manager for image mode and a plain vertical list otherwise; the span count
     * comes from a resource.
     */
    private fun createLayoutManager(grid: Boolean): RecyclerView.LayoutManager {
        return if (grid) {
            val spanCount = getResources().getInteger(R.integer.zm_content_max_images_each_line)
            val gridLayoutManager = GridLayoutManager(getContext(), spanCount)
            gridLayoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // View type 1 takes a single cell and every other type fills a whole row; with
                    // a span count of 4, four type-1 items share a row and any other row stands
                    // alone.
                    return if (adapter.getItemViewType(position) == 1) 1 else spanCount
                }
            })
            gridLayoutManager
        } else {
            LinearLayoutManager(getContext())
        }        
    }

    /**
     * Triggers the next page when the last item is visible. The last visible position comes from
     * whichever layout manager is attached.
     */
    fun loadMoreIfNeeded(rv: RecyclerView) {
        val lm = rv.layoutManager ?: return
        val lastVisibleItemPos = when (lm) {
            is GridLayoutManager -> {
                lm.findLastVisibleItemPosition()
            }
            is StaggeredGridLayoutManager -> {
                val spanCount = lm.spanCount
                val out = IntArray(spanCount)
                lm.findLastVisibleItemPositions(out)
                // Staggered layouts report one position per span; sorting and taking the last
                // entry gives the furthest item reached.
                out.sort()
                out[spanCount - 1]
            }
            else -> {
                (lm as LinearLayoutManager).findLastVisibleItemPosition()
            }
        }
        // Loads only when some children are attached, the list holds more items than are attached,
        // and the last item is visible; e.g. 30 items, 12 attached and last visible 29 loads,
        // while 8 items all attached does not.
        if (lm.getChildCount() > 0 && 
            lm.getItemCount() > lm.getChildCount() &&
            lastVisibleItemPos >= lm.getItemCount() - 1
        ) {
            // Passes false, unlike the initial, refresh and retry loads, which pass true.
            viewModel.loadListData("reach end load more", false)
        }
    }

    /**
     * Closes any open sort menu and forgets it; safe to call when none is open.
     */
    private fun dismissSortMenu() {
        contextMenu?.dismiss()
        contextMenu = null
    }

    /**
     * Action codes match the menu items built in showFileMenu: 1 is delete, 5 is share and 6 is
     * copy link; any other code does nothing.
     */
    private fun handleFileAction(action: Int, file: MMZoomFile) {
        when (action) {
            1 -> {
                deleteFile(file.getWebID())
            }
            5 -> {
                shareFile(file)
            }
            6 -> {
                copyWhiteboardLink(file)
            }
        }
        ExhaustiveUtils.exhaustive(Unit)
    }

    /**
     * Handles actions returned from the file viewer (request 3001); a null or blank id is ignored,
     * and only action 1 is acted on, by removing the file through the view model.
     */
    private fun handleFileActionById(action: Int, id: String?) {
        val id = id ?: return
        if (id.isBlank()) {
            return
        }

        when (action) {
            1 -> {
                viewModel.removeFile(id)
            }
        }
        ExhaustiveUtils.exhaustive(Unit)
    }

    /**
     * Must run after the views are bound in onCreateView; back and close both finish the screen.
     */
    private fun setupClickListeners(view: View) {
        view.findViewById<ImageButton>(R.id.btnBack).setOnClickListener {
            finishFragment(true)
        }
        view.findViewById<Button>(R.id.btnClose).setOnClickListener {
            finishFragment(true)
        }
        txtLoadingError.setOnClickListener {
            // Tapping the error text retries with the same full-reload flag as pull-to-refresh.
            viewModel.loadListData("on error loading click", true)
        }
        edtSearch.setOnClickListener {
            showSearch()
        }
        sortByButton.setOnClickListener {
            // A null current sort type makes showSortMenu return without opening anything.
            showSortMenu(viewModel.sortTypeFlow.value)
        }
        filtersButton.setOnClickListener {
            showFilters()
        }
        authFileStorageButton.setOnClickListener {
            authenticateStorage()
        }
        swipeRefreshLayout.setOnRefreshListener {
            viewModel.loadListData("on refresh", true)
        }
    }

    /**
     * Builds the sort menu from the current sort type. Group sessions get the alphabetical option
     * (action 1) and other sessions get relevance (action 0); both get most recently added (action
     * 2), and the current choice is marked as selected.
     */
    private fun showSortMenu(sortType: SearchContentResultSortType?) {
        if (getContext() == null) {
            return
        }
        if (sortType == null) {
            return
        }
        val adapter = MenuListAdapter<SelectableMenuItem>(getContext())
        val rst = ArrayList<SelectableMenuItem>()
        val isGroupSession = viewModel.isGroupSession()
        if (isGroupSession) {
            rst.add(
                SelectableMenuItem(
                    getString(R.string.zm_search_sort_by_alphabetical_212554),
                    1,
                    sortType === SearchContentResultSortType.NAME_A_TO_Z,
                    getString(R.string.zm_msg_selected_292937)
                )
            )
        } else {
            rst.add(
                SelectableMenuItem(
                    getString(R.string.zm_lbl_search_sort_by_relevant_119637),
                    0,
                    sortType === SearchContentResultSortType.MOST_RELEVANT,
                    getString(R.string.zm_msg_selected_292937)
                )
            )
        }
        rst.add(
            SelectableMenuItem(
                getString(R.string.zm_search_sort_by_most_recently_added_212554),
                2,
                sortType === SearchContentResultSortType.MOST_RECENTLY_ADDED,
                getString(R.string.zm_msg_selected_292937)
            )
        )
        adapter.addAll(rst)
        // Closes any previous menu so only one sort menu is open at a time.
        dismissSortMenu()        
        val ctx2 = getContext()
        if (ctx2 != null) {
            val builder = ContextMenuDialog.builder(ctx2)
            builder.setTitleView(ContextMenuTitleHelper.createTitleView(ctx2, null, getString(R.string.zm_lbl_sort_by_119637)))
            builder.setMenuAdapter(adapter, SortMenuListener(adapter, this))
            contextMenu = builder.build()
            contextMenu?.show(getActivity()?.getSupportFragmentManager())
        }
    }

    /**
     * Forwards the tapped menu item to the fragment; the other callbacks are not used.
     */
    private class SortMenuListener(
        private val menuAdapter: MenuListAdapter<SelectableMenuItem>,
        private val fragment: MMSessionFilesFragment
    ) : ContextMenuDialog.OnContextMenuClickListener {
        override fun onContextMenuItemAction(view: View?, action: Int, text: CharSequence?, data: Any?) {

        }
        override fun onContextMenuClick(v: View, which: Int) {
            // A null item for the tapped position is ignored.
            val item = menuAdapter.getItem(which)
            item?.let {
                fragment.handleSortSelected(it)
            }
        }
        override fun onMenuStateChanged(state: Int) {}
    }

    /**
     * Opens search scoped to this session, but only when signed on and the session id is
     * non-empty.
     */
    private fun showSearch() {
        if (!PTApp.getInstance().isWebSignedOn()) {
            return
        }
        if (sessionId.isNullOrEmpty()) return
        IMSearchTabFragment.show(this, 0, sessionId)
    }

    private fun showFilters() {
        // Passes the current filter params so the filter screen starts from them; its result comes
        // back under REQUEST_FILTER (2016).
        val params = viewModel.getFilterParams().getValue()
        SearchFilterFragment.show(this, 2016, 0, sessionId, params, MMSessionFilesFragment::class.java.name)
    }

    /**
     * Opens the storage authentication link held by the view model; a missing or blank link, or no
     * context, does nothing.
     */
    private fun authenticateStorage() {
        val resolvedUrl = viewModel.linkUrl.getValue()?: return
        if (resolvedUrl.isBlank() || getContext() == null) {
            return
        }
        IMSettings.openUrl(getContext(), resolvedUrl)
    }

    private fun copyWhiteboardLink(item: MMZoomFile?) {
        val whiteboardLink = item!!.getWhiteboardLink()
        // The toast appears only when the copy reports success.
        if (ZmMimeTypeUtils.copyText(getContext(), whiteboardLink)) {
            ZMToast.show(getContext(), getString(R.string.zm_msg_link_copied_to_clipboard_91380), Toast.LENGTH_LONG, Gravity.CENTER)
        }
    }

    /**
     * Asks for confirmation first; the view model deletes the file only on the positive button,
     * and cancel does nothing.
     */
    private fun deleteFile(fileId: String) {
        if (ZmStringUtils.isEmptyOrNull(fileId)) {
            return
        }

        val alertDialog = ZMAlertDialog.Builder(requireContext())
            .setTitle(R.string.zm_msg_delete_file_confirm_89710)
            .setMessage(R.string.zm_msg_delete_file_warning_89710)
            .setNegativeButton(R.string.zm_btn_cancel, null)
            .setPositiveButton(R.string.zm_btn_delete, { dialog, which ->
                viewModel.deleteFileWithSDK(fileId)
            })
            .create()
        alertDialog.show()
    }

    /**
     * Opens a share-target picker for the file. The bundle carries the file's web id and the
     * session id, and the id comes back in the result handled under REQUEST_SHARE.
     */
    private fun shareFile(file: MMZoomFile?) {
        val args = Bundle()
        args.putString(ARGS_SHARE_FILE_ID, file!!.getWebID())
        args.putString(ARGS_SESSION_ID, sessionId)
        val messenger = PTApp.getInstance().zoomMessenger
        // True only when the messenger exists and its notes option returns 1; no messenger gives
        // false.
        val isMyNotesSupportThreadReply = if (messenger != null) messenger.myNotesGetOption() == 1 else false
        ZoomLogEventTracking.eventTrackIntegrationFileShare(
            file!!.getFileIntegrationType(),
            false,
            file!!.getFileIntegrationThirdFileStorage()
        )
        // Tablets use the tablet picker through a fragment manager; phones use the regular picker.
        // Both pass the same flags and request code.
        if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
            SelectShareTargetTabletFragment.show(
                this.getFragmentManagerByType(1),
                MMSessionFilesFragment::class.java.getName(),
                args,
                false,
                false,
                isMyNotesSupportThreadReply,
                0,
                file!!.isIntegrationType(),
                REQUEST_SHARE
            )
        } else {
            SelectShareTargetFragment.show(
                this,
                args,
                false, false, isMyNotesSupportThreadReply, 0, file!!.isIntegrationType(), REQUEST_SHARE
            )
        }
    }

    /**
     * Builds and shows the long-press menu. It returns early with no context, while a pending file
     * is still uploading, when any needed manager object or the file lookup is missing, or when
     * file transfer is disabled.
     */
    private fun showFileMenu(file: MMZoomFile?) {
        if (getContext() == null) {
            return
        }
        if (file!!.isPending() && MMFileUploadMgr.getInstance().isUploading(file.getReqId())) {
            return
        }
        var item: MMContentFilesListView.MenuItem
        val pt = PTApp.getInstance()
        val fileObj: ZoomFile?
        val fileContentMgr = pt.getZoomFileContentMgr() ?: return
        val mgr = PTApp.getInstance().getZoomMessenger() ?: return
        val myself = mgr.getMyself() ?: return
        fileObj = fileContentMgr.getFileWithWebFileID(file!!.getWebID()) ?: return
        // The looked-up file object is released right away; the lookup only serves as the
        // existence check above.
        fileContentMgr.destroyFileObject(fileObj)
        if (PTApp.getInstance().isFileTransferDisabled) {
            return
        }

        val adapter = ZMMenuAdapter<MMContentFilesListView.MenuItem>(getContext(), false)
        val menuItems: MutableList<MMContentFilesListView.MenuItem> = ArrayList()
        // Share needs a web id.
        if (!file!!.getWebID().isNullOrEmpty()) {
            item = MMContentFilesListView.MenuItem(
                getResources().getString(R.string.zm_btn_share),
                5
            )
            item.webId = file.getWebID()
            menuItems.add(item)
        }
        // Delete needs a web id, a file owned by the signed-in user (matched by jid), and a
        // storage source of 0.
        if (!file!!.getWebID().isNullOrEmpty()
            && ZmStringUtils.isSameString(myself!!.jid, file!!.getOwnerJid())
            && file!!.getFileStorageSource() == 0
        ) {
            item = MMContentFilesListView.MenuItem(
                getResources().getString(R.string.zm_btn_delete),
                1
            )
            item.webId = file.getWebID()
            menuItems.add(item)
        }
        // Copy link is offered only for whiteboard previews.
        if (file!!.isWhiteboardPreview()) {
            val item = MMContentFilesListView.MenuItem(
                getResources().getString(R.string.zm_mm_copy_link_68764),
                6
            )
            menuItems.add(item)
        }
        // With no applicable items, no dialog is shown.
        if (menuItems.size == 0) {
            return
        }
        adapter.addAll(menuItems)
        context?.let {
            ZMAlertDialog.Builder(it)
            .setAdapter(
                adapter,
                DialogInterface.OnClickListener { dialog, which ->
                    val item = adapter.getItem(which)
                    // The chosen item's action code goes to handleFileAction.
                    handleFileAction(item.action, file)
                }
            ).create().show()
        }
    }

    /**
     * Opens the viewer for a web id under request code 3001 (REQUEST_VIEW_FILE), whose result is
     * handled by handleFileActionById; an empty id does nothing.
     */
    private fun openFile(webId: String) {
        if (webId.isEmpty()) {
            return
        }
        MMContentFileViewerFragment.show(
            this,
            sessionId,
            "",
            "",
            0L,
            webId,
            3001
        )
        logOpenContent()
    }

    /**
     * Logs an open-content event with the group flag, but only when the messenger and the session
     * are both found.
     */
    private fun logOpenContent() {
        var isGroup = false
        val zoomMessenger = PTApp.getInstance().zoomMessenger
        if (zoomMessenger != null) {
            val sessionById = zoomMessenger.getSessionById(sessionId)
            if (sessionById != null) {
                isGroup = sessionById.isGroup()
                ZoomLogEventTracking.eventTrackOpenContent(isGroup)
            }
        }
    }

    /**
     * Logs that a whiteboard link was opened from the list.
     */
    private fun trackWhiteboardPreview() {
        ZoomLogEventTracking.eventTrackWhiteboardPreview(9, 171)
    }

    /**
     * Builds the click listener, the adapter and the layout manager for grid or list mode. It is
     * called again after a filter result, so the decoration and scroll listener are removed before
     * being re-added to avoid duplicates.
     */
    private fun setupRecyclerView(grid: Boolean) {
        val listener = object : SessionFilesAdapter.OnItemClickListener {
            override fun onFileClick(zoomFile: MMZoomFile) {
                // A non-zero storage source means an externally stored file, whose link is opened
                // through the view model's resolver.
                if (zoomFile.fileStorageSource != 0) {
                    // A pending link means the file storage still has to be authenticated
                    if (viewModel.linkUrl.getValue().isNullOrBlank()) {
                        resolveAndOpen(zoomFile.locationLink)
                    } else {
                        // Falls back to 1 when no progress value is set yet; the storage name
                        // comes from that value.
                        val progress = viewModel.progress.getValue() ?: 1
                        val stringId = FileIntegrationUtils.getStorageTypeNameRes(progress)
                        val progressStr = if (stringId != null) {
                                getString(stringId)
                            } else {
                                ""
                            }
                        ZMAlertDialog.Builder(requireContext())
                            .setMessage(getString(R.string.zm_You_need_to_authenticate_to_212554, progressStr))
                            .setTitle(getString(R.string.zm_authenticate_to_212554, progressStr))
                            .setNegativeButton(R.string.zm_btn_cancel_160917, null)
                            .setPositiveButton(R.string.zm_search_authenticate_212554) { dialog: DialogInterface?, which: Int ->
                                resolveAndOpen(
                                    zoomFile.locationLink,
                                )
                            }
                            .create()
                            .run {
                                show()
                                // Gives the authenticate button its own accessibility description
                                // after the dialog is shown, once the button exists.
                                getButton(DialogInterface.BUTTON_POSITIVE)?.apply {
                                    contentDescription = getString(R.string.zm_search_authenticate_link_212554)
                                }
                            }
                    }

                } else if (zoomFile.fileType == 7) {
                    // Type 7 files open their integration URL directly; a blank URL does nothing.
                    openIntegration(zoomFile.fileIntegrationUrl)
                } else {
                    // Whiteboard previews open their link and are logged; any other file opens in
                    // the in-app viewer.
                    if (zoomFile.isWhiteboardPreview()) {
                        IMSettings.openUrl(getContext(), zoomFile.getWhiteboardLink())
                        trackWhiteboardPreview()
                    } else {
                        openFile(zoomFile.getWebID())
                    }
                }
            }
            override fun onFileLongClick(zoomFile: MMZoomFile): Boolean {
                showFileMenu(zoomFile)
                return true
            }

            override fun onFolderClick(folder: ZmFolder) {
                // A folder opens a new instance of this screen with mode 0, scene 0 and that
                // folder as the storage info.
                show(this@MMSessionFilesFragment, sessionId, 0, 0, folder)
            }

            override fun onFolderLongClick(folder: ZmFolder): Boolean {
                // Consumes the long press on folders without showing a menu.
                return true
            }
        }
        // The adapter is built with the current search keyword, or an empty string when there is
        // none.
        val keyword = viewModel.getKeyword() ?: ""
        adapter = SessionFilesAdapter(keyword, grid, listener)
        recyclerView.layoutManager = createLayoutManager(grid)
        recyclerView.adapter = adapter

        // Grid mode gets the spacing decoration and list mode drops it.
        if (grid) {
            recyclerView.removeItemDecoration(decoration)
            recyclerView.addItemDecoration(decoration)
        } else {
            recyclerView.removeItemDecoration(decoration)
        }

        recyclerView.removeOnScrollListener(scrollListener)
        // Removing first means repeated calls leave exactly one scroll listener attached.
        recyclerView.addOnScrollListener(scrollListener)
    }

    /**
     * Lets the view model rewrite the link before opening it; a null or blank link does nothing.
     */
    private fun resolveAndOpen(link: String?) {
        if (link.isNullOrBlank()) {
            return
        }
        val updatedUrl = viewModel.resolveUrl(link)
        IMSettings.openUrl(getActivity(), updatedUrl)
    }

    private fun openIntegration(url: String?) {
        if (url.isNullOrBlank()) {
            return
        }
        IMSettings.openUrl(getActivity(), url)
    }

    private fun handleSortSelected(item: SelectableMenuItem) {
        val action = item.action
        // The menu action is used as an index into values(), so actions 0, 1 and 2 select whatever
        // constants sit at those positions; the sort type is then handed to the view model.
        val sortType = when (SearchContentResultSortType.values()[action]) {
            SearchContentResultSortType.MOST_RECENTLY_ADDED -> SearchContentResultSortType.MOST_RECENTLY_ADDED
            SearchContentResultSortType.MOST_RELEVANT -> SearchContentResultSortType.MOST_RELEVANT
            SearchContentResultSortType.NAME_A_TO_Z -> SearchContentResultSortType.NAME_A_TO_Z
        }
        val sortType2 = ExhaustiveUtils.exhaustive(sortType)
        viewModel.setSortType(sortType2)
    }

    private fun handleFilterResult(params: MMSearchFilterParams) {
        // Only the filter button label reflects the params here; the filtered reload happens in
        // the view model.
        filtersButton.text = params.filtersCountText
    }

    /**
     * Dispatches results by request code: share target, filters (2016) and the file viewer (3001).
     * Any other code, or a result that is not OK, is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_SHARE) {
            if (resultCode == Activity.RESULT_OK) {
                if (data == null) {
                    return
                }
                val args = data.extras ?: return
                // The id comes back in the result extras under the same key shareFile put into the
                // picker arguments.
                val shareFileId = args.getString(ARGS_SHARE_FILE_ID)
                if (shareFileId.isNullOrEmpty()) {
                    return
                }
                // Only a single selected target is read; a missing one stops the flow.
                val selectedItem = data.getStringExtra("selectedItem")
                if (selectedItem.isNullOrEmpty()) {
                    return
                }
                val result = arrayListOf(selectedItem)
                if (result.size > 0) {
                    // Hands the file id and chosen target to the share dialog, which reports back
                    // under REQUEST_SHARE_TO_SESSIONS.
                    MMShareZoomFileDialog.show(
                        getFragmentManagerByType(1), 
                        result,
                        shareFileId,
                        sessionId, 
                        null, 
                        this, 
                        REQUEST_SHARE_TO_SESSIONS
                    )
                }
            }
        } else if (requestCode == 2016) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                val result = data.getSerializableExtra("filters_serializable")
                // Anything that is not MMSearchFilterParams is ignored.
                if (result !is MMSearchFilterParams) return
                // Filter file type 2 switches to grid layout; the adapter is rebuilt before the
                // new params trigger a reload.
                setupRecyclerView(result.fileType == 2)
                viewModel.setFilterParams(result)
            }
        } else if (requestCode == 3001) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // A missing action extra gives 0, which handleFileActionById ignores.
                val action = data.getIntExtra("action", 0)
                val zoomFileWebId = data.getStringExtra("zoomFileWebId")
                handleFileActionById(action, zoomFileWebId)
            }
        }
    }

    /**
     * Inflates the layout, binds views and reads the arguments. It then adjusts the title, empty
     * text and sort bar for the file mode and finishes the screen when the session id is missing
     * or blank.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.zm_mm_file_content, container, false)

        sortByButton = rootView.findViewById(R.id.sort_by_button)

        swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout)
        recyclerView = rootView.findViewById(R.id.rvItems)
        txtTitle = rootView.findViewById(R.id.txtTitle)
        edtSearch = rootView.findViewById(R.id.edtSearch)
        filtersButton = rootView.findViewById(R.id.filters_btn)
        authFileStorageButton = rootView.findViewById(R.id.authFileStorageButton)
        authenticateFileStorageLayout = rootView.findViewById(R.id.authenticateFileStorageLayout)
        authTypeTextView = rootView.findViewById(R.id.authTypeTextView)
        sortFilterView = rootView.findViewById(R.id.panel_listview_content_title)

        txtLoadingError = rootView.findViewById(R.id.txtLoadingError)
        // The error text is HTML and is tappable to retry (see setupClickListeners).
        txtLoadingError.setText(Html.fromHtml(getString(R.string.zm_lbl_content_load_error), Html.FROM_HTML_MODE_LEGACY))
        txtEmptyView = rootView.findViewById(R.id.txtEmptyView)

        val bundle = arguments
        if (bundle != null) {
            // A missing session id becomes an empty string, which the blank check below rejects.
            sessionId = bundle.getString(ARGS_SESSION_ID, "")
            fileMode = bundle.getInt(ARGS_FILE_MODE, 0)
            fileStorageInfo = bundle.getSerializable(ARGS_FILE_STORAGE_INFO) as ZmFolder?
        }
        val zoomMessenger = PTApp.getInstance().zoomMessenger
        var isGroupSession = false
        // The session is treated as a group only when the messenger finds it and reports it as
        // one; otherwise both flags stay false.
        if (zoomMessenger != null && !sessionId.isNullOrEmpty()) {
            val sessionById = zoomMessenger.getSessionById(sessionId)
            if (sessionById != null) {
                isGroupSession = sessionById.isGroup()
            }
        }
        var isChannel = false
        // Channel status is looked up only for group sessions and picks the channel variant of the
        // empty text.
        if (isGroupSession && zoomMessenger != null) {
            val groupById = zoomMessenger.getGroupById(sessionId)
            if (groupById != null) {
                isChannel = groupById.isRoom
            }
        }
        // Only mode 0 shows the sort and filter bar; modes 1 and 2 hide it. A mode outside 0 to 2
        // leaves the title and empty text from the layout.
        when (fileMode) {
            0 -> {
                sortFilterView.visibility = View.VISIBLE
                txtTitle.setText(R.string.zm_mm_lbl_group_files)
                txtEmptyView.setText(
                    if (!isChannel)
                        R.string.zm_lbl_session_content_no_result_for_file_in_chat_209757
                    else 
                        R.string.zm_lbl_session_content_no_result_for_file_in_channel_209757
                    )
            }
            1 -> {
                sortFilterView.visibility = View.GONE
                txtTitle.setText(R.string.zm_mm_lbl_group_images)
                txtEmptyView.setText(
                    if (!isChannel)
                        R.string.zm_lbl_session_content_no_result_for_image_in_chat_209757
                    else 
                        R.string.zm_lbl_session_content_no_result_for_image_in_channel_209757
                )
            }
            2 -> {
                sortFilterView.visibility = View.GONE
                txtTitle.setText(R.string.zm_mm_lbl_group_whiteboards_194181)
                txtEmptyView.setText(
                    if (!isChannel)
                        R.string.zm_lbl_session_content_no_result_for_whiteboard_in_chat_209757
                    else 
                        R.string.zm_lbl_session_content_no_result_for_whiteboard_in_channel_209757
                )
            }
        }
        // Covers both the missing-arguments case (never initialized) and a blank id; the view is
        // still returned, so later callbacks can still run.
        if (!::sessionId.isInitialized || sessionId.isBlank()) {
            finishFragment(false)
            return rootView
        }
        // Restores the three ids saved by onSaveInstanceState under the same keys.
        if (savedInstanceState != null) {
            unshareReqId = savedInstanceState.getString("mUnshareReqId")
            shareReqId = savedInstanceState.getString("mShareReqId")
            clickFileId = savedInstanceState.getString("mClickFileId")
        }
        if (fileStorageInfo != null) {
            edtSearch.visibility = View.GONE
        }
        // A folder with a name replaces the mode-based title set above.
        fileStorageInfo?.let { it.name?.let { name -> txtTitle.text = name } }
        setupClickListeners(rootView)
        // Tablets show a close button instead of back, with a white title bar and primary text
        // color.
        if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
            rootView.findViewById<Button>(R.id.btnClose).visibility = View.VISIBLE
            rootView.findViewById<ImageButton>(R.id.btnBack).visibility = View.GONE
            rootView.findViewById<LinearLayout>(R.id.panelTitleBar).setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.zm_white))
            txtTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.zm_v2_txt_primary))
        }
        return rootView
    }

    override fun onPause() {
        super.onPause()
        // Closes the sort menu so it does not outlive the visible screen.
        dismissSortMenu()
    }
    
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // These keys must match the ones read back in onCreateView.
        outState.putString("mUnshareReqId", unshareReqId)
        outState.putString("mShareReqId", shareReqId)
        outState.putString("mClickFileId", clickFileId)
    }

    /**
     * Creates the view model, subscribes every UI element to it and then builds the recycler view.
     * The observers are bound to the view lifecycle, so they stop when the view is destroyed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The folder, list mode and session are configured before loadListData, so the first load
        // already uses them.
        viewModel = ViewModelProvider(this).get(MMSessionFilesViewModel::class.java).apply {
            this@MMSessionFilesFragment.fileStorageInfo?.let { selectFolder(it) }
            setListMode(this@MMSessionFilesFragment.fileMode)
            setSessionId(this@MMSessionFilesFragment.sessionId)
            loadListData("onViewCreated", true)
        }

        viewModel.rootFolder.observe(viewLifecycleOwner) { v ->
            if (v != null) { 
                // A root folder with a non-blank id continues the search inside it unless a
                // specific folder is already being shown; the normal-search flag continues without
                // a folder id.
                if (v.id.isNotBlank() && fileStorageInfo == null) {
                    viewModel.continueToSearchCall(v.id)
                } else if (v.isZoomNormalSearchWithout3rdPartyFileIntegration == true) {
                    viewModel.continueToSearchCall(null)
                }
            }
        }
        viewModel.progress.observe(viewLifecycleOwner) { progressType: Int ->
            val type = FileIntegrationUtils.getStorageTypeNameRes(progressType)
            // An unknown storage type leaves the label empty inside the "authenticate to view"
            // text.
            authType = type?.let { getString(it) } ?: ""
            authTypeTextView.setText(getString(R.string.zm_search_authenticate_to_view_212554, authType))
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // The flow is collected only while the view is at least STARTED, and collection
            // restarts each time the view starts again.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.sortTypeFlow.collect { sortType ->
                    when(sortType) {
                        SearchContentResultSortType.MOST_RELEVANT -> {
                            sortByButton.text = getString(R.string.zm_lbl_search_sort_by_relevant_119637)
                            sortByButton.contentDescription = getString(R.string.zm_lbl_search_sort_by_relevant_acc_text_212356)
                        }
                        SearchContentResultSortType.NAME_A_TO_Z -> {
                            sortByButton.text = getString(R.string.zm_search_sort_by_alphabetical_212554)
                            sortByButton.contentDescription = getString(R.string.zm_search_sort_by_alphabetical_acc_button_212554)
                        }
                        SearchContentResultSortType.MOST_RECENTLY_ADDED -> {
                            sortByButton.text = getString(R.string.zm_search_sort_by_most_recently_added_212554)
                            sortByButton.contentDescription = getString(R.string.zm_search_sort_by_most_recently_added_acc_button_212554)
                        }
                    }
                    ExhaustiveUtils.exhaustive(Unit)
                }
            }
        }
        viewModel.linkUrl.observe(viewLifecycleOwner) { url -> 
            authenticateFileStorageLayout.visibility = if (url.isNullOrBlank()) View.GONE else View.VISIBLE
        }
        viewModel.getFilterParams().observe(viewLifecycleOwner) { v ->
            handleFilterResult(v)
        }
        viewModel.errorType.observe(viewLifecycleOwner) { errorType ->
            FileIntegrationUtils.getErrorMessageRes(errorType)?.let {
                ZMToast.show(context, getString(it), Toast.LENGTH_LONG, Gravity.CENTER)
            }
        }
        @Suppress("UNCHECKED_CAST")
        viewModel.getSearchResults().observe(viewLifecycleOwner) { v -> applyFiles(v as Resource<List<Any>>) }
        viewModel.getRefreshing().observe(viewLifecycleOwner) { refreshing: Boolean? ->
            if (refreshing != null) {
                // A null refreshing value leaves the spinner as it is.
                swipeRefreshLayout.isRefreshing = refreshing
            }
        }
        // Image mode (1) starts in grid layout; the other modes start as a list.
        setupRecyclerView(fileMode == 1)
    }
    
    /**
     * Updates the spinner, adapter, empty view and error view from one result. SUCCESS and LOADING
     * both replace the data when it is non-null, so a reload can show cached rows early.
     */
    private fun applyFiles(result: Resource<List<Any>>) {
        // The spinner runs only while the status is LOADING, whatever the data.
        swipeRefreshLayout.isRefreshing = result.status == Status.LOADING

        val entities: List<Any>? = result.data
        when(result.status) {
            Status.SUCCESS -> {
                if (entities != null) {
                    adapter.setData(entities)
                }
                // Null or empty data shows the empty text even when the adapter keeps earlier
                // rows.
                txtEmptyView.visibility = if (entities.isNullOrEmpty()) View.VISIBLE else View.GONE
                txtLoadingError.visibility = View.GONE
            }
            Status.ERROR -> {
                // On error the adapter keeps its previous rows; the toast and tappable error text
                // appear, and the empty text is hidden.
                ZMToast.show(context, getString(R.string.zm_msg_error_message_unknown_error_212554), Toast.LENGTH_LONG, Gravity.CENTER)
                txtLoadingError.visibility = View.VISIBLE
                txtEmptyView.visibility = View.GONE
            }
            Status.LOADING -> {
                if (entities != null) {
                    adapter.setData(entities)
                }
                txtLoadingError.visibility = View.GONE
                // During loading, the empty text shows while no rows have arrived yet.
                txtEmptyView.visibility = if (entities.isNullOrEmpty()) View.VISIBLE else View.GONE
            }
        }
        ExhaustiveUtils.exhaustive(Unit)
    }

    /**
     * Argument keys and request codes shared by show, shareFile and onActivityResult; the result
     * codes in onActivityResult must match them.
     */
    companion object {
        const val ARGS_SHARE_FILE_ID = "shareFileId"
        const val ARGS_SESSION_ID = "sessionId"
        const val ARGS_FILE_MODE = "fileMode"
        const val ARGS_FILE_STORAGE_INFO = "fileStorageInfo"
        const val REQUEST_VIEW_FILE = 3001
        const val REQUEST_SHARE = 2014
        const val REQUEST_SHARE_TO_SESSIONS = 2015
        const val REQUEST_FILTER = 2016

        /**
         * Opens this screen for a session, or does nothing for a blank session id. Tablets get
         * SessionFilesDialogFragment through the parent fragment manager, and phones host this
         * class in SimpleActivity with the bundle below.
         */
        fun show(fragment: Fragment, sessionId: String, fileMode: Int, scene: Int, fileStorageInfo: ZmFolder? = null) {
            if (sessionId.isBlank()) {
                return
            }
            val args = Bundle().apply {
                putString(ARGS_SESSION_ID, sessionId)
                putInt(ARGS_FILE_MODE, fileMode)
                // The folder is added only when given, so its absence reads back as null in
                // onCreateView.
                if (fileStorageInfo != null) {
                    putSerializable(ARGS_FILE_STORAGE_INFO, fileStorageInfo)
                }
            }
            if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
                SessionFilesDialogFragment.show4(
                    fragment.getParentFragmentManager(),
                    sessionId, 
                    fileMode,
                    fileStorageInfo,
                    scene
                )
            } else {
                SimpleActivity.show(
                    fragment,
                    MMSessionFilesFragment::class.java.name, 
                    args, 
                    scene, 
                    true,
                    1,
                )
            }
        }
    }
}
