package com.Telsalor.fox;

/** Feature switches; each is off unless turned on here. */
public final class FeatureFlags
{
    private static final boolean ENABLED = false;

    /**
     * Always false: ENABLED is a constant set to false.
     */
    public static boolean isEnabled() {
        return ENABLED;
    }
}
