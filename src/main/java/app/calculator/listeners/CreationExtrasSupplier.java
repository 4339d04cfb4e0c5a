package app.calculator.listeners;

/**
 * A lambda class that implements the K4.a_2 interface to provide
 * an activity's or fragment's creation extras.
 * <p>
 * The extras are taken from the owner held by the z4.c_2 lazy value when it
 * provides default creation extras; otherwise the empty extras are returned.
 */
public final class CreationExtrasSupplier extends kotlin.jvm.internal.Lambda<androidx.lifecycle.viewmodel.CreationExtras> implements kotlin.jvm.functions.Function0<androidx.lifecycle.viewmodel.CreationExtras> {
    public final int kind;
    /** The lazy value wrapping the ViewModelStoreOwner. */
    public final kotlin.Lazy<?> source;

    public CreationExtrasSupplier(kotlin.Lazy<?> source, int kind) {
        super(0);
        this.kind = kind;
        this.source = source;
    }

    public final androidx.lifecycle.viewmodel.CreationExtras getCreationExtras() {
        return switch (kind) {
            case 0 -> {
                Object value = source.getValue();
                // An owner that is not an androidx.lifecycle.h_2 has no extras of its own. It
                // falls back to k0.a_2.b instead of failing the cast.
                androidx.lifecycle.HasDefaultViewModelProviderFactory extensionOwner = value instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory ? (androidx.lifecycle.HasDefaultViewModelProviderFactory) value : null;
                yield extensionOwner != null ? extensionOwner.getDefaultViewModelCreationExtras() : androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE;
            }
            default -> {
                Object value = source.getValue();
                androidx.lifecycle.HasDefaultViewModelProviderFactory extensionOwner = value instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory ? (androidx.lifecycle.HasDefaultViewModelProviderFactory) value : null;
                yield extensionOwner != null ? extensionOwner.getDefaultViewModelCreationExtras() : androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE;
            }
        };
    }

    @Override
    public final androidx.lifecycle.viewmodel.CreationExtras invoke() {
        // Both branches are identical, so the value of kind never changes the result.
        return switch (kind) {
            case 0 -> getCreationExtras();
            default -> getCreationExtras();
        };
    }
}
