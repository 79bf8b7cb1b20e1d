/*
 * RecyclerView adapter that shows one row per LanguageUIViewModel from a fixed list, sets each
 * row's title from nameResId and passes taps on. The list is never changed here, so the positions
 * captured at bind time stay valid. Each tap sends OnItemClickListener the item's enum, the title
 * view, the stored context and the row view, and the listener does the selection work.
 */
package com.gallaza.gallazaSdk.languageselection.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gallaza.gallazaSdk.CoreSdkInitialization.GallazaLocaleEnum
import com.gallaza.gallazaSdk.languageselection.ui.uiviewmodel.LanguageUIViewModel
import com.gallaza.gallazaSdk.uicomponents.GallaZaTextView
import io.p100.app.R

internal class LanguageRecyclerViewAdapter(private val languages: List<LanguageUIViewModel>, var context: Context?, private val mListener: OnItemClickListener) :
    RecyclerView.Adapter<LanguageRecyclerViewAdapter.ViewHolder>() {

    override fun getItemCount(): Int {
        return languages.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.languageTitle.setText(languages[position].nameResId)
        // If context is null when the row is tapped, the !! throws. The listener gets the row and
        // title views so it can restyle them.
        holder.itemView.setOnClickListener { mListener.onClick(languages[position].enum, holder.languageTitle, context!!, holder.itemView) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.gallaza_item_language_selection_v2, parent, false))
    }

    internal interface OnItemClickListener {
        fun onClick(selectedLocale: GallazaLocaleEnum, textView: GallaZaTextView, context: Context, itemView: View)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var languageTitle: GallaZaTextView = itemView.findViewById(R.id.gallaza_textview_language_selection_item_title)
    }
}
