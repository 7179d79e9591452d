package app.util;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/** Resources in the app's chosen language rather than the device's. */
public final class ContextResources {

    private ContextResources() {}

    /** A context whose resources resolve in {@code languageCode}; the context itself when it is empty. */
    public static Context localizedContext(Context context, String languageCode) {
        if (languageCode == null || languageCode.isEmpty()) return context;
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(new Locale(languageCode));
        return context.createConfigurationContext(configuration);
    }
}
