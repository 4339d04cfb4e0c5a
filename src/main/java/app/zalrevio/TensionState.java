/*
 * Holds, in final fields, both wheels' per-spoke tension lists and their current spokes, as
 * BuilderViewModel.tensionState publishes them.
 */
package app.zalrevio;

import java.util.List;

/** Both wheels' tensions (one per spoke) and their 1-based current spokes. */
public final class TensionState {
    public final int leftCurrentSpoke;
    public final List leftTensions;
    public final int rightCurrentSpoke;
    public final List rightTensions;

    /**
     * Stores the lists as given, without copying, so later changes to a passed list show through
     * this state.
     */
    public TensionState(int leftCurrentSpoke, List leftTensions, int rightCurrentSpoke, List rightTensions) {
        this.leftCurrentSpoke = leftCurrentSpoke;
        this.leftTensions = leftTensions;
        this.rightCurrentSpoke = rightCurrentSpoke;
        this.rightTensions = rightTensions;
    }
}
