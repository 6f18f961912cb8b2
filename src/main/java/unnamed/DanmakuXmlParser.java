/*
 * Turns an XML comment file into a Danmakus collection by streaming it through a SAX handler.
 * parse casts the source to AndroidFileSource, turns off external entities where the driver
 * allows, and lets DanmakuXmlHandler build the list. startElement splits one attribute value on
 * commas into time, type, size and colour, and creates an item through the config's factory.
 * characters gathers the element text and, for type 7 items, decodes a JSON parameter array into
 * position, alpha, rotation, motion and path. endElement then adds the finished item under the
 * document lock. Each getXConfig helper returns the same config, and scaleX and scaleY come from
 * setDisplaySize, so that call must precede parse or type 7 scales stay 0.
 */
package unnamed;

import android.text.SpannableString;
import android.text.TextUtils;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.bean.content.ContentDanmakuUserBean;

import java.io.IOException;
import java.util.Locale;

import master.flame.danmaku.danmaku.model.AlphaValue;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.Duration;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.IDisplayer;
import master.flame.danmaku.danmaku.model.SpecialDanmaku;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.danmaku.parser.android.AndroidFileSource;
import master.flame.danmaku.danmaku.util.DanmakuUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;
import org.xml.sax.helpers.XMLReaderFactory;

public class DanmakuXmlParser extends BaseDanmakuParser {

    static {
        System.setProperty("org.xml.sax.driver", "");
    }


    @Override
    public BaseDanmakuParser setDisplaySize(IDisplayer disp) {
        super.setDisplaySize(disp);

        // Divides the display size by 682 and 438, the same constants characters uses to expand
        // fractional coordinates; a 1364-pixel-wide display gives scaleX 2.0.
        scaleX = displayWidth / 682.0f;
        scaleY = displayHeight / 438.0f;
        return this;
    }


    @Override
    public IDanmakus parse() {
        // With no source, nothing is parsed and null is returned; SAX and IO errors are logged and
        // also yield null, so callers must handle a null result.
        if (source != null) {
            XMLReader xmlReader;
            // The cast assumes the loaded source is an AndroidFileSource; any other type throws
            // ClassCastException, which is not caught here.
            AndroidFileSource dataSource = (AndroidFileSource) source;

            try {
                xmlReader = XMLReaderFactory.createXMLReader();
                try {
                    // Turning these features off keeps the parser from pulling entity content from
                    // outside the input; a driver that rejects them still parses.
                    xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
                    xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                } catch (SAXException e) {
                    // the driver does not support these features
                }
                DanmakuXmlHandler contentHandler = new DanmakuXmlHandler();
                xmlReader.setContentHandler(contentHandler);
                xmlReader.parse(new InputSource(dataSource.getInput()));
                // startDocument creates the document, so it is non-null whenever parse completes
                // normally.
                Danmakus document = contentHandler.getDocument();
                return document;
            } catch (SAXException e) {
                LogUtils.log(e.getMessage());
            } catch (IOException e) {
                LogUtils.log(e.getMessage());
            }
        }
        return null;
    }


    private DanmakuContext getDanmakuConfig() {
        return config;
    }

    private DanmakuContext getDrawConfig() {
        return config;
    }

    private DanmakuContext getScrollConfig() {
        return config;
    }

    private DanmakuContext getLiveConfig() {
        return config;
    }

    private DanmakuContext getStaticConfig() {
        return config;
    }

    private DanmakuContext getOutlineConfig() {
        return config;
    }

    private DanmakuContext getRetainConfig() {
        return config;
    }

    private float getBaseScale() {
        return displayDensity;
    }

    /**
     * Returns the parser's timer, which endElement sets as each added item's clock.
     */
    private DanmakuTimer getDefaultFont() {
        return clock;
    }

    private float parseFloatOrZero(String str) {
        // Unparseable text yields 0; "1.5s" gives 0.
        float out = 0;
        try {
            out = Float.parseFloat(str);
        } catch (NumberFormatException e) {
            // ignore
        }
        return out;
    }

