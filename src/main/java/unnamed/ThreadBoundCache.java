/*
 * Implements Cache with equality by type alone, so any two ThreadBoundCache instances are equal
 * and share one hash code.
 */
package unnamed;

import java.util.IdentityHashMap;

public class ThreadBoundCache implements Cache {

    /**
     * Each ThreadLocal's initialValue gives a thread its own fresh IdentityCache the first time
     * that thread calls get.
     */
    public ThreadBoundCache() {
        new ThreadLocal<IdentityCache<SessionCache>>(){
            @Override public IdentityCache<SessionCache> initialValue() {
                return new IdentityCache<SessionCache>();
            }
        };

        new ThreadLocal<IdentityCache<QueryCache>>(){
            @Override public IdentityCache<QueryCache> initialValue() {
                return new IdentityCache<QueryCache>();
            }
        };

        new ThreadLocal<IdentityCache<ListenerCache>>() {
            @Override public IdentityCache<ListenerCache> initialValue() {
                return new IdentityCache<ListenerCache>();
            }
        };
    }

    /**
     * IdentityHashMap matches keys by reference (==), not by equals.
     */
    public static class IdentityCache<K> {
        public IdentityCache() {
            new IdentityHashMap<K, Void>();
        }
    }

    @Override
    public boolean equals(Object o) {
        return (o instanceof ThreadBoundCache);
    }

    @Override
    public int hashCode() {
        // A constant hash keeps hashCode consistent with the type-only equals.
        return 37;
    }


}
