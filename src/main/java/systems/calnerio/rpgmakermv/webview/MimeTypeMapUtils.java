package systems.calnerio.rpgmakermv.webview;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

public class MimeTypeMapUtils {

    /**
     * Gets the file extension of the given url, ignoring any fragment and query.
     */
    public static String getFileExtensionFromUrl(String url) {
        // A null url throws here; lowercasing means "IMG.PNG" yields "png".
        String extension = url.toLowerCase();
        if (!TextUtils.isEmpty(extension)) {
            int fragment = extension.lastIndexOf('#');
            // The fragment is cut before the query because it follows it: "a/b.js?v=1#top" becomes
            // "a/b.js". A '#' or '?' at position 0 is kept.
            if (fragment > 0) {
                extension = extension.substring(0, fragment);
            }

            int query = extension.lastIndexOf('?');
            if (query > 0) {
                extension = extension.substring(0, query);
            }

            int filenamePos = extension.lastIndexOf('/');
            String filename =
                    0 <= filenamePos ? extension.substring(filenamePos + 1) : extension;

            if (!filename.isEmpty()) {
                // Only the last dot counts, so "x.tar.gz" yields "gz"; "dir.v2/file" or a path
                // ending in '/' yields "".
                int dotPos = filename.lastIndexOf('.');
                if (0 <= dotPos) {
                    return filename.substring(dotPos + 1);
                }
            }
        }

        return "";
    }

    /**
     * Gets the MIME type of the given url from its file extension.
     */
    public static String getMimeTypeFromUrl(String url) {
        // Returns null when MimeTypeMap knows no type for the extension, including "".
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(getFileExtensionFromUrl(url));
    }

    /**
     * Gets the MIME type for the given file extension.
     */
    @SuppressWarnings("all")
    public static String getMimeTypeFromExtension(String extension) {
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }


}
