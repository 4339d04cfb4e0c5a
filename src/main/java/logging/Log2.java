package logging;

import timber.log.Timber;

/** The app's debug log, written through Timber. */
public final class Log2 {
    public static final Log2 INSTANCE = new Log2();

    private Log2() {
    }

    public void log(String message) {
        Timber.d(message);
    }
}
