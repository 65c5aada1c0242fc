/*
 * Empty interface; it has no members.
 */
package unnamed;

public interface SessionCache {
}
