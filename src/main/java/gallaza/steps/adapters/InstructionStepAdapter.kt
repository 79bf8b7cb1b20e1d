/*
 * RecyclerView adapter that shows one row per instruction text. onCreateViewHolder inflates the
 * onboarding instruction item layout, InstructionViewHolder caches its title view, and
 * onBindViewHolder puts the text at that position into it.
 */
package gallaza.steps.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.p100.app.R

internal class InstructionStepAdapter(private val instructions: ArrayList<CharSequence>) :
    RecyclerView.Adapter<InstructionStepAdapter.InstructionViewHolder>() {
    override fun getItemCount(): Int {
        return instructions.size
    }

    override fun onBindViewHolder(
        holder: InstructionViewHolder,
        position: Int,
    ) {
        // The text is set as a CharSequence, so any styling spans in the instruction are kept.
        holder.titleView.text = instructions[position]
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): InstructionViewHolder {
        // Passing the parent with attachToRoot false gives the row the parent's layout params
        // without adding it twice.
        return InstructionViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.gallaza_item_onboarding_instructions_step_view, parent, false),
        )
    }

    internal inner class InstructionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        @JvmField
        val titleView: TextView = view.findViewById(R.id.instruction_step_title)
    }
}
