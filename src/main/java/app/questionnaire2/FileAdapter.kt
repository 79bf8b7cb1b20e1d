package app.questionnaire2

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The files uploaded for a multi-file question, one row each (its display name, or its URL when no
 * name was recorded); tapping a row removes that file.
 */
class FileAdapter(
    private val names: List<String?>?,
    private val urls: List<String>,
    @JvmField val listener: FileCallbacks
) : RecyclerView.Adapter<FileAdapter.FileViewHolder>() {

    class FileViewHolder(val titleView: TextView) : RecyclerView.ViewHolder(titleView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FileViewHolder =
        FileViewHolder(TextView(parent.context))

    override fun getItemCount(): Int = urls.size

    override fun onBindViewHolder(holder: FileViewHolder, position: Int) {
        holder.titleView.text = names?.getOrNull(position) ?: urls[position]
        holder.titleView.setOnClickListener {
            listener.remove(holder.bindingAdapterPosition)
            notifyDataSetChanged()
        }
    }
}
