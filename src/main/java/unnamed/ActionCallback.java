/*
 * Adapts the dispatcher callback to an ActionHost. Each incoming action string first resets the
 * host and is then processed, and any throwable goes to the error reporter.
 */
package unnamed;

public class ActionCallback implements ActionDispatcher.Callback {
    public final ActionHost host;

    public ActionCallback(ActionHost host) {
        this.host = host;
    }

    @Override
    public void handle(String actionData) {
        try {
            host.reset();
            host.processAction(actionData);
        } catch (Throwable th) {
            ServiceLocator.getInstance().getErrorReporter().report(th);
        }
    }
}
