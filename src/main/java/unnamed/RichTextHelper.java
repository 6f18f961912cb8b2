/*
 * Converts between an HTML string and rich-text widgets. splitHtmlSegments cuts the HTML into
 * plain-text runs and whole img or video elements. fillEditor and fillView walk those segments,
 * pull URLs out with extractSrc and extractPoster, and append text, image or video entries at the
 * widget's last index. getEditData goes the other way and writes the editor's items as span, video
 * and img markup, which those extractors can read back. filterSegments separates image URLs from
 * the other segments, and highlightMatches colours regex matches in plain text.
 */
package unnamed;

import android.graphics.Color;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.zaltevex.corelibrary.ui.richtext.RichTextEditor;
import com.zaltevex.corelibrary.ui.richtext.RichTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RichTextHelper {

    // 用来拆分html标签与普通文本的字符串
    private static final String REGEX = "<img.*?src=\\\"(.*?)\\\".*?>|<video.*?src=\\\"(.*?)\\\".*?</video>";
    // 表示拆分得到的子串的类型：图片、视频
    public static final int IMG_TYPE = 49;
    /**
     * These constants are only compared with the type argument of extractSrc; any value other than
     * IMG_TYPE takes the video branch.
     */
    public static final int VIDEO_TYPE = 50;

    public static final String EDIT_TEXT_CONTENT_KEY = "editTextContent";

    /**
     * Returns text runs and tag segments in source order. The tag pattern needs a double-quoted
     * src and does not cross line breaks. Text between two matches is added only when it is
     * non-empty, so adjacent tags produce no empty segment. For example, "a<img src=\"x\">b" gives
     * ["a", "<img src=\"x\">", "b"], and an empty string gives an empty list.
     */
    public static List<String> splitHtmlSegments(String html) {
        List<String> ret = new ArrayList<>();

        Pattern p = Pattern.compile(REGEX);
        Matcher m = p.matcher(html);

        int lastStart = 0;
        while (m.find()) {
            if (m.start() > lastStart) {
                ret.add(html.substring(lastStart, m.start()));
            }

            ret.add(html.substring(m.start(), m.end()));

            lastStart = m.end();
        }

        // 添加剩余部分的文字
        if (lastStart != html.length()) {
            // Keeps any text after the last tag, or the whole input when nothing matched.
            ret.add(html.substring(lastStart, html.length()));
        }

        return ret;
    }

    /**
     * 取出标签中最后一个src属性的值
     *
     * @param imgOrVideoStr img标签或者video标签代码
     * @param type          表示图片还是视频标签代码 img： 49， video：50
     */
    public static String extractSrc(String imgOrVideoStr, int type) {
        // ret stays null when no tag or src attribute is found. The loop overwrites ret on each
        // match, so the last src found wins: "<img src='a'><img src='b'>" returns "b".
        String ret = null;

        if (type == IMG_TYPE) {
            // Tag names match only in lower case or all capitals. Group 2 holds the attribute text
            // up to the first closing form, and the src value may sit in single or double quotes
            // and is taken from group 3.
            String imgReg = "<(img|IMG)(.*?)(/>|></img>|>)";
            String srcRegex = "(src|SRC)=(\"|')(.*?)(\"|')";

            Pattern imgPattern = Pattern.compile(imgReg);
            Matcher imgMatcher = imgPattern.matcher(imgOrVideoStr);
            boolean result = imgMatcher.find();
            if (result) {
                while (result) {
                    String propertyStr = imgMatcher.group(2);
                    Pattern srcPattern = Pattern.compile(srcRegex);
                    Matcher srcMatcher = srcPattern.matcher(propertyStr);
                    if (srcMatcher.find()) {
                        ret = srcMatcher.group(3);
                    }

                    result = imgMatcher.find();
                }
            }
        } else {
            // 视频的正则与图片不同
            String videoRegex = "<(source|SOURCE)(.*?)(/>|></source>|>)";
            // For video the src comes from the source child tag, not from the video tag, so a
            // video element with no source child yields null.
            String srcRegex = "(src|SRC)=(\"|')(.*?)(\"|')";

            Pattern imgPattern = Pattern.compile(videoRegex);
            Matcher imgMatcher = imgPattern.matcher(imgOrVideoStr);
            boolean result = imgMatcher.find();
            if (result) {
                while (result) {
                    String propertyStr = imgMatcher.group(2);
                    if (propertyStr != null) {
                        Pattern srcPattern = Pattern.compile(srcRegex);
                        Matcher srcMatcher = srcPattern.matcher(propertyStr);
                        if (srcMatcher.find()) {
                            ret = srcMatcher.group(3);
                        }
                    }

                    result = imgMatcher.find();
                }
            }
        }
        return ret;
    }

    /**
     * Each text item is HTML-escaped before its line breaks are replaced, so the inserted br tags
     * are not escaped themselves. Carriage return and line feed each become br, so "a\r\nb" gives
     * two br tags. The escaped text is assigned back to the item. Items are checked as text first,
     * then video, then image, and an item with none of these adds nothing.
     */
    public static String getEditData(RichTextEditor editText) {
        List<RichTextEditor.EditData> dataList = editText.buildEditData();
        StringBuffer content = new StringBuffer();
        for (RichTextEditor.EditData itemData : dataList) {
            if (itemData.text != null) {
                itemData.text = TextUtils.htmlEncode(itemData.text);
                // 避免换行丢失\r
                itemData.text = itemData.text.replace(String.valueOf('\r'), "<br>");
                itemData.text = itemData.text.replace(String.valueOf('\n'), "<br>");
                content.append("<span>").append(itemData.text).append("</span>");
            } else if (itemData.videoPath != null) {
                // The item's imagePath becomes the poster attribute and videoPath goes into a
                // source child, which are the places extractPoster and the video branch of
                // extractSrc read from.
                content.append("<video controls=\"controls\" autoplay=\"autoplay\" width=\"100%\" height=\"auto\" poster=\"")
                        .append(itemData.imagePath).append("\">").append("<source src=\"").append(itemData.videoPath).append("\" type=\"video/mp4\"/>")
                        .append("</video>");
            } else if (itemData.imagePath != null) {
                content.append("<img src=\"").append(itemData.imagePath).append("\"/>");
            }

        }
        LogUtils.logTagged("getEditData: ", content.toString());
        return content.toString();
    }

    /**
     * 拆分html，needImage为true时返回图片链接地址，否则返回其余的片段
     */
    public static java.util.ArrayList<String> filterSegments(String html, boolean needImage) {
        java.util.ArrayList<String> imgs = new java.util.ArrayList<>();
        java.util.ArrayList<String> texts = new ArrayList<>();

        List<String> list = splitHtmlSegments(html);
        for (int i = 0; i < list.size(); i++) {
            String segment = list.get(i);

            // Only segments that contain both "<img" and "src=" count as images; video elements
            // and text both go to texts. Both lists are built on every call, and needImage chooses
            // which one is returned.
            if (segment.contains("<img") && segment.contains("src=")) {
                String imgUrl = extractSrc(segment, IMG_TYPE);
                imgs.add(imgUrl);
            } else {
                texts.add(segment);
            }
        }
        if (needImage) {
            return imgs;
        } else {
            return texts;
        }
    }

    /**
     * 得到视频标签的poster地址
     */
    public static String extractPoster(String imgOrVideoStr) {
        // Runs the same scan as the video branch of extractSrc, but over the video tag's own
        // attributes. The tag name must be "video" or "Video", the last poster value found wins,
        // and the result is null when there is none.
        String ret = null;
        // 视频的正则与图片不同
        String videoRegex = "<(video|Video)(.*?)(/>|></video>|>)";
        String posterRegex = "(poster|POSTER)=(\"|')(.*?)(\"|')";

        Pattern imgPattern = Pattern.compile(videoRegex);
        Matcher imgMatcher = imgPattern.matcher(imgOrVideoStr);
        boolean result = imgMatcher.find();
        if (result) {
            while (result) {
                String propertyStr = imgMatcher.group(2);
                if (propertyStr != null) {
                    Pattern posterPattern = Pattern.compile(posterRegex);
                    Matcher posterMatcher = posterPattern.matcher(propertyStr);
                    if (posterMatcher.find()) {
                        ret = posterMatcher.group(3);
                    }
                }

                result = imgMatcher.find();
            }
        }

        return ret;
    }

    /**
     * 搜索特定字符串，并着色
     */
    public static SpannableStringBuilder highlightMatches(String str, String regex) {
        // regex is a regular expression, not a literal string. Every match is coloured, and a
        // zero-length match adds no span.
        SpannableStringBuilder sb = new SpannableStringBuilder(str);
        // regex is compiled on each call, and an invalid pattern throws PatternSyntaxException.
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(str);
        while (matcher.find()) {
            if (matcher.start() == matcher.end()) {
                continue;
            }
            // Every span uses the same fixed colour. SPAN_EXCLUSIVE_EXCLUSIVE means text inserted
            // at either edge of a match does not take the colour.
            sb.setSpan(new ForegroundColorSpan(Color.parseColor("#EE5C42")), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return sb;
    }

    /**
     * 将html字符串进行拆分解析，生成文字、图片和视频并显示在编辑器中
     *
     * @param html 带有html标签的内容
     */
    public static void fillEditor(String html, RichTextEditor rtEditor) {
        // The layout is cleared first, so the editor shows only the content of this html
        // afterwards.
        rtEditor.clearAllLayout();

        List<String> segments = splitHtmlSegments(html);
        for (int i = 0; i < segments.size(); i++) {
            String segment = segments.get(i);

            // Segments are classified by substring, in this order: "<img", then "<source", and
            // anything else is treated as text and parsed with Html.fromHtml.
            if (segment.contains("<img")) {
                // 说明是图片标签
                String imgPath = extractSrc(segment, IMG_TYPE);
                rtEditor.addImageViewAtIndex(rtEditor.getLastIndex(), imgPath, false);

                // An empty text field follows a media item when that item is the last segment or
                // the next segment is also media, so there is always somewhere to type after it.
                // When text follows, that text segment supplies the field. For example, [img, img]
                // gives image, empty field, image, empty field.
                int nextIndex = i + 1;
                if (nextIndex < segments.size()) {
                    if (segments.get(i + 1).contains("<img") || segments.get(i + 1).contains("<source")) {
                        rtEditor.addEditTextAtIndex(rtEditor.getLastIndex(), "");
                    }
                } else {
                    rtEditor.addEditTextAtIndex(rtEditor.getLastIndex(), "");
                }

            } else if (segment.contains("<source")) {
                // 说明是video标签
                String videoUrl = extractSrc(segment, VIDEO_TYPE);
                // The URL comes from the source child and the poster from the video tag; both lie
                // in this one segment because the split keeps the whole video element together.
                String videoPosterUrl = extractPoster(segment);
                rtEditor.addVideoViewAtIndex(rtEditor.getLastIndex(), videoUrl, "", videoPosterUrl, false);


                int nextIndex = i + 1;
                if (nextIndex < segments.size()) {
                    if (segments.get(i + 1).contains("<img") || segments.get(i + 1).contains("<source")) {
                        rtEditor.addEditTextAtIndex(rtEditor.getLastIndex(), "");
                    }
                } else {
                    rtEditor.addEditTextAtIndex(rtEditor.getLastIndex(), "");
                }
            } else {
                // 显示文字信息
                rtEditor.addEditTextAtIndex(rtEditor.getLastIndex(), Html.fromHtml(segment));
            }
        }
    }

    public static void fillView(String html, RichTextView rtView) {
        rtView.clearAll();

        List<String> segments = splitHtmlSegments(html);
        for (int i = 0; i < segments.size(); i++) {
            String segment = segments.get(i);

            if (segment.contains("<img")) {
                // 说明是图片标签
                String imgPath = extractSrc(segment, IMG_TYPE);
                rtView.measure(0, 0);
                rtView.addImage(rtView.getLastIndex(), imgPath);

            } else if (segment.contains("<video")) {
                // 说明是video标签
                String videoUrl = extractSrc(segment, VIDEO_TYPE);
                String videoPosterUrl = extractPoster(segment);
                rtView.measure(0, 0);
                rtView.addVideo(rtView.getLastIndex(), videoUrl, "", videoPosterUrl);
            } else {
                // 显示文字信息
                rtView.addText(rtView.getLastIndex(), Html.fromHtml(segment));
            }
        }
    }
}
