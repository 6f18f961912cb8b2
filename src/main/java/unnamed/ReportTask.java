package unnamed;

/**
 * Base of reports about a loaded request; target is what is reported.
 */
public class ReportTask {
    public final RequestSource source;
    public final RequestContext requestContext;
    public final BitmapProvider bitmapProvider;
    public Object target;

    public ReportTask(RequestSource source, RequestContext requestContext, BitmapProvider bitmapProvider) {
        this.source = source;
        this.requestContext = requestContext;
        this.bitmapProvider = bitmapProvider;
    }
}
