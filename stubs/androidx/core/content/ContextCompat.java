// Stand-in for AndroidX Core ContextCompat: hands each call on to the platform Context.
package androidx.core.content;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import java.io.File;

public class ContextCompat {

    public static void startActivity(Context context, Intent intent, Bundle options) {
        context.startActivity(intent, options);
    }

    public static int checkSelfPermission(Context context, String permission) {
        if (permission == null) {
            throw new NullPointerException("permission must be non-null");
        }
        return context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid());
    }

    /**
     * Calls Context.getColor directly; ContextCompat falls back to Resources.getColor before API
     * 23.
     */
    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }

    public static File getNoBackupFilesDir(Context context) {
        return context.getNoBackupFilesDir();
    }
}
