/*
 * Shows NavItem entries in a RecyclerView, with list diffs computed by an AsyncDifferConfig. Each
 * row takes its icon and colour from Theme.isLight, then swaps in the selected icon and colour if
 * the item equals selectedItem. A tap bounces the icon and reports the item and its current
 * position to callbacks. Assigning selectedItem rebinds rows and reports the new selection through
 * onNavigate. Both reports reach callbacks only if it has been set.
 */
package com.priretia.mvvmhabit.view.features.main

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.priretia.mvvmhabit.R
import com.priretia.mvvmhabit.utils.Theme
import com.priretia.mvvmhabit.view.features.home.NavItem

@Suppress("LocalVariableName")
class NavItemAdapter : ListAdapter<NavItem, NavItemAdapter.ViewHolder>(DIFFER) {

    var callbacks: Callbacks? = null

    companion object {
        private val DIFFER = AsyncDifferConfig.Builder(object : DiffUtil.ItemCallback<NavItem>() {
            // Identity is full data-class equality, so a changed position or colour makes old and
            // new entries different items rather than an update of one.
            override fun areItemsTheSame(oldItem: NavItem, newItem: NavItem) = oldItem == newItem

            override fun areContentsTheSame(oldItem: NavItem, newItem: NavItem): Boolean {
                return oldItem.title == newItem.title
                        && oldItem.lightIcon == newItem.lightIcon
                        && oldItem.nightIcon == newItem.nightIcon
                        && oldItem.lightIconColor == newItem.lightIconColor
                        && oldItem.nightIconColor == newItem.nightIconColor
                        && oldItem.selectedIcon == newItem.selectedIcon
                        && oldItem.selectedIconColor == newItem.selectedIconColor
            }
        }).build()
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.home_nav_item, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.navTitle.text = item.title
        // Also sets the theme icon on the image view as a side effect; the selected branch below
        // replaces it.
        val icon_colorStateList = normalColorStateList(holder.navIcon, item)
        holder.navTitle.setTextColor(icon_colorStateList)

        // Selection is matched by equality rather than by position, so any equal copy of the item
        // is drawn as selected.
        if (selectedItem == item) {
            holder.navIcon.setImageResource(item.selectedIcon)
            holder.navTitle.setTextColor(item.selectedIconColor)
        } else {
            holder.navTitle.setTextColor(icon_colorStateList)
        }

        holder.navItem.setOnClickListener {
            YoYo.with(Techniques.BounceIn)
                .duration(500)
                .playOn(holder.navIcon)
            // Position is read from the holder at click time, so it reflects later list changes.
            callbacks?.onItemClicked(item, holder.adapterPosition)
        }
    }

    /**
     * Chooses icon and tint from the global theme flag at bind time, so a row follows a theme
     * change only when it is rebound.
     */
    private fun normalColorStateList(view: AppCompatImageView, item: NavItem): ColorStateList {
        val icon_colorStateList: ColorStateList
        if (Theme.isLight) {
            view.setImageResource(item.lightIcon)
            icon_colorStateList = ColorStateList.valueOf(item.lightIconColor)
        } else {
            view.setImageResource(item.nightIcon)
            icon_colorStateList = ColorStateList.valueOf(item.nightIconColor)
        }
        return icon_colorStateList
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Each view is looked up on first access and then kept for the life of the holder.
         */
        val navIcon by lazy { itemView.findViewById<AppCompatImageView>(R.id.navIcon) }
        val navItem by lazy { itemView.findViewById<LinearLayoutCompat>(R.id.navItem) }
        val navTitle by lazy { itemView.findViewById<AppCompatTextView>(R.id.navTitle) }
    }

    interface Callbacks {
        fun onItemClicked(item: NavItem, position: Int)

        fun onNavigate(item: NavItem?)
    }

    var selectedItem: NavItem? = null
        set(value) {
            field = value
            // Rebinds positions 0 to 4 so that both the old and the new selection redraw; rows
            // from the sixth onward are not refreshed.
            notifyItemRangeChanged(0, 5)
            // Called after the rebind request, passing the new value, including null.
            callbacks?.onNavigate(selectedItem)
        }
}
