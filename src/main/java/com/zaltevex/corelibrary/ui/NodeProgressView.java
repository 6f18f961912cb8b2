/*
 * Draws a horizontal milestone progress bar: nodes on the vertical midline joined by track
 * segments, filled up to a value. updateProgress maps that value onto the thresholds also shown in
 * nodeLabels. It gives currentNodeIndex, the last node reached, and progressFraction, the filled
 * share of the next segment. onMeasure places node centres across the padded width and gives each
 * Point to its Node. onDraw paints segments, then node images, then labels, so nodes cover segment
 * ends and text sits on top. Node and Point objects are created once during construction and
 * reused by each measure pass.
 */
package com.zaltevex.corelibrary.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.bean.Node;

import java.util.ArrayList;
import java.util.List;

import unnamed.ResourceUtils;
import unnamed.LogUtils;

public class NodeProgressView extends View {

    /**
     * 测量总宽度
     * 测量完总高度
     * 算好节点占用宽度+节点间隔=segmentWidth
     * 圆半径
     * 线宽
     * 字距
     * 字距+线宽
     * 所有节点的点位置 => nodePoints[]
     * 设置所有节点坐标给Node
     * 画线
     * 画字
     */

    public List<Point> nodePoints;
    /**
     * One Node per position, created in initPaints; onMeasure sets its point and label and the
     * draw methods read both back, so drawing depends on a prior measure pass.
     */
    public List<Node> nodes;
    public Point startPoint;
    public Node startNode;
    public Point endPoint;
    public Node endNode;

    public Paint mainPaint;
    public Paint grayPaint;
    public Paint circlePaint;
    public Paint fillPaint;
    public Paint textPaint;
    public Paint selectedTextPaint;
    public Paint linePaint;
    public Paint lineSelectPaint;

    public int spareIntA;
    public int spareIntB;

    /**
     * Canvas from the most recent onDraw, kept only for clearCanvas; it stays null until the view
     * has drawn once.
     */
    public Canvas canvas;
    /**
     * Raw value last passed to setCurrentValue; the starting 0 puts the bar at node 0 with an
     * empty first segment.
     */
    public float currentValue = 0;
    /**
     * Index of the last node reached; nodes, labels and segments up to it draw in the selected
     * style.
     */
    public int currentNodeIndex = 0;
    /**
     * Filled share of the segment after currentNodeIndex, below 1 for values of 0 or more, and 0
     * once the final node is reached.
     */
    public float progressFraction;

    public int measuredWidth;
    public int measuredHeight;
    public int nodeRadius;
    public int lineWidth;

    /**
     * Horizontal step between middle nodes, also the full length a partially filled segment is
     * measured against; set in onMeasure.
     */
    public int segmentWidth;

    /**
     * Node count; readAttributes may replace this default, and initPaints sizes the node and point
     * lists from the value it holds at that point.
     */
    public int nodeNum = 5;
    public int nodeGap;
    public int textColor;
    public int textSelectColor;
    public int lineColor;
    public int lineSelectColor;

    /**
     * Half the size of the last node's image; onMeasure reserves it at the right edge.
     */
    public int lastNodeRadius;
    public Bitmap firstNodeBitmap;
    public Bitmap nodeBitmap;
    public Bitmap progressNodeBitmap;
    public BitmapDrawable firstNodeDrawable;
    public Node[] nodeArray;
    /**
     * One label per node; the same numbers are the thresholds in updateProgress, and onMeasure
     * indexes this array up to nodeNum - 1.
     */
    public String[] nodeLabels = new String[]{"0", "100", "500", "1500", "5000"};
    /**
     * Half the side of the square that middle nodes are drawn into, and the offset from a node
     * centre down towards its label.
     */
    public int nodeHalfSize;
    /**
     * Rect objects are kept as fields and reset on each draw, so onDraw allocates none for them.
     */
    public RectF segmentRect = new RectF();
    public Rect bitmapSrcRect = new Rect();
    public Rect firstNodeDestRect = new Rect();
    public Rect progressSrcRect = new Rect();
    public Rect progressDestRect = new Rect();
    public Rect nodeSrcRect = new Rect();
    public Rect nodeDestRect = new Rect();

    public NodeProgressView(Context context) {
        this(context, null);
    }

