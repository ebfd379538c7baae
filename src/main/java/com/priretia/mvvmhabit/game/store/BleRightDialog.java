/*
 * Drives a Bluetooth device panel with three layouts: an info view, a search view with a radar
 * animation, and a device list. Button handlers forward scan, connect, disconnect and dismiss
 * requests to skipFragmentCallback. The host reports back through doScan, onScanFound,
 * onScanCompleted, onConnect and onDisConnect, which switch layouts and fill deviceItemList. That
 * list is shared by the adapter, the scan callbacks and a main-thread Handler that applies
 * connection status after a 500 ms delay. appData is read only once, in initFlow, so it must be
 * set before initFlow runs to have any effect.
 */
package com.priretia.mvvmhabit.game.store;

import android.annotation.SuppressLint;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.priretia.mvvmhabit.R;
import com.priretia.mvvmhabit.databinding.DialogRightBinding;
import com.priretia.mvvmhabit.entity.DeviceItem;
import com.priretia.mvvmhabit.game.boss.BossVm;
import com.priretia.mvvmhabit.game.role.BaseF;
import com.priretia.mvvmhabit.game.role.BaseLF;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class BleRightDialog extends BaseF<DialogRightBinding, BossVm> implements BleDialogInterface {
    @Override
    public void setSkipFragmentCallback(BaseLF.BleFragmentCallback callback) {
        this.skipFragmentCallback = callback;
    }

    @Override
    public void setAppData(String data) {
        this.appData= data;
    }

    /**
     * Null until setSkipFragmentCallback is called. Every handler inside initFlow checks for null
     * before forwarding to it.
     */
    BaseLF.BleFragmentCallback skipFragmentCallback=null;
    /**
     * A JSON string whose "smart_type" decides whether llDevice is shown. When it is empty, the
     * JSON parse is skipped entirely.
     */
    String appData="";
    @Override
    public int initArgument() {
        return 0;
    }

    @Override
    public int initLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.dialog_right;
    }

    @Override
    public int initFlow() {
        // Back finishes the whole host activity instead of only resetting this panel.
        binding.llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BleRightDialog.this.getActivity().finish();
            }
        });
        // Every close path (cancel, background tap, both close icons) asks the host to dismiss
        // with code 0. It then restores the info layout and empties deviceItemList, so the next
        // opening starts with no stale devices.
        binding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(skipFragmentCallback!=null){
                    skipFragmentCallback.dismiss(0);
                }
                binding.clInfoLayout.setVisibility(View.VISIBLE);
                binding.clDevicelistLayout.setVisibility(View.GONE);
                binding.clSearchLayout.setVisibility(View.GONE);
                deviceItemList.clear();
            }
        });

        binding.bgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(skipFragmentCallback!=null){
                    skipFragmentCallback.dismiss(0);
                }
                binding.clInfoLayout.setVisibility(View.VISIBLE);
                binding.clDevicelistLayout.setVisibility(View.GONE);
                binding.clSearchLayout.setVisibility(View.GONE);
                deviceItemList.clear();
            }
        });
        ImageView ivRadar=binding.ivRadar;
        // The device entry only forwards a scan request with an empty argument. It becomes visible
        // only when appData's smart_type is "smart".
        binding.llDevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(skipFragmentCallback!=null){
                    skipFragmentCallback.doScan("");
                }
            }
        });
        AppCompatTextView tvTitle=binding.tvTitle;
        AppCompatTextView tvDesc=binding.tvDesc;
        AppCompatImageView ivMiniPLogo=binding.ivMiniPLogo;
        // Example: {"smart_type":"smart"} makes llDevice visible, while any other value leaves the
        // layout's own visibility. A missing key or malformed JSON raises JSONException, which is
        // rethrown unchecked out of initFlow.
        if(!StringUtils.isEmpty(appData)){
            try {
            JSONObject jsonObject = new JSONObject(appData);
            switch (jsonObject.getString("smart_type")) {
                case "smart":
                    binding.llDevice.setVisibility(View.VISIBLE);
                    break;
            }
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }

        binding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(skipFragmentCallback!=null){
                    skipFragmentCallback.dismiss(0);
                }
                binding.clInfoLayout.setVisibility(View.VISIBLE);
                binding.clDevicelistLayout.setVisibility(View.GONE);
                binding.clSearchLayout.setVisibility(View.GONE);
                deviceItemList.clear();
            }
        });
        TextView tvReSearch=binding.tvResearch;
        // Rescan restarts the radar and keeps the drawable in mAnimationDrawable so
        // onScanCompleted can stop it. The cast requires device_radar to be an AnimationDrawable.
        tvReSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(skipFragmentCallback!=null){
                    skipFragmentCallback.doScan("");
                }

                ivRadar.setImageResource(R.drawable.device_radar);
                mAnimationDrawable = (AnimationDrawable) ivRadar.getDrawable();
                mAnimationDrawable.start();
                tvReSearch.setVisibility(View.GONE);
            }
        });

        AppCompatTextView tvDevicelistTitle=binding.tvDevicelistTitle;

        binding.ivDevicelistClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(skipFragmentCallback!=null){
                    skipFragmentCallback.dismiss(0);
                }
                binding.clInfoLayout.setVisibility(View.VISIBLE);
                binding.clDevicelistLayout.setVisibility(View.GONE);
                binding.clSearchLayout.setVisibility(View.GONE);
                deviceItemList.clear();
            }
        });
        // The adapter is created here, and onScanFound, doScan and the Handler all call it, so
        // they depend on initFlow having run first.
        adapter=new DeviceItemAdapter();
        binding.lvDevicelist.setAdapter(adapter);
        // The list is emptied and redrawn before the new scan is requested, so old entries vanish
        // while results arrive.
        binding.ivDevicelistRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deviceItemList.clear();
                adapter.notifyDataSetChanged();
                if(skipFragmentCallback!=null){
                    skipFragmentCallback.doScan("");
                }

            }
        });

        return 0;
    }

    /**
     * Holds the most recently started radar animation. It stays null until the first scan, which
     * is why onScanCompleted checks it.
     */
    AnimationDrawable mAnimationDrawable;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(hidden){
            binding.clInfoLayout.setVisibility(View.VISIBLE);
            binding.clDevicelistLayout.setVisibility(View.GONE);
            binding.clSearchLayout.setVisibility(View.GONE);
            deviceItemList.clear();
        }
    }

    @Override
    public int initLayoutUpdate(CommonUI args) {
        return 0;
    }

    @Override
    public Class<BossVm> initVM() {
        return BossVm.class;
    }

    @Override
    public void onClickView(View view) {
        super.onClickView(view);

    }

    @Override
    public int initServerResponse(CommonResponse response) {
        return 0;
    }

    @Override
    public void clearUserInfo() {

    }

    @Override
    public String onCommon(String resCode, int code, Object data) {
        return super.onCommon(resCode, code, data);
    }

    @Override
    public void onConnect(String device) {
        // Status 2 is applied to the matching address after 500 ms. The host is told to dismiss
        // with code 1, which separates a connection from user closes (code 0), and the list is
        // then emptied.
        Message msg=Message.obtain();
        msg.what = 2; // 将消息的 what 设置为 2（已连接），在 Handler#dispatchMessage(Message msg) 中更新列表
        msg.obj=device;
        deviceItemAdapterHandler.sendMessageDelayed(msg,500);

        if(skipFragmentCallback!=null){
            skipFragmentCallback.dismiss(1);
        }

        deviceItemList.clear();
    }

    @Override
    public void onDisConnect(String device) {
        Message msg=Message.obtain();
        // Status 0 reaches the matching list entry through the Handler after 500 ms.
        msg.what = 0; // 将消息的 what 设置为 0（未连接），在 Handler#dispatchMessage(Message msg) 中更新列表
        msg.obj=device;
        deviceItemAdapterHandler.sendMessageDelayed(msg,500);
    }

    /**
     * Entries are keyed by address. doScan can replace this reference with the caller's list, so
     * later clear and add calls here then act on that list.
     */
    List<DeviceItem> deviceItemList = new ArrayList<>();

    @Override
    public void onScanFound(String device) {
        // The first result switches from search to list, but only while the search layout is
        // showing.
        if(binding.clSearchLayout!=null&&binding.clSearchLayout.getVisibility()==View.VISIBLE){
            binding.clSearchLayout.setVisibility(View.GONE);
            binding.clDevicelistLayout.setVisibility(View.VISIBLE);
        }
        try {
        // Every scan result must be JSON holding "address", "name" and "scanRecord", or the
        // entry is skipped. scanRecord is required but not kept.
        JSONObject jsonObject = new JSONObject(device);
        String address=jsonObject.getString("address");
        String name=jsonObject.getString("name");
        String scanRecord=jsonObject.getString("scanRecord");
            DeviceItem item=new DeviceItem();
            item.name=name;
            item.address=address;
            // Duplicates are found by a linear scan on address. For example, a second result for
            // an address already listed is ignored even if its name differs.
            boolean isHave=false;
            for (DeviceItem deviceItem : deviceItemList) {
                if(deviceItem.address.equals(address)){
                isHave=true;
                break;
                }
            }
            if(!isHave){
                deviceItemList.add(item);
                adapter.notifyDataSetChanged();
            }

        } catch (JSONException e) {
            // A malformed or incomplete entry is logged and dropped without changing the view.
            e.printStackTrace();
        }
    }

    @Override
    public void onScanCompleted() {
        // With no results, the no-devices title and the rescan button are shown and the radar
        // stops on a static image. Otherwise the searching title stays up.
        if(deviceItemList.isEmpty()){
            binding.tvTitle.setText("没有搜索到设备");
            binding.tvDesc.setVisibility(View.GONE);
            binding.tvResearch.setVisibility(View.VISIBLE);

            if(mAnimationDrawable!=null){
                mAnimationDrawable.stop();
            }

            binding.ivRadar.setImageResource(R.drawable.device_radar_no);
        }else{
            binding.tvTitle.setText("正在搜索附近的设备");
            binding.tvDesc.setVisibility(View.VISIBLE);
            binding.tvResearch.setVisibility(View.GONE);
        }
    }

    @Override
    public void doScan(List<DeviceItem> deviceItemList) {
        // The list must not be null. A non-empty list goes straight to the list layout: the old
        // list is cleared, then this list is adopted. An empty list opens the search layout and
        // starts the radar.
        if(deviceItemList.size()>0){
            binding.clInfoLayout.setVisibility(View.GONE);
            binding.clDevicelistLayout.setVisibility(View.VISIBLE);
            this.deviceItemList.clear();
            this.deviceItemList=deviceItemList;
            adapter.notifyDataSetChanged();
        }else{
            binding.clInfoLayout.setVisibility(View.GONE);
            binding.clSearchLayout.setVisibility(View.VISIBLE);
            binding.tvTitle.setText("正在搜索附近的设备");
            binding.tvDesc.setVisibility(View.VISIBLE);
            binding.tvResearch.setVisibility(View.GONE);

            binding.ivRadar.setImageResource(R.drawable.device_radar);
            mAnimationDrawable = (AnimationDrawable) binding.ivRadar.getDrawable();
            mAnimationDrawable.start();
        }
    }

    /**
     * Bound to the main looper, so updates run on the UI thread whichever thread posts them.
     * msg.what becomes the status of every item whose address equals msg.obj's string form.
     */
    @SuppressLint("HandlerLeak")
    Handler deviceItemAdapterHandler =new Handler(Looper.getMainLooper()){
        // 创建一个 Handler 对象，并传入 Looper 对象
        @Override
        public void dispatchMessage(@NonNull Message msg) {
            super.dispatchMessage(msg);
            for (DeviceItem item : deviceItemList) {
                if(item.address.equals(msg.obj.toString())){
                    item.status=msg.what;
                    adapter.notifyDataSetChanged();
                }
            }
        }
    };
    DeviceItemAdapter adapter;
    /**
     * Reads the outer deviceItemList on every call, so a list swapped in by doScan is picked up on
     * the next notify.
     */
    public class DeviceItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // 加载子项布局文件
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // 绑定子项数据
            DeviceItem item = deviceItemList.get(position);
            View view=((ViewHolder)holder).layoutItem;

            TextView tvConnect=view.findViewById(R.id.tv_connect);

            // Forwards the address, then marks the item as connecting (status 1) after 500 ms
            // through the Handler.
            tvConnect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    skipFragmentCallback.connect(item.address);
                    Message msg=Message.obtain();
                    msg.what = 1; // 将消息的 what 设置为 1（连接中），在 Handler#dispatchMessage(Message msg) 中更新列表
                    msg.obj= item.getAddress();
                    deviceItemAdapterHandler.sendMessageDelayed(msg,500);
                }
            });
            TextView tvDisconnect=view.findViewById(R.id.tv_disconnect);

            tvDisconnect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item's status is left as is and only a redraw happens. Status 0 arrives
                    // later through onDisConnect.
                    skipFragmentCallback.disconnect(item.address);
                    notifyDataSetChanged();
                }
            });
            TextView tvConnecting=view.findViewById(R.id.tv_connecting);
            // All three controls are hidden before one is shown, because recycled holders keep the
            // previous row's visibility. Status 1 shows connecting, 2 shows disconnect, and any
            // other value shows connect.
            tvConnect.setVisibility(View.GONE);
            tvDisconnect.setVisibility(View.GONE);
            tvConnecting.setVisibility(View.GONE);

            switch (item.status){
                case 1:
                    tvConnecting.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    tvDisconnect.setVisibility(View.VISIBLE);
                    break;
                default:
                    tvConnect.setVisibility(View.VISIBLE);
                    break;
            }

            TextView tvDeviceName= view.findViewById(R.id.tv_device_name);
            tvDeviceName.setText(item.name);
        }

        @Override
        public int getItemCount() {
            // 返回子项数量
            return deviceItemList.size();
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        // 自定义 ViewHolder 类，用于承载子项视图
        class ViewHolder extends RecyclerView.ViewHolder {
            /**
             * Child views of each row are looked up through this view in onBindViewHolder.
             */
            public View layoutItem;
            public ViewHolder(View itemView) {
                super(itemView);
                // 获取子项布局文件中的 layout_item 视图
                layoutItem = itemView.findViewById(R.id.layout_item);
            }
        }
    }
}
