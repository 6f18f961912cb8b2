/*
 * Gives every SourceEventListener callback an empty body, so a subclass overrides only the events
 * it needs and silently ignores all the others.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.io.IOException;

public abstract class BaseEventListener implements SourceEventListener {

    @Override
    public void onPeriodCreated(int i, PlaybackSource.PeriodId periodId) {
    }

    @Override
    public void onLoadStarted(int i, @Nullable PlaybackSource.PeriodId periodId, SourceEventListener.LoadInfo loadInfo,
            SourceEventListener.MediaData mediaData) {
    }

    @Override
    public void onLoadCompleted(int i, @Nullable PlaybackSource.PeriodId periodId, SourceEventListener.LoadInfo loadInfo,
            SourceEventListener.MediaData mediaData) {
    }

    @Override
    public void onLoadCanceled(int i, @Nullable PlaybackSource.PeriodId periodId, SourceEventListener.LoadInfo loadInfo,
            SourceEventListener.MediaData mediaData) {
    }

    @Override
    public void onUpstreamDiscarded(int i, @Nullable PlaybackSource.PeriodId periodId,
            SourceEventListener.MediaData mediaData) {
    }

    /**
     * The IOException and the wasCanceled flag are dropped here, so a failed load goes unnoticed
     * unless a subclass overrides this method.
     */
    @Override
    public void onLoadError(int i, @Nullable PlaybackSource.PeriodId periodId, SourceEventListener.LoadInfo loadInfo,
            SourceEventListener.MediaData mediaData, IOException error, boolean wasCanceled) {
    }

    @Override
    public void onDownstreamFormatChanged(int i, @Nullable PlaybackSource.PeriodId periodId,
            SourceEventListener.MediaData mediaData) {
    }

    @Override
    public void onPeriodReleased(int i, PlaybackSource.PeriodId periodId) {
    }

    @Override
    public void onReadingStarted(int i, PlaybackSource.PeriodId periodId) {
    }

}
