// Stand-in for support-v4 23+'s ActivityCompat permission calls (support-v4 r7's class of this
// name lacks them): each hands on to the framework's own call.
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;

/**
 * Needs API 23, unlike the library.
 */
public class ActivityCompat {

    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }

    public static boolean shouldShowRequestPermissionRationale(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }
}
