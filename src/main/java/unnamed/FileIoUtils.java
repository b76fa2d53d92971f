/*
 * Static helpers for converting objects to and from byte arrays with Java serialization, copying
 * streams, and creating or recursively deleting directories. Both serialization methods log
 * failures through DebugLog and return null instead of throwing, and they release their streams
 * through closeQuietly, which ignores null and logs close errors.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

/**
 * 文件Io工具类
 */
public class FileIoUtils {
    /**
     * Returns null for null input and for any read failure, such as a missing class, so the caller
     * cannot tell these apart from a serialized null.
     */
    public static Object deserialize(byte[] b) {
        if (b == null) {
            return null;
        }

        Object obj = null;
        ObjectInputStream ois = null;
        ByteArrayInputStream bis = null;
        try {
            bis = new ByteArrayInputStream(b);
            ois = new ObjectInputStream(bis);
            obj = ois.readObject();
        } catch (Exception e) {
            DebugLog.logStackTrace(e);
        } finally {
            closeQuietly(ois);
            closeQuietly(bis);
        }

        return obj;
    }

    /**
     * Reads to the end of the stream; the caller still owns inputStream and must close it.
     */
    public static byte[] readAllBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        copyStream(inputStream, bos);
        bos.close();
        return bos.toByteArray();
    }

    /**
     * The flush makes buffered object data reach baos before toByteArray; a non-serializable
     * object makes this return null.
     */
    public static byte[] serialize(Object obj) {
        ByteArrayOutputStream baos = null;
        ObjectOutputStream oos = null;
        byte[] retRawData = null;
        try {
            baos = new ByteArrayOutputStream();
            oos = new ObjectOutputStream(baos);
            oos.writeObject(obj);
            oos.flush();
            retRawData = baos.toByteArray();
        } catch (IOException e) {
            DebugLog.logStackTrace(e);
        } finally {
            closeQuietly(oos);
            closeQuietly(baos);
        }

        return retRawData;
    }

    public static boolean ensureDirectory(File dir) {
        if (dir.exists()) {
            if (dir.isDirectory()) {
                return true;
            } else {
                // A plain file at the path is removed so mkdirs can create the directory there.
                dir.delete();
            }
        }

        return dir.mkdirs();
    }


    /**
     * Copies in 4096-byte chunks until read returns -1 and closes neither stream.
     */
    public static void copyStream(InputStream input, OutputStream output) throws IOException {
        byte[] buffer = new byte[4096];
        int read;
        while ((read = input.read(buffer)) != -1) {
            output.write(buffer, 0, read);
        }
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }

        try {
            closeable.close();
        } catch (Exception e) {
            DebugLog.logStackTrace(e);
        }
    }

    /**
     * Children are deleted before their directory, because a non-empty directory cannot be
     * removed; the result is true on every path.
     */
    public static boolean deleteRecursive(File file) {
        if (file == null || !file.exists()) {
            return true;
        }

        if (file.isFile()) {
            file.delete();
        } else if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File f : files) {
                    deleteRecursive(f);
                }
            }

            file.delete();
        }

        return true;
    }
}
