/*
 * Wraps an input stream as a response body and keeps its own reference to it, so writeTo can copy
 * the whole stream into the response and then close it.
 */
package systems.calnerio.rpgmakermv.server.my_extends;

import com.yanzhenjie.andserver.framework.body.StreamBody;
import com.yanzhenjie.andserver.util.MediaType;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 拓展StreamBody
 */
public class MyStreamBody extends StreamBody {
    private InputStream mStream;
    private long mLength;

    private MediaType mMediaType;
    public MyStreamBody(InputStream stream) {
        super(stream);
        this.mStream = stream;
    }

    public MyStreamBody(InputStream stream, long length) {
        super(stream, length);
        this.mStream = stream;
    }

    public MyStreamBody(InputStream stream, MediaType mediaType) {
        super(stream, mediaType);
        this.mStream = stream;
    }

    public MyStreamBody(InputStream stream, long length, MediaType mediaType) {
        super(stream, length, mediaType);
        this.mStream = stream;
        this.mLength = length;
        this.mMediaType = mediaType;
    }

    /**
     * The finally block closes the source stream even when the copy throws, so the body takes over
     * the stream and a single write consumes it.
     */
    @Override
    public void writeTo(OutputStream out) throws IOException {
        try {
            MyIOUtiles.write(mStream, out);
        } finally {
            MyIOUtiles.closeQuietly(mStream);
        }
    }
}