    public NodeProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NodeProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        nodeHalfSize = ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x7);
        // readAttributes must run before initPaints, because the paints take textColor,
        // textSelectColor, lineColor and lineWidth, and the lists take nodeNum, from it.
        readAttributes(attrs);
        initPaints();
        // currentValue is still 0 here, so this sets index 0 with fraction 0.
        updateProgress(currentValue);
    }

    private void readAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.nodeProgress);
        // Both node images are cast to BitmapDrawable, so the node_bg and node_progress_bg
        // attributes need bitmap drawables.
        nodeBitmap = ((BitmapDrawable) typedArray.getDrawable(R.styleable.nodeProgress_node_bg)).getBitmap();
        progressNodeBitmap = ((BitmapDrawable) typedArray.getDrawable(R.styleable.nodeProgress_node_progress_bg)).getBitmap();
        nodeRadius = typedArray.getDimensionPixelOffset(R.styleable.nodeProgress_node_radio, ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x11));
        textColor = typedArray.getColor(R.styleable.nodeProgress_text_color, ResourceUtils.getColor(R.color.color_e8e8e8));
        textSelectColor = typedArray.getColor(R.styleable.nodeProgress_text_select_color, ResourceUtils.getColor(R.color.color_FFEEA8));
        lineColor = typedArray.getColor(R.styleable.nodeProgress_line_color, ResourceUtils.getColor(R.color.color_ffeb97));
        lineSelectColor = typedArray.getColor(R.styleable.nodeProgress_line_select_color, ResourceUtils.getColor(R.color.colorF7d963));
        // Read as a dimension with default 5; it must be at least 2, since onMeasure divides by
        // nodeNum - 1.
        nodeNum = typedArray.getDimensionPixelSize(R.styleable.nodeProgress_node_num, 5);
        lineWidth = typedArray.getDimensionPixelOffset(R.styleable.nodeProgress_line_width, ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x5));
    }

    private void initPaints() {
        nodeGap = ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x9);
        lastNodeRadius = ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x12);

        firstNodeDrawable = (BitmapDrawable) ResourceUtils.getDrawable(R.drawable.first_gift_select);
        firstNodeBitmap = firstNodeDrawable.getBitmap();

        startNode = new Node();
        startPoint = new Point();
        endNode = new Node();
        endPoint = new Point();

        // Sized by nodeNum as read above; later changes through setmNumber do not rebuild these
        // lists.
        nodes = new ArrayList<>(nodeNum);
        nodePoints = new ArrayList<>(nodeNum);
        for (int i = 0; i < nodeNum; i++) {
            Node node = new Node();
            nodes.add(node);
            Point point = new Point();
            nodePoints.add(point);
        }

        mainPaint = new Paint();
        mainPaint.setAntiAlias(true);
        mainPaint.setStyle(Paint.Style.FILL);
        mainPaint.setColor(ResourceUtils.getColor(R.color.main_color));

        grayPaint = new Paint();
        grayPaint.setAntiAlias(true);
        grayPaint.setStyle(Paint.Style.FILL);
        grayPaint.setColor(ResourceUtils.getColor(R.color.normal_gray_text));

        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        // No colour is set, so the fallback circle for reached nodes uses the Paint default.
        circlePaint.setStyle(Paint.Style.FILL);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(textColor);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(ResourceUtils.getResources().getDimensionPixelSize(R.dimen.x9));

        selectedTextPaint = new Paint();
        selectedTextPaint.setAntiAlias(true);
        selectedTextPaint.setStyle(Paint.Style.FILL);
        selectedTextPaint.setColor(textSelectColor);
        selectedTextPaint.setTextAlign(Paint.Align.CENTER);
        selectedTextPaint.setTextSize(ResourceUtils.getResources().getDimensionPixelSize(R.dimen.x9));

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x1));
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setColor(lineColor);

        // drawLines sets a fresh gradient shader on this paint before each filled segment.
        lineSelectPaint = new Paint();
        lineSelectPaint.setAntiAlias(true);
        lineSelectPaint.setStrokeWidth(lineWidth);
        lineSelectPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Erases the last drawn canvas and asks for a redraw; onDraw must have run at least once so
     * that canvas is set.
     */
    public void clearAndInvalidate() {
        clearCanvas();
        invalidate();
    }

    public void clearCanvas() {
        Paint paint = new Paint();
        // CLEAR turns every pixel inside the canvas clip transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        canvas.drawPaint(paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
    }

    /**
     * Maps a value to the node reached and the filled share of the next segment, using band widths
     * 100, 400, 1000 and 3500. For 1000: it is at least 500 but below 1500, so index 2 and
     * fraction (1000 - 500) / 1000 = 0.5. At 5000 or more the last node is reached and the
     * fraction is 0.
     */
    private void updateProgress(float value) {
        if (value >= 5000) {
            currentNodeIndex = 4;
            progressFraction = 0;
        } else if (value >= 1500) {
            currentNodeIndex = 3;
            progressFraction = (value - 1500) / 3500;
        } else if (value >= 500) {
            currentNodeIndex = 2;
            progressFraction = (value - 500) / 1000;
        } else if (value >= 100) {
            currentNodeIndex = 1;
            progressFraction = (value - 100) / 400;
        } else {
            currentNodeIndex = 0;
            progressFraction = value / 100;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredWidth = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();
        // Width left after the paddings, three node diameters, the last node's diameter and two
        // gaps, shared among nodeNum - 1 segments. With, say, width 1000, no padding, nodeRadius
        // 11, lastNodeRadius 12 and nodeGap 9: (1000 - 66 - 24 - 18) / 4 = 223.
        segmentWidth = (measuredWidth - getPaddingLeft() - getPaddingRight() - nodeRadius * 6 - lastNodeRadius * 2 - nodeGap * 2) / (nodeNum - 1);
        for (int i = 0; i < nodeNum; i++) {
            // The first node sits one radius in from the left padding and the last sits
            // lastNodeRadius in from the right. Middle node i sits at paddingLeft + i *
            // (segmentWidth + 2 * nodeRadius) + nodeGap. With the numbers above that gives x = 11,
            // 254, 499, 744 and 988.
            if (i == 0) {
                nodePoints.get(i).set(getPaddingLeft() + nodeRadius, measuredHeight / 2);
                nodes.get(i).setPoint(nodePoints.get(i));
                nodes.get(i).setDes(nodeLabels[i]);
            } else if (i == nodeNum - 1) {
                nodePoints.get(i).set(measuredWidth - getPaddingRight() - lastNodeRadius, measuredHeight / 2);
                nodes.get(i).setPoint(nodePoints.get(i));
                nodes.get(i).setDes(nodeLabels[i]);
            } else {
                nodePoints.get(i).set(getPaddingLeft() + segmentWidth * i + nodeRadius * 2 * i + nodeGap, measuredHeight / 2);
                nodes.get(i).setPoint(nodePoints.get(i));
                nodes.get(i).setDes(nodeLabels[i]);
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        LogUtils.info("自定义", "onDraw");
        // Kept so clearCanvas can reach the canvas outside a draw pass.
        this.canvas = canvas;
        drawLines(canvas);
        drawNodes(canvas);
        drawLabels(canvas);
    }

    private void drawNodes(Canvas canvas) {
        for (int i = 0; i < nodes.size(); i++) {
            Point point = nodes.get(i).getPoint();
            // Node 0 always uses the first-node image in a square of side 2 * nodeRadius, whatever
            // the progress.
            if (i == 0) {
                bitmapSrcRect.set(0, 0, firstNodeBitmap.getWidth(), firstNodeBitmap.getHeight());
                firstNodeDestRect.set(point.x - nodeRadius, point.y - nodeRadius, point.x + nodeRadius, point.y + nodeRadius);
                canvas.drawBitmap(firstNodeBitmap, bitmapSrcRect, firstNodeDestRect, mainPaint);
            } else if (currentNodeIndex >= i) {
                if (progressNodeBitmap != null) {
                    progressSrcRect.set(0, 0, progressNodeBitmap.getWidth(), progressNodeBitmap.getHeight());
                    if (i == nodes.size() - 1) {
                        progressDestRect.set(point.x - lastNodeRadius, point.y - lastNodeRadius, point.x + lastNodeRadius, point.y + lastNodeRadius);
                    } else {
                        progressDestRect.set(point.x - nodeHalfSize, point.y - nodeHalfSize, point.x + nodeHalfSize, point.y + nodeHalfSize);
                    }
                    canvas.drawBitmap(progressNodeBitmap, progressSrcRect, progressDestRect, mainPaint);
                } else {
                    canvas.drawCircle(point.x, point.y, nodeRadius, circlePaint);
                }
            } else {
                if (nodeBitmap != null) {
                    nodeSrcRect.set(0, 0, nodeBitmap.getWidth(), nodeBitmap.getHeight());
                    if (i == nodes.size() - 1) {
                        nodeDestRect.set(point.x - lastNodeRadius, point.y - lastNodeRadius, point.x + lastNodeRadius, point.y + lastNodeRadius);
                    } else {
                        nodeDestRect.set(point.x - nodeHalfSize, point.y - nodeHalfSize, point.x + nodeHalfSize, point.y + nodeHalfSize);
                    }
                    canvas.drawBitmap(nodeBitmap, nodeSrcRect, nodeDestRect, mainPaint);
                } else {
                    canvas.drawCircle(point.x, point.y, nodeRadius, mainPaint);
                }
            }
        }
    }

    private void drawLines(Canvas canvas) {
        // The track starts nodeGap in from the left padding, and each segment ends nodeRadius past
        // node i's centre. That end becomes the next segment's start, so the segments join end to
        // end.
        int startX = getPaddingLeft() + nodeGap;
        for (int i = 1; i < nodes.size(); i++) {
            Point nodePoint = nodes.get(i).getPoint();
            int endX = nodePoint.x;
            int startY = nodePoint.y;
            // Two thin lines x4 above and below the midline outline the track; the filled part is
            // a rounded bar lineWidth tall between them.
            int y = startY - ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x4);
            int y1 = startY + ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x4);
            endX = endX + nodeRadius;

            // Segments up to the current node are filled whole, with a gradient spanning the
            // segment.
            if (currentNodeIndex >= i) {
                Shader mShader = new LinearGradient(startX, startY, endX, startY,
                        ResourceUtils.getColor(R.color.color_ffdb50), ResourceUtils.getColor(R.color.color_ffeebf), Shader.TileMode.CLAMP);
                lineSelectPaint.setShader(mShader);

                canvas.drawLine(startX, y, endX, y, linePaint);
                canvas.drawLine(startX, y1, endX, y1, linePaint);

                // The bar starts 5 px left of startX so it overlaps the rounded end of the
                // previous segment.
                segmentRect.set(startX - 5, startY - lineWidth / 2, endX, startY + lineWidth / 2);
                canvas.drawRoundRect(segmentRect, lineWidth, lineWidth, lineSelectPaint);
            } else if (currentNodeIndex == i - 1) {
                if (progressFraction == 0) {
                    canvas.drawLine(startX, y, endX, y, linePaint);
                    canvas.drawLine(startX, y1, endX, y1, linePaint);
                    continue;
                }
                // The gradient still spans the whole segment, so a partial fill shows only the
                // left part of its colour range.
                Shader mShader = new LinearGradient(startX, startY, endX, startY,
                        ResourceUtils.getColor(R.color.color_ffdb50), ResourceUtils.getColor(R.color.color_ffeebf), Shader.TileMode.CLAMP);
                lineSelectPaint.setShader(mShader);

                float progressValueX = startX + segmentWidth * progressFraction;
                canvas.drawLine(startX, y, progressValueX, y, linePaint);
                canvas.drawLine(startX, y1, progressValueX, y1, linePaint);

                segmentRect.set(startX - 5, startY - lineWidth / 2, progressValueX, startY + lineWidth / 2);
                canvas.drawRoundRect(segmentRect, lineWidth, lineWidth, lineSelectPaint);

                canvas.drawLine(progressValueX, y, endX, y, linePaint);
                canvas.drawLine(progressValueX, y1, endX, y1, linePaint);
            } else {
                canvas.drawLine(startX, y, endX, y, linePaint);
                canvas.drawLine(startX, y1, endX, y1, linePaint);
            }
            startX = endX;
        }
    }

    private void drawLabels(Canvas canvas) {
        for (int i = 0; i < nodes.size(); i++) {
            Node node = nodes.get(i);
            Point point = node.getPoint();
            String textLabel = node.getDes();
            // Both text paints use the same x9 size, so textPaint's metrics serve for selected
            // labels too.
            Paint.FontMetricsInt fontMetricsInt = textPaint.getFontMetricsInt();
            // Node 0 gets no label. Each other baseline sits at centre + nodeHalfSize + the font's
            // bottom-minus-top height, below the node.
            if (i != 0) {
                // Reached labels use the selected colour; middle labels are nudged right by x3,
                // while the last one stays centred on its node.
                if (currentNodeIndex >= i) {
                    if (i == nodes.size() - 1) {
                        canvas.drawText(textLabel, point.x, point.y + nodeHalfSize + fontMetricsInt.bottom - fontMetricsInt.top, selectedTextPaint);
                    } else {
                        canvas.drawText(textLabel, point.x + ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x3), point.y + nodeHalfSize + fontMetricsInt.bottom - fontMetricsInt.top, selectedTextPaint);
                    }
                } else {
                    if (i == nodes.size() - 1) {
                        canvas.drawText(textLabel, point.x, point.y + nodeHalfSize + fontMetricsInt.bottom - fontMetricsInt.top, textPaint);
                    } else {
                        canvas.drawText(textLabel, point.x + ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x3), point.y + nodeHalfSize + fontMetricsInt.bottom - fontMetricsInt.top, textPaint);
                    }
                }
            }
        }
    }

    /**
     * Only changes nodeNum for the next measure; the node and point lists keep their size from
     * construction, and nodeLabels holds five entries.
     */
    public void setmNumber(int mNumber) {
        this.nodeNum = mNumber;
    }

    /**
     * Sets the reached node directly and leaves progressFraction as it was; nothing is repainted
     * until invalidate is called.
     */
    public void setCurentNode(int currentNode) {
        this.currentNodeIndex = currentNode;
    }

    /**
     * Recomputes index and fraction from the value; the view shows them only after invalidate or
     * clearAndInvalidate.
     */
    public void setCurrentValue(float currentValue) {
        this.currentValue = currentValue;
        updateProgress(currentValue);
    }
}
