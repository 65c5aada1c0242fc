/*
 * Relays Glide's start, stop and destroy events to every target registered with addRequest until
 * removeRequest, clearRequests or garbage collection drops it.
 */
package unnamed;

import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.util.Util;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Holds requests weakly and forwards lifecycle events to them.
 */
public final class RequestTracker implements LifecycleListener {
    /**
     * Backed by a WeakHashMap, so a target otherwise unreachable vanishes from the set without a
     * removeRequest call.
     */
    public final Set<Target<?>> requests =
            Collections.newSetFromMap(new WeakHashMap<Target<?>, Boolean>());

    public void addRequest(Target<?> request) {
        requests.add(request);
    }

    public void removeRequest(Target<?> request) {
        requests.remove(request);
    }

    /**
     * Returns a copy, so callers can walk it while the set changes.
     */
    public List<Target<?>> getRequests() {
        return Util.getSnapshot(requests);
    }

    @Override
    public void onDestroy() {
        // Iterating a snapshot lets a target add or remove itself during its callback without a
        // ConcurrentModificationException.
        for (Target<?> request : Util.getSnapshot(requests)) {
            request.onDestroy();
        }
    }

    @Override
    public void onStart() {
        for (Target<?> request : Util.getSnapshot(requests)) {
            request.onStart();
        }
    }

    @Override
    public void onStop() {
        for (Target<?> request : Util.getSnapshot(requests)) {
            request.onStop();
        }
    }

    public void clearRequests() {
        requests.clear();
    }
}
