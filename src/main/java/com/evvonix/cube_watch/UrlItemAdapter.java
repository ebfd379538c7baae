/*
 * RecyclerView adapter that shows a list of URL strings, one text row each, and reports row taps
 * through an optional Callbacks listener. Lists are supplied through ListAdapter, whose diffing
 * uses the item callback built in the constructor.
 */
package com.evvonix.cube_watch;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

public class UrlItemAdapter extends ListAdapter<String, UrlItemAdapter.ViewHolder> {

    /**
     * Null until setCallbacks is called; until then, taps are recorded but not reported.
     */
    Callbacks callbacks = null;
    public void setCallbacks(Callbacks callbacks) {
        this.callbacks = callbacks;
    }

    protected UrlItemAdapter() {
        super(new DiffUtil.ItemCallback<String>() {
            @Override
            public boolean areItemsTheSame(@NonNull String oldItem, @NonNull String newItem) {
                // Compares references, not text: two equal strings that are different objects
                // count as different items, so the row is removed and added again.
                return oldItem == newItem;
            }

            @Override
            public boolean areContentsTheSame(@NonNull String oldItem, @NonNull String newItem) {
                // Only asked about pairs already judged the same item, meaning the same String
                // object, so the contents cannot differ.
                return true;
            }
        });
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public ViewGroup layoutItem;
        public TextView tvTab;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            layoutItem = itemView.findViewById(R.id.layout_item);
            tvTab = itemView.findViewById(R.id.tab);
        }
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_url, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Holds -1 until a row is tapped; afterwards it holds the position that row had when it was
     * tapped.
     */
    int checkedItemPos = -1;

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String item = getItem(position);
        holder.tvTab.setText(item);

        holder.layoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                checkedItemPos = pos;
                if (callbacks != null) {
                    callbacks.onItemClicked(item, pos);
                }
            }
        });
    }

    public interface Callbacks {
        void onItemClicked(String url, int pos);

        void onNavigate(String url);
    }

}
