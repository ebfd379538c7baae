/*
 * Drives a Bluetooth firmware update through the Nordic DFU library. downloadBin reads a JSON
 * descriptor that gives the firmware location and its MD5, downloads the firmware into memory and
 * checks the hash. It then writes the firmware into an ota/ folder under the app's files directory
 * and passes that path to startUpdateAction, which starts the DFU install. preUpdateAction must
 * run first, because it records the target device and creates the DFUManager that
 * startUpdateAction uses. Callers learn progress only through OtaStatusCallback, as numeric
 * strings: 0 prepared, 1 descriptor read, 2 firmware downloaded, 3 install started, 4 done, 99
 * error.
 */
package com.privalix.ota;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.privalix.dfu.DFUDevice;
import com.privalix.dfu.DFUManager;
import com.privalix.dfu.DFUSettings;
import com.privalix.dfu.ZipFile;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import no.nordicsemi.android.dfu.DfuLogListener;
import no.nordicsemi.android.dfu.DfuProgressListener;
import no.nordicsemi.android.dfu.DfuServiceController;
import no.nordicsemi.android.dfu.DfuServiceListenerHelper;

import org.json.JSONObject;

public class OtaBridge {
    private static final String TAG = "DFU-OTA=========";
    private DfuServiceController  dfuServiceController;
    private DFUManager dfuManager = null;
    protected OtaStatusCallback otaStatusCallback;
    protected Context curActivityContext;
    protected Activity m_Activity;
    protected String mDeviceAddress;
    /**
     * True from a returned install call until the DFU listener reports completion, abort or error;
     * startUpdateAction refuses to start while it is set.
     */
    protected Boolean isUpdating = false;//是否正在升级

    public OtaBridge(Activity activity) {
        super();
        m_Activity = activity;
        // The application context is kept for listener registration, the DFUManager and the files
        // directory.
        curActivityContext = m_Activity.getApplicationContext();
        Log.d(TAG, "otaBridge");
    }

    public void setDeviceAddress(String deviceAddress){
        mDeviceAddress = deviceAddress;
        Log.d(TAG, "address:" + mDeviceAddress);
    }

    /**
     * Copies the stream into a byte array 1024 bytes at a time, so the whole body is held in
     * memory, and closes the stream even when a read throws.
     */
    public byte[] read(InputStream inputStream) throws Exception{

        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = -1;
        try {
            while ((len = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, len);
            }
        } finally {
            inputStream.close();
        }

        return outputStream.toByteArray();
    }



    /**
     * binName is the last path segment of the latest URL given to setBinNameByURI, and it names
     * the cached firmware file.
     */
    protected String deviceName = "";
    protected String binName = "";

    /**
     * Ignores every log message from the DFU service.
     */
    private DfuLogListener dfuLogListener = (deviceAddress, level, message) -> {
    };


    private DfuProgressListener dfuProgressListener = new DfuProgressListener() {
        @Override
        public void onDeviceConnecting(String deviceAddress) {
        }

        @Override
        public void onDeviceConnected(String deviceAddress) {
            Log.e(TAG, "onDeviceConnected: " + deviceAddress);
        }

        @Override
        public void onDfuProcessStarting(String deviceAddress) {

            Log.e(TAG, "onDfuProcessStarting: " + deviceAddress);
        }

        @Override
        public void onDfuProcessStarted(String deviceAddress) {

            Log.e(TAG, "onDfuProcessStarted: " + deviceAddress);
        }

        @Override
        public void onEnablingDfuMode(String deviceAddress) {
            Log.e(TAG, "onEnablingDfuMode: " + deviceAddress);
        }

        @Override
        public void onProgressChanged(String deviceAddress, int percent, float speed, float avgSpeed, int currentPart, int partsTotal) {
            // percent is forwarded as decimal text, so 42 becomes "42"; speed and part counts are
            // dropped.
            Log.e(TAG, "OTA更新进度：" + percent + "%");
            if(otaStatusCallback != null){
                otaStatusCallback.onOtaProgressChange(String.valueOf(percent));
            }
        }

        @Override
        public void onFirmwareValidating(String deviceAddress) {

        }

        @Override
        public void onDeviceDisconnecting(String deviceAddress) {

        }

        @Override
        public void onDeviceDisconnected(String deviceAddress) {

        }

        @Override
        public void onDfuCompleted(String deviceAddress) {
            Log.e(TAG, "onDfuCompleted: " + deviceAddress);
            // Clearing the flag lets startUpdateAction accept a new install, and status 4 marks
            // success.
            isUpdating = false;
            setOTAStatus(4);
        }

        @Override
        public void onDfuAborted(String deviceAddress) {
            Log.e(TAG, "onDfuAborted: " + deviceAddress);

            // An abort clears the busy flag but sends no status code.
            isUpdating = false;
        }

        @Override
        public void onError(String deviceAddress, int error, int errorType, String message) {
            // The error details are only logged; the callback receives just the generic code 99.
            String s = "DFU升级出错:  " +deviceAddress +" error=" + error + " errorType=" + errorType + " message=" + message;
            Log.e(TAG, "onError" + s);
            isUpdating = false;
            setOTAStatus(99);
        }
    };

    /**
     * Must precede startUpdateAction. Status 0 goes out before the address and name are stored,
     * and each call replaces any earlier DFUManager.
     */
    public void preUpdateAction(String devieceAddress,String deviceName){

        Log.e(TAG, "刷机模式开启======== : " );
        setOTAStatus(0);
        setDeviceAddress(devieceAddress);
        setDeviceName(deviceName);
        dfuManager = new DFUManager(curActivityContext);
        // The listeners are removed before being added again, so repeated calls keep one
        // registration of each.
        DfuServiceListenerHelper.unregisterLogListener(curActivityContext, dfuLogListener);
        DfuServiceListenerHelper.unregisterProgressListener(curActivityContext, dfuProgressListener);
        DfuServiceListenerHelper.registerLogListener(curActivityContext, dfuLogListener);
        DfuServiceListenerHelper.registerProgressListener(curActivityContext, dfuProgressListener);

    }

