package app.calculator.listeners;

/**
 * A lambda class that implements the K4.a_2 interface to lazily supply the
 * ViewModelStore of the owner held by a z4.c_2 lazy value.
 */
public final class ViewModelStoreSupplier extends kotlin.jvm.internal.Lambda<androidx.lifecycle.ViewModelStore> implements kotlin.jvm.functions.Function0<androidx.lifecycle.ViewModelStore> {
    public final int kind;
    /** The lazy value wrapping the ViewModelStoreOwner, typically an Activity or Fragment. */
    public final kotlin.Lazy<? extends androidx.lifecycle.ViewModelStoreOwner> source;

    public ViewModelStoreSupplier(kotlin.Lazy<? extends androidx.lifecycle.ViewModelStoreOwner> source, int kind) {
        super(0);
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final androidx.lifecycle.ViewModelStore invoke() {
        // Every kind takes the same path. The owner's store is read anew on each call, not cached
        // here.
        return switch (kind) {
            case 0 -> source.getValue().getViewModelStore();
            default -> source.getValue().getViewModelStore();
        };
    }
}
