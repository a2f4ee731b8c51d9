/*
 * Declares an empty interface that classes can implement as a tag without adding methods.
 */
package app.common;

public interface Marker {
}
