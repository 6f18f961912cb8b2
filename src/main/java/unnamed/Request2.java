package unnamed;

/**
 * A load request's lifecycle: begin, pause and clear, plus status queries.
 */
public interface Request2 {
   boolean isRunning();

   void begin();

   void clear();

   boolean isEquivalentTo(Request2 other);

   boolean isComplete();

   boolean isFailed();

   boolean isCleared();

   void pause();
}
