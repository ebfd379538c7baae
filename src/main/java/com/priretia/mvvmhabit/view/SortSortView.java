/*
 * Shows two selector labels, each of which opens a bottom dialog listing sort options. Picking an
 * option updates that label and reports the option's integer tag to the listener. setSortOneMap
 * and setSortTwoMap fill a selector: they keep the display strings in a list and map each string
 * to its integer value. The list index picked in the dialog is stored as the checked position and
 * turned back into its value through getSortOneTag or getSortTwoTag. The setters rely on init
 * having created the labels, which every constructor does first.
 */
package com.priretia.mvvmhabit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.priretia.mvvmhabit.R;
import com.priretia.mvvmhabit.game.store.BottomDialog;
import com.noober.background.view.BLTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.goldze.mvvmhabit.utils.SPUtils;

public class SortSortView extends LinearLayout {

    /**
     * Maps each display string to its integer value. Entries from earlier setSortOneMap calls stay
     * here, and a repeated key keeps the last value put.
     */
    private Map<String, Integer> sortOneMap = new HashMap<>();
    /**
     * Option strings in dialog order; the position the dialog reports for a pick is an index into
     * this list.
     */
    private List<String> sortOneList = new ArrayList<>();
    /**
     * Index into sortOneList of the chosen option. It is reset to 0 whenever the list is replaced,
     * so the first option reads as chosen.
     */
    private int checkOnePos = 0;
    private BLTextView sortOneTextView;
    /**
     * The sortTwo fields play the same roles as the sortOne fields, for the second selector.
     */
    private Map<String, Integer> sortTwoMap = new HashMap<>();
    private List<String> sortTwoList = new ArrayList<>();
    private int checkTwoPos = 0;
    private BLTextView sortTwoTextView;
    /**
     * Receives the tag of each dialog pick; while it is null, a pick only updates the label.
     */
    private OnActionListener actionListener;

    /**
     * Each constructor builds the child layout through init, so the labels exist before any setter
     * runs.
     */
    public SortSortView(Context context) {
        super(context);
        init(context);
    }

    public SortSortView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SortSortView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Replaces the option list, resets the choice to the first item and shows that item's text on
     * the label. A value that is not an Integer fails the cast. Example: entries ("Price", 1) and
     * ("Time", 2) give the list [Price, Time] and the label Price, and getSortOneTag(1) returns 2.
     * An empty input leaves the label text unchanged.
     */
    public void setSortOneMap(List<SortData> list) {
        sortOneList = new ArrayList<>();
        checkOnePos = 0;
        for (SortData sortData : list) {
            sortOneList.add(sortData.getKey());
            sortOneMap.put(sortData.getKey(), (Integer) sortData.getValue());
        }
        if (!sortOneList.isEmpty() && sortOneList.size() > 0) {
            sortOneTextView.setText(sortOneList.get(0));
        }
    }

    /**
     * Works as setSortOneMap does, on the second selector's list, map, position and label.
     */
    public void setSortTwoMap(List<SortData> list) {
        sortTwoList = new ArrayList<>(sortTwoMap.size());
        checkTwoPos = 0;
        for (SortData sortData : list) {
            sortTwoList.add(sortData.getKey());
            sortTwoMap.put(sortData.getKey(), (Integer) sortData.getValue());
        }
        if (!sortTwoList.isEmpty() && sortTwoList.size() > 0) {
            sortTwoTextView.setText(sortTwoList.get(0));
        }
    }

