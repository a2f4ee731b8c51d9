package com.yr.wifiyx.api;

import com.yr.wifiyx.base.BaseResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer for backend calls: a response whose code is 200 goes to onSuccess, any other code and
 * any error (no connection, bad body) to onFailure with a readable message.
 */
public abstract class RxDefaultObserver<T> implements Observer<T> {

    public abstract void onSuccess(T t);

    public abstract void onFailure(String message);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        // Only BaseResponse bodies are checked; any other type always goes to onSuccess.
        if (t instanceof BaseResponse && ((BaseResponse) t).code != 200) {
            BaseResponse response = (BaseResponse) t;
            // A null message falls back to the code, e.g. "500".
            onFailure(response.message != null ? response.message : String.valueOf(response.code));
        } else {
            onSuccess(t);
        }
    }

    @Override
    public void onError(Throwable e) {
        // With no message, toString supplies at least the class name.
        onFailure(e.getMessage() != null ? e.getMessage() : e.toString());
    }

    @Override
    public void onComplete() {
    }
}
