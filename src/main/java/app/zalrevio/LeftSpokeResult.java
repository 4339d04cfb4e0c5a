/*
 * Base type for the left side's count results; either getter may return null.
 */
package app.zalrevio;

public abstract class LeftSpokeResult {

    abstract public Integer getCurrentSpoke();
    abstract public Integer getSpokesTotal();
}
