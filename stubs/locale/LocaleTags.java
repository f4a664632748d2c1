package locale;

import android.os.LocaleList;

/** Thin stand-in for a newer appcompat's LocaleListCompat.forLanguageTags, over {@link LocaleList}. */
public final class LocaleTags {
    public static LocaleList parse(String tags) {
        return LocaleList.forLanguageTags(tags);
    }
}
