/*
 * A one-argument predicate that reports whether a destination's id is missing from the navigator's
 * visited map; both kind values run the same check.
 */
package app.download;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DestinationFilter extends Lambda implements Function1 {
    public final int kind;
    public final Navigator navigator;

    public DestinationFilter(Navigator navigator, int kind) {
        super(1);
        this.kind = kind;
        this.navigator = navigator;
    }

   public final Boolean isUnvisited(SjSpokeEvent destination) {
      Intrinsics.checkNotNullParameter(destination, "destination");
      // Returns true only when visited has no key equal to this destination's id; the map's values
      // are never read.
      return !this.navigator.visited.containsKey(destination.id);
   }

   @Override
   public final Object invoke(Object p1) {
      switch (this.kind) {
         case 0:
            return isUnvisited((SjSpokeEvent) p1);
         default:
            return isUnvisited((SjSpokeEvent) p1);
      }
   }
}