    private int parseIntOrZero(String str) {
        // A null or non-numeric string yields 0, as does one with a decimal point: "3.0" gives 0.
        int out = 0;
        try {
            out = Integer.parseInt(str);
        } catch (NumberFormatException e) {
            // ignore
        }
        return out;
    }

    private long parseLongOrZero(String str) {
        // A null or non-numeric string yields 0.
        long out = 0;
        try {
            out = Long.parseLong(str);
        } catch (NumberFormatException e) {
            // ignore
        }
        return out;
    }

    public float scaleX;
    public float scaleY;

    private boolean hasDecimalPoint(String str) {
        // Separates fractional coordinates, which characters multiplies by 682 or 438, from
        // absolute ones; "0.5" counts, "5" does not.
        return str != null && str.contains(".");
    }

    /**
     * Serves one parse: currentItem is the item whose text is being read, index numbers items in
     * the order their text first arrives, and ended is set at document end.
     */
    public class DanmakuXmlHandler extends DefaultHandler {
        public static final String TRUE_VALUE = "true";
        public Danmakus document;
        public BaseDanmaku currentItem = null;
        public boolean ended = false;
        public int index = 0;
        /** The current item's text so far, as SAX may deliver one element's text in several chunks. */
        public final StringBuilder itemText = new StringBuilder();

        public Danmakus getDocument() {
            return document;
        }

        @Override
        public void startDocument() throws SAXException {
            // A fresh list is made for each document, so a reused handler drops earlier items.
            document = new Danmakus(0, false, getLiveConfig().getListMode());
        }

        @Override
        public void endDocument() throws SAXException {
            ended = true;
        }

        @Override
        public void startElement(String uri, String localName, String qName, Attributes attributes)
                throws SAXException {
            // Without namespace processing SAX can leave localName empty, so the qualified name is
            // used instead.
            if (localName.length() == 0) localName = qName;
            String tag = localName.toLowerCase(Locale.getDefault()).trim();
            if (tag.equals("")) {
                String pString = attributes.getValue("");
                String[] values = pString.split(",");
                if (values.length > 0) {
                    // Seconds become milliseconds: "12.5" gives 12500.
                    long time = (long) (parseFloatOf(values[0]) * 1000);
                    int type = parseIntOf(values[1]);
                    float textSize = parseFloatOf(values[2]);
                    // The decimal colour is forced opaque: "16777215" gives 0xFFFFFFFF.
                    int color = (int) ((0xFF000000 | parseLongOf(values[3])) & 0xFFFFFFFF);
                    // The factory may return null for a type it does not support; currentItem is
                    // then null and that element's text is ignored.
                    BaseDanmaku item = getOutlineConfig().factory
                            .create(type, getStaticConfig());
                    currentItem = item;
                    // Clearing the buffer keeps text from the previous item out of this one.
                    itemText.setLength(0);
                    if (item != null) {
                        item.setTime(time);
                        // Size is scaled by display density minus 0.6: size 25 at density 2.0
                        // becomes 35.
                        item.textSize = textSize * (getBaseScale() - 0.6f);
                        item.textColor = color;
                        item.shadowColor = ResourceUtils.getColor(R.color.black_33);
                        item.padding = ResourceUtils.getResources().getDimension(R.dimen.x17);
                        ContentDanmakuUserBean userBean = new ContentDanmakuUserBean();
                        String userId = attributes.getValue("");
                        // Missing or empty values become empty strings, so the tag bean never
                        // holds a null user id or avatar.
                        if (userId != null && userId.length() > 0) {
                            userBean.setUserId(userId);
                        } else {
                            userBean.setUserId("");
                        }
                        String avatar = attributes.getValue("");
                        if (avatar != null && avatar.length() > 0) {
                            userBean.setAvatar(avatar);
                        } else {
                            userBean.setAvatar("");
                        }
                        item.tag = userBean;
                    }
                }
            }
        }

