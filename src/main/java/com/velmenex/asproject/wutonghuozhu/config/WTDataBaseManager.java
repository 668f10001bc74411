/*
 * Keeps one on-device copy of the bundled SQLite database and a shared handle to it.
 * initDatabase(Context) copies the db_peihuo.db asset to filePath when the file is missing or when
 * WtHeader.versionDif reports a version change, while initDatabase() overwrites the file
 * unconditionally through RunOnThreadSwitchUtils. Both getters open and reuse the same dbPeiHuo
 * field, and closeDb closes it without clearing it, so the next getter call reopens the file. A
 * copy has to have completed before a getter opens the path.
 */
package com.velmenex.asproject.wutonghuozhu.config;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.tencent.bugly.crashreport.CrashReport;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.LogUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.RunOnThreadSwitchUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.WtHeader;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class WTDataBaseManager {
    private static WTDataBaseManager mInstance;
    /**
     * filePath must stay equal to pathStr plus dbName: the copy creates pathStr's directory and
     * the getters open filePath.
     */
    public String filePath = "data/data/com.velmenex.asproject.wutonghuozhu/databases/db_peihuo.db";
    public String pathStr = "data/data/com.velmenex.asproject.wutonghuozhu/databases/";
    public String dbName = "db_peihuo.db";
    private SQLiteDatabase dbPeiHuo;

    private WTDataBaseManager() {

    }

    /**
     * The synchronized block runs only while no instance exists, and the inner check keeps two
     * racing callers from each creating one.
     */
    public static WTDataBaseManager getsInstance() {
        if (mInstance == null) {
            synchronized (WTDataBaseManager.class) {
                if (mInstance == null) {
                    mInstance = new WTDataBaseManager();
                }
            }
        }
        return mInstance;
    }

    public void initDatabase(final Context context) {
        File wtPath = new File(filePath);
        if (wtPath.exists()) {
            boolean isDifVersion = WtHeader.versionDif(context);
            if (isDifVersion) {
                // The old file is removed before copying; if the copy then fails, the catch
                // deletes the partial file and no database is left.
                wtPath.delete();
                File dir = new File(pathStr);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                InputStream inputStream = null;
                FileOutputStream outputStream = null;
                try {
                    inputStream = context.getAssets().open(dbName);
                    outputStream = new FileOutputStream(wtPath);
                    byte[] b = new byte[1024];
                    int i;
                    // For a non-empty buffer read returns at least 1 until the end, where it
                    // returns -1, so "> 0" stops exactly at end of stream.
                    while ((i = inputStream.read(b)) > 0) {
                        outputStream.write(b, 0, i);
                    }
                    outputStream.flush();
                    // Closing here and again in finally has no further effect on a closed stream;
                    // the finally covers the path where an exception skips these lines.
                    outputStream.close();
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    wtPath.delete();
                } finally {
                    closeQuietly(outputStream);
                    closeQuietly(inputStream);
                }
            } else {
                // Same version: the existing file is kept as is.
                return;
            }
        } else {
            File dir = new File(pathStr);
            if (!dir.exists()) {
                dir.mkdir();
            }
            InputStream inputStream = null;
            FileOutputStream outputStream = null;
            try {
                inputStream = context.getAssets().open(dbName);
                outputStream = new FileOutputStream(wtPath);
                byte[] b = new byte[1024];
                int i;
                while ((i = inputStream.read(b)) > 0) {
                    outputStream.write(b, 0, i);
                }
                outputStream.flush();
                outputStream.close();
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
                wtPath.delete();
                // Returning after a failed copy keeps the recursive call below from running again
                // on a file that is still missing.
                return;
            } finally {
                closeQuietly(outputStream);
                closeQuietly(inputStream);
            }
            // The recursive call now sees the file, so it only runs the version check; on a first
            // install the asset is copied, then versionDif decides whether it is copied once more.
            initDatabase(context);
        }
    }

    public void initDatabase() {
        // Unlike initDatabase(Context) there is no existence or version check; the file is always
        // overwritten.
        RunOnThreadSwitchUtils.getInstance().onRun(new Runnable() {
            @Override
            public void run() {
                File wtPath = new File(filePath);
                File dir = new File(pathStr);
                if (!dir.exists()) {
                    dir.mkdirs();
                }

                InputStream inputStream = null;
                FileOutputStream outputStream = null;
                try {
                    inputStream = MyApplication.getInstance().getAssets().open(dbName);
                    outputStream = new FileOutputStream(wtPath);
                    byte[] b = new byte[1024];
                    int i;
                    while ((i = inputStream.read(b)) != -1) {
                        outputStream.write(b, 0, i);
                    }
                    outputStream.flush();
                    outputStream.close();
                    inputStream.close();
                } catch (IOException e) {
                    CrashReport.postCatchedException(new Exception("数据库Copy失败  wtPath.exists() " ));
                    e.printStackTrace();
                    wtPath.delete();
                } finally {
                    closeQuietly(outputStream);
                    closeQuietly(inputStream);
                }
            }
        });
    }

    /**
     * Opens with OPEN_READWRITE, the same mode as getDbPeiHuoReadWrite; it reopens when the handle
     * is null or closed, and on failure logs and returns whatever dbPeiHuo held before, which may
     * be null or closed.
     */
    public SQLiteDatabase getDbPeiHuoReadOnly() {
        try {
            if (dbPeiHuo != null && !dbPeiHuo.isOpen()) {
                dbPeiHuo = SQLiteDatabase.openDatabase(filePath, null, SQLiteDatabase.OPEN_READWRITE);
            } else if (dbPeiHuo == null) {
                dbPeiHuo = SQLiteDatabase.openDatabase(filePath, null, SQLiteDatabase.OPEN_READWRITE);
            }
        } catch (Exception exception) {
            LogUtils.LogEInfo("zhefu_db", exception.toString());
        }
        return dbPeiHuo;
    }

    public void closeDb() {
        if (dbPeiHuo != null) {
            // The field stays set, so both getters afterwards see isOpen() false and reopen the
            // file.
            dbPeiHuo.close();
        }
    }

    /**
     * Unlike getDbPeiHuoReadOnly, a failure to open is not caught and reaches the caller.
     */
    public SQLiteDatabase getDbPeiHuoReadWrite() {
        if (dbPeiHuo != null && dbPeiHuo.isOpen()) {
            return dbPeiHuo;
        } else {
            dbPeiHuo = SQLiteDatabase.openDatabase(filePath, null, SQLiteDatabase.OPEN_READWRITE);
        }
        return dbPeiHuo;
    }

    /**
     * Ignores null and any IOException from close, so finally blocks can pass streams that were
     * never opened.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

}
