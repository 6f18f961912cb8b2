/*
 * Report task carrying a tag; report passes the task's target and that tag to the reporter from
 * the service locator.
 */
package unnamed;

public class ReportRequest extends ReportTask {

    public String tag = null;

    public ReportRequest(RequestSource source, RequestContext requestContext, BitmapProvider bitmapProvider, String tag) {
        super(source, requestContext, bitmapProvider);
        this.tag = tag;
    }

    public void report() {
        Reporter reporter = ServiceLocator.getInstance().getReporter();
        reporter.report(target, tag);
    }
}
