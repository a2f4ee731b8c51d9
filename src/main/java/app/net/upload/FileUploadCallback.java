/*
 * Receives upload events. updateProgress turns the byte counts from ProgressRequestBody into a
 * whole percentage, so 512 of 2048 bytes gives 100 * 512 / 2048 = 25.
 */
package app.net.upload;

public abstract class FileUploadCallback<T> {

    /**
     * 请求结束时调用
     */
    public void onComplete() {
    }

    /**
     * 上传成功的回调
     */
    public abstract void onSuccess(T t);

    /**
     * 进度回调
     *
     * @param progress 百分比进度
     */
    public abstract void onProgress(int progress);

    /**
     * 上传失败回调
     */
    public abstract void onError(Throwable error);

    public void updateProgress(long bytesWritten, long contentLength) {
        long progress = 100 * bytesWritten / contentLength;
        onProgress((int) progress);
    }

}
