/*
 * Measures and draws a text block on a Canvas. measure sets the width to the widest line and the
 * height to one cached line height per line, or to one line when lines is null. draw places text
 * inside the padding, adds a 4-pixel inset when a border is set, and draws an optional shadow pass
 * before the normal pass. It then adds an underline and a border. Line heights are cached by text
 * size in a static map that every instance shares until clearCache empties it.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;

import java.util.HashMap;
import java.util.Map;

/**
 * 文字段落的绘制风格
 */
public class TextBlockDrawer extends TextStyleBase {

    //一行文本的高度，按画笔尺寸分类 /px
    public static final Map<Float, Float> LINE_HEIGHT_CACHE = new HashMap<>();

    @Override
    public void clearCache() {
        // The cache is keyed by text size alone; clearing it makes the next measureLineHeight read
        // the font metrics again.
        LINE_HEIGHT_CACHE.clear();
    }

    /**
     * 绘制一个文字段落（按竖直高度尺寸分段）
     */
    @Override
    public void draw(TextLine textLine, Canvas canvas, float startX, float startY, boolean needBreakContent, TextLayoutConfig.TextStyle theme) {
        int padding = textLine.padding;
        float textX = startX + padding;
        float textY = startY + padding;
        if (textLine.borderType != 0) {
            textX += 4.0F;
            textY += 4.0F;
        }

        theme.prepare(needBreakContent);

        TextPaint textPaint = theme.getTextPaint(textLine, needBreakContent);
        //绘制背景
        drawBackground(textLine, canvas, startX, startY);

        final String[] textsType = textLine.lines;
        if (textsType != null) {
            if (textsType.length == 1) {
                //绘制文字阴影
                if (theme.hasShadow(textLine)) {
                    //设置为阴影画笔
                    theme.applyShadowPaint(textLine, textPaint, true);

                    float shadowOffsetX = textX;
                    // drawText takes a baseline, and ascent is negative, so subtracting it moves
                    // the baseline below the top edge. For example, textY 10 and ascent -12 give a
                    // baseline of 22.
                    float shadowOffsetY = textY - textPaint.ascent();
                    if (theme.hasShadowOffset) {
                        shadowOffsetX += theme.shadowDx;
                        shadowOffsetY += theme.shadowDy;
                    }

                    drawLineText(textLine, textsType[0], canvas, shadowOffsetX, shadowOffsetY, textPaint);
                }
                //重新设置为原画笔
                theme.applyShadowPaint(textLine, textPaint, false);
                drawLineTextWithAlpha(textLine, textsType[0], canvas, textX, textY - textPaint.ascent(), textPaint, needBreakContent);
            } else {
                // Each line gets an equal share of the height inside the padding. With height 100,
                // padding 10 and 4 lines, each line gets 20, and line i has its baseline at 20*i +
                // textY - ascent.
                final float textHeight = (textLine.height - textLine.padding * 2) / textsType.length;
                for (int i = 0; i < textsType.length; i++) {
                    // Null or empty lines are skipped but still keep their slot, so the lines
                    // after them stay in place.
                    if (textsType[i] == null || textsType[i].length() == 0) {
                        continue;
                    }
                    if (theme.hasShadow(textLine)) {
                        theme.applyShadowPaint(textLine, textPaint, true);
                        float shadowOffsetX = textX;
                        float shadowOffsetY = textHeight * i + textY - textPaint.ascent();

                        if (theme.hasShadowOffset) {
                            shadowOffsetX += theme.shadowDx;
                            shadowOffsetY += theme.shadowDy;
                        }
                        drawLineText(textLine, textsType[i], canvas, shadowOffsetX, shadowOffsetY, textPaint);
                    }
                    theme.applyShadowPaint(textLine, textPaint, false);
                    drawLineTextWithAlpha(textLine, textsType[i], canvas, textX, textHeight * i + textY - textPaint.ascent(), textPaint, needBreakContent);
                }
            }
        } else {
            // With no lines array, the whole textLine.text is drawn as a single line.
            if (theme.hasShadow(textLine)) {
                theme.applyShadowPaint(textLine, textPaint, true);

                float shadowOffsetX = textX;
                float shadowOffsetY = textY - textPaint.ascent();
                if (theme.hasShadowOffset) {
                    shadowOffsetX += theme.shadowDx;
                    shadowOffsetY += theme.shadowDy;
                }

                drawLineText(textLine, null, canvas, shadowOffsetX, shadowOffsetY, textPaint);
            }
            theme.applyShadowPaint(textLine, textPaint, false);
            drawLineTextWithAlpha(textLine, null, canvas, textX, textY - textPaint.ascent(), textPaint, needBreakContent);
        }
        if (textLine.underlineType != 0) {
            Paint linePaint = theme.getUnderlinePaint(textLine);
            // The underline spans the full block width from startX, not from the padded textX, and
            // sits underlineOffset above the bottom edge.
            float offset = startY + textLine.height - theme.underlineOffset;
            canvas.drawLine(startX, offset, startX + textLine.width, offset, linePaint);
        }

        if (textLine.borderType != 0) {
            Paint bgPaint = theme.getBorderPaint(textLine);
            // The border is drawn last, over the text, and covers the whole block including the
            // padding.
            canvas.drawRect(startX, startY, startX + textLine.width, startY + textLine.height, bgPaint);
        }
    }

