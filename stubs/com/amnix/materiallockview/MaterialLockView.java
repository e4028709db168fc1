/*
 * Small stand-in for the outside library MaterialLockView (com.amnix.materiallockview),
 * written for this project: no registry serves the library. It keeps only what the app calls.
 */
package com.amnix.materiallockview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A 3x3 grid of dots; dragging a finger through the dots joins them into a pattern. On release
 * the listener gets the cells in order and the simple pattern: one digit per cell, the cells
 * numbered 1 to 9 row by row (top row 1 2 3, middle 4 5 6, bottom 7 8 9), e.g. "1235789".
 */
public class MaterialLockView extends View {
    public enum DisplayMode { Correct, Wrong }

    /** One dot of the grid; row and column are 0 to 2. */
    public static class Cell {
        public final int row;
        public final int column;

        public Cell(int row, int column) {
            this.row = row;
            this.column = column;
        }
    }

    /** Receives the pattern; it does nothing unless overridden. */
    public static abstract class OnPatternListener {
        /** The finger was lifted: the cells in order and their digits (1 to 9). */
        public void onPatternDetected(List<Cell> pattern, String SimplePattern) { }
    }

    private final List<Cell> pattern = new ArrayList<>();
    private final boolean[][] used = new boolean[3][3];
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnPatternListener listener;
    private DisplayMode displayMode = DisplayMode.Correct;
    private boolean drawing;
    private float touchX, touchY;

    public MaterialLockView(Context context) {
        this(context, null);
    }

    public MaterialLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPatternListener(OnPatternListener listener) { this.listener = listener; }

    /** Shows the current pattern in the mode's colour (Wrong: red; Correct: blue). */
    public void setDisplayMode(DisplayMode mode) {
        displayMode = mode;
        invalidate();
    }

    public void clearPattern() {
        pattern.clear();
        used[0] = new boolean[3];
        used[1] = new boolean[3];
        used[2] = new boolean[3];
        displayMode = DisplayMode.Correct;
        drawing = false;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int w = MeasureSpec.getSize(widthSpec), h = MeasureSpec.getSize(heightSpec);
        if (MeasureSpec.getMode(widthSpec) == MeasureSpec.UNSPECIFIED) w = h;
        if (MeasureSpec.getMode(heightSpec) == MeasureSpec.UNSPECIFIED) h = w;
        int side = Math.min(w, h);  // square unless a side is fixed
        setMeasuredDimension(MeasureSpec.getMode(widthSpec) == MeasureSpec.EXACTLY ? w : side,
                MeasureSpec.getMode(heightSpec) == MeasureSpec.EXACTLY ? h : side);
    }

    private float cellWidth() { return getWidth() / 3f; }
    private float cellHeight() { return getHeight() / 3f; }
    private float centerX(int column) { return cellWidth() * (column + 0.5f); }
    private float centerY(int row) { return cellHeight() * (row + 0.5f); }

    /** The cell whose dot is near (x, y), or null. */
    private Cell cellAt(float x, float y) {
        int column = (int) (x / cellWidth()), row = (int) (y / cellHeight());
        if (getWidth() == 0 || getHeight() == 0 || x < 0 || y < 0 || row > 2 || column > 2) return null;
        float radius = 0.4f * Math.min(cellWidth(), cellHeight());
        float dx = x - centerX(column), dy = y - centerY(row);
        return dx * dx + dy * dy <= radius * radius ? new Cell(row, column) : null;
    }

    private void add(Cell cell) {
        if (used[cell.row][cell.column]) return;
        used[cell.row][cell.column] = true;
        pattern.add(cell);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                clearPattern();
                drawing = true;
                // fall through: the first point may already be on a dot
            case MotionEvent.ACTION_MOVE:
                if (!drawing) return true;
                for (int i = 0; i <= event.getHistorySize(); i++) {
                    boolean now = i == event.getHistorySize();
                    Cell cell = cellAt(now ? touchX : event.getHistoricalX(i), now ? touchY : event.getHistoricalY(i));
                    if (cell != null) add(cell);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                if (!drawing) return true;
                drawing = false;
                invalidate();
                if (!pattern.isEmpty() && listener != null) {
                    StringBuilder digits = new StringBuilder();
                    for (Cell c : pattern) digits.append(c.row * 3 + c.column + 1);
                    listener.onPatternDetected(new ArrayList<>(pattern), digits.toString());
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                clearPattern();
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float unit = Math.min(cellWidth(), cellHeight());
        int colour = displayMode == DisplayMode.Wrong ? 0xFFF44336 : 0xFF3F51B5;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(unit * 0.06f);
        paint.setColor(colour);
        for (int i = 1; i < pattern.size(); i++) {
            Cell a = pattern.get(i - 1), b = pattern.get(i);
            canvas.drawLine(centerX(a.column), centerY(a.row), centerX(b.column), centerY(b.row), paint);
        }
        if (drawing && !pattern.isEmpty()) {
            Cell last = pattern.get(pattern.size() - 1);
            canvas.drawLine(centerX(last.column), centerY(last.row), touchX, touchY, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                paint.setColor(used[row][column] ? colour : 0xFF9E9E9E);
                canvas.drawCircle(centerX(column), centerY(row), unit * (used[row][column] ? 0.12f : 0.07f), paint);
            }
        }
    }
}
