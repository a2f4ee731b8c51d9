package c.c.d.b;

import java.util.UUID;

/** Stand-in of the ad SDK's ad info: what one loaded ad is, with a show id new for each load. */
public class c_2 {
    private final String placementId;
    private final String format;
    private final String showId = UUID.randomUUID().toString();

    public c_2(String placementId, String format) {
        this.placementId = placementId;
        this.format = format;
    }

    /** Show id. */
    public String t() {
        return showId;
    }

    /** Network id: 0, the stand-in's own placeholder network. */
    public int l() {
        return 0;
    }

    /** Network-side placement id. */
    public String m() {
        return placementId;
    }

    /** Ad source id. */
    public String b() {
        return placementId;
    }

    /** Ad source index: the stand-in has one source. */
    public int c() {
        return 0;
    }

    /** eCPM: placeholders earn nothing. */
    public double h() {
        return 0;
    }

    /** eCPM precision. */
    public String j() {
        return "exact";
    }

    /** Mediation placement id. */
    public String w() {
        return placementId;
    }

    /** Ad format. */
    public String v() {
        return format;
    }

    /** Segment id: no segments. */
    public int s() {
        return 0;
    }

    /** Scenario id: no scenario. */
    public String p() {
        return "";
    }
}
