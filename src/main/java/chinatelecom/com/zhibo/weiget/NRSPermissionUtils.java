package chinatelecom.com.zhibo.weiget;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.util.PermissionCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Asks for runtime permissions, given by name or by group ("android.permission-group.STORAGE"),
 * from the resumed BaseActivity. Those not yet granted are first offered to the request listener,
 * which answers proceed(true) to go on to the system dialog or proceed(false) to give up; the
 * outcome goes to the result callback: onGranted when every permission is granted, else onDenied
 * with the refused ones and, among them, those the system will not ask for again.
 */
public class NRSPermissionUtils {

    private static final Map<String, String[]> GROUPS = new HashMap<String, String[]>();

    static {
        GROUPS.put("android.permission-group.STORAGE", new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE});
    }

    private static int requestCount;

    private final List<String> permissions = new ArrayList<String>();
    private final List<String> granted = new ArrayList<String>();
    private final List<String> toRequest = new ArrayList<String>();
    private PermissionRequester requestListener;
    private PermissionResultCallback resultCallback;
    private BaseActivity activity;
    private ActivityResultLauncher<String[]> launcher;

    private NRSPermissionUtils(String[] permissionsOrGroups) {
        for (String name : permissionsOrGroups) {
            String[] members = GROUPS.get(name);
            permissions.addAll(members != null ? Arrays.asList(members) : Collections.singletonList(name));
        }
    }

    public static NRSPermissionUtils create(String[] permissionsOrGroups) {
        return new NRSPermissionUtils(permissionsOrGroups);
    }

    public void setRequestListener(PermissionRequester requestListener) {
        this.requestListener = requestListener;
    }

    public void setResultCallback(PermissionResultCallback resultCallback) {
        this.resultCallback = resultCallback;
    }

    public void request() {
        activity = BaseActivity.resumedActivity == null ? null : BaseActivity.resumedActivity.get();
        if (activity == null) {
            return;
        }
        granted.clear();
        toRequest.clear();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                granted.add(permission);
            } else {
                toRequest.add(permission);
            }
        }
        if (toRequest.isEmpty()) {
            deliver(Collections.<String, Boolean>emptyMap());
        } else if (requestListener != null) {
            requestListener.onRequest(new PermissionCallback(this));
        } else {
            askSystem();
        }
    }

    /**
     * The request listener answered proceed(true): the system asks the user.
     */
    public static void onGranted(NRSPermissionUtils utils) {
        utils.askSystem();
    }

    /**
     * The request listener answered proceed(false): the missing permissions count as refused.
     */
    public static void onDenied(NRSPermissionUtils utils) {
        utils.deliver(Collections.<String, Boolean>emptyMap());
    }

    /**
     * Through the activity's result registry, which calls ActivityCompat.requestPermissions and gets
     * the answer back from the activity's onRequestPermissionsResult.
     */
    private void askSystem() {
        launcher = activity.getActivityResultRegistry().register("NRSPermissionUtils#" + (++requestCount),
                new ActivityResultContracts.RequestMultiplePermissions(),
                new ActivityResultCallback<Map<String, Boolean>>() {
                    @Override
                    public void onActivityResult(Map<String, Boolean> result) {
                        launcher.unregister();
                        deliver(result);
                    }
                });
        launcher.launch(toRequest.toArray(new String[0]));
    }

    private void deliver(Map<String, Boolean> result) {
        List<String> nowGranted = new ArrayList<String>(granted);
        List<String> denied = new ArrayList<String>();
        List<String> deniedForever = new ArrayList<String>();
        for (String permission : toRequest) {
            if (Boolean.TRUE.equals(result.get(permission))) {
                nowGranted.add(permission);
            } else {
                denied.add(permission);
                // Refused and no rationale to show any more: the system will not ask again.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    deniedForever.add(permission);
                }
            }
        }
        if (resultCallback == null) {
            return;
        }
        if (denied.isEmpty()) {
            resultCallback.onGranted(nowGranted);
        } else {
            resultCallback.onDenied(denied, deniedForever);
        }
    }

    public interface PermissionRequester {
        void onRequest(PermissionRequesterCallback callback);

        interface PermissionRequesterCallback {
            void proceed(boolean proceed);
        }
    }

    public interface PermissionResultCallback {
        void onGranted(List<String> permissionsGranted);

        void onDenied(List<String> permissionsDenied, List<String> permissionsDeniedForever);
    }
}
