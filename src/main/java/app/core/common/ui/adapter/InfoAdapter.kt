/*
 * Binds a fixed list of InfoItem entries into rows inflated from info_item, all of one view type.
 * In onBindViewHolder the type field picks only the title size and the left indent. Every bind
 * sets the title text, visibility, size, padding and description again, so a recycled row carries
 * nothing over from the entry it showed before.
 */
package app.core.common.ui.adapter

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanvara.bullsweight.InfoItem
import com.lanvara.bullsweight.R

/**
 * Shows each InfoItem as a title over its text. Type 2 entries get a smaller, indented title so
 * that they stand under the type 1 headings; an empty title is hidden so the text continues the
 * entry above.
 */
class InfoAdapter(private val context: Context, private val items: List<InfoItem>) :
    RecyclerView.Adapter<InfoAdapter.ViewHolder>() {

    /**
     * Finds the two text views once when a row is inflated, so binding does no view lookups.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleTextView: TextView = view.findViewById(R.id.titleTextView)
        val descriptionTextView: TextView = view.findViewById(R.id.descriptionTextView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.info_item, parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.titleTextView.text = item.title
        holder.titleTextView.visibility = if (item.title.isEmpty()) View.GONE else View.VISIBLE
        holder.titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (item.type == 1) 20f else 16f)
        // Any type other than 1 gets the entry layout of 32 dp and a 16 sp title. At density 2.0 a
        // heading row gets 32 px of left padding and an entry 64 px; top, right and bottom padding
        // keep whatever the row already has.
        val leftPadding = (if (item.type == 1) 16 else 32) * context.resources.displayMetrics.density
        holder.itemView.setPadding(
            leftPadding.toInt(),
            holder.itemView.paddingTop,
            holder.itemView.paddingRight,
            holder.itemView.paddingBottom
        )
        holder.descriptionTextView.text = item.description
    }
}