    public void startUpdateAction(String name, String path) {
        // A call during an active run returns without sending any status.
        if(  isUpdating ){
            Log.e(TAG, "startUpdateAction: isUpdating, return" );
            return;
        }
        Log.e(TAG, "开始DFU更新---------------" + path);
        File file = new File(path);
        Log.e(TAG, "File ---------------exists : " + file.exists() );

        // A missing file returns silently, so status stays at the last value sent.
        if(!file.exists()) return;

        Uri otaUri = Uri.fromFile(new File(path));
        ZipFile zipFile = new ZipFile();
        zipFile.setName(name);
        zipFile.setUri(otaUri);

        // Uses the address and name recorded by preUpdateAction; DFUSettings is left
        // default-constructed.
        DFUDevice device = new DFUDevice(mDeviceAddress,  deviceName);
        DFUSettings settings = new DFUSettings();
        // Status 3 is sent before install, but isUpdating is set only after install returns, so an
        // exception from install leaves the flag false.
        setOTAStatus(3);
        dfuServiceController = dfuManager.install(zipFile, device, settings);
        isUpdating = true;
    }

    public void downloadBin(String url){
        if (  url   == null  ||  ( !url.startsWith("http://") && !url.startsWith("https://")) ) return;

        try {
            // binName is first set from the descriptor URL, then replaced by the firmware URL's
            // name after the download, and the saved file uses that later name.
            setBinNameByURI(url);

            URL downloadUrl = new URL(url);
            HttpURLConnection urlConnection = (HttpURLConnection) downloadUrl.openConnection();
            String content;
            try {
                InputStream inputStream = urlConnection.getInputStream();
                content = new String(read(inputStream));
            } finally {
                urlConnection.disconnect();
            }
            // The descriptor must be a JSON object with string fields uri and md5; a missing key
            // throws and ends in status 99.
            JSONObject json = new JSONObject(content);
            String uri = json.getString("uri");
            String md5 = json.getString("md5");
            Log.e(TAG, "下载：" +uri +"       "+ md5);
            setOTAStatus(1);

            URL binUrl = new URL( uri);
            HttpURLConnection binConnection = (HttpURLConnection) binUrl.openConnection();
            byte[] fileBytes;
            try {
                fileBytes = read(binConnection.getInputStream());
            } finally {
                binConnection.disconnect();
            }
            setBinNameByURI(uri);

            setOTAStatus(2);
            // The hash is compared with String.equals, so it must match md5 exactly, including
            // letter case. On a mismatch only a log line is written and status stays at 2.
            String hash = MD5.getHash(fileBytes);

            if (hash.equals(md5)) {
                Log.e(TAG, "md5对比完成，本地缓存文件后开始dfu");
                saveIsToFile(new ByteArrayInputStream( fileBytes));

                // If preUpdateAction never ran, dfuManager is null, and the resulting exception is
                // caught below as status 99.
                startUpdateAction(binName, getOTAFilePath() );
            }else{
                Log.e(TAG, "MD5 error " + hash + "       " + md5);
            }

        } catch (Exception e) {
            // Any network, JSON or file failure in this method is reported as status 99.
            e.printStackTrace();
            setOTAStatus(99);
        }
    }

    /**
     * Creates the ota directory if needed and writes to getOTAFileDir() + binName;
     * FileOutputStream truncates, so an earlier file with the same name is overwritten. The input
     * stream is not closed here.
     */
    public void saveIsToFile(InputStream inputStream) throws IOException {

        String path = getOTAFileDir() + binName;

        File fileDir  = new File(getOTAFileDir());
        if(!fileDir.exists()){
            fileDir.mkdirs();
        }

        File file = new File(path);

        int byteRead = 0;
        byte[] buffer = new byte[2048];
        if(!file.exists()){
            file.createNewFile();
        }
        FileOutputStream fos = new FileOutputStream(file);
        while ((byteRead = inputStream.read(buffer)) > -1){
            fos.write(buffer,0,byteRead);
        }
        fos.close();
    }

    public String getOTAFilePath(){
        return getOTAFileDir() + binName;
    }

    public Uri getOTAUri(){
        String path = getOTAFileDir() + binName;
        Uri otaUri = Uri.fromFile(new File(path));
        return otaUri;
    }

    protected String getOTAFileDir(){
        Log.e(TAG, "缓存地址：" + curActivityContext.getFilesDir().getAbsolutePath() + "/ota/");
        // The trailing slash lets callers append binName directly; each call also logs the path.
        return curActivityContext.getFilesDir().getAbsolutePath()+ "/ota/";
    }


    private void setBinNameByURI(String uri){
        // Keeps the text after the last slash, so a/b/fw.zip gives fw.zip; with no slash,
        // lastIndexOf returns -1 and the whole string is kept.
        binName = uri.substring(uri.lastIndexOf("/") + 1);
    }


    protected void setDeviceName(String deviceName){
        this.deviceName = deviceName;
    }

    /**
     * 设置最新ota状态
     */
    protected void setOTAStatus(int stutas){
        // With no callback set, status changes are dropped.
        if(otaStatusCallback != null){
            otaStatusCallback.onOtaStatusChange(String.valueOf(stutas));
        }
    }

    public OtaStatusCallback getOtaStatusCallback() {
        return otaStatusCallback;
    }

    public  void setOtaStatusCallback(OtaStatusCallback otaStatusCallback){
        this.otaStatusCallback = otaStatusCallback;
    }

}
