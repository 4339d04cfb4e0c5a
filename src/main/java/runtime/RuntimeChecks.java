package runtime;

import java.util.Collection;

import kotlinx.coroutines.Job;

public final class RuntimeChecks {

    private RuntimeChecks() {
    }

    /** Keeps the job in the owner's subscriptions, so clearing them cancels it. */
    public static Job addTo(Job job, Collection<Job> subscriptions) {
        subscriptions.add(job);
        return job;
    }
}
