/*
 * Maps a failed download to a Chinese user message by exception type, checked in this order: HTTP
 * errors (with the server's status code), timeouts, unknown host or refused connection, a file
 * that cannot be written, and otherwise a generic retry message.
 */
package app.net.upload;

import java.io.FileNotFoundException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * Turns a failed download into a message the user can read.
 */
public class DownloadErrors {

    public static String messageOf(Throwable e) {
        if (e instanceof HttpException) {
            return "下载失败，服务器返回" + ((HttpException) e).code();
        }
        if (e instanceof SocketTimeoutException) {
            return "下载超时，请稍后重试";
        }
        if (e instanceof UnknownHostException || e instanceof ConnectException) {
            return "网络连接失败，请检查网络";
        }
        if (e instanceof FileNotFoundException) {
            return "文件无法保存，请检查存储空间";
        }
        return "下载失败，请稍后重试";
    }
}
