/*
 * Copies the status code into the task's lastStatusCode both when the reply code arrives and when
 * the request finishes, so the finish code replaces the earlier one. Body bytes are ignored.
 */
package unnamed;

import java.util.List;
import java.util.Map;

import anet.channel.RequestCb;
import anet.channel.bytes.ByteArray;
import anet.channel.statist.RequestStatistic;

/**
 * Keeps the status code of a DegradedRequestTask's reply.
 */
public class DegradedRequestCallback implements RequestCb {
    public final DegradedRequestTask task;

    public DegradedRequestCallback(DegradedRequestTask task) {
        this.task = task;
    }

    @Override
    public void onResponseCode(int code, Map<String, List<String>> headers) {
        task.lastStatusCode = code;
    }

    @Override
    public void onDataReceive(ByteArray data, boolean finished) {
    }

    @Override
    public void onFinish(int code, String msg, RequestStatistic statistic) {
        task.lastStatusCode = code;
    }
}
