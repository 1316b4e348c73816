/*
 * setData keeps only the FileListItem entries of the list it is given. Each row is a single
 * TextView whose content depends on the row type: type 0 is a bold header, type 2 a loading
 * footer, and other rows a folder or file. onBindViewHolder clears both click listeners before
 * binding, because holders are reused and a header or footer must not keep a file's handlers. In
 * folder and file names, the first case-insensitive match of the keyword is bolded; in grid mode a
 * file shows only its name, in list mode its size as well.
 */
package com.belrozo.videobox.view.adapter

import android.graphics.Typeface
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.belrozo.videobox.model.ZmFolder
import com.belrozo.videobox.view.adapter.files.model.FileListItem
import com.belrozo.videobox.view.mm.MMZoomFile
import us.zoom.videomeetings.R

/**
 * The rows of a chat's files (FileListItem): section headers, folders and files (the keyword in bold
 * in their names), and a footer while more is loading. Taps and long taps go to the listener.
 */
class SessionFilesAdapter(
    private val keyword: String,
    private val grid: Boolean,
    private val listener: OnItemClickListener
) : RecyclerView.Adapter<SessionFilesAdapter.Holder>() {

    interface OnItemClickListener {
        fun onFileClick(zoomFile: MMZoomFile)
        fun onFileLongClick(zoomFile: MMZoomFile): Boolean
        fun onFolderClick(folder: ZmFolder)
        fun onFolderLongClick(folder: ZmFolder): Boolean
    }

    class Holder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    private val items = ArrayList<FileListItem>()

    fun setData(data: List<Any>) {
        items.clear()
        /**
         * Entries of other types are dropped without notice, so positions here need not match the
         * caller's list.
         */
        data.filterIsInstanceTo(items)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    /**
     * The row type doubles as the view type, so bold header holders are reused only for headers.
     */
    override fun getItemViewType(position: Int): Int = items[position].type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val textView = TextView(parent.context)
        textView.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Padding is given in raw pixels, not dp.
        textView.setPadding(24, 16, 24, 16)
        textView.setTextColor(ContextCompat.getColor(parent.context, R.color.zm_v2_txt_primary))
        if (viewType == 0) {
            textView.setTypeface(textView.typeface, Typeface.BOLD)
        }
        return Holder(textView)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val row = items[position]
        val item = row.item
        holder.itemView.setOnClickListener(null)
        holder.itemView.setOnLongClickListener(null)
        when {
            row.type == 0 -> holder.textView.text = row.text
            // A footer, or a non-header row with no item, shows an ellipsis while more is loading
            // and empty text otherwise.
            row.type == 2 || item == null -> holder.textView.text = if (row.loadingMore) "…" else ""
            // A folder entry with no folder object falls through to the file check.
            item.isFolder && item.folder != null -> {
                val folder = item.folder
                holder.textView.text = highlight("\uD83D\uDCC1 " + folder.name.orEmpty())
                holder.itemView.setOnClickListener { listener.onFolderClick(folder) }
                holder.itemView.setOnLongClickListener { listener.onFolderLongClick(folder) }
            }
            item.file != null -> {
                val file = item.file
                holder.textView.text = highlight(if (grid) file.fileName.orEmpty() else "${file.fileName} (${file.fileSize / 1024} KB)")
                holder.itemView.setOnClickListener { listener.onFileClick(file) }
                holder.itemView.setOnLongClickListener { listener.onFileLongClick(file) }
            }
        }
        // Footer holders are reused for later footers, so visibility is set on every bind: gone
        // when not loading, visible otherwise.
        holder.itemView.visibility = if (row.type == 2 && !row.loadingMore) View.GONE else View.VISIBLE
    }

    private fun highlight(name: String): CharSequence {
        // The index comes from the lowercased strings and is applied to the name as shown; for
        // example, the name "Report.pdf" with the keyword "port" gives start 2, so bold covers 2
        // up to 6.
        val start = if (keyword.isEmpty()) -1 else name.lowercase().indexOf(keyword.lowercase())
        if (start < 0) {
            return name
        }
        // With flags 0, the span uses the platform's default span flags.
        return SpannableString(name).apply { setSpan(StyleSpan(Typeface.BOLD), start, start + keyword.length, 0) }
    }
}
