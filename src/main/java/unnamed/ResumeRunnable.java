/*
 * Resumes the host's current resumable, read when run rather than at construction, and does
 * nothing while it is null.
 */
package unnamed;

public class ResumeRunnable implements Runnable {
    public final ResumableHost host;

    public ResumeRunnable(final ResumableHost host) {
        this.host = host;
    }

    @Override
    public void run() {
        Resumable resumable = host.resumable;
        if(resumable!=null) {
            resumable.resume();
        }
    }
}
