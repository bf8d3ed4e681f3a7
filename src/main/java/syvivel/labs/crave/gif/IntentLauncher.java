/*
 * Checks and requests the runtime permissions tied to an action code, then turns the outcome into
 * an ActionCallback call. requestPermissions maps the action to a permission list and stops with a
 * go-to-settings dialog and onRejected if any permission is permanently denied. If none is missing
 * it reports onGranted. Otherwise it records each missing permission as asked in shared
 * preferences and starts the system prompt with request code 10. The caller must then pass the
 * system result to onPermissionsResult, which reports granted, or shows a rationale dialog and
 * reports rejected.
 */
package syvivel.labs.crave.gif;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PermissionGroupInfo;
import android.content.pm.PermissionInfo;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.khittv.khittv.R;

import java.util.ArrayList;

import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.fragments.BaseFragment;

public class IntentLauncher {
    /**
     * requestPermissions calls this directly when no system prompt is needed; otherwise
     * onPermissionsResult calls it once the prompt returns.
     */
    public interface ActionCallback {
        void onGranted();
        void onRejected();
    }

    /**
     * Because the request goes through the fragment, the result arrives in the fragment's
     * onRequestPermissionsResult. Example: for action 1 with storage granted and camera never
     * asked, only CAMERA goes into the list, is marked asked and is requested.
     */
    public static void requestPermissions(BaseFragment fragment, int action, ActionCallback callback) {
        ArrayList<String> permissionsToRequest = new ArrayList<>();
        String[] permissionsForAction = permissionsForRequest(action);

        for(String permission : permissionsForAction) {
            getPermissionLabel(permission);

            // One permanently denied permission ends the whole request. The dialog lists every
            // permission of the action, not only the denied one. If getActivity() is null,
            // DialogUtils skips the dialog, but onRejected is still called.
            if(isPermanentlyDenied(fragment, permission)) {
                showGoToSettingsDialog(fragment.getActivity(), permissionsForAction);
                if(callback!=null) callback.onRejected();
                return;
            }

            if(isPermissionMissing(permission)) permissionsToRequest.add(permission);
        }

        // all permissions granted
        if(permissionsToRequest.isEmpty()) {
            if(callback!=null) callback.onGranted();
            return;
        }

        // some permissions not granted - requesting them
        String[] requestPermissions = new String[permissionsToRequest.size()];
        permissionsToRequest.toArray(requestPermissions);

        // The flags are saved before the prompt so that a later call can treat a permission that
        // is still missing and has no rationale as permanently denied.
        for(String permission : permissionsToRequest) {
            markPermissionAsked(permission);
        }

        // Request code 10 is the value that the four-argument onPermissionsResult checks for.
        fragment.requestPermissions(requestPermissions, 10);
    }

    /**
     * Follows the same flow as the fragment version, but the prompt is tied to the activity
     * through ActivityCompat.
     */
    public static void requestPermissions(Activity activity, int action, ActionCallback callback) {
        ArrayList<String> permissionsToRequest = new ArrayList<>();
        String[] permissionsForAction = permissionsForRequest(action);

        for(String permission : permissionsForAction) {
            getPermissionLabel(permission);

            if(isPermanentlyDenied(activity, permission)) {
                showGoToSettingsDialog(activity, permissionsForAction);
                if(callback!=null) callback.onRejected();
                return;
            }

            if(isPermissionMissing(permission)) permissionsToRequest.add(permission);
        }

        // all permissions granted
        if(permissionsToRequest.isEmpty()) {
            if(callback!=null) callback.onGranted();
            return;
        }

        // some permissions not granted - requesting them
        String[] requestPermissions = new String[permissionsToRequest.size()];
        permissionsToRequest.toArray(requestPermissions);

        for(String permission : permissionsToRequest) {
            markPermissionAsked(permission);
        }

        ActivityCompat.requestPermissions(activity, requestPermissions, 10);
    }

    /**
     * Any request code other than 10 is ignored, and no callback is called.
     */
    public static void onPermissionsResult(Activity activity, int requestCode, int[] grantResults, ActionCallback callback) {
        if(requestCode==10) {
            if(allGranted(grantResults)) {
                if(callback!=null) callback.onGranted();
            } else {
                showPermissionRationale(activity);
                if(callback!=null) callback.onRejected();
            }
        }
    }

    public static void onPermissionsResult(Activity activity, int[] grantResults, ActionCallback callback) {
        if(allGranted(grantResults)) {
            if(callback!=null) callback.onGranted();
        } else {
            showPermissionRationale(activity);
            if(callback!=null) callback.onRejected();
        }
    }

    /**
     * The action codes map to fixed lists: 1 is storage and camera, 2 is storage only, and 3 is
     * storage, camera and audio. Any other code gives an empty list, which makes
     * requestPermissions call onGranted without prompting.
     */
    private static String[] permissionsForRequest(int requestCode) {
        switch(requestCode) {
            case 1:
                return new String[] {
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA,
                };

            case 2:
                return new String[] {
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                };

            case 3:
                return new String[] {
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO,
                };
        }

        return new String[]{};
    }

