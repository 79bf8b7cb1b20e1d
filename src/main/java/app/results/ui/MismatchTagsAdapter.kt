/*
 * RecyclerView adapter that shows each string in a list of mismatch tags as one row, using a
 * single text view per row. The list is fixed at construction, so the item count never changes for
 * this adapter.
 */
package app.results.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.p100.app.R

class MismatchTagsAdapter(private val tags: List<String>) :
    RecyclerView.Adapter<MismatchTagsAdapter.TagViewHolder>() {

    override fun getItemCount(): Int = tags.size

    override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
        holder.titleView.text = tags[position]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder {
        return TagViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.gallaza_item_mismatch_tags_dialog_tags_view, parent, false))
    }

    inner class TagViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView: TextView = view.findViewById(R.id.tag_title)
    }
}
