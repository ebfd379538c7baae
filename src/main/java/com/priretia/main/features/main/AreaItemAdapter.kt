/*
 * Lists area entries, each a string of two '|'-separated fields shown in two text views. A click
 * stores the row position in checkedItemPos and passes the raw string and that position to the
 * callbacks. Rows are diffed by string equality.
 */
package com.priretia.main.features.main

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.priretia.main.R

class AreaItemAdapter : ListAdapter<String, AreaItemAdapter.ViewHolder>(DIFFER) {
    var callbacks: Callbacks? = null
    /**
     * -1 stands for no row clicked yet.
     */
    var checkedItemPos = -1
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_area, parent, false)
        )
    }

    interface Callbacks {
        fun onItemClicked(item: String, position: Int)
        fun onNavigate(item: String)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        // each item holds two fields separated by '|'
        holder.tvTab.text = item.split("|")[0]
        // For "East|12", tvTab shows East and tvTab1 shows 12; the string is split once for each
        // field.
        holder.tvTab1.text = item.split("|")[1]
        // The highlight depends only on the position, so the first row is drawn selected whatever
        // checkedItemPos holds.
        holder.llLayout.isSelected = position == 0
        holder.layoutItem.setOnClickListener {
            // Uses the position captured when this row was last bound.
            checkedItemPos = position
            callbacks?.onItemClicked(item, position)
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val layoutItem: ViewGroup by lazy {
            itemView.findViewById(R.id.layout_item)
        }
        val llLayout: ViewGroup by lazy {
            itemView.findViewById(R.id.ll_layout)
        }
        val tvTab: AppCompatTextView by lazy {
            itemView.findViewById(R.id.tab)
        }
        val tvTab1: AppCompatTextView by lazy {
            itemView.findViewById(R.id.tab_1)
        }
    }

    companion object {
        /**
         * Equal strings are the same item and their contents always count as matching, so an
         * unchanged string keeps its row without a rebind.
         */
        private val DIFFER = AsyncDifferConfig.Builder(object : DiffUtil.ItemCallback<String>() {
            override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
                return true
            }
        }).build()
    }
}
