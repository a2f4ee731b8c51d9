package c.c.j.d;

/** Stand-in of the ad SDK's splash follow-up ad; the stand-in has none (passed as null). */
public class g_2 {
}
