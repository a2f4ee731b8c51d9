// Stand-in for the Shuzilm device-id SDK: the caller's listener for the queried id.
package cn.shuzilm.core;

public interface Listener {

    void handler(String id);
}