    /**
     * The check runs against the application context, so the answer is the same whichever activity
     * or fragment asked.
     */
    private static boolean isPermissionMissing(String permission) {
        return ContextCompat.checkSelfPermission(CraveApplication.getAppContext(), permission)!= PackageManager.PERMISSION_GRANTED;
    }

    // missing, asked before and no rationale to show: the user chose not to be asked again
    private static boolean isPermanentlyDenied(Activity activity, String permission) {
        // shouldShowRequestPermissionRationale is also false before the first request, so the
        // stored asked flag is needed to tell that case apart.
        return isPermissionMissing(permission) && wasPermissionAsked(permission) && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    private static boolean isPermanentlyDenied(BaseFragment fragment, String permission) {
        return isPermissionMissing(permission) && wasPermissionAsked(permission) && !fragment.shouldShowRequestPermissionRationale(permission);
    }

    private static boolean allGranted(int[] grantResults) {
        // An empty result array, which the system delivers when the prompt is interrupted, counts
        // as not granted.
        if (grantResults.length == 0) return false;

        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_DENIED) return false;
        }

        return true;
    }

    private static void showPermissionRationale(Context context) {
        DialogUtils.showDialog(context,
                CraveApplication.getAppContext().getString(R.string.permission_is_needed_header),
                CraveApplication.getAppContext().getString(R.string.permission_is_needed_text_first_allow_permissions),
                CraveApplication.getAppContext().getString(R.string.error_ok),
                null
        );
    }

    /**
     * The positive button opens this app's system settings page through
     * OpenSettingsDialogCallback; that callback has no handler for the negative button.
     */
    private static void showGoToSettingsDialog(Context context, String[] permissions) {
        DialogUtils.showDialog(context,
                CraveApplication.getAppContext().getString(R.string.permission_is_needed_header),
                CraveApplication.getAppContext().getString(R.string.permission_is_needed_text_go_to_app_settings) +"\n\n"+ describePermissions(permissions),
                CraveApplication.getAppContext().getString(R.string.error_settings),
                CraveApplication.getAppContext().getString(R.string.error_cancel),
                new OpenSettingsDialogCallback()
        );
    }

    /**
     * Adds one line per permission made of a space, a dash, a space, the label and a newline. A
     * permission whose label is unknown still adds a dash line with an empty label.
     */
    private static String describePermissions(String[] permissions) {
        String text = "";
        for(String permission : permissions) {
            text = text + " - "+ getPermissionLabel(permission)+"\n";
        }
        return text;
    }

    /**
     * Looks up the permission's group through PackageManager and maps the microphone, camera and
     * storage groups to string resources. Any other group, and any exception such as an unknown
     * permission name or a null group, gives an empty string.
     */
    private static String getPermissionLabel(String permission) {
        try {
            PackageManager packageManager = CraveApplication.getAppContext().getPackageManager();
            PermissionInfo permissionInfo = packageManager.getPermissionInfo(permission, 0);
            PermissionGroupInfo permissionGroupInfo = packageManager.getPermissionGroupInfo(permissionInfo.group, 0);

            switch (permissionGroupInfo.name) {
                case "android.permission-group.MICROPHONE":
                    return CraveApplication.getAppContext().getString(R.string.permission_microphone);
                case "android.permission-group.CAMERA":
                    return CraveApplication.getAppContext().getString(R.string.permission_camera);
                case "android.permission-group.STORAGE":
                    return CraveApplication.getAppContext().getString(R.string.permission_storage);
            }
        }
        catch (Exception e) {
        }

        return "";
    }

    /**
     * The activity is started from the application context, so FLAG_ACTIVITY_NEW_TASK is required.
     * The package URI makes the settings app open this app's details page.
     */
    static void openAppSettings() {
        Intent goToSettings = new Intent();
        goToSettings.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        goToSettings.setData(Uri.fromParts("package", CraveApplication.getAppContext().getPackageName(), null));
        goToSettings.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        CraveApplication.getAppContext().startActivity(goToSettings);
    }

    /**
     * commit writes synchronously, so the flag is stored before the system prompt appears. Each
     * key is the permission name with a permission_asked_ prefix.
     */
    private static void markPermissionAsked(String permission) {
        Log.d("test", "saveAsked: "+permission);
        CraveApplication.getPreferences().edit().putBoolean("permission_asked_"+permission, true).commit();
    }

    private static boolean wasPermissionAsked(String permission) {
        boolean alreadyAsked = CraveApplication.getPreferences().getBoolean("permission_asked_"+permission, false);
        Log.d("test", "alreadyAsked: "+alreadyAsked);
        return alreadyAsked;
    }
}
