/*
 * Base type for the right side's count results; either getter may return null.
 */
package app.zalrevio;

public abstract class RightSpokeResult {

    abstract public Integer getCurrentSpoke();
    abstract public Integer getSpokesTotal();
}
