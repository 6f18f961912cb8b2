/*
 * Exposes a length and a movable position, plus a callback taking such an input.
 */
package unnamed;

public interface Seekable {
    long getLength();

    boolean trySkip(long position);

    long getPosition();

    void setPosition(long position);

    interface Consumer<T extends Seekable> {

        void accept(T data);

    }

}
