/*
 * Wraps a file as an application/octet-stream body and counts bytes as OkHttp writes it. After
 * each write it passes the running total and the file's length to the callback. The inner body
 * supplies the length and the media type.
 */
package app.net.upload;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * 带上传进度回调的请求体
 */
public class ProgressRequestBody<T> extends RequestBody {

    private FileUploadCallback<T> callback;
    private RequestBody requestBody;

    public ProgressRequestBody(File file, FileUploadCallback<T> callback) {
        this.requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        this.callback = callback;
    }

    public static FileUploadCallback getCallback(ProgressRequestBody requestBody) {
        return requestBody.callback;
    }

    @Override
    public long contentLength() throws IOException {
        return requestBody.contentLength();
    }

    @Override
    public MediaType contentType() {
        return requestBody.contentType();
    }


    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // writeTo creates a new CountingSink each time, so the count starts again at zero if the
        // body is written more than once.
        BufferedSink bufferedSink = Okio.buffer(new CountingSink(sink));
        requestBody.writeTo(bufferedSink);
        // flush pushes the last buffered bytes through CountingSink, so the final update reports
        // the full length, which is 100 percent.
        bufferedSink.flush();
    }

    public final class CountingSink extends ForwardingSink {
        private long bytesWritten = 0;

        public CountingSink(Sink delegate) {
            super(delegate);
        }

        @Override
        public void write(Buffer source, long byteCount) throws IOException {
            // The total grows only after the delegate has accepted the bytes, so progress never
            // runs ahead of what was actually written.
            super.write(source, byteCount);
            bytesWritten += byteCount;
            if (callback != null) {
                callback.updateProgress(bytesWritten, contentLength());
            }
        }
    }
}
