/*
 * Extends Request with begin, pause, clear and checks for running, complete, failed, cleared and
 * equivalence.
 */
package unnamed;

import com.bumptech.glide.request.Request;

public interface Request2 extends Request {
   boolean isRunning();

   void begin();

   void clear();

   boolean isEquivalentTo(Request other);

   boolean isComplete();

   boolean isFailed();

   boolean isCleared();

   void pause();
}
