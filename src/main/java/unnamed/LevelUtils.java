/*
 * Maps user levels 1 to 12 onto names, text colours and medal image URIs. All lookups index with
 * lv - 1, so a level outside 1..12 throws ArrayIndexOutOfBoundsException. Medal URIs are built
 * lazily once and kept in the static medalUrls.
 */
package unnamed;

import com.zaltevex.corelibrary.R;

import java.util.ArrayList;
import java.util.List;

/**
 * User levels: names, text colours and medal images, indexed from level 1.
 */
public class LevelUtils {

    public static final String[] LEVEL_NAMES = {"新手", "学徒", "见习", "进阶", "熟练", "精英", "专家", "大师", "宗师", "传奇", "史诗", "神话"};

    /**
     * Text colours by tier, from the lowest levels to the highest.
     */
    public static final int[] LEVEL_COLORS = {R.color.gray_99, R.color.color_3ab1ff, R.color.color_d091ff, R.color.main_color_f2c31b, R.color.color_ff5b5b};

    public static MedalUrls medalUrls;

    public static int getCurrentLevel() {
        return UserSession.getLevel(ResourceUtils.getContext());
    }

    public static int getLevelCount() {
        return LEVEL_NAMES.length;
    }

    public static int getMaxLevel() {
        return LEVEL_NAMES.length;
    }

    public static String getLevelName(int lv) {
        return LEVEL_NAMES[lv - 1];
    }

    public static int getLevelTextColor(int lv) {
        // Integer scaling maps 12 levels onto 5 colours: (lv-1)*5/12 gives tier 0 for 1-3, 1 for
        // 4-5, 2 for 6-8, 3 for 9-10 and 4 for 11-12.
        return ResourceUtils.getColor(LEVEL_COLORS[(lv - 1) * LEVEL_COLORS.length / LEVEL_NAMES.length]);
    }

    public static String getLevelIcon(int lv) {
        return getMedalUrls().getCommon().get(lv - 1);
    }

    public static MedalUrls getMedalUrls() {
        // Built on first use. Each list gets one entry per level, all the same local drawable URI:
        // the medal for common and star, the gray point for gray.
        if (medalUrls == null) {
            medalUrls = new MedalUrls();
            String medal = ShareUtils.getResourceUri(ResourceUtils.getContext(), R.drawable.icon_my_medal).toString();
            String gray = ShareUtils.getResourceUri(ResourceUtils.getContext(), R.drawable.level_point_gray).toString();
            for (int i = 0; i < LEVEL_NAMES.length; i++) {
                medalUrls.common.add(medal);
                medalUrls.star.add(medal);
                medalUrls.gray.add(gray);
            }
        }
        return medalUrls;
    }

    /**
     * Medal image of each level: reached, animated star, not reached.
     */
    public static class MedalUrls {
        public List<String> common = new ArrayList<>();
        public List<String> star = new ArrayList<>();
        public List<String> gray = new ArrayList<>();

        public List<String> getCommon() {
            return common;
        }

        public List<String> getStar() {
            return star;
        }

        public List<String> getGray() {
            return gray;
        }
    }
}
