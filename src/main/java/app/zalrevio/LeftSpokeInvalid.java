/*
 * Left spoke-count result for a count that failed the check. spokesTotal holds the out-of-range
 * number, or null for non-numeric text, and currentSpoke stays null until a spoke is picked. The
 * constructor takes the total first.
 */
package app.zalrevio;

public final class LeftSpokeInvalid extends LeftSpokeResult {

    public final Integer spokesTotal;

    public final Integer currentSpoke;

    public LeftSpokeInvalid(Integer spokesTotal, Integer currentSpoke) {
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
