/*
 * One of several callbacks, chosen by mode. Mode 0 sets navigation options. It resets pop-up ids
 * and animations to -1. For a FlagEventBase destination it then walks the sequence that
 * matchFilter generates from it. If nothing in that sequence equals the previous entry's parent,
 * it sets a start destination and saved-state args. Mode 1 treats its argument as a completion
 * error and settles a PendingResult's future by cancelling it, failing it or setting the
 * deferred's value. Any other mode passes value to a ResultListener.
 */
package app.download;

import app.concurrent.FutureWrapper;
import app.concurrent.PendingResult;
import app.routes.Routes;
import app.util.result.ResultListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import kotlinx.coroutines.Deferred;

import java.util.Iterator;
import java.util.concurrent.CancellationException;

public final class NavigationAction extends Lambda implements Function1 {
    public final int mode;
    public final Object owner;
    public final Object value;

    public NavigationAction(int mode, Object owner, Object value) {
        super(1);
        this.mode = mode;
        this.owner = owner;
        this.value = value;
    }

   /**
    * done is always set first. callback, future and value are cleared only when the future accepts
    * the outcome. If the future is null or refuses, the other fields are kept.
    */
   public final void onComplete(Throwable error) {
      Object owner = this.owner;
      Object value = this.value;
      switch (this.mode) {
         case 1:
            if (error != null) {
               // A CancellationException cancels the future with interruption allowed, instead of
               // storing it as an exception.
               if (error instanceof CancellationException) {
                  ((PendingResult) owner).done = true;
                  FutureWrapper futureWrapper = ((PendingResult) owner).future;
                  if (futureWrapper != null && futureWrapper.future.cancel(true)) {
                     ((PendingResult) owner).callback = null;
                     ((PendingResult) owner).future = null;
                     ((PendingResult) owner).value = null;
                     return;
                  }
               } else {
                  ((PendingResult) owner).done = true;
                  FutureWrapper futureWrapper = ((PendingResult) owner).future;
                  if (futureWrapper != null && futureWrapper.future.setException(error)) {
                     ((PendingResult) owner).callback = null;
                     ((PendingResult) owner).future = null;
                     ((PendingResult) owner).value = null;
                     return;
                  }
               }
            } else {
               // With no error, the deferred's completed value becomes the future's result.
               // getCompleted throws if the deferred has not finished.
               Object result = ((Deferred) value).getCompleted();
               ((PendingResult) owner).done = true;
               FutureWrapper futureWrapper = ((PendingResult) owner).future;
               if (futureWrapper != null && futureWrapper.future.set(result)) {
                  ((PendingResult) owner).callback = null;
                  ((PendingResult) owner).future = null;
                  ((PendingResult) owner).value = null;
                  return;
               }
            }
            break;
         default:
            ((ResultListener) owner).onResult(value);
            break;
      }
   }

   @Override
   public final Object invoke(Object p1) {
      switch (this.mode) {
         case 0: {
            FlangeDistanceEvent navOptions = (FlangeDistanceEvent) p1;
            Intrinsics.checkNotNullParameter(navOptions, "$this$navOptions");
            NavOptionsBlock navOptionsBlock = NavOptionsBlock.popUpTo;
            BundleBuilder builder = new BundleBuilder();
            // Both fields start at -1 before popUpTo runs, so any field the block leaves alone
            // stays -1.
            builder.first = -1;
            builder.second = -1;
            navOptionsBlock.invoke(builder);
            int first = builder.first;
            OptionsBuilder options = navOptions.navOptions;
            options.popUpToId = first;
            options.popUpToSaveState = builder.second;
            // Animations are set to -1 after the block, whatever it did.
            options.enterAnim = -1;
            options.exitAnim = -1;
            SjSpokeEvent destination = (SjSpokeEvent) this.owner;
            // Other destinations get only the options set above.
            if (destination instanceof FlagEventBase) {
               int companion = SjSpokeEvent.companion;
               Intrinsics.checkNotNullParameter(destination, "<this>");
               Sequence hierarchy = SequencesKt.generateSequence(destination, NavOptionsBlock.matchFilter);
               Navigator navigator = (Navigator) this.value;
               Iterator iterator = hierarchy.iterator();
               SjSpokeEvent candidate;
               SjSpokeEvent previous;
               // Only when no destination of the hierarchy matches the current parent are the pop-up options set.
               do {
                  if (!iterator.hasNext()) {
                     int graphCompanion = FlagEventBase.companion;
                     // The start id is resolved from the navigator's current entry. restoreState
                     // fills a new PopUpOptions, and its saveState becomes the args.
                     int startId = Routes.resolve(navigator.getCurrentEntry()).id;
                     NavOptionsBlock restoreBlock = NavOptionsBlock.restoreState;
                     navOptions.destinationId = startId;
                     PopUpOptions popUpOptions = new PopUpOptions();
                     restoreBlock.invoke(popUpOptions);
                     navOptions.args = popUpOptions.saveState;
                     return Unit.INSTANCE;
                  }
                  candidate = (SjSpokeEvent) iterator.next();
                  // The previous entry is read again on each step. When it is null, candidate is
                  // compared with null, so the walk runs to the end and takes the
                  // start-destination branch.
                  previous = navigator.getPreviousEntry();
               } while (!Intrinsics.areEqual(candidate, previous != null ? previous.parent : null));
            }
            return Unit.INSTANCE;
         }
         case 1:
            this.onComplete((Throwable) p1);
            return Unit.INSTANCE;
      }
      // Modes other than 0 and 1 also reach onComplete, where they take its ResultListener branch.
      this.onComplete((Throwable) p1);
      return Unit.INSTANCE;
   }
}
