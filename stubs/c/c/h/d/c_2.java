package c.c.h.d;

import c.c.d.b.s;

/** Stand-in of the ad SDK's rewarded video listener. */
public interface c_2 {
    /** Clicked. */
    void d(c.c.d.b.c_2 info);

    /** Load failed. */
    void b(s error);

    /** Shown. */
    void g(c.c.d.b.c_2 info);

    /** Failed while showing. */
    void i(s error, c.c.d.b.c_2 info);

    void h(c.c.d.b.c_2 info);

    /** Reward earned: the video ran to its end. */
    void f(c.c.d.b.c_2 info);

    /** Loaded. */
    void j();

    /** Closed. */
    void e(c.c.d.b.c_2 info);
}
