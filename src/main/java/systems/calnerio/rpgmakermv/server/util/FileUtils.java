/*
 * Helpers for file storage: one picks a unique destination under the application's root directory
 * for an uploaded multipart file, the other reports whether external storage is mounted and
 * writable.
 */
package systems.calnerio.rpgmakermv.server.util;

import android.os.Environment;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.yanzhenjie.andserver.http.multipart.MultipartFile;

import java.io.File;
import java.util.UUID;

import systems.calnerio.rpgmakermv.MyApplication;

/**
 * 文件工具
 */
public class FileUtils {
    /**
     * Generate a random path, the client should create path.
     */
    public static File createRandomFile(MultipartFile file) {
        String mediaType = file.getContentType().toString();
        MimeTypeMap typeMap = MimeTypeMap.getSingleton();
        // The extension comes from the upload's content type first, so image/png gives png and a
        // name like <uuid>.png; only when that lookup is empty does the client's filename supply
        // it.
        String extensionName = typeMap.getExtensionFromMimeType(mediaType);
        if (TextUtils.isEmpty(extensionName))
            extensionName = MimeTypeMap.getFileExtensionFromUrl(file.getFilename());
        String filename = UUID.randomUUID().toString();
        // This only builds a File path and creates nothing on disk, so the caller must create the
        // file.
        return new File(MyApplication.getInstance().getRootDir(), filename + "." + extensionName);
    }

    public static boolean storageAvailable() {
        String status = Environment.getExternalStorageState();
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            String externalRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
            return new File(externalRoot).canWrite();
        }
        return false;
    }
}
