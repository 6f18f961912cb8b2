/*
 * Logging contract with four levels; warning and error also carry a throwable.
 */
package unnamed;

public interface Logger {
   void info(String message);

   void warning(String message, Throwable throwable);

   void debug(String message);

   void error(String message, Throwable throwable);
}
