package app.calculator.listeners;

/**
 * A lambda class that implements the K4.a_2 interface to provide
 * an activity's or fragment's creation extras.
 * <p>
 * The extras are taken from the owner held by the z4.c_2 lazy value when it
 * provides default creation extras; otherwise the empty extras are returned.
 */
public final class CreationExtrasSupplier extends L4.i_2 implements K4.a_2 {
    public final int kind;
    /** The lazy value wrapping the ViewModelStoreOwner. */
    public final z4.c_2 source;

    public CreationExtrasSupplier(z4.c_2 source, int kind) {
        super(0);
        this.kind = kind;
        this.source = source;
    }

    public final k0.b_2 getCreationExtras() {
        return switch (kind) {
            case 0 -> {
                Object value = source.getValue();
                // An owner that is not an androidx.lifecycle.h_2 has no extras of its own. It
                // falls back to k0.a_2.b instead of failing the cast.
                androidx.lifecycle.h_2 extensionOwner = value instanceof androidx.lifecycle.h_2 ? (androidx.lifecycle.h_2) value : null;
                yield extensionOwner != null ? extensionOwner.g() : k0.a_2.b;
            }
            default -> {
                Object value = source.getValue();
                androidx.lifecycle.h_2 extensionOwner = value instanceof androidx.lifecycle.h_2 ? (androidx.lifecycle.h_2) value : null;
                yield extensionOwner != null ? extensionOwner.g() : k0.a_2.b;
            }
        };
    }

    @Override
    public final Object c() {
        // Both branches are identical, so the value of kind never changes the result.
        return switch (kind) {
            case 0 -> getCreationExtras();
            default -> getCreationExtras();
        };
    }
}
