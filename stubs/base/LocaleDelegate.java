package base;

import android.os.LocaleList;

/**
 * Stand-in for the app-locale setter of a newer appcompat (1.3.1 has none): below API 33 the
 * locales become the process default, which activities created afterwards use.
 */
public final class LocaleDelegate {
    public static void applyLocales(LocaleList locales) {
        LocaleList.setDefault(locales);
    }
}
