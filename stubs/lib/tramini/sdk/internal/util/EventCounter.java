// Stand-in for the tramini ad plugin's EventCounter: keeps the latest config and counts the messages checked against it.
package lib.tramini.sdk.internal.util;

import lib.tramini.sdk.config.ReceiverConfig;

public class EventCounter {
    private static EventCounter instance;
    private ReceiverConfig config;
    private int count;

    public static synchronized EventCounter getInstance() {
        if (instance == null) {
            instance = new EventCounter();
        }
        return instance;
    }

    public synchronized void updateConfig(ReceiverConfig config) {
        this.config = config;
        count++;
    }
}
