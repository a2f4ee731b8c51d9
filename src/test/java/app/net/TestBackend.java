package app.net;

import android.os.Looper;
import android.util.SparseArray;

import com.yr.wifiyx.api.RxDefaultObserver;

import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import io.reactivex.Observable;
import testutil.AppTestState;

/** Starts the backend stand-in for a test and waits for answers on the main looper. */
public final class TestBackend {

    /** Points ApiConfig.baseUrl at a new stand-in and drops the cached Retrofit clients. */
    public static BackendServer start() throws IOException {
        BackendServer server = BackendServer.start();
        ApiConfig.baseUrl = server.baseUrl();
        // An empty SparseArray makes the next call build a client for the new baseUrl, instead of
        // reusing one bound to an earlier server.
        AppTestState.setStatic(RetrofitClient.class, "instances", new SparseArray<>(1));
        return server;
    }

    /** Idles the main looper, where answers are delivered, until done holds. */
    public static void await(BooleanSupplier done) {
        // The 10 s wall-clock limit turns a call that never answers into a failure rather than a
        // hang.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Answers are posted to the main looper, which runs only when idled. The 5 ms sleep
            // lets the network threads progress between rounds.
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Subscribes as the app does and waits for onSuccess or onFailure. */
    public static <T> Outcome<T> call(Observable<T> observable) {
        Outcome<T> outcome = new Outcome<>();
        observable.subscribe(outcome);
        await(() -> outcome.done);
        return outcome;
    }

    public static class Outcome<T> extends RxDefaultObserver<T> {
        public T value;
        public String failure;
        public boolean onMain;
        /**
         * This is volatile so the polling loop sees a write made from another thread.
         */
        volatile boolean done;

        @Override
        public void onSuccess(T t) {
            value = t;
            finish();
        }

        @Override
        public void onFailure(String message) {
            failure = message;
            finish();
        }

        private void finish() {
            // Tests assert that callbacks run on the main looper's thread.
            onMain = Looper.myLooper() == Looper.getMainLooper();
            done = true;
        }
    }
}
