package app.calculator.listeners;

/**
 * A lambda class that implements the K4.a_2 interface to lazily supply the
 * ViewModelStore of the owner held by a z4.c_2 lazy value.
 */
public final class ViewModelStoreSupplier extends L4.i_2 implements K4.a_2 {
    public final int kind;
    /** The lazy value wrapping the ViewModelStoreOwner, typically an Activity or Fragment. */
    public final z4.c_2 source;

    public ViewModelStoreSupplier(z4.c_2 source, int kind) {
        super(0);
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object c() {
        // Every kind takes the same path. The owner's store is read anew on each call, not cached
        // here.
        return switch (kind) {
            case 0 -> ((androidx.lifecycle.b0_2) source.getValue()).i();
            default -> ((androidx.lifecycle.b0_2) source.getValue()).i();
        };
    }
}
