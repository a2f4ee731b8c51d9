/*
 * Receives the events of one download and also does the save step. saveResponse copies a response
 * body into a file in 2048-byte chunks and reports a percentage after each chunk.
 * FileTransferManager calls saveResponse on a background thread and the other callbacks on the
 * main thread, so onProgress never runs on the main thread. onComplete has an empty default, so
 * subclasses override it only when needed.
 */
package app.net.upload;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

public abstract class FileDownloadCallback<T> {

    /**
     * 请求结束时调用
     */
    public void onComplete() {
    }

    /**
     * 下载成功的回调
     */
    public abstract void onSuccess(T t);

    /**
     * 进度回调
     *
     * @param progress      百分比进度
     * @param totalLength 文件总长度
     */
    public abstract void onProgress(int progress, long totalLength);

    /**
     * 下载失败回调
     */
    public abstract void onError(Throwable error);

    public File saveResponse(ResponseBody responseBody, String destFileDir, String destFileName) throws IOException {
        InputStream is = null;
        byte[] buf = new byte[2048];
        int len = 0;
        FileOutputStream fos = null;
        try {
            is = responseBody.byteStream();
            // The progress is computed against this length. For example, 1024 of 4096 bytes gives
            // 25; an unknown length (-1) or 0 gives 0.
            long total = responseBody.contentLength();
            File dir = new File(destFileDir);
            if (!dir.exists()) {
                // mkdirs also creates missing parent directories. Its result is not checked, so a
                // failure surfaces as an exception from the FileOutputStream below.
                dir.mkdirs();
            }
            File file = new File(dir, destFileName);
            // FileOutputStream truncates an existing file of the same name, so a repeated download
            // overwrites it.
            fos = new FileOutputStream(file);
            long sum = 0;
            while ((len = is.read(buf)) != -1) {
                sum += len;
                fos.write(buf, 0, len);
                final int progress = total > 0 ? (int) (100L * sum / total) : 0;
                onProgress(progress, total);
            }
            fos.flush();
            return file;
        } finally {
            // Close failures are only printed. They never replace the returned file or an
            // exception thrown by the copy.
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
