// Stand-in for the tramini ad plugin's AdManager: keeps the config ConfigReceiver sets and runs posted tasks on one background thread.
package lib.tramini.sdk.internal.manager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AdManager {
    private static AdManager instance;
    private static final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "plugin-worker");
        t.setDaemon(true);
        return t;
    });

    private int area;
    private String[] deniedList;
    private String key;
    private String data;

    public static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public static void post(Runnable task) {
        executor.execute(task);
    }

    public void setArea(int area) {
        this.area = area;
    }

    public void setDeniedList(String[] deniedList) {
        this.deniedList = deniedList;
    }

    public String[] getDeniedList() {
        return deniedList;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
