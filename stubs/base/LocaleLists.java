package base;

import android.os.LocaleList;

import java.util.Locale;

/** Thin stand-in for the locale-list helpers of a newer appcompat, over {@link LocaleList}. */
public final class LocaleLists {
    /** The framework's LocaleList needs no preparation; kept for the caller's call order. */
    public static void prepare() {
    }

    public static LocaleList create(Locale[] locales) {
        return new LocaleList(locales);
    }
}
