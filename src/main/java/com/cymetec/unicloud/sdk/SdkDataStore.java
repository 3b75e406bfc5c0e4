package com.cymetec.unicloud.sdk;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Keeps the SDK's serializable objects as files under the app's files dir, one file a key.
 */
public final class SdkDataStore {
    private static Context context = null;
    private static Logger logger = Logger.getLogger("UniCloud.SDK");

    /**
     * Until this runs, load returns null, and save and remove do nothing.
     */
    static void setContext(Context context) {
        SdkDataStore.context = context.getApplicationContext();
    }

    /** Returns the object saved under the key, or null when there is none or it can't be read. */
    public static synchronized Object load(String key) {
        // Any failure, including a damaged file or an unknown class, gives null after a warning.
        File file = file(key);
        if (file == null || !file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (Exception e) {
            logger.log(Level.WARNING, "Cannot read " + file, e);
            return null;
        }
    }

    public static synchronized void save(String key, Object value) {
        File file = file(key);
        if (file == null) {
            return;
        }
        // Replaces the whole file. A failed write is logged, not thrown.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(value);
        } catch (Exception e) {
            logger.log(Level.WARNING, "Cannot write " + file, e);
        }
    }

    public static synchronized void remove(String key) {
        File file = file(key);
        if (file != null) {
            // The result is ignored, so a missing file is not an error.
            file.delete();
        }
    }

    private static File file(String key) {
        // The key becomes part of a file name and must be valid as one: "role" gives
        // unicloud_role.
        return context == null ? null : new File(context.getFilesDir(), "unicloud_" + key);
    }
}
