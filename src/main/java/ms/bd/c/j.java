/*
 * Registers handler objects in b under integer keys and copies asset folders recursively. a() puts
 * seven handlers under keys 65537 to 65543. It then registers one HTTP client instance under three
 * keys, and one m handler under two keys after passing it to m.a. b() walks an asset directory and
 * returns false when any exception occurs at its own level.
 */
package ms.bd.c;

import android.content.Context;

import com.bytedance.mobsec.matrix.net.TTNetHttpClient;
import com.bytedance.mobsec.matrix.net.u1634;
import com.bytedance.mobsec.matrix.net.udb1;

import java.io.Closeable;
import java.io.File;

public final class j {

    public static void a() {
        b.a(65537, new c());
        b.a(65538, new d());
        b.a(65539, new e());
        b.a(65540, new f());
        b.a(65541, new g());
        b.a(65542, new h());
        b.a(65543, new i());
        // u.b() picks which of two u1634 implementations is built. The single instance is
        // registered under all three keys, so those keys share one client.
        u1634 iHttpClient = u.b() ? new TTNetHttpClient() : new udb1();
        b.a(196609, iHttpClient);
        b.a(196610, iHttpClient);
        b.a(196611, iHttpClient);
        // When u.a() is false the handler is an l, otherwise an n. m.a receives it before the two
        // registrations.
        m handler = !u.a()
                ? new l() : new n();
        m.a(handler);
        b.a(131073, handler);
        b.a(131074, handler);
    }

    /**
     * Recurses with both paths extended by a separator string from k.a plus the entry name. The
     * directory for newPath is created before the children are visited.
     */
    static boolean b(Context context, String oldPath, String newPath) {
        boolean isCopySuccess = true;
        try {
            String[] fileNames = context.getAssets().list(oldPath);
            if (fileNames.length > 0) {
                File file = new File(newPath);
                file.mkdirs();

                // The recursive results are not checked, so the return value depends only on this
                // level's own listing.
                for(String fileName : fileNames) {
                    b(context, oldPath + (String) k.a(0x1000001, 0, 0L, "a3d8d2", new byte[]{0x3f}) + fileName, newPath + (String) k.a(0x1000001, 0, 0L, "54c694", new byte[]{0x6b}) + fileName);
                }
            } else {
                // an empty listing fails the copy
                try {
                    throw null;
                } finally {
                    v.a((Closeable) null);
                    v.a((Closeable) null);
                }
            }
        } catch (Exception e) {
            // Any exception, including a null listing, skips the remaining entries and makes this
            // level return false.
            isCopySuccess = false;
            String text = (String) k.a(0x1000001, 0, 0L, "ed50a9", new byte[]{0x77, 0x67, 0x40});
        }

        return isCopySuccess;
    }

}
