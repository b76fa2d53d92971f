/*
 * Downloads an APK with the system DownloadManager into the app's external Downloads folder and
 * installs it when done. A caller sets options through chained setters on one process-wide
 * instance, then calls start. start enqueues the request and registers a receiver for the
 * completion broadcast. The receiver matches the download id, unregisters itself and calls
 * onFinished. onFinished resets the id so a new start can run, checks status and the optional MD5,
 * deletes the file on failure, and otherwise opens the installer with the manager's URI.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * Downloads an APK through the system's download manager into the app's download folder, checks
 * its MD5 when one is given, and then opens the installer for it. One download at a time.
 */
public class DownloadManager3 {
    /**
     * Created on the first with call and kept for the process; context arguments of later calls
     * are not used.
     */
    private static DownloadManager3 instance;

    /**
     * The application context, which the singleton and its receiver can hold longer than any
     * activity.
     */
    private final Context context;
    private String url;
    private String fileName = "update.apk";
    private String description = "";
    private String md5 = "";
    private int icon;
    private boolean showNotification = true;
    /**
     * -1 means idle; start sets it from enqueue and onFinished clears it, and isDownloading tests
     * only this.
     */
    private long downloadId = -1;

    private DownloadManager3(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized DownloadManager3 with(Context context) {
        if (instance == null) {
            instance = new DownloadManager3(context);
        }
        return instance;
    }

    public DownloadManager3 setUrl(String url) {
        this.url = url;
        return this;
    }

    public DownloadManager3 setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public DownloadManager3 setDescription(String description) {
        this.description = description == null ? "" : description;
        return this;
    }

    public DownloadManager3 setMd5(String md5) {
        this.md5 = md5 == null ? "" : md5;
        return this;
    }

    /** The icon of the app being downloaded (the system's download notification draws its own). */
    public DownloadManager3 setIcon(int icon) {
        this.icon = icon;
        return this;
    }

    public DownloadManager3 setShowNotification(boolean show) {
        this.showNotification = show;
        return this;
    }

    public synchronized boolean isDownloading() {
        return downloadId != -1;
    }

    /** Starts the download; nothing happens without a URL or while another download runs. */
    public synchronized void start() {
        if (TextUtils.isEmpty(url) || isDownloading()) {
            return;
        }
        // The same file name is reused between runs, so an earlier file is removed first and the
        // MD5 check sees only the new bytes.
        File target = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName);
        if (target.exists()) {
            target.delete();
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                .setTitle(fileName)
                .setDescription(description)
                .setMimeType("application/vnd.android.package-archive")
                .setNotificationVisibility(showNotification
                        ? DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED
                        : DownloadManager.Request.VISIBILITY_HIDDEN)
                .setDestinationUri(Uri.fromFile(target));
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // enqueue returns the id that the completion broadcast carries; it is stored before the
        // receiver exists, so a match cannot be missed.
        downloadId = manager.enqueue(request);
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                // The system sends this broadcast for every download; the fallback -2 equals
                // neither a real id nor the idle -1, so other broadcasts and ones without an id
                // are ignored.
                if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -2) != downloadId) {
                    return;
                }
                context.unregisterReceiver(this);
                onFinished(manager, target);
            }
        };
        // From API 33 a receiver registered at runtime must state its export flag; it is exported
        // because the broadcast comes from the system download service, outside the app.
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    private synchronized void onFinished(DownloadManager manager, File target) {
        // The id is copied before the reset, so the query and the URI lookup still use this
        // download while isDownloading already returns false.
        long id = downloadId;
        downloadId = -1;
        boolean done = false;
        try (Cursor cursor = manager.query(new DownloadManager.Query().setFilterById(id))) {
            // A null cursor, a missing row or any status other than successful all count as
            // failure.
            if (cursor != null && cursor.moveToFirst()) {
                int status = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
                done = status == DownloadManager.STATUS_SUCCESSFUL;
            }
        }
        // An empty md5 skips the check. md5Of returns an empty string on read errors, which fails
        // against any expected hash, and case is ignored because md5Of writes lowercase hex.
        if (!done || (!TextUtils.isEmpty(md5) && !md5.equalsIgnoreCase(md5Of(target)))) {
            target.delete();
            return;
        }
        Uri apk = manager.getUriForDownloadedFile(id);
        // Without a URI the file is kept but the installer is not opened.
        if (apk == null) {
            return;
        }
        // NEW_TASK is needed because the activity is started from the application context; the
        // read grant lets the installer open the content URI.
        Intent install = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(apk, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(install);
    }

    private static String md5Of(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            // read returns -1 at end of file, which ends the loop; each pass hashes only the n
            // bytes just read.
            for (int n; (n = in.read(buffer)) > 0; ) {
                digest.update(buffer, 0, n);
            }
            // BigInteger(1, …) reads the digest as positive, and %032x pads with leading zeros, so
            // a digest whose first byte is 0x0a still gives 32 digits starting with "0a".
            return String.format("%032x", new BigInteger(1, digest.digest()));
        } catch (Exception e) {
            return "";
        }
    }
}
