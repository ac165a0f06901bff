// Stand-in for the permission wrapper library: asks Android through a headless Fragment.
package lolodev.permissionswrapper.wrapper;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import lolodev.permissionswrapper.callback.OnRequestPermissionsCallBack;

public class PermissionWrapper {
    private FragmentActivity activity;
    private String[] permissions = new String[0];
    private boolean goSettings;
    private OnRequestPermissionsCallBack callBack;

    public static class Builder {
        private final PermissionWrapper wrapper = new PermissionWrapper();

        public Builder(FragmentActivity activity) {
            wrapper.activity = activity;
        }

        public Builder addPermissions(String[] permissions) {
            wrapper.permissions = permissions;
            return this;
        }

        public Builder addPermissionsGoSettings(boolean goSettings) {
            wrapper.goSettings = goSettings;
            return this;
        }

        public Builder addRequestPermissionsCallBack(OnRequestPermissionsCallBack callBack) {
            wrapper.callBack = callBack;
            return this;
        }

        public PermissionWrapper build() {
            return wrapper;
        }
    }

    private String firstRefused() {
        for (String permission : permissions) {
            if (ActivityCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) return permission;
        }
        return null;
    }

    public void request() {
        if (firstRefused() == null) {
            callBack.onGrant();
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.wrapper = this;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, null).commitNow();
    }

    private void answered() {
        String refused = firstRefused();
        if (refused == null) {
            callBack.onGrant();
            return;
        }
        if (goSettings && !ActivityCompat.shouldShowRequestPermissionRationale(activity, refused)) {
            activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", activity.getPackageName(), null)));
        }
        callBack.onDenied(refused);
    }

    public static class RequestFragment extends Fragment {
        PermissionWrapper wrapper;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setRetainInstance(true);
            requestPermissions(wrapper.permissions, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            getFragmentManager().beginTransaction().remove(this).commit();
            wrapper.answered();
        }
    }
}
