/*
 * An action with no arguments and no result; implementers decide what resuming does.
 */
package unnamed;

/**
 * Something that ResumeRunnable resumes.
 */
public interface Resumable {
    void resume();
}
