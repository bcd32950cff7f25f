/*
 * Hands out one process-wide provider, created lazily, and per name one single-thread executor
 * that every later request with that name gets back. Callers share an executor by asking with the
 * same string, and the map only grows: this class never removes or shuts down an executor.
 */
package threadpool;

import java.util.HashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Named background executors, one single thread per name ("ui-loading", "background-save"), so
 * the jobs given under one name run one after another in the order given.
 */
public final class ThreadPoolProvider {

    private static ThreadPoolProvider instance;

    private final HashMap<String, Executor> executors = new HashMap<String, Executor>();

    /**
     * Synchronized on the class so that two threads racing on the first call cannot each create a
     * provider and end up with different executor maps.
     */
    public static synchronized ThreadPoolProvider getInstance() {
        if (instance == null) {
            instance = new ThreadPoolProvider();
        }
        return instance;
    }

    /**
     * Synchronized on the provider so that concurrent first requests for one name share a single
     * executor; otherwise two threads could each create one, and jobs under that name would no
     * longer run in order.
     */
    public synchronized Executor getExecutor(String name) {
        Executor executor = executors.get(name);
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
            executors.put(name, executor);
        }
        return executor;
    }
}
