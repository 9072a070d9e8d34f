/*
 * Records every text, line, rectangle and arc that a view draws, in call order, while still
 * passing each call on to a real bitmap canvas. Tests query the list by kind and colour, or by
 * text.
 */
package belroren.charts.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A canvas that records the texts, lines, rectangles and arcs drawn on it, with their colours.
 */
public final class RecordingCanvas extends Canvas {

    /**
     * Views drawn through draw are laid out at 400 by 300, the size of the backing bitmap.
     */
    public static final int WIDTH = 400;

    public static final int HEIGHT = 300;

    /** One draw call: its kind, its colour, its text, and its coordinates (x1, y1, x2, y2). */
    public static final class Op {
        public final String kind;
        public final int color;
        public final String text;
        public final RectF at;

        /**
         * The colour is read at the call, so later changes to the same Paint do not alter the
         * record.
         */
        Op(String kind, Paint paint, String text, float x1, float y1, float x2, float y2) {
            this.kind = kind;
            this.color = paint.getColor();
            this.text = text;
            this.at = new RectF(x1, y1, x2, y2);
        }
    }

    /**
     * Operations in the order the view issued them.
     */
    public final List<Op> ops = new ArrayList<Op>();

    private RecordingCanvas() {
        super(Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888));
    }

    /** Lays the view out at WIDTH x HEIGHT and draws it. */
    public static RecordingCanvas draw(View view) {
        // Exact specs and a layout to the full size give the view its final bounds before drawing.
        view.measure(View.MeasureSpec.makeMeasureSpec(WIDTH, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(HEIGHT, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, WIDTH, HEIGHT);
        RecordingCanvas canvas = new RecordingCanvas();
        view.draw(canvas);
        return canvas;
    }

    /**
     * Keeps call order, so index 0 is the first matching draw.
     */
    public List<Op> ops(String kind, int color) {
        List<Op> found = new ArrayList<Op>();
        for (Op op : ops) {
            if (op.kind.equals(kind) && op.color == color) {
                found.add(op);
            }
        }
        return found;
    }

    /** The first text drawn with these letters. */
    public Op text(String text) {
        for (Op op : ops) {
            if (text.equals(op.text)) {
                return op;
            }
        }
        // No text with these letters was drawn.
        return null;
    }

    public List<String> texts() {
        List<String> texts = new ArrayList<String>();
        for (Op op : ops) {
            if (op.text != null) {
                texts.add(op.text);
            }
        }
        return texts;
    }

    @Override
    public void drawText(String text, float x, float y, Paint paint) {
        // A text keeps its anchor twice, so at.left and at.top both give the x and y passed in.
        ops.add(new Op("text", paint, text, x, y, x, y));
        super.drawText(text, x, y, paint);
    }

    @Override
    public void drawLine(float x1, float y1, float x2, float y2, Paint paint) {
        ops.add(new Op("line", paint, null, x1, y1, x2, y2));
        super.drawLine(x1, y1, x2, y2, paint);
    }

    @Override
    public void drawRect(float left, float top, float right, float bottom, Paint paint) {
        ops.add(new Op("rect", paint, null, left, top, right, bottom));
        super.drawRect(left, top, right, bottom, paint);
    }

    @Override
    public void drawArc(RectF oval, float startAngle, float sweepAngle, boolean useCenter, Paint paint) {
        // Only the oval's bounds are kept, not the angles.
        ops.add(new Op("arc", paint, null, oval.left, oval.top, oval.right, oval.bottom));
        super.drawArc(oval, startAngle, sweepAngle, useCenter, paint);
    }
}
