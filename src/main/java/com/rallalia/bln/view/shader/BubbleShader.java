/*
 * Shapes an image as a chat bubble: a rounded rectangle with a triangular pointer sticking out of
 * its left edge, kept in one path that is rebuilt whenever ShaderFactory reports a new size or
 * bitmap.
 */
package com.rallalia.bln.view.shader;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

/**
 * A chat bubble: a rounded rectangle with an arrow on its left side.
 */
public class BubbleShader extends ShaderFactory {
    private final Path path = new Path();

    @Override
    protected void onShapeChanged() {
        // Pointer size and corner radius are both a tenth of the shorter side. For a 200×100 view
        // that is 10, so the rectangle starts at x = 10 with radius 10, and the pointer's tip is
        // at (0, 20) with its base from (10, 15) to (10, 25).
        float arrow = Math.min(viewWidth, viewHeight) / 10f;
        float radius = arrow;
        path.reset();
        path.addRoundRect(new RectF(arrow, 0, viewWidth, viewHeight), radius, radius, Path.Direction.CW);
        path.moveTo(0, arrow * 2);
        path.lineTo(arrow, arrow * 1.5f);
        path.lineTo(arrow, arrow * 2.5f);
        path.close();
    }

    @Override
    public void draw(Canvas canvas, Paint imagePaint) {
        canvas.drawPath(path, imagePaint);
    }
}
