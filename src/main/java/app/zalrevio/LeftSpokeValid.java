/*
 * Left spoke-count result that passed the check. currentSpoke is a primitive, so its getter never
 * returns null, and spokesTotal is null for an empty field. The constructor takes the spoke first.
 */
package app.zalrevio;

public final class LeftSpokeValid extends LeftSpokeResult {
    public final Integer spokesTotal;

    public final int currentSpoke;

    public LeftSpokeValid(int currentSpoke, Integer spokesTotal) {
        this.spokesTotal = spokesTotal;
        this.currentSpoke = currentSpoke;
    }

    @Override
    public final Integer getCurrentSpoke() {
        return this.currentSpoke;
    }

    @Override
    public final Integer getSpokesTotal() {
        return this.spokesTotal;
    }
}