        @Override
        public void characters(char[] ch, int start, int length) {
            // SAX may call this several times per element, so the whole buffer is unescaped and
            // refilled on each call; the index is assigned only on the first chunk.
            if (currentItem != null) {
                if (itemText.length() == 0) {
                    currentItem.index = index++;
                }
                itemText.append(ch, start, length);
                String text = unescapeXml(itemText.toString());
                DanmakuUtils.fillText(currentItem, text);
                String comment = String.valueOf(currentItem.text).trim();
                // type 7 items carry their parameters as a JSON array
                if (currentItem.getType() == 7 && comment.startsWith("[")
                        && comment.endsWith("]")) {
                    String[] textArr = null;
                    try {
                        JSONArray jsonArray = new JSONArray(comment);
                        textArr = new String[jsonArray.length()];
                        for (int i = 0; i < textArr.length; i++) {
                            try {
                                textArr[i] = jsonArray.getString(i);
                            } catch (JSONException e) {
                                LogUtils.log(e.getMessage());
                                break;
                            }
                        }
                    } catch (JSONException e) {
                        LogUtils.log(e.getMessage());
                    }
                    // Fewer than five fields, or empty text in field 4, drops the item:
                    // currentItem becomes null, so endElement adds nothing.
                    if (textArr == null || textArr.length < 5 || TextUtils.isEmpty(textArr[4])) {
                        currentItem = null;
                        return;
                    }
                    // Field 4 replaces the raw JSON with the text to show; fields 0 to 3 give
                    // start x, start y, alpha range and duration in seconds.
                    DanmakuUtils.fillText(currentItem, textArr[4]);
                    float x = parseFloatOf(textArr[0]);
                    float y = parseFloatOf(textArr[1]);
                    String[] alphas = textArr[2].split("-");
                    // An alpha field "1-0" fades from AlphaValue.MAX to 0; a single value such as
                    // "0.8" keeps the alpha constant.
                    int beginAlpha = (int) (AlphaValue.MAX * parseFloatOf(alphas[0]));
                    int endAlpha;
                    if (alphas.length > 1) {
                        endAlpha = (int) (AlphaValue.MAX * parseFloatOf(alphas[1]));
                    } else {
                        endAlpha = beginAlpha;
                    }
                    // "4.5" gives 4500 ms, which also serves as the translation duration unless
                    // field 9 sets one.
                    long alphaDuration = (long) (parseFloatOf(textArr[3]) * 1000);
                    float rotateY = 0, rotateZ = 0;
                    long translationDuration = alphaDuration, translationDelay = 0;
                    float endX = x, endY = y;
                    if (textArr.length >= 7) {
                        rotateY = parseFloatOf(textArr[5]);
                        rotateZ = parseFloatOf(textArr[6]);
                    }
                    if (textArr.length >= 11) {
                        endX = parseFloatOf(textArr[7]);
                        endY = parseFloatOf(textArr[8]);
                        if (!"".equals(textArr[9])) {
                            // Field 9 is parsed as an integer and used as given, so "1.5" becomes
                            // 0.
                            translationDuration = parseIntOf(textArr[9]);
                        } else {
                            translationDuration = alphaDuration;
                        }
                        if (!"".equals(textArr[10])) {
                            // The delay is truncated: "250.9" gives 250.
                            translationDelay = (long) parseFloatOf(textArr[10]);
                        } else {
                            translationDelay = 0;
                        }
                    }
                    // A coordinate written with a decimal point is a fraction of 682 by 438: "0.5"
                    // becomes 341, while "341" stays 341.
                    if (hasDecimalPoint(textArr[0])) {
                        x *= 682;
                    }
                    if (hasDecimalPoint(textArr[1])) {
                        y *= 438;
                    }
                    // Fields 7 and 8 exist only when the array has at least eight and nine
                    // entries, hence these length checks.
                    if (textArr.length >= 7 + 1) {
                        if (hasDecimalPoint(textArr[7])) {
                            endX *= 682;
                        }
                    }

                    if (textArr.length >= 8 + 1) {
                        if (hasDecimalPoint(textArr[8])) {
                            endY *= 438;
                        }
                    }
                    currentItem.duration = new Duration(alphaDuration);  // use ms
                    currentItem.rotationY = rotateY;
                    currentItem.rotationZ = rotateZ;
                    getDanmakuConfig().factory.setTranslation(currentItem, x, y, endX,
                            endY, translationDuration, translationDelay, scaleX, scaleY);
                    // alpha
                    getDrawConfig().factory.setAlpha(currentItem, beginAlpha, endAlpha, alphaDuration);

                    boolean randomMotion = false;
                    // Field 11 equal to "true", in any letter case, turns the shadow off by
                    // setting shadowColor to 0.
                    if (textArr.length >= 11 + 1 && !TextUtils.isEmpty(textArr[11])
                            && TRUE_VALUE.equalsIgnoreCase(textArr[11]))
                        randomMotion = true;
                    if (randomMotion) {
                        currentItem.shadowColor = 0;
                    }

                    // frustrationFlag is true only when field 13 is "0"; the cast assumes the
                    // factory builds type 7 items as SpecialDanmaku.
                    if (textArr.length >= 13 + 1) {
                        ((SpecialDanmaku) currentItem).frustrationFlag = "0".equals(textArr[13]);
                    }

                    if (textArr.length >= 14 + 1 && !"".equals(textArr[14])) {
                        // The first character of field 14 is dropped before the path is split;
                        // each point is an "x,y" pair, and a pair with fewer than two parts stays
                        // at 0,0.
                        String linePath = textArr[14].substring(1);
                        if (!TextUtils.isEmpty(linePath)) {
                            String[] pointStrArr = linePath.split("");
                            if (pointStrArr.length > 0) {
                                float[][] points = new float[pointStrArr.length][2];
                                for (int i = 0; i < pointStrArr.length; i++) {
                                    String pointStr = pointStrArr[i];
                                    String[] pointXy = pointStr.split(",");
                                    if (pointXy.length >= 2) {
                                        points[i][0] = parseFloatOf(pointXy[0]);
                                        points[i][1] = parseFloatOf(pointXy[1]);
                                    }
                                }
                                getScrollConfig().factory.setLinePath(currentItem, points, scaleX, scaleY);
                            }
                        }
                    }
                } else {
                    // Items that are not type 7, and type 7 text not wrapped in brackets, get the
                    // tag icon string and a space prefixed.
                    currentItem.text = makeTaggedText(comment);
                }
            }
        }

