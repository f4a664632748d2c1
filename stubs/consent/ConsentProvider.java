package consent;

import android.content.Context;

/** Stand-in for the consent SDK's entry point (no network): configStore.current() is the consent information. */
public final class ConsentProvider {
    public final Store configStore;

    private ConsentProvider(Context context) {
        configStore = new Store(new ConsentConfig(context.getApplicationContext()));
    }

    public static ConsentProvider from(Context context) {
        return new ConsentProvider(context);
    }

    public static final class Store {
        private final ConsentConfig config;

        Store(ConsentConfig config) {
            this.config = config;
        }

        public final Object current() {
            return config;
        }
    }
}
