package c.c.f.d;

import c.c.d.b.s;

/** Stand-in of the ad SDK's native load listener. */
public interface g_2 {
    /** Loaded. */
    void a();

    /** Load failed. */
    void b(s error);
}
