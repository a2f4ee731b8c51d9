package c.c.j.d;

import c.c.d.b.c_2;
import c.c.d.b.s;

/** Stand-in of the ad SDK's splash listener. */
public interface b_2 {
    /** Loaded. */
    void h(boolean remoteDp);

    /** Shown. */
    void e(c_2 info, g_2 eyeAd);

    /** Clicked. */
    void b(c_2 info);

    /** Closed. */
    void d(c_2 info);

    /** Load timed out. */
    void f();

    /** Load failed. */
    void g(s error);
}
