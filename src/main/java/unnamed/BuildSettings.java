/*
 * Keeps one shared settings object. load builds a fresh object from string resources and SdkConfig
 * manifest meta-data, and only then stores it as the static instance, so the replacement happens
 * all at once. getInstance returns that instance, or an object of empty strings, zeros and empty
 * maps if load has not run. Both methods are synchronized on the class. Because load replaces the
 * object rather than filling it, any reference taken before load keeps the old values.
 */
package unnamed;

import android.content.Context;

import com.zaltevex.corelibrary.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Settings of the app build: names shown in the agreements, the channel, and the ad slot ids.
 * load() fills them at the app's start from where the build keeps them; an empty slot id means
 * that ad is not configured.
 */
public class BuildSettings {

    /**
     * Plain holder of ad ids, one string per slot; each starts as an empty string, so none is null
     * even on an object that load never filled.
     */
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

    /**
     * Null until load or the first getInstance call assigns it.
     */
    public static BuildSettings instance;

    /**
     * getConfig, getAdConfig and getAppConfig all return this one object, so a change made through
     * any of them shows through the others.
     */
    public AdConfig config = new AdConfig();
    public String appName = "";
    public String companyName = "";
    public String companyShortName = "";
    public String agreementFooter = "";
    /**
     * Read as ints from meta-data; after load, type holds the same value as appType.
     */
    public int channel;
    public String channelId = "";
    public int appType;
    public int type;
    /**
     * load puts nothing here, so after load this map is empty.
     */
    public Map<Integer, Integer> channelFlags = new HashMap<>();
    public Map<Integer, Integer> channelVideoMap = new HashMap<>();

    /**
     * Reads this build's settings: the names from the string resources, the channel, type and ids
     * from the manifest meta-data (a missing entry reads as 0 or "").
     */
    public static synchronized BuildSettings load(Context context) {
        // All ints come from meta.metaData and all texts from meta.getString through text().
        SdkConfig meta = SdkConfig.fromContext(context);
        BuildSettings settings = new BuildSettings();
        settings.appName = context.getString(R.string.app_name);
        settings.companyName = context.getString(R.string.company_name);
        settings.companyShortName = context.getString(R.string.company_short_name);
        settings.agreementFooter = context.getString(R.string.agreement_footer);
        settings.channel = meta.metaData.getInt("APP_CHANNEL");
        settings.channelId = text(meta, "APP_CHANNEL_ID");
        settings.appType = meta.metaData.getInt("APP_TYPE");
        settings.type = settings.appType;
        AdConfig ads = settings.config;
        ads.appId = text(meta, "AD_APP_ID");
        // The ad channel is a separate entry from APP_CHANNEL and APP_CHANNEL_ID.
        ads.channel = text(meta, "AD_CHANNEL");
        ads.version = text(meta, "AD_VERSION");
        ads.redirectParam = text(meta, "AD_REDIRECT_PARAM");
        ads.splashCodeId = text(meta, "AD_SPLASH_CODE_ID");
        ads.rewardVideoId = text(meta, "AD_REWARD_VIDEO_ID");
        ads.rewardVideoAppId = text(meta, "AD_REWARD_VIDEO_APP_ID");
        ads.rewardVideoCodeId = text(meta, "AD_REWARD_VIDEO_CODE_ID");
        ads.rewardVideoPlatform = text(meta, "AD_REWARD_VIDEO_PLATFORM");
        ads.rewardCodeId = text(meta, "AD_REWARD_CODE_ID");
        ads.rewardVideoAdId = text(meta, "AD_REWARD_VIDEO_AD_ID");
        ads.ttRewardVideoId = text(meta, "AD_TT_REWARD_VIDEO_ID");
        ads.gdtRewardVideoId = text(meta, "AD_GDT_REWARD_VIDEO_ID");
        ads.wnRewardVideoId = text(meta, "AD_WN_REWARD_VIDEO_ID");
        ads.fullScreenVideoCodeId = text(meta, "AD_FULL_SCREEN_VIDEO_CODE_ID");
        ads.interstitialPosId = text(meta, "AD_INTERSTITIAL_POS_ID");
        ads.feedCodeId = text(meta, "AD_FEED_CODE_ID");
        ads.gdtFeedPosId = text(meta, "AD_GDT_FEED_POS_ID");
        // Content channels shown as a Yilan video feed, as "content channel:Yilan channel" pairs ("4:1001,6:1002").
        for (String pair : text(meta, "CHANNEL_VIDEO_MAP").split(",")) {
            // Pieces without exactly one colon are skipped, so "4:1001:9" or "7" adds nothing.
            String[] channels = pair.split(":");
            if (channels.length == 2) {
                // Spaces around numbers are trimmed, so " 4 : 1001" stores 4 to 1001, and a
                // repeated content channel keeps its last pair. A piece that is not a number
                // throws NumberFormatException out of load before instance is set, so the previous
                // instance stays.
                settings.channelVideoMap.put(Integer.parseInt(channels[0].trim()), Integer.parseInt(channels[1].trim()));
            }
        }
        // Published last, after every field is filled, so getInstance never hands out a
        // half-loaded object.
        instance = settings;
        return settings;
    }

    /**
     * Every text field of load goes through here, so none of them is null afterwards.
     */
    private static String text(SdkConfig meta, String name) {
        String value = meta.getString(name);
        return value != null ? value : "";
    }

    public static synchronized BuildSettings getInstance() {
        if (instance == null) {
            // This default object is kept until load replaces it; holders of it never see the
            // loaded values.
            instance = new BuildSettings();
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

    /**
     * Returns the live map rather than a copy, so callers that change it change the shared
     * settings.
     */
    public Map<Integer, Integer> getChannelFlags() {
        return channelFlags;
    }

    /**
     * Also the live map; its entries are exactly the pairs load parsed.
     */
    public Map<Integer, Integer> getChannelVideoMap() {
        return channelVideoMap;
    }
}
