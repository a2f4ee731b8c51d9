package c.c.e.d;

import c.c.d.b.s;

/** Stand-in of the ad SDK's interstitial listener. */
public interface c_2 {
    /** Loaded. */
    void i();

    /** Load failed. */
    void g(s error);

    /** Shown. */
    void f(c.c.d.b.c_2 info);

    void b(c.c.d.b.c_2 info);

    void d(c.c.d.b.c_2 info);

    /** Closed. */
    void h(c.c.d.b.c_2 info);

    /** Clicked. */
    void j(c.c.d.b.c_2 info);

    /** Show failed. */
    void e(s error);
}
