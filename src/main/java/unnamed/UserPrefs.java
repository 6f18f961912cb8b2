/*
 * Adds nothing to UserSession, so it behaves exactly like it.
 */
package unnamed;

public class UserPrefs extends UserSession {
}
