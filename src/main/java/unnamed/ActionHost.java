/*
 * Contract with reset and processAction; what each does is left to implementers.
 */
package unnamed;

/**
 * Runs the actions an ActionCallback receives.
 */
public interface ActionHost {

    void reset();

    void processAction(String actionData);
}
