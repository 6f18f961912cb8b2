/*
 * Checked exception with no message or state of its own.
 */
package unnamed;

public class ProcessingException extends Exception { }
