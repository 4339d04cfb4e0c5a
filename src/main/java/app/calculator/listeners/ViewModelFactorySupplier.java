package app.calculator.listeners;

/**
 * A lambda class that implements the K4.a_2 interface to lazily supply a
 * ViewModel provider factory.
 * <p>
 * The factory of the owner held by the lazy value is used when it has one;
 * otherwise the factory of {@link #defaultFactory} is returned.
 */
public final class ViewModelFactorySupplier extends L4.i_2 implements K4.a_2 {
    public final int kind;
    /** The source of the fallback factory. */
    public final g0.D_2 defaultFactory;
    /** The lazy value wrapping the ViewModelStoreOwner. */
    public final z4.c_2 owner;

    public ViewModelFactorySupplier(g0.D_2 defaultFactory, z4.c_2 owner, int kind) {
        super(0);
        this.kind = kind;
        this.defaultFactory = defaultFactory;
        this.owner = owner;
    }

    public final androidx.lifecycle.W_2 getDefaultViewModelProviderFactory() {
        // The two branches are identical, so kind does not affect which factory is returned.
        return switch (kind) {
            case 0: {
                Object value = owner.getValue();
                androidx.lifecycle.h_2 extensionOwner = value instanceof androidx.lifecycle.h_2 ? (androidx.lifecycle.h_2) value : null;
                // A null factory from a capable owner is treated like an owner without one, so the
                // fallback covers both cases.
                androidx.lifecycle.W_2 factory = extensionOwner != null ? extensionOwner.f() : null;
                if (factory != null) {
                    yield factory;
                }
                // The fallback is evaluated only when the owner gives no factory, and again on
                // every call.
                yield defaultFactory.f();
            }
            default: {
                Object value = owner.getValue();
                androidx.lifecycle.h_2 extensionOwner = value instanceof androidx.lifecycle.h_2 ? (androidx.lifecycle.h_2) value : null;
                androidx.lifecycle.W_2 factory = extensionOwner != null ? extensionOwner.f() : null;
                if (factory != null) {
                    yield factory;
                }
                yield defaultFactory.f();
            }
        };
    }

    @Override
    public final Object c() {
        return switch (kind) {
            case 0 -> getDefaultViewModelProviderFactory();
            default -> getDefaultViewModelProviderFactory();
        };
    }

}
