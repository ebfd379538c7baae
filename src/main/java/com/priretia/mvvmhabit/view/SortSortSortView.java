/*
 * Row of three sort selectors sharing one layout. Each selector keeps a label list, a
 * label-to-Integer-tag map and a selected position. Its setter loads the list and shows the first
 * label. A tap on its text view opens a bottom dialog listing the labels with the current one
 * highlighted, and picking a row stores the position, updates the text and passes that row's tag
 * to the OnActionListener. The three groups are built the same way and share only the listener and
 * context; until a setter has been called, a tap opens a dialog with no rows.
 */
package com.priretia.mvvmhabit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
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

public class SortSortSortView extends LinearLayout {


    /**
     * Shows the first selector's current label and opens its dialog when tapped.
     */
    private BLTextView sortOneTextView;
    /**
     * Maps each label to its tag. It is not cleared when a new list is loaded, so labels from
     * earlier calls remain, and a repeated label keeps the value put last.
     */
    private Map<String,Integer> sortOneMap = new HashMap<>();
    /**
     * Labels in the order the dialog lists them; setSortOneMap replaces the whole list.
     */
    private List<String> sortOneList = new ArrayList<>();
    /**
     * Index into sortOneList of the last pick, starting at 0. It is reset to 0 when the list is
     * replaced.
     */
    private int checkOnePos=0;



    private BLTextView sortTwoTextView;
    private Map<String,Integer> sortTwoMap = new  HashMap<>();
    private List<String> sortTwoList= new ArrayList<>();
    private int checkTwoPos=0;

    private BLTextView sortThrTextView;
    private Map<String,Integer> sortThrMap = new HashMap<>();
    private List<String> sortThrList = new ArrayList<>();
    private int checkThrPos=0;

    private OnActionListener actionListener;


    /**
     * Example: entries (Price,1) and (Time,2) give list [Price, Time], map Price→1, Time→2,
     * position 0 and shown text Price. Each value must be an Integer or null, or the cast throws
     * ClassCastException. An empty input leaves the shown text unchanged.
     */
    public void setSortOneMap(List<SortData> sortData) {
        sortOneList = new ArrayList<>();
        checkOnePos=0;
        for (SortData data:sortData) {
            sortOneList.add(data.getKey());
            sortOneMap.put(data.getKey(),(Integer) data.getValue());
        }
        if(!sortOneList.isEmpty()&&sortOneList.size()>0){
            sortOneTextView.setText(sortOneList.get(0));
        }

    }
    /**
     * Same steps as setSortOneMap, for the second selector.
     */
    public void setSortTwoMap(List<SortData> sortData) {
        sortTwoList = new ArrayList<>(sortTwoMap.size());
        checkTwoPos=0;
        for (SortData data:sortData) {
            sortTwoList.add(data.getKey());
            sortTwoMap.put(data.getKey(),(Integer) data.getValue());
        }
        if(!sortTwoList.isEmpty()&&sortTwoList.size()>0){
            sortTwoTextView.setText(sortTwoList.get(0));
        }

    }
    /**
     * Same steps as setSortOneMap, for the third selector.
     */
    public void setSortThrMap(List<SortData> sortData) {
        sortThrList = new ArrayList<>();
        checkThrPos=0;
        for (SortData data:sortData) {
            sortThrList.add(data.getKey());
            sortThrMap.put(data.getKey(),(Integer) data.getValue());
        }
        if(!sortThrList.isEmpty()&&sortThrList.size()>0){
            sortThrTextView.setText(sortThrList.get(0));
        }

    }

