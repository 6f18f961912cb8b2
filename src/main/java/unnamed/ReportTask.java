/*
 * Holds three inputs fixed at construction; only target can be assigned afterwards.
 */
package unnamed;

/**
 * A report about a request: where it came from, what was sent, the bitmap it gave, and the
 * target that the Reporter is told.
 */
public class ReportTask {
    public final RequestSource source;
    public final RequestContext requestContext;
    public final BitmapProvider bitmapProvider;
    /**
     * Stays 0 until a caller sets it.
     */
    public int target;

    public ReportTask(RequestSource source, RequestContext requestContext, BitmapProvider bitmapProvider) {
        this.source = source;
        this.requestContext = requestContext;
        this.bitmapProvider = bitmapProvider;
    }
}
