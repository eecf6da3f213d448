/*
 * Reads a raw resource fully into memory and returns it as one string.
 */
package systems.calnerio.rpgmakermv.tools;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class StreamUtils {
    /**
     * The raw resource as UTF-8 text.
     */
    public static String get(Context context, int resId) {
        try (InputStream in = context.getResources().openRawResource(resId)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Copies chunks of up to 4096 bytes until read returns -1 at end of stream; only the n
            // bytes read are written.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // An I/O failure is rethrown unchecked, so callers need no try block but can still get
            // a runtime exception.
            throw new IllegalStateException(e);
        }
    }
}