    public SortSortSortView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public SortSortSortView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SortSortSortView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_sort_sort_sort, null);
        // Explicit params make the row span the full width with wrap-content height, because
        // inflating without a parent applies none from the layout root.
        view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
        addView(view);
        sortOneTextView = view.findViewById(R.id.tv_filter_one);
        sortOneTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new dialog is built on every tap. The adapter holds the list object current at
                // that moment, so a later setSortOneMap call does not change the rows of a dialog
                // already open.
                new BottomDialog(context).setView(R.layout.dialog_select, (holder, dialog) -> {
                    RecyclerView recyclerView=holder.getView(R.id.recyclerView);
                    recyclerView.setLayoutManager(new LinearLayoutManager(context));
                    BaseQuickAdapter adapter=new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_nft_select, sortOneList) {
                        @Override
                        protected void convert(@NonNull BaseViewHolder holder, String pressBean) {
                            //设置item的值
                            TextView textView=holder.getView(R.id.select_item);
                            textView.setText(pressBean);
                            int checkColorId=R.color.primary_text_light;
                            if(SPUtils.getInstance().getInt("THEME_TYPE")==0)
                                checkColorId=R.color.primary_text_light;
                            // The row matching the label at checkOnePos gets the checked color;
                            // every other row gets primary_assist_light.
                            if(sortOneList.get(checkOnePos)==pressBean)
                                textView.setTextColor(ContextCompat.getColor(context,checkColorId));
                            else
                                textView.setTextColor(ColorUtils.getColor(R.color.primary_assist_light));
                        }
                    };
                    recyclerView.setAdapter(adapter);
                    // position indexes sortOneList, because the adapter was built on that list.
                    // The tag is looked up and reported before the dialog closes.
                    adapter.setOnItemClickListener((adapter1, view1, position) -> {
                        checkOnePos=position;
                        sortOneTextView.setText(sortOneList.get(position));
                        if(actionListener!=null){
                            actionListener.onSortOne(getSortOneTag(position));
                        }
                        dialog.dismiss();
                    });
                    // Cancel only closes the dialog; position, shown text and listener are
                    // untouched.
                    holder.getView(R.id.tv_cancel).setOnClickListener(v -> dialog.dismiss());
                }).show();
            }
        });


        sortTwoTextView = view.findViewById(R.id.tv_filter_two);
        sortTwoTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same dialog flow as the first selector, bound to sortTwoList and checkTwoPos.
                new BottomDialog(context).setView(R.layout.dialog_select, (holder, dialog) -> {
                    RecyclerView recyclerView=holder.getView(R.id.recyclerView);
                    recyclerView.setLayoutManager(new LinearLayoutManager(context));
                    BaseQuickAdapter adapter=new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_nft_select, sortTwoList) {
                        @Override
                        protected void convert(@NonNull BaseViewHolder holder, String pressBean) {
                            //设置item的值
                            TextView textView=holder.getView(R.id.select_item);
                            textView.setText(pressBean);
                            int checkColorId=R.color.primary_text_light;
                            if(SPUtils.getInstance().getInt("THEME_TYPE")==0)
                                checkColorId=R.color.primary_text_light;
                            if(sortTwoList.get(checkTwoPos)==pressBean)
                                textView.setTextColor(ContextCompat.getColor(context,checkColorId));
                            else
                                textView.setTextColor(ColorUtils.getColor(R.color.primary_assist_light));
                        }
                    };
                    recyclerView.setAdapter(adapter);
                    adapter.setOnItemClickListener((adapter1, view1, position) -> {
                        checkTwoPos=position;
                        sortTwoTextView.setText(sortTwoList.get(position));
                        if(actionListener!=null){
                            actionListener.onSortTwo(getSortTwoTag(position));
                        }
                        dialog.dismiss();
                    });
                    holder.getView(R.id.tv_cancel).setOnClickListener(v -> dialog.dismiss());
                }).show();
            }
        });


        sortThrTextView = view.findViewById(R.id.tv_filter_thr);
        sortThrTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same dialog flow as the first selector, bound to sortThrList and checkThrPos.
                new BottomDialog(context).setView(R.layout.dialog_select, (holder, dialog) -> {
                    RecyclerView recyclerView=holder.getView(R.id.recyclerView);
                    recyclerView.setLayoutManager(new LinearLayoutManager(context));
                    BaseQuickAdapter adapter=new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_nft_select, sortThrList) {
                        @Override
                        protected void convert(@NonNull BaseViewHolder holder, String pressBean) {
                            //设置item的值
                            TextView textView=holder.getView(R.id.select_item);
                            textView.setText(pressBean);
                            int checkColorId=R.color.primary_text_light;
                            if(SPUtils.getInstance().getInt("THEME_TYPE")==0)
                                checkColorId=R.color.primary_text_light;
                            if(sortThrList.get(checkThrPos)==pressBean)
                                textView.setTextColor(ContextCompat.getColor(context,checkColorId));
                            else
                                textView.setTextColor(ColorUtils.getColor(R.color.primary_assist_light));
                        }
                    };
                    recyclerView.setAdapter(adapter);
                    adapter.setOnItemClickListener((adapter1, view1, position) -> {
                        checkThrPos=position;
                        sortThrTextView.setText(sortThrList.get(position));
                        if(actionListener!=null){
                            actionListener.onSortThr(getSortThrTag(position));
                        }
                        dialog.dismiss();
                    });
                    holder.getView(R.id.tv_cancel).setOnClickListener(v -> dialog.dismiss());
                }).show();
            }
        });
    }

    /**
     * Returns the tag mapped to the label at pos; for example, pos 1 with list [Price, Time] gives
     * 2. An empty list gives Integer 0, and a label mapped to null gives null. pos must be below
     * the list size.
     */
    public Object getSortOneTag(int pos){
        if(sortOneList!=null&&!sortOneList.isEmpty()&&sortOneList.size()>0)
        return sortOneMap.get(sortOneList.get(pos));
        return 0;
    }

    /**
     * Same lookup as getSortOneTag, for the second selector's list and map.
     */
    public Object getSortTwoTag(int pos){
        if(sortTwoList!=null&&!sortTwoList.isEmpty()&&sortTwoList.size()>0)
        return sortTwoMap.get(sortTwoList.get(pos));
        return 0;
    }
    /**
     * Same lookup as getSortOneTag, for the third selector's list and map.
     */
    public Object getSortThrTag(int pos){
        if(sortThrList!=null&&!sortThrList.isEmpty()&&sortThrList.size()>0)
        return sortThrMap.get(sortThrList.get(pos));
        return 0;
    }


    public OnActionListener getActionListener() {
        return actionListener;
    }

    /**
     * Passing null stops tag callbacks; picks still update the position and the shown text.
     */
    public void setActionListener(OnActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * One callback per selector. Each receives the tag of the row just picked, as returned by that
     * selector's getSort…Tag.
     */
    public interface OnActionListener{
        void onSortOne(Object tag);
        void onSortTwo(Object tag);
        void onSortThr(Object tag);

    }

}
