package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.ss.android.download.api.download.DownloadController;
import com.ss.android.download.api.download.DownloadEventConfig;
import com.ss.android.download.api.download.DownloadModel;
import com.ss.android.downloadad.api.download.AdDownloadController;
import com.ss.android.downloadad.api.download.AdDownloadEventConfig;
import com.ss.android.downloadad.api.download.AdDownloadModel;

import java.util.List;

import org.json.JSONObject;

/**
 * Holds an ad id with its model, event config and controller. Every accessor reads one of these
 * fields directly, so it throws if that field is null; check isInvalid() first.
 */
public class AdDownloadInfo implements com.ss.android.downloadad.api.a.a {
    public long adId;
    public DownloadModel downloadModel;
    public DownloadEventConfig eventConfig;
    public DownloadController controller;
    public com.ss.android.downloadad.api.a.b callback;

    /**
     * Leaves adId at 0 and all parts null, which isInvalid() reports as invalid.
     */
    public AdDownloadInfo() {
    }

    @Override
    public String a() {
        return downloadModel.getDownloadUrl();
    }

    @Override
    public long b() {
        return downloadModel.getId();
    }

    @Override
    public boolean c() {
        return downloadModel.isAd();
    }

    @Override
    public String d() {
        return downloadModel.getLogExtra();
    }

    @Override
    public String e() {
        return downloadModel.getPackageName();
    }

    @Override
    public String f() {
        // Returns null rather than throwing when the model has no deep link.
        if (downloadModel.getDeepLink() != null) {
            return downloadModel.getDeepLink().getOpenUrl();
        } else {
            return null;
        }
    }

    @Override
    public JSONObject g() {
        return downloadModel.getExtra();
    }

    @Override
    public int h() {
        // A controller download mode of 2 overrides the model's funnel type.
        if (controller.getDownloadMode() == 2) {
            return 2;
        }
        return downloadModel.getFunnelType();
    }

    @Override
    public String i() {
        return eventConfig.getRefer();
    }

    @Override
    public String j() {
        return eventConfig.getClickButtonTag();
    }

    @Override
    public JSONObject k() {
        return eventConfig.getParamsJson();
    }

    @Override
    public long l() {
        return downloadModel.getExtraValue();
    }

    @Override
    public boolean m() {
        return eventConfig.isEnableV3Event();
    }

    @Override
    public List<String> n() {
        return downloadModel.getClickTrackUrl();
    }

    @Override
    public Object o() {
        return eventConfig.getExtraEventObject();
    }

    @Override
    public JSONObject p() {
        return eventConfig.getExtraJson();
    }

    @Override
    public boolean q() {
        return controller.enableNewActivity();
    }

    @Override
    public JSONObject r() {
        return downloadModel.getDownloadSettings();
    }

    @Override
    public int s() {
        // Always 0; no field feeds this value.
        return 0;
    }

    @Override
    public int t() {
        return eventConfig.getDownloadScene();
    }

    @Override
    public DownloadModel u() {
        return downloadModel;
    }

    @Override
    public DownloadEventConfig v() {
        return eventConfig;
    }

    @Override
    public DownloadController w() {
        return controller;
    }

    /**
     * An id of 0 is rejected for every model. Negative ids are rejected only when the model is an
     * ad.
     */
    public boolean isInvalid() {
        return adId == 0 || downloadModel == null || eventConfig == null || controller == null
                || (downloadModel.isAd() && adId <= 0);
    }

    public boolean isAdDownloadValid() {
        if (isInvalid()) {
            return false;
        }
        // Ad models need all three ad-specific subtypes and a non-empty log extra. Non-ad models
        // need only an AdDownloadModel.
        if (downloadModel.isAd()) {
            return downloadModel instanceof AdDownloadModel
                    && !TextUtils.isEmpty(downloadModel.getLogExtra())
                    && eventConfig instanceof AdDownloadEventConfig
                    && controller instanceof AdDownloadController;
        }
        return downloadModel instanceof AdDownloadModel;
    }

    public AdDownloadInfo(long id, @NonNull DownloadModel downloadModel,
                         @NonNull DownloadEventConfig downloadEventConfig,
                         @NonNull DownloadController downloadController) {
        this.adId = id;
        this.downloadModel = downloadModel;
        this.eventConfig = downloadEventConfig;
        this.controller = downloadController;
    }
}
