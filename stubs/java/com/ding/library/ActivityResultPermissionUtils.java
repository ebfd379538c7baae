/*
 * Stand-in for com.ding.library.ActivityResultPermissionUtils of an activity-result / permission
 * helper library that no registry here serves. Own code: a headless fragment asks for the
 * permissions or starts the activity and hands the outcome to the listener.
 */
package com.ding.library;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageManager;

public final class ActivityResultPermissionUtils {
    private static final String TAG = "ActivityResultPermissionUtils";

    public static Request requestPermissions(Activity activity, String... permissions) {
        return new Request(activity, permissions, null);
    }

    public static Request startActivityForResult(Activity activity, Intent intent) {
        return new Request(activity, null, intent);
    }

    public static final class Request {
        private final Activity activity;
        private final String[] permissions;
        private final Intent intent;

        Request(Activity activity, String[] permissions, Intent intent) {
            this.activity = activity;
            this.permissions = permissions;
            this.intent = intent;
        }

        public void permissions(Listener.PermissionResultListener listener) {
            for (String permission : permissions) {
                if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    fragment().permissionListener = listener;
                    fragment().requestPermissions(permissions, 1);
                    return;
                }
            }
            listener.permissionGranted();
        }

        public void activityResult(Listener.ResultListener listener) {
            fragment().resultListener = listener;
            fragment().startActivityForResult(intent, 2);
        }

        private ResultFragment fragment() {
            ResultFragment fragment = (ResultFragment) activity.getFragmentManager().findFragmentByTag(TAG);
            if (fragment == null) {
                fragment = new ResultFragment();
                activity.getFragmentManager().beginTransaction().add(fragment, TAG).commitNow();
            }
            return fragment;
        }
    }

    public static final class ResultFragment extends Fragment {
        Listener.PermissionResultListener permissionListener;
        Listener.ResultListener resultListener;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    permissionListener.permissionDenied(permissions[i], shouldShowRequestPermissionRationale(permissions[i]));
                    return;
                }
            }
            permissionListener.permissionGranted();
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (resultCode == Activity.RESULT_OK) {
                resultListener.onResult(data);
            } else {
                resultListener.onCancel();
            }
        }
    }
}
