package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Holds requests weakly and forwards lifecycle events to them.
 */
public final class RequestTracker implements Lifecycle {
    /**
     * Keys are held weakly, so a request no longer referenced elsewhere can drop out of this set
     * without removeRequest; callers must keep their own reference to any request they want
     * tracked.
     */
    public final Set<Request<?>> requests =
            Collections.newSetFromMap(new WeakHashMap<Request<?>, Boolean>());

    public void addRequest(Request<?> request) {
        requests.add(request);
    }

    public void removeRequest(Request<?> request) {
        requests.remove(request);
    }

    public List<Request<?>> getRequests() {
        return Util.snapshot(requests);
    }

    @Override
    public void onDestroy() {
        for (Request<?> request : Util.snapshot(requests)) {
            request.onDestroy();
        }
    }

    @Override
    public void onStart() {
        for (Request<?> request : Util.snapshot(requests)) {
            request.onStart();
        }
    }

    @Override
    public void onStop() {
        for (Request<?> request : Util.snapshot(requests)) {
            request.onStop();
        }
    }

    public void clearRequests() {
        requests.clear();
    }
}
