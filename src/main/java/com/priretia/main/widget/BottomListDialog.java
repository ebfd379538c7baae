/*
 * Builds a bottom-sheet list of strings and passes taps back to the caller. The constructor
 * creates a BottomDialog and gives it the dialog_select layout plus a callback. The callback
 * receives the view holder and the BottomSheetDialog, fills a vertical RecyclerView from dataList
 * and wires the cancel view. Picking a row forwards the adapter, view and position to the caller's
 * listener and then dismisses the sheet, while cancel only dismisses. Showing the dialog is left
 * to whoever reads bottomDialog.
 */
package com.priretia.main.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.priretia.mvvmhabit.R;
import com.priretia.mvvmhabit.game.mounts.DialogBottomConvert;
import com.priretia.mvvmhabit.game.store.BottomDialog;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.List;

public class BottomListDialog {
    public BottomListDialog(Context context, OnItemClickListener listener, List<String> dataList) {
        bottomDialog = new BottomDialog(context);

        bottomDialog.setView(R.layout.dialog_select, new DialogBottomConvert() {
            @Override
            public void viewCreate(BaseViewHolder view, BottomSheetDialog dialog) {
                RecyclerView recyclerView = view.getView(R.id.recyclerView);
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                // Each row inflates item_select and writes its string into select_item, and
                // dataList is handed to the adapter as its data.
                BaseQuickAdapter<String,BaseViewHolder> mAdapter = new BaseQuickAdapter<String, BaseViewHolder>(com.priretia.main.R.layout.item_select,dataList) {
                    @Override
                    protected void convert(BaseViewHolder viewHolder, String item) {
                        TextView selectItem = viewHolder.getView(com.priretia.main.R.id.select_item);
                        selectItem.setText(item);

                    }
                };
                recyclerView.setAdapter(mAdapter);

                mAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                        // The caller's listener runs before dismiss, so it gets the position while
                        // the sheet is still open, and any selection always closes the dialog.
                        listener.onItemClick(adapter,view,position);
                        dialog.dismiss();
                    }
                });

                View cancel = view.getView(com.priretia.main.R.id.tv_cancel);
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
            }
        });
    }
    /**
     * Public and replaceable through setBottomDialog, which leaves this field no longer pointing
     * at the instance set up in the constructor.
     */
    public BottomDialog bottomDialog;

    public BottomDialog getBottomDialog() {
        return bottomDialog;
    }

    public void setBottomDialog(BottomDialog bottomDialog) {
        this.bottomDialog = bottomDialog;
    }


}