    private void init(Context context) {
        // Inflating with a null root drops the layout attributes of the XML root, so the width and
        // height are set here before the view is added.
        View view = LayoutInflater.from(context).inflate(R.layout.view_sort_sort, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(view);

        sortOneTextView = view.findViewById(R.id.tv_filter_one);
        sortOneTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // A new dialog is built on each tap, so every opening reads the current
                // sortOneList and checkOnePos.
                BottomDialog bottomDialog = new BottomDialog(context);
                bottomDialog.setView(R.layout.dialog_select, (dialogHolder, dialog) -> {

                    RecyclerView recyclerView = dialogHolder.getView(R.id.recyclerView);
                    recyclerView.setLayoutManager(new LinearLayoutManager(context));
                    BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_nft_select, sortOneList) {
                        @Override
                        protected void convert(@NonNull BaseViewHolder baseViewHolder, String s) {
                            TextView selectItem = baseViewHolder.getView(R.id.select_item);
                            selectItem.setText(s);
                            int textColor = R.color.primary_text_light;
                            if (SPUtils.getInstance().getInt("THEME_TYPE") == 0) {
                                textColor = R.color.primary_text_light;
                            }
                            // Highlights the chosen entry by comparing string references. Entries
                            // come from the same list, so the chosen one matches itself, and the
                            // rest take the assist color.
                            if (sortOneList.get(checkOnePos) == s) {
                                selectItem.setTextColor(ContextCompat.getColor(context, textColor));
                            } else {
                                selectItem.setTextColor(ColorUtils.getColor(R.color.primary_assist_light));
                            }

                        }
                    };
                    recyclerView.setAdapter(adapter);

                    // A pick stores the position, shows its text on the label, sends the mapped
                    // tag to the listener when one is set, and then closes the dialog.
                    adapter.setOnItemClickListener((adapterP, view1, position) -> {
                        checkOnePos = position;
                        sortOneTextView.setText(sortOneList.get(position));
                        if (null != actionListener) {
                            actionListener.onSortOne(getSortOneTag(position));
                        }
                        dialog.dismiss();
                    });

                    // Cancel closes the dialog and leaves the stored choice as it was.
                    dialogHolder.getView(R.id.tv_cancel).setOnClickListener(vCancel -> dialog.dismiss());
                }).show();
            }
        });
        sortTwoTextView = view.findViewById(R.id.tv_filter_two);
        // Mirrors the first selector's dialog, reading sortTwoList and checkTwoPos and reporting
        // through onSortTwo.
        sortTwoTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                BottomDialog bottomDialog = new BottomDialog(context);
                bottomDialog.setView(R.layout.dialog_select, (dialogHolder, dialog) -> {

                    RecyclerView recyclerView = dialogHolder.getView(R.id.recyclerView);
                    recyclerView.setLayoutManager(new LinearLayoutManager(context));
                    BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_nft_select, sortTwoList) {
                        @Override
                        protected void convert(@NonNull BaseViewHolder baseViewHolder, String s) {
                            TextView selectItem = baseViewHolder.getView(R.id.select_item);
                            selectItem.setText(s);
                            int textColor = R.color.primary_text_light;
                            if (SPUtils.getInstance().getInt("THEME_TYPE") == 0) {
                                textColor = R.color.primary_text_light;
                            }

                            if (sortTwoList.get(checkTwoPos) == s) {
                                selectItem.setTextColor(ContextCompat.getColor(context, textColor));
                            } else {
                                selectItem.setTextColor(ColorUtils.getColor(R.color.primary_assist_light));
                            }

                        }
                    };
                    recyclerView.setAdapter(adapter);

                    adapter.setOnItemClickListener((adapterP, view1, position) -> {
                        checkTwoPos = position;
                        sortTwoTextView.setText(sortTwoList.get(position));
                        if (null != actionListener) {
                            actionListener.onSortTwo(getSortTwoTag(position));
                        }
                        dialog.dismiss();
                    });

                    dialogHolder.getView(R.id.tv_cancel).setOnClickListener(vCancel -> dialog.dismiss());
                }).show();
            }
        });
    }

    /**
     * Looks up the value mapped to the option at position, and returns the Integer 0 when the list
     * is empty. A position outside the list throws IndexOutOfBoundsException. Example: [Price,
     * Time] mapped to 1 and 2 with position 0 gives 1.
     */
    public Object getSortOneTag(int position) {
        if (null != sortOneList && !sortOneList.isEmpty() && sortOneList.size() > 0) {
            return sortOneMap.get(sortOneList.get(position));
        }
        return 0;
    }

    /**
     * Counterpart of getSortOneTag for the second selector, with the same fallback of 0 for an
     * empty list.
     */
    public Object getSortTwoTag(int position) {
        if (null != sortTwoList && !sortTwoList.isEmpty() && sortTwoList.size() > 0) {
            return sortTwoMap.get(sortTwoList.get(position));
        }
        return 0;
    }

    public OnActionListener getActionListener() {
        return actionListener;
    }

    public void setActionListener(OnActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Called from the dialogs with the Integer from the matching map, or with 0 when that list is
     * empty.
     */
    public interface OnActionListener {
        void onSortOne(Object sort);

        void onSortTwo(Object sort);
    }

}
