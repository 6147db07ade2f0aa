/* Stand-in for the native image processor library that MainActivity loads: empty, so the host JVM has a library to load. */