    /**
     * 测量出textLine的宽度和高度
     */
    @Override
    public void measure(TextLine textLine, TextPaint textPaint, boolean needBreakContent) {
        // When both lines and text are null, width and height stay zero.
        float width = 0, height = 0;

        if (textLine.lines == null) {
            if (textLine.text != null) {
                width = textPaint.measureText(textLine.text.toString());
                height = measureLineHeight(textLine, textPaint);
            }
            textLine.width = width;
            textLine.height = height;
        } else {
            float lineHeight = measureLineHeight(textLine, textPaint);
            for (String text : textLine.lines) {
                if (text != null && text.length() > 0) {
                    float textWidth = textPaint.measureText(text);
                    width = Math.max(textWidth, width);
                }
            }
            textLine.width = width;
            // Empty lines count toward the height, which matches the equal slots that draw gives
            // them.
            textLine.height = lineHeight * textLine.lines.length;
        }
    }

    /**
     * 绘制文字段落
     */
    public void drawLineText(TextLine textLine, String text, Canvas canvas, float startX, float startY, Paint paint) {
        if (text != null) {
            canvas.drawText(text, startX, startY, paint);
        } else {
            canvas.drawText(textLine.text.toString(), startX, startY, paint);
        }
    }

    /**
     * 绘制文字段落
     */
    public void drawLineTextWithAlpha(TextLine textLine, String text, Canvas canvas, float startX, float startY, TextPaint paint, boolean needBreakContent) {
        // For an AlphaTextLine while content is being broken up, the paint is forced to full
        // opacity before drawing.
        if (needBreakContent && textLine instanceof AlphaTextLine) {
            paint.setAlpha(255);
        }
        if (text != null) {
            canvas.drawText(text, startX, startY, paint);
        } else {
            canvas.drawText(textLine.text.toString(), startX, startY, paint);
        }
    }

    /**
     * Does nothing here; this is the background step that draw calls before the text.
     */
    public void drawBackground(TextLine textLine, Canvas canvas, float startX, float startY) {

    }


    /**
     * Line height is descent - ascent + leading. For example, ascent -28, descent 7 and leading 0
     * give 35. The result is stored under the paint's text size, and later calls with that size
     * return the cached value.
     */
    public Float measureLineHeight(final TextLine textLine, Paint paint) {
        //计算出一行文本的高度
        Float textSize = paint.getTextSize();
        Float textHeight = LINE_HEIGHT_CACHE.get(textSize);
        if (textHeight == null) {
            Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            textHeight = fontMetrics.descent - fontMetrics.ascent + fontMetrics.leading;
            LINE_HEIGHT_CACHE.put(textSize, textHeight);
        }
        return textHeight;
    }
}
