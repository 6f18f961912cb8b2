/*
 * The field is public and mutable, so any user may replace it or clear it.
 */
package unnamed;

/**
 * Holds the Resumable that a ResumeRunnable resumes; null when there is nothing to resume.
 */
public class ResumableHost {
    public Resumable resumable;
}
