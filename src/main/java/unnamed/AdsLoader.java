package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import java.io.IOException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.ads.AdPlaybackState;
import com.google.android.exoplayer2.source.ads.AdsMediaSource;
import com.google.android.exoplayer2.upstream.DataSpec;

public interface AdsLoader {
    /**
     * Sets the ad types to load.
     *
     * @param adTypes The ad types to load.
     */
    void setAdTypes(int... adTypes);

    /**
     * Sets or clears the player that will play the ads.
     *
     * @param player The player instance.
     */
    void setPlayer(@Nullable Player player);

    /**
     * Releases the resources used by the ads loader.
     */
    void release();

    void stop();


    /** Listener for ad loader events. */
    interface AdEventListener {
        /**
         * Receives the AdPlaybackState once the ads have been prepared.
         */
        void onAdPrepared(AdPlaybackState adsInfo);

        /**
         * Reports an ad that failed to load and the DataSpec it was loaded from.
         */
        void onAdPlayed(AdsMediaSource.AdLoadException adsInfo, DataSpec dataSpec);


        void onAdCompleted();

        void onAdClicked();
    }

    /**
     * Provides views for ad playback.
     */
    interface AdViewProvider {
        ViewGroup getAdViewGroup();

        View[] getAdOverlayViews();
    }

    /**
     * adEventListener receives the ad events above, and adViewProvider supplies the container and
     * overlay views for playback.
     */
    void start(AdEventListener adEventListener, AdViewProvider adViewProvider);

    /**
     * Notifies the ads loader of an ad loading error.
     *
     * @param e         The ad loading error.
     */
    void handleError(int dataType, int id, IOException e);

}
