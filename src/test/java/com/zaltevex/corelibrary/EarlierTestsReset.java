/*
 * Robolectric calls this hook before each test's application is set up, and the hook hands over to
 * AppHost.forgetEarlierTests.
 */
package com.zaltevex.corelibrary;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Runs before each test sets up its app (Robolectric's plugin hook, registered in META-INF/services): the work that
 * an earlier test left running ends and is forgotten before it can reach the new app.
 */
public class EarlierTestsReset implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        try {
            AppHost.forgetEarlierTests();
        } catch (InterruptedException e) {
            // The hook cannot throw InterruptedException, so the interrupt flag is set again for
            // the caller to see.
            Thread.currentThread().interrupt();
        }
    }
}
