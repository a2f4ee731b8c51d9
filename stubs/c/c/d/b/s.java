package c.c.d.b;

/** Stand-in of the ad SDK's ad error. */
public class s {
    private final String code;
    private final String message;

    public s(String code, String message) {
        this.code = code;
        this.message = message;
    }

    /** Printable description. */
    public String c() {
        return code + ": " + message;
    }
}
