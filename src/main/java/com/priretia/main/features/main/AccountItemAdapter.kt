/*
 * Shows stored accounts in a RecyclerView list, binding each entry's nickname and formatted
 * last-login time. The adapter keeps one selected row index in checkedItemPos. Clicks on the row,
 * the name or the time update that index and report the item to the registered callbacks, while
 * the clean icon passes the item to onNavigate. Rows are diffed through a shared
 * AsyncDifferConfig.
 */
package com.priretia.main.features.main

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.priretia.main.R
import com.priretia.mvvmhabit.entity.LocalUserInfoEntity
import com.priretia.mvvmhabit.utils.getTimeString

class AccountItemAdapter : ListAdapter<LocalUserInfoEntity, AccountItemAdapter.ViewHolder>(DIFFER) {
    var callbacks: Callbacks? = null
    /**
     * Adapter position of the highlighted row, starting at the first row; clicks overwrite it, and
     * rows show the new value only when they are next bound.
     */
    var checkedItemPos = 0
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_acount, parent, false)
        )
    }

    /**
     * Receives row selections with the clicked adapter position, and the clean-icon tap through
     * onNavigate.
     */
    interface Callbacks {
        fun onItemClicked(item: LocalUserInfoEntity, position: Int)
        fun onNavigate(item: LocalUserInfoEntity)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.tvName.text = item.userInfo.nickName
        holder.tvLastLoginTime.text = getTimeString(holder.tvLastLoginTime.context, item.lastLoginTime)
        holder.ivClean.setOnClickListener {
            callbacks?.onNavigate(item)
        }

        // Only the row whose bound position equals checkedItemPos is drawn selected.
        holder.blllAccount.isSelected = position == checkedItemPos
        holder.layoutItem.setOnClickListener {
            // Reads adapterPosition at click time instead of the bind-time position, so the index
            // still matches the row after items above it were inserted or removed.
            checkedItemPos = holder.adapterPosition
            callbacks?.onItemClicked(item, holder.adapterPosition)
        }

        holder.tvName.setOnClickListener {
            checkedItemPos = holder.adapterPosition
            callbacks?.onItemClicked(item, holder.adapterPosition)
        }

        holder.tvLastLoginTime.setOnClickListener {
            checkedItemPos = holder.adapterPosition
            callbacks?.onItemClicked(item, holder.adapterPosition)
        }
    }

    /**
     * Each child view is looked up lazily on first access and cached for the holder's lifetime, so
     * repeated binds skip findViewById.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val layoutItem: ViewGroup by lazy {
            itemView.findViewById(R.id.layout_item)
        }
        val blllAccount: ViewGroup by lazy {
            itemView.findViewById(R.id.blll_account)
        }
        val tvName: AppCompatTextView by lazy {
            itemView.findViewById(R.id.tv_phone_num)
        }
        val tvLastLoginTime: AppCompatTextView by lazy {
            itemView.findViewById(R.id.tv_last_login_time)
        }
        val ivClean: AppCompatImageView by lazy {
            itemView.findViewById(R.id.iv_clean)
        }
    }

    companion object {
        /**
         * Items are matched by full equals on the entity, and matched contents always count as
         * equal, so an entry that stays equal is never rebound by a list update.
         */
        private val DIFFER = AsyncDifferConfig.Builder(object : DiffUtil.ItemCallback<LocalUserInfoEntity>() {
            override fun areItemsTheSame(oldItem: LocalUserInfoEntity, newItem: LocalUserInfoEntity): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: LocalUserInfoEntity, newItem: LocalUserInfoEntity): Boolean {
                return true
            }
        }).build()
    }
}
