package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Settings of the app build: names shown in the agreements, the channel, and the ad slot ids.
 * The host app fills the public fields; an empty slot id means that ad is not configured.
 */
public class AdManager2 {

    public static class AdConfig {
        public String appId = "";
        public String channel = "";
        public String version = "";
        public String redirectParam = "";
        public String splashCodeId = "";
        public String rewardVideoId = "";
        public String rewardVideoAppId = "";
        public String rewardVideoCodeId = "";
        public String rewardVideoPlatform = "";
        public String rewardCodeId = "";
        public String rewardVideoAdId = "";
        public String ttRewardVideoId = "";
        public String gdtRewardVideoId = "";
        public String wnRewardVideoId = "";
        public String fullScreenVideoCodeId = "";
        public String interstitialPosId = "";
        public String feedCodeId = "";
        public String gdtFeedPosId = "";

        public String getAppId() {
            return appId;
        }

        public String getChannel() {
            return channel;
        }

        public String getVersion() {
            return version;
        }

        public String getRedirectParam() {
            return redirectParam;
        }

        public String getSplashCodeId() {
            return splashCodeId;
        }

        public String getRewardVideoId() {
            return rewardVideoId;
        }

        public String getRewardVideoAppId() {
            return rewardVideoAppId;
        }

        public String getRewardVideoCodeId() {
            return rewardVideoCodeId;
        }

        public String getRewardVideoPlatform() {
            return rewardVideoPlatform;
        }

        public String getRewardCodeId() {
            return rewardCodeId;
        }

        public String getRewardVideoAdId() {
            return rewardVideoAdId;
        }

        public String getTtRewardVideoId() {
            return ttRewardVideoId;
        }

        public String getGdtRewardVideoId() {
            return gdtRewardVideoId;
        }

        public String getWnRewardVideoId() {
            return wnRewardVideoId;
        }

        public String getFullScreenVideoCodeId() {
            return fullScreenVideoCodeId;
        }

        public String getInterstitialPosId() {
            return interstitialPosId;
        }

        public String getFeedCodeId() {
            return feedCodeId;
        }

        public String getGdtFeedPosId() {
            return gdtFeedPosId;
        }
    }

    public static AdManager2 instance;

    public AdConfig config = new AdConfig();
    public String appName = "";
    public String companyName = "";
    public String companyShortName = "";
    public String agreementFooter = "";
    public int channel;
    public String channelId = "";
    public int appType;
    public int type;
    public Map<Integer, Integer> channelFlags = new HashMap<>();
    public Map<Integer, Integer> channelVideoMap = new HashMap<>();

    public static synchronized AdManager2 getInstance() {
        if (instance == null) {
            instance = new AdManager2();
        }
        return instance;
    }

    public AdConfig getConfig() {
        return config;
    }

    public AdConfig getAdConfig() {
        return config;
    }

    public AdConfig getAppConfig() {
        return config;
    }

    public String getAppName() {
        return appName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCompanyShortName() {
        return companyShortName;
    }

    public String getAgreementFooter() {
        return agreementFooter;
    }

    public int getChannel() {
        return channel;
    }

    public String getChannelId() {
        return channelId;
    }

    public int getAppType() {
        return appType;
    }

    public int getType() {
        return type;
    }

    public Map<Integer, Integer> getChannelFlags() {
        return channelFlags;
    }

    public Map<Integer, Integer> getChannelVideoMap() {
        return channelVideoMap;
    }
}
