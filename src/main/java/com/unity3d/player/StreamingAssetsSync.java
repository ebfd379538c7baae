/*
 * A lazily created singleton that checks and reads files bundled in the APK's assets. getBytes
 * reads a file only if its name is in a cached listing of the yoo/DefaultPackage folder. That
 * listing is built on first use from the activity given to initUnityParams. The bytes themselves
 * are read through UnityPlayer.currentActivity. isFileExist separately checks whether a
 * slash-separated path exists by walking asset folder listings one level at a time.
 */
package com.unity3d.player;

import android.content.res.AssetManager;
import android.util.Log;

import com.priretia.mvvmhabit.game.role.BaseA;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StreamingAssetsSync {
    private static final String TAG = "BToolkit";
    protected static StreamingAssetsSync instance;

    private BaseA mActivity;

    /**
     * Null until the first getFromAssets with an activity set, then never rebuilt. It holds only
     * the direct children of yoo/DefaultPackage, so a name with a slash, such as "sub/a.bundle",
     * is never found.
     */
    Map<String, Boolean> assetsMap = null;

    public static StreamingAssetsSync getInstance()
    {
        if (instance == null) {
            instance = new StreamingAssetsSync();
        }
        return instance;
    }

    /**
     * Must run before getBytes. While mActivity is null, getFromAssets returns false and every
     * getBytes call returns an empty array.
     */
    public void initUnityParams(BaseA activity){
        mActivity = activity;
    }

    public byte[] getBytes(String fileName) {
        if(getFromAssets(fileName)){
            try{
                // Open the packaged asset as the input stream
                InputStream myInput = UnityPlayer.currentActivity.getAssets().open("yoo/DefaultPackage/"+fileName);
                byte[] buffer = new byte[myInput.available()];
                myInput.read(buffer);
                myInput.close();
                return buffer;
            }catch(IOException e){
                Log.i(TAG, e.getMessage());
            }
        }

        // An empty array covers both a name missing from the listing and a read that threw, so
        // callers cannot tell these apart from an empty file.
        return new byte[0];
    }

    //文件夹file是否存在
    public boolean isFileExist(String filePath){
        // Checks each path segment in turn against the listing of its parent folder.
        String[] strings = filePath.split("\\/");

        try {
            // A path with no slash is looked up directly in the root asset listing.
            if (strings.length <= 1) {
                return containsValue(UnityPlayer.currentActivity.getAssets().list(""), filePath);
            } else if (containsValue(UnityPlayer.currentActivity.getAssets().list(""), strings[0])) {
                boolean flag = containsValue(UnityPlayer.currentActivity.getAssets().list(strings[0]), strings[1]);

                if (strings.length == 2)
                    return flag;
                if (!flag) return false;
                flag = containsValue(UnityPlayer.currentActivity.getAssets().list(strings[0] + "/" + strings[1]), strings[2]);

                if (strings.length == 3)
                    return flag;
                if (!flag) return false;
                flag = containsValue(UnityPlayer.currentActivity.getAssets().list(strings[0] + "/" + strings[1] + "/" + strings[2]), strings[3]);

                if (strings.length == 4)
                    return flag;
                if (!flag) return false;

                flag = containsValue(UnityPlayer.currentActivity.getAssets().list(strings[0] + "/" + strings[1] + "/" + strings[2] + "/" + strings[3]), strings[4]);
                if (strings.length == 5)
                    return flag;
                if (!flag) return false;

                String dir = strings[0] + "/" + strings[1] + "/" + strings[2] + "/" + strings[3] + "/" + strings[4];
                // From the sixth segment on, the same check continues in a loop, extending dir by
                // one segment after each match.
                for (int i = 5; i < strings.length; i++) {
                    if (!containsValue(UnityPlayer.currentActivity.getAssets().list(dir), strings[i])) return false;
                    dir = dir + "/" + strings[i];
                }
                return true;
            } else {
                return false;
            }
        } catch (IOException ex) {
            Log.i(TAG, ex.getMessage());
            // A listing failure reports the path as present, not absent.
            return true;
        }
    }


    /**
     * The comparison is exact String equality on each entry; no pattern matching takes place.
     */
    private static boolean containsValue(String[] array , String regExp){
        for(int i=0;i<array.length;i++){
            if(array[i].equals(regExp)){
                return true;
            }
        }
        return false;
    }

    public boolean getFromAssets(String fileName){
        List<String> names = null;
        try{
            if(mActivity == null)
                return false;
            if(assetsMap == null){
                AssetManager assetManager = mActivity.getAssets();
                // The map is assigned before the listing call, so if list throws, the map stays
                // empty and later lookups return false without listing again.
                assetsMap = new HashMap<>();
                names = Arrays.asList(assetManager.list("yoo/DefaultPackage"));
                for (int i = 0; i < names.size(); i++) {
                    assetsMap.put(names.get(i), true);
                }
            }

            if (assetsMap.containsKey(fileName)) {
                return true;
            }else {
                return false;
            }
        }catch(Exception e){
            e.printStackTrace();
            System.out.println(fileName+"读取出错");
        }
        return false;
    }
}
