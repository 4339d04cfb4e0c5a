package app.calculator.listeners;

/**
 * A lambda class that implements the K4.a_2 interface to lazily supply a
 * ViewModel provider factory.
 * <p>
 * The factory of the owner held by the lazy value is used when it has one;
 * otherwise the factory of {@link #defaultFactory} is returned.
 */
public final class ViewModelFactorySupplier extends kotlin.jvm.internal.Lambda<androidx.lifecycle.ViewModelProvider.Factory> implements kotlin.jvm.functions.Function0<androidx.lifecycle.ViewModelProvider.Factory> {
    public final int kind;
    /** The source of the fallback factory. */
    public final androidx.fragment.app.Fragment defaultFactory;
    /** The lazy value wrapping the ViewModelStoreOwner. */
    public final kotlin.Lazy<?> owner;

    public ViewModelFactorySupplier(androidx.fragment.app.Fragment defaultFactory, kotlin.Lazy<?> owner, int kind) {
        super(0);
        this.kind = kind;
        this.defaultFactory = defaultFactory;
        this.owner = owner;
    }

    public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The two branches are identical, so kind does not affect which factory is returned.
        return switch (kind) {
            case 0: {
                Object value = owner.getValue();
                androidx.lifecycle.HasDefaultViewModelProviderFactory extensionOwner = value instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory ? (androidx.lifecycle.HasDefaultViewModelProviderFactory) value : null;
                // A null factory from a capable owner is treated like an owner without one, so the
                // fallback covers both cases.
                androidx.lifecycle.ViewModelProvider.Factory factory = extensionOwner != null ? extensionOwner.getDefaultViewModelProviderFactory() : null;
                if (factory != null) {
                    yield factory;
                }
                // The fallback is evaluated only when the owner gives no factory, and again on
                // every call.
                yield defaultFactory.getDefaultViewModelProviderFactory();
            }
            default: {
                Object value = owner.getValue();
                androidx.lifecycle.HasDefaultViewModelProviderFactory extensionOwner = value instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory ? (androidx.lifecycle.HasDefaultViewModelProviderFactory) value : null;
                androidx.lifecycle.ViewModelProvider.Factory factory = extensionOwner != null ? extensionOwner.getDefaultViewModelProviderFactory() : null;
                if (factory != null) {
                    yield factory;
                }
                yield defaultFactory.getDefaultViewModelProviderFactory();
            }
        };
    }

    @Override
    public final androidx.lifecycle.ViewModelProvider.Factory invoke() {
        return switch (kind) {
            case 0 -> getDefaultViewModelProviderFactory();
            default -> getDefaultViewModelProviderFactory();
        };
    }

}
