/*
 * Shows a bottom sheet for finding and connecting Bluetooth devices, switching between an info
 * panel, a radar search panel and a device list. The host passes in a callback and app data, and
 * the buttons then ask that callback to scan, connect, disconnect or dismiss. Scan results arrive
 * through doScan, onScanFound and onScanCompleted, which fill the shared deviceItemList that the
 * inner adapter renders. Connection changes are posted through a main-thread Handler with a 500 ms
 * delay, which sets the status of each matching item and refreshes the list.
 */
package com.priretia.mvvmhabit.game.store;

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
import com.priretia.mvvmhabit.databinding.DialogBottomBinding;
import com.priretia.mvvmhabit.entity.DeviceItem;
import com.priretia.mvvmhabit.game.boss.BossVm;
import com.priretia.mvvmhabit.game.role.BaseF;
import com.priretia.mvvmhabit.game.role.BaseLF;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class BleBottomDialog extends BaseF<DialogBottomBinding, BossVm> implements BleDialogInterface {
    /**
     * Set by the host. The adapter's connect and disconnect buttons call it without a null check,
     * so it must be set before any device rows appear.
     */
    BaseLF.BleFragmentCallback skipFragmentCallback = null;
    /**
     * JSON from the host. It is only read in initFlow, so it has to be set before then to affect
     * the device button; the default empty string skips parsing.
     */
    String appData = "";
    AnimationDrawable mAnimationDrawable;
    /**
     * Shared by the adapter, the handler and the scan callbacks. doScan can swap it for the
     * caller's list, and after that every clear() empties the caller's list as well.
     */
    List<DeviceItem> deviceItemList = new ArrayList<>();
    DeviceItemAdapter adapter;

    @Override
    public int initLayout(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return R.layout.dialog_bottom;
    }


    @Override
    public int initArgument() {
        return 0;
    }

    @Override
    public int initServerResponse(CommonResponse commonResponse) {
        return 0;
    }

    @Override
    public int initLayoutUpdate(CommonUI commonUI) {
        return 0;
    }

    @Override
    public int initFlow() {
        // Back finishes the whole host activity instead of dismissing the sheet.
        binding.llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
        binding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel, background, close and list-close handlers all do the same thing:
                // dismiss with 0 through the callback, then go back to the info panel and drop the
                // found devices so the next opening starts empty.
                if (skipFragmentCallback != null) {
                    skipFragmentCallback.dismiss(0);
                }
                //初始化界面
                binding.clInfoLayout.setVisibility(View.VISIBLE);
                binding.clDevicelistLayout.setVisibility(View.GONE);
                binding.clSearchLayout.setVisibility(View.GONE);
                deviceItemList.clear();
            }
        });

        binding.bgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (skipFragmentCallback != null) {
                    skipFragmentCallback.dismiss(0);
                }
                //初始化界面
                binding.clInfoLayout.setVisibility(View.VISIBLE);
                binding.clDevicelistLayout.setVisibility(View.GONE);
                binding.clSearchLayout.setVisibility(View.GONE);
                deviceItemList.clear();
            }
        });

        ImageView ivRadar = binding.ivRadar;
        binding.llDevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts a scan with an empty argument; results come back through doScan or
                // onScanFound.
                if (skipFragmentCallback != null) {
                    skipFragmentCallback.doScan("");
                }
            }
        });

        AppCompatTextView tvTitle = binding.tvTitle;
        AppCompatTextView tvDesc = binding.tvDesc;
        AppCompatImageView ivMiniPLogo = binding.ivMiniPLogo;
        // The device button is shown only when smart_type is "smart". A missing key or malformed
        // JSON is rethrown as a RuntimeException out of initFlow.
        if (!StringUtils.isEmpty(appData)) {
            try {
                JSONObject jsonObject = new JSONObject(appData);
                String smart_type = jsonObject.getString("smart_type");
                if ("smart".equals(smart_type)) {
                    binding.llDevice.setVisibility(View.VISIBLE);
                }
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }

        binding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (skipFragmentCallback != null) {
                    skipFragmentCallback.dismiss(0);
                }
                //初始化界面
                binding.clInfoLayout.setVisibility(View.VISIBLE);
                binding.clDevicelistLayout.setVisibility(View.GONE);
                binding.clSearchLayout.setVisibility(View.GONE);
                deviceItemList.clear();
            }
        });

        TextView tvReSearch = binding.tvResearch;
        tvReSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (skipFragmentCallback != null) {
                    skipFragmentCallback.doScan("");
                }
                // setImageResource followed by getDrawable yields the animation from device_radar,
                // which must be an animation drawable or the cast throws; a fresh instance is kept
                // so onScanCompleted can stop it.
                ivRadar.setImageResource(R.drawable.device_radar);
                mAnimationDrawable = (AnimationDrawable) ivRadar.getDrawable();
                mAnimationDrawable.start();
                tvReSearch.setVisibility(View.GONE);
                // Puts back the searching text that onScanCompleted replaced when nothing was
                // found.
                tvTitle.setText("正在搜索附近的设备");
                tvDesc.setVisibility(View.VISIBLE);
            }
        });

        AppCompatTextView tvDevicelistTitle = binding.tvDevicelistTitle;
        binding.ivDevicelistClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (skipFragmentCallback != null) {
                    skipFragmentCallback.dismiss(0);
                }
                //初始化界面
                binding.clInfoLayout.setVisibility(View.VISIBLE);
                binding.clDevicelistLayout.setVisibility(View.GONE);
                binding.clSearchLayout.setVisibility(View.GONE);
                deviceItemList.clear();
            }
        });
        adapter = new DeviceItemAdapter();
        binding.lvDevicelist.setAdapter(adapter);
        binding.ivDevicelistRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing before the rescan makes the address check in onScanFound treat every
                // device as new again.
                deviceItemList.clear();
                adapter.notifyDataSetChanged();
                if (skipFragmentCallback != null) {
                    skipFragmentCallback.doScan("");
                }
            }
        });

        return 0;
    }

    @Override
    public Class<BossVm> initVM() {
        return BossVm.class;
    }

    /**
     * Bound to the main looper, so list and adapter changes stay on the UI thread. msg.what is the
     * new status (0 disconnected, 1 connecting, 2 connected, as the adapter reads it) and msg.obj
     * is the address; every item with that address is updated.
     */
    Handler deviceItemAdapterHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void dispatchMessage(@NonNull Message msg) {
            super.dispatchMessage(msg);
            for (DeviceItem deviceItem : deviceItemList) {
                if (deviceItem.address.equals(msg.obj.toString())) {
                    deviceItem.status = msg.what;
                    adapter.notifyDataSetChanged();
                }
            }
        }
    };

    @Override
    public void onDisConnect(String deviceId) {
        // Posts status 0 after 500 ms. If no item has that address by then, for example because
        // the list was cleared, nothing changes.
        Message message = Message.obtain();
        message.what = 0;
        message.obj = deviceId;
        deviceItemAdapterHandler.sendMessageDelayed(message, 500);
    }

    @Override
    public void onScanFound(String data) {
        // The first result moves from the radar panel to the list; later results leave the panels
        // as they are.
        if (binding.clSearchLayout.getVisibility() == View.VISIBLE) {
            binding.clSearchLayout.setVisibility(View.GONE);
            binding.clDevicelistLayout.setVisibility(View.VISIBLE);
        }
        try {
            JSONObject jsonObject = new JSONObject(data);
            String deviceId = jsonObject.getString("address");
            String deviceName = jsonObject.getString("name");
            String scanRecord = jsonObject.getString("scanRecord");

            DeviceItem deviceItem = new DeviceItem();
            deviceItem.name = deviceName;
            deviceItem.address = deviceId;

            // Deduplicates by address. If the same address is reported twice, only the first entry
            // and its name are kept.
            boolean isAdd = false;
            for (DeviceItem deviceModel : deviceItemList) {
                if (deviceModel.address.equals(deviceId)) {
                    isAdd = true;
                }
            }
            if (isAdd == false) {
                deviceItemList.add(deviceItem);
                adapter.notifyDataSetChanged();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onScanCompleted() {
        // With no results, the radar stops and the retry button appears; otherwise the searching
        // text stays up.
        if (deviceItemList.isEmpty()) {
            binding.tvTitle.setText("没有搜索到设备");
            binding.tvDesc.setVisibility(View.GONE);
            binding.tvResearch.setVisibility(View.VISIBLE);
            if (mAnimationDrawable != null) {
                mAnimationDrawable.stop();
            }
            binding.ivRadar.setImageResource(R.drawable.device_radar_no);
        } else {
            binding.tvTitle.setText("正在搜索附近的设备");
            binding.tvDesc.setVisibility(View.VISIBLE);
            binding.tvResearch.setVisibility(View.GONE);
        }

    }

    @Override
    public void doScan(List<DeviceItem> deviceItems) {
        // A non-empty list is shown straight away; an empty one opens the radar panel and waits
        // for onScanFound.
        if (deviceItems.size() > 0) {
            binding.clInfoLayout.setVisibility(View.GONE);
            binding.clDevicelistLayout.setVisibility(View.VISIBLE);
            // This clears the old backing list before it is replaced, unless the caller passed
            // that same list object.
            if (deviceItemList != deviceItems) {
                deviceItemList.clear();
            }
            deviceItemList = deviceItems;
            adapter.notifyDataSetChanged();
        } else {
            binding.clInfoLayout.setVisibility(View.GONE);
            binding.clSearchLayout.setVisibility(View.VISIBLE);
            ImageView ivRadar = binding.ivRadar;
            ivRadar.setImageResource(R.drawable.device_radar);
            mAnimationDrawable = (AnimationDrawable) ivRadar.getDrawable();
            mAnimationDrawable.start();
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding resets the panels and the list like the close buttons do, but it does not call
        // dismiss.
        if (hidden) {
            //初始化界面
            binding.clInfoLayout.setVisibility(View.VISIBLE);
            binding.clDevicelistLayout.setVisibility(View.GONE);
            binding.clSearchLayout.setVisibility(View.GONE);
            deviceItemList.clear();
        }
    }

    @Override
    public void onClickView(View v) {
        super.onClickView(v);
    }

    @Override
    public void clearUserInfo() {

    }

    @Override
    public String onCommon(String type, int position, Object object) {
        return super.onCommon(type, position, object);
    }


    @Override
    public void setSkipFragmentCallback(BaseLF.BleFragmentCallback skipFragmentCallback) {
        this.skipFragmentCallback = skipFragmentCallback;
    }

    @Override
    public void setAppData(String appData) {
        this.appData = appData;
    }


    @Override
    public void onConnect(String deviceId) {
        Message message = Message.obtain();
        // Status 2 is the connected state, which makes the adapter show the disconnect button.
        message.what = 2;
        message.obj = deviceId;
        deviceItemAdapterHandler.sendMessageDelayed(message, 500);
    }


    /*****************************************************适配器*******************************************************/
    public class DeviceItemAdapter extends RecyclerView.Adapter {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View layoutItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device, parent, false);
            RecyclerView.ViewHolder holder = new ViewHolder(layoutItem);//创建ViewHolder
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            DeviceItem deviceItem = deviceItemList.get(position);
            View layoutItem = ((ViewHolder) holder).layoutItem;
            TextView tvDeviceName = layoutItem.findViewById(R.id.tv_device_name);

            TextView tvConnect = layoutItem.findViewById(R.id.tv_connect);
            tvConnect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Asks for the connection, then marks the item connecting (1) after 500 ms;
                    // onConnect later sets it to 2, or onDisConnect to 0.
                    skipFragmentCallback.connect(deviceItem.address);
                    Message message = Message.obtain();
                    message.what = 1;
                    message.obj = deviceItem.getAddress();
                    deviceItemAdapterHandler.sendMessageDelayed(message, 500);
                }
            });
            TextView tvDisconnect = layoutItem.findViewById(R.id.tv_disconnect);
            tvDisconnect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only refreshes the rows. The item keeps its old status until the message
                    // posted by onDisConnect arrives.
                    skipFragmentCallback.disconnect(deviceItem.address);
                    notifyDataSetChanged();
                }
            });
            TextView tvConnecting = layoutItem.findViewById(R.id.tv_connecting);

            // Holders are recycled, so all three buttons are hidden first and then exactly one is
            // shown according to the status.
            tvConnect.setVisibility(View.GONE);
            tvDisconnect.setVisibility(View.GONE);
            tvConnecting.setVisibility(View.GONE);

            // Any status other than 1 or 2, including the initial 0, shows the connect button.
            switch (deviceItem.status) {
                default:
                    tvConnect.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    tvConnecting.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    tvDisconnect.setVisibility(View.VISIBLE);
                    break;
            }
            tvDeviceName.setText(deviceItem.name);
        }

        @Override
        public int getItemCount() {
            return deviceItemList.size();
        }

        @Override
        public long getItemId(int position) {
            // Item ids are just positions, so they shift whenever the list changes.
            return position;
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            public View layoutItem;

            public ViewHolder(View layoutItem) {
                super(layoutItem);
                // Keeps the inner layout_item view, which onBindViewHolder searches for the name
                // and the buttons.
                this.layoutItem = layoutItem.findViewById(R.id.layout_item);
            }
        }
    }
}
