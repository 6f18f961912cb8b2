/*
 * Draws a Lottie text layer, either from glyph shapes stored in the composition or with a Typeface
 * and Paint.drawText; s() picks the path by lottieDrawable.L0(). The constructor hooks the
 * transform and any present colour, stroke width and tracking animations to this layer. s() then
 * reads those animations, or the document's fixed values, into the two shared paints before
 * drawing. Both paths split the text into lines, align and vertically centre each line, and
 * advance the canvas per character with tracking added.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;

import androidx.annotation.Nullable;
import androidx.collection.LongSparseArray;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TextLayer extends g9 {
    public final m5 lottieDrawable;
    public final k5 composition;
    public final i7 transform;
    public final StringBuilder textBuilder = new StringBuilder(2);
    public final RectF pathBounds = new RectF();
    public final Matrix matrix = new Matrix();
    /**
     * The fill and stroke paints live as long as the layer. s() resets their colour, alpha and
     * stroke width on each frame, and drawTextFont resets their typeface and size.
     */
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG) {
        {
            setStyle(Style.FILL);
        }
    };
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG) {
        {
            setStyle(Style.STROKE);
        }
    };
    /**
     * Per-glyph content lists, built once by getGlyphPaths.
     */
    public final Map<t7, List<d6>> contentsForCharacter = new HashMap<>();
    public final LongSparseArray<String> codePointCache = new LongSparseArray<>();
    /**
     * Each animation stays null when the layer's text properties lack it; drawing then falls back
     * to the document's values.
     */
    @Nullable
    public v6<Integer, Integer> fillColorAnimation;
    @Nullable
    public v6<Integer, Integer> strokeColorAnimation;
    @Nullable
    public v6<Float, Float> strokeWidthAnimation;
    @Nullable
    public v6<Float, Float> trackingAnimation;

    /**
     * Each animation that exists is built, given this layer through a(this) and passed to i(), the
     * same steps that are applied to the transform.
     */
    public TextLayer(m5 lottieDrawable, j9 layerModel) {
        super(lottieDrawable, layerModel);
        this.lottieDrawable = lottieDrawable;
        this.composition = layerModel.a();
        this.transform = layerModel.q().a();

        transform.a(this);
        i(transform);

        j8 textProperties = layerModel.r();

        if (textProperties != null && textProperties.a != null) {
            fillColorAnimation = textProperties.a.a();
            fillColorAnimation.a(this);
            i(fillColorAnimation);
        }


        if (textProperties != null && textProperties.b != null) {
            strokeColorAnimation = textProperties.b.a();
            strokeColorAnimation.a(this);
            i(strokeColorAnimation);
        }

        if (textProperties != null && textProperties.c != null) {
            strokeWidthAnimation = textProperties.c.a();
            strokeWidthAnimation.a(this);
            i(strokeWidthAnimation);
        }

        if (textProperties != null && textProperties.d != null) {
            trackingAnimation = textProperties.d.a();
            trackingAnimation.a(this);
            i(trackingAnimation);
        }
    }

    private void applyAlignment(r7.a textAlignment, Canvas canvas, float textWidth) {
        switch (textAlignment) {
            default:
                // Do nothing
                break;
            case RIGHT_ALIGN:
                canvas.translate(-textWidth, 0f);
                break;
            case CENTER:
                canvas.translate(-textWidth / 2f, 0f);
                break;
        }
    }

    /**
     * Returns the cluster starting at startIndex: its first code point plus every following code
     * point that isCombiningType accepts. The cache key folds them as 31 * previous + next, so e
     * followed by U+0301 gives 31 * 101 + 769 = 3900, and a lone code point is its own key.
     */
    private String getTextLine(String text, int startIndex) {
        int codePoint = text.codePointAt(startIndex);
        int lastIndex = startIndex + Character.charCount(codePoint);

        // Read until the next codePoint isn't a combining char.
        while (lastIndex < text.length()) {
            int nextCodePoint = text.codePointAt(lastIndex);
            if (!isCombiningType(nextCodePoint)) {
                break;
            }
            lastIndex += Character.charCount(nextCodePoint);
            codePoint = 31 * codePoint + nextCodePoint;
        }

        // CodePoint is a combination hash that will change if the combining char combination changes.
        if (codePointCache.containsKey(codePoint)) {
            return codePointCache.get(codePoint);
        }

        textBuilder.setLength(0);
        while (startIndex < lastIndex) {
            int startCodePoint = text.codePointAt(startIndex);
            textBuilder.appendCodePoint(startCodePoint);
            startIndex += Character.charCount(startCodePoint);
        }

        String str = textBuilder.toString();
        codePointCache.put(codePoint, str);
        return str;
    }

    /**
     * Skips transparent paints and strokes of width 0.
     */
    private void drawTextFill(String text, Paint paint, Canvas canvas) {
        if (paint.getColor() == Color.TRANSPARENT) {
            return;
        }

        if (paint.getStyle() == Paint.Style.STROKE && paint.getStrokeWidth() == 0) {
            return;
        }

        canvas.drawText(text, 0, text.length(), 0, 0, paint);
    }

    /**
     * Each path is scaled by fontScale, moved up by documentData.g * lb.e(), then mapped through
     * the parent matrix; the pre-calls apply in reverse of the order they are called. When
     * documentData.k is set, fill is drawn before stroke, otherwise after it, and the later paint
     * ends up on top.
     */
    private void drawGlyph(t7 character, Matrix parentMatrix, float fontScale, r7 documentData, Canvas canvas) {
        List<d6> contentGroups = getGlyphPaths(character);

        for (int j = 0; j < contentGroups.size(); j++) {
            Path path = contentGroups.get(j).c();
            path.computeBounds(pathBounds, false);

            matrix.set(parentMatrix);
            matrix.preTranslate(0, (float) -documentData.g * lb.e());
            matrix.preScale(fontScale, fontScale);
            path.transform(matrix);

            if (documentData.k) {
                drawPath(path, fillPaint, canvas);
                drawPath(path, strokePaint, canvas);
            } else {
                drawPath(path, strokePaint, canvas);
                drawPath(path, fillPaint, canvas);
            }
        }
    }

    /**
     * Same fill and stroke order rule as drawGlyph, here for text drawn with a Typeface.
     */
    private void drawTextStroke(String text, r7 documentData, Canvas canvas) {

        if (documentData.k) {
            drawTextFill(text, fillPaint, canvas);
            drawTextFill(text, strokePaint, canvas);
        } else {
            drawTextFill(text, strokePaint, canvas);
            drawTextFill(text, fillPaint, canvas);
        }
    }

    /**
     * After each cluster the canvas moves by the width of the cluster's first char plus tracking
     * times parentScale. Tracking is documentData.e / 10 plus the animated value: e of 50 and an
     * animation value of 2 give 7, or 14 at parentScale 2.
     */
    private void drawTextRun(String line, r7 documentData, Canvas canvas, float parentScale) {

        for (int j = 0; j < line.length(); ) {
            String currentTextCharacter = getTextLine(line, j);
            j += currentTextCharacter.length();
            drawTextStroke(currentTextCharacter, documentData, canvas);
            float tracking = documentData.e / 10f;
            if (trackingAnimation != null) {
                tracking += trackingAnimation.h();
            }

            float charWidth = fillPaint.measureText(currentTextCharacter, 0, 1);

            canvas.translate(charWidth + tracking * parentScale, 0);
        }
    }

    private void drawPath(Path path, Paint paint, Canvas canvas) {
        if (paint.getColor() == Color.TRANSPARENT) {
            return;
        }

        if (paint.getStyle() == Paint.Style.STROKE && paint.getStrokeWidth() == 0) {
            return;
        }
        canvas.drawPath(path, paint);
    }

    /**
     * Each char is looked up in composition.c() by t7.e of the char and the font's b() and d(). A
     * char with no entry is neither drawn nor advanced past. The advance is character.d() *
     * fontScale * lb.e() * parentScale plus tracking times parentScale, which matches
     * measureTextWidth except for the tracking.
     */
    private void drawTextGlyphs(String text, r7 documentData, Matrix parentMatrix, s7 font, Canvas canvas, float parentScale, float fontScale) {

        for (int i = 0; i < text.length(); i++) {
            int c = t7.e(text.charAt(i), font.b(), font.d());
            t7 character = (t7) composition.c().get(c);

            if (character == null) {
                // Something is wrong. Potentially the text doesn't match the font.
                continue;
            }
            drawGlyph(character, parentMatrix, fontScale, documentData, canvas);
            float tx = (float) character.d() * fontScale * lb.e() * parentScale;

            float charSpacing = documentData.e / 10f;
            if (trackingAnimation != null) {
                charSpacing += trackingAnimation.h().floatValue();
            }
            canvas.translate(tx + charSpacing * parentScale, 0);
        }
    }

    /**
     * fontScale is documentData.c / 100, so 50 draws glyphs at half size. The text is used as
     * stored here; only drawTextFont passes it through the text delegate.
     */
    private void drawTextLines(r7 documentData, Matrix parentMatrix, s7 font, Canvas canvas) {

        float fontScale = (float) documentData.c / 100f;
        float parentScale = lb.g(parentMatrix);
        String text = documentData.a;
        float lineHeight = (float) documentData.f * lb.e();
        List<String> lines = splitLines(text);
        int lineCount = lines.size();
        for (int i = 0; i < lineCount; i++) {
            String line = lines.get((i));
            float textWidth = measureTextWidth(line, font, fontScale, parentScale);
            // save and restore keep one line's alignment and per-character moves from carrying
            // into the next line.
            canvas.save();
            applyAlignment(documentData.d, canvas, textWidth);

            // Centres the block of lines on the origin: with 3 lines of height 20, the offsets are
            // -20, 0 and 20.
            canvas.translate(0, i * lineHeight - (lineCount - 1) * lineHeight / 2f);
            drawTextGlyphs(line, documentData, parentMatrix, font, canvas, parentScale, fontScale);
            canvas.restore();
        }
    }

    /**
     * A null Typeface from lottieDrawable.Y draws nothing. Instead of save and restore, each line
     * ends by setting the canvas matrix back to parentMatrix, which undoes that line's moves.
     */
    private void drawTextFont(r7 documentData, s7 font, Matrix parentMatrix, Canvas canvas) {
        float parentScale = lb.g(parentMatrix);
        Typeface typeface = lottieDrawable.Y(font.b(), font.d());
        if (typeface == null) {
            return;
        }
        String text = documentData.a;
        y5 textDelegate = lottieDrawable.X();
        if (textDelegate != null) {
            text = textDelegate.b(text);
        }
        fillPaint.setTypeface(typeface);
        fillPaint.setTextSize((float) (documentData.c * lb.e()));

        // The stroke paint copies typeface and size, so both paints measure and draw glyphs at the
        // same size.
        strokePaint.setTypeface(fillPaint.getTypeface());
        strokePaint.setTextSize(fillPaint.getTextSize());
        float lineHeight = ((float) documentData.f) * lb.e();
        List<String> lines = splitLines(text);
        int lineCount = lines.size();
        for (int i = 0; i < lineCount; i++) {
            String line = lines.get((i));
            float textWidth = (float) strokePaint.measureText(line);
            applyAlignment(documentData.d, canvas, textWidth);
            canvas.translate(0, i * lineHeight - (lineCount - 1) * lineHeight / 2f);
            drawTextRun(line, documentData, canvas, parentScale);
            canvas.setMatrix(parentMatrix);
        }
    }

    /**
     * Builds one d6 per shape of the glyph on first use and returns the same cached list
     * afterwards.
     */
    private List<d6> getGlyphPaths(t7 character) {
        if (contentsForCharacter.containsKey(character)) {
            return contentsForCharacter.get(character);
        }
        List<b9> shapes = character.a();
        int size = shapes.size();
        List<d6> paths = new ArrayList<>(size);

        for (int i = 0; i < size; i++) {
            b9 s = shapes.get(i);
            paths.add(new d6(lottieDrawable, this, s));
        }
        contentsForCharacter.put(character, paths);

        return paths;
    }

    /**
     * Width used for alignment; chars missing from the composition add nothing, and tracking is
     * left out.
     */
    private float measureTextWidth(String text, s7 font, float fontScale, float parentScale) {

        float textWidth = 0;
        int length = text.length();

        for (int i = 0; i < length; i++) {
            int stringHashCode = t7.e(text.charAt(i), font.b(), font.d());
            t7 character = (t7) composition.c().get(stringHashCode);
            if (character == null) {
                // Something is wrong. Potentially, the font doesn't match the text.
                continue;
            }

            textWidth = (float) (textWidth + character.d() * fontScale * lb.e() * parentScale);
        }
        return textWidth;
    }

    /**
     * Each CRLF becomes a single \r before lone \n characters are converted, so it yields one
     * break, not two. split drops trailing empty lines, and empty text yields one empty line.
     */
    private List<String> splitLines(String text) {
        String textWithNormalizedLines = text.replaceAll("\r\n", "\r").replaceAll("\n", "\r");
        String[] lines = textWithNormalizedLines.split("\r");
        return Arrays.asList(lines);
    }

    /**
     * Code points in these categories join the code point before them. Combining marks, format
     * characters such as joiners, and OTHER_SYMBOL code points therefore form one cluster with
     * what precedes them.
     */
    private boolean isCombiningType(int codePoint) {
        return Character.getType(codePoint) == Character.FORMAT
                || Character.getType(codePoint) == Character.MODIFIER_SYMBOL
                || Character.getType(codePoint) == Character.NON_SPACING_MARK
                || Character.getType(codePoint) == Character.OTHER_SYMBOL
                || Character.getType(codePoint) == Character.SURROGATE;
    }

    /**
     * After the base class handles the property, a callback for the same object as r5.a, r5.b,
     * r5.o or r5.p goes to the fill colour, stroke colour, stroke width or tracking animation, if
     * that animation exists.
     */
    @Override
    public <T> void d(T property, @Nullable wb<T> callback) {
        super.d(property, callback);
        if (property == r5.a && fillColorAnimation != null) {
            fillColorAnimation.m((wb<Integer>) callback);
            return;
        }

        if (property == r5.b && strokeColorAnimation != null) {
            strokeColorAnimation.m((wb<Integer>) callback);
            return;
        }

        if (property == r5.o && strokeWidthAnimation != null) {
            strokeWidthAnimation.m((wb<Float>) callback);
            return;
        }

        if (property == r5.p && trackingAnimation != null) {
            trackingAnimation.m((wb<Float>) callback);
        }
    }

    /**
     * Bounds are replaced by the size of the composition's b() at the origin, whatever the parent
     * matrix is.
     */
    @Override
    public void f(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        super.f(outBounds, parentMatrix, applyParents);
        outBounds.set(0, 0, composition.b().width(), composition.b().height());
    }

    /**
     * With L0() false, the canvas takes parentMatrix so that Paint.drawText works in layer space;
     * with it true, the glyph paths carry parentMatrix themselves. A missing font restores the
     * canvas and draws nothing.
     */
    @Override
    public void s(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        canvas.save();

        if (!lottieDrawable.L0()) {
            canvas.setMatrix(parentMatrix);
        }

        r7 documentData = transform.h();
        s7 font = (s7) composition.g().get(documentData.b);
        if (font == null) {
            // Something is wrong. Potentially, they font backing map in the composition is missing.
            canvas.restore();
            return;
        }

        if (fillColorAnimation != null) {
            fillPaint.setColor(fillColorAnimation.h());
        } else {
            fillPaint.setColor(documentData.h);
        }

        if (strokeColorAnimation != null) {
            strokePaint.setColor(strokeColorAnimation.h());
        } else {
            strokePaint.setColor(documentData.i);
        }

        // Alpha is the opacity percent scaled to 0-255 with integer division: 100 gives 255 and 50
        // gives 127. A null u.h() means full opacity.
        int opacity = u.h() == null ? 100 : ((Integer) u.h().h()).intValue();
        int color = opacity * 255 / 100;
        fillPaint.setAlpha(color);
        strokePaint.setAlpha(color);

        // An animated width is used as it is; the fixed width documentData.j is scaled by lb.e()
        // and parentScale.
        if (strokeWidthAnimation != null) {
            strokePaint.setStrokeWidth(strokeWidthAnimation.h());
        } else {
            float parentScale = lb.g(parentMatrix);
            strokePaint.setStrokeWidth((float) (documentData.j * lb.e() * parentScale));
        }
        if (lottieDrawable.L0()) {
            drawTextLines(documentData, parentMatrix, font, canvas);
        } else {
            drawTextFont(documentData, font, parentMatrix, canvas);
        }

        canvas.restore();
    }
}