        private String unescapeXml(String str) {
            if (str.contains("")) str = str.replace("", "&");
            if (str.contains("&quot;")) str = str.replace("&quot;", "\"");
            if (str.contains("")) str = str.replace("", ">");
            if (str.contains("")) str = str.replace("", "<");
            return str;
        }

        @Override
        public void endElement(String uri, String localName, String qName)
                throws SAXException {
            // Items dropped in characters or never given text are discarded; an item is added only
            // if its duration is non-null.
            if (currentItem != null && currentItem.text != null) {
                if (localName.length() == 0) localName = qName;
                if (currentItem.duration != null && localName.equalsIgnoreCase("")) {
                    currentItem.setClock(getDefaultFont());
                    currentItem.flags = getRetainConfig().flags;
                    // Adding under the document's lock keeps each insertion atomic for other
                    // holders of that lock.
                    synchronized (document.getLock()) {
                        document.addItem(currentItem);
                    }
                }
                // Clearing currentItem makes any later character data, such as whitespace between
                // elements, be ignored.
                currentItem = null;
            }
        }
    }

    private float parseFloatOf(String str) {
        return parseFloatOrZero(str);
    }

    private int parseIntOf(String str) {
        return parseIntOrZero(str);
    }

    private long parseLongOf(String str) {
        return parseLongOrZero(str);
    }

    public static SpannableString makeTaggedText(String text) {
        // The result carries the prefix and text but no spans.
        return new SpannableString(ResourceUtils.getString(R.string.icon_tag) + " " + text);
    }
}
