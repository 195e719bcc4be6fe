package com.priretra.mmwc;

import org.junit.runners.BlockJUnit4ClassRunner;
import org.junit.runners.model.InitializationError;

import standin.host.Launcher;

/**
 * Runs a test class inside the stand-in host: the host boots once per JVM (Mixin, the mod jar,
 * its config and setup events) and the test class is loaded through its transforming class
 * loader, so it sees the same game, Forge and mod classes as the mod does.
 */
public class HostRunner extends BlockJUnit4ClassRunner {
    public HostRunner(Class<?> testClass) throws InitializationError {
        super(inHost(testClass));
    }

    private static Class<?> inHost(Class<?> testClass) throws InitializationError {
        try {
            return Class.forName(testClass.getName(), true, Launcher.boot());
        } catch (ClassNotFoundException e) {
            throw new InitializationError(e);
        }
    }
}
