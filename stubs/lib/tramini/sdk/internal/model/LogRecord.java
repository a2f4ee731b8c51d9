// Stand-in for the tramini ad plugin's log record: key, value and time of one stored log.
package lib.tramini.sdk.internal.model;

public class LogRecord {
    public String key;
    public String value;
    public long time;
}
