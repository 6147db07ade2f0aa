// Stand-in for the Logg logger: init takes the configuration MyApp gives it and logs through android.util.Log.
package me.logg;

import android.util.Log;

import me.logg.config.LoggConfiguration;

public final class Logg {
    private Logg() {
    }

    public static void init(LoggConfiguration config) {
        Log.i("Logg", "initialised, debug " + config.isDebug());
    }
}
