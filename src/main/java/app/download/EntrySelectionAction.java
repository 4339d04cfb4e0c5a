/*
 * A callback that sets both shared flags to true and then hands the given entry to the navigator,
 * together with the stored keepOpen flag and options deque.
 */
package app.download;

import kotlin.Unit;
import kotlin.collections.ArrayDeque;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class EntrySelectionAction extends Lambda implements Function1 {
   public final Ref.BooleanRef handled;
   public final Ref.BooleanRef completed;
   public final Navigator handler;
   public final boolean keepOpen;
   public final ArrayDeque options;

   public EntrySelectionAction(Ref.BooleanRef handled, Ref.BooleanRef completed, Navigator handler, boolean keepOpen, ArrayDeque options) {
      super(1);
      this.handled = handled;
      this.completed = completed;
      this.handler = handler;
      this.keepOpen = keepOpen;
      this.options = options;
   }

   @Override
   public final Object invoke(Object o) {
      DialogActionListener entry = (DialogActionListener) o;
      // A null entry fails this check and throws before any flag changes.
      Intrinsics.checkNotNullParameter(entry, "entry");
      // Both flags are set before navigateEntry runs, so holders of these refs see them true even
      // if navigation throws.
      this.handled.element = true;
      this.completed.element = true;
      boolean keepOpen = this.keepOpen;
      ArrayDeque options = this.options;
      this.handler.navigateEntry(entry, keepOpen, options);
      return Unit.INSTANCE;
   }
}
