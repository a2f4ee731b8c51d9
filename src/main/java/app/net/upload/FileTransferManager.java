/*
 * Runs file downloads and uploads through a separate Retrofit setup with its own plain OkHttp
 * client. That client has none of RetrofitClient's headers, logging or disk cache. A single
 * instance is built lazily, and its base URL is fixed by the first getInstance call. The absolute
 * URLs given to download and upload override that base URL per request. Each transfer returns a
 * Disposable and reports through its callback: onSuccess or onError, then onComplete only after a
 * success.
 */
package app.net.upload;

import app.net.ApiService;
import app.net.SchedulerTransformers;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class FileTransferManager {

    private static FileTransferManager instance;
    /**
     * The Retrofit instance is static but assigned in the constructor, so it is set once, when the
     * single instance is created.
     */
    private static Retrofit retrofit;

    /**
     * 私有化构造方法
     */
    private FileTransferManager(String baseUrl) {
        // Uses Retrofit's stock Gson converter, not the lenient one in app.net.
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(new OkHttpClient())//设置okhttp
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())//设置使用RxJava转换器
                .build();
    }

    /**
     * 获取FileTransferManager实例
     */
    public static FileTransferManager getInstance(String baseUrl) {
        // Double-checked lazy creation: once the instance exists, the baseUrl argument of later
        // calls is ignored.
        if (instance == null) {
            synchronized (FileTransferManager.class) {
                if (instance == null) {
                    instance = new FileTransferManager(baseUrl);
                }

            }
        }
        return instance;
    }

    /**
     * 创建接口对象
     */
    public <T> T createService(final Class<T> clz) {
        return retrofit.create(clz);
    }

    /**
     * 文件下载
     *
     * @param fileUrl      文件的URL链接
     * @param destFileDir  存放下载文件的目录
     * @param destFileName 下载文件的名字
     */
    public Disposable download(@NonNull String fileUrl, final String destFileDir, final String destFileName, final FileDownloadCallback<File> callback) {

        // The last observeOn before map decides the thread, so saveResponse, with its file I/O and
        // onProgress calls, runs on the computation pool. The result callbacks then hop to the
        // main thread.
        return createService(ApiService.class)
                .downloadFile(fileUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .map(new Function<ResponseBody, File>() {
                    @Override
                    public File apply(@NonNull ResponseBody responseBody) throws Exception {
                        // An IOException thrown while saving becomes an error signal, so it
                        // reaches onError and onComplete is skipped.
                        return callback.saveResponse(responseBody, destFileDir, destFileName);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<File>() {
                    @Override
                    public void accept(@NonNull File file) throws Exception {
                        callback.onSuccess(file);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        callback.onError(throwable);
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        callback.onComplete();
                    }
                });
    }

    public Disposable upload(String fileUrl, File file, final FileUploadCallback<ResponseBody> callback) {
        // Wrapping the file makes each chunk written to the connection update the callback's
        // progress. The multipart field is named file, and it carries the file's own name.
        ProgressRequestBody<ResponseBody> requestBody = new ProgressRequestBody<>(file, callback);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);

        // compose runs the request on the IO pool and the result callbacks on the main thread.
        // Progress updates come from the thread that writes the body, not from the main thread.
        return createService(ApiService.class)
                .uploadFile(fileUrl, body)
                .compose(SchedulerTransformers.applySchedulers())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(@NonNull ResponseBody responseBody) throws Exception {
                        callback.onSuccess(responseBody);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        callback.onError(throwable);
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        callback.onComplete();
                    }
                });
    }
}
