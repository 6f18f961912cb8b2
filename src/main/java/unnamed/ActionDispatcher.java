/*
 * Holds only the Callback interface; nothing here dispatches on its own.
 */
package unnamed;

/**
 * Hands action data to a callback.
 */
public class ActionDispatcher {

    public interface Callback {
        void handle(String actionData);
    }
}
