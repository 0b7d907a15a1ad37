/*
 * Image view that paints its drawable as a circle. A bitmap drawable is used directly, a color
 * drawable is first rendered into a bitmap of its bounds, and any other drawable falls back to
 * normal image view drawing. The shader is kept between draws and rebuilt only when the source
 * bitmap changes.
 */
package com.rennetec.launcherapp21.colorcallscreen.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class CCSRoundImageView extends AppCompatImageView {

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BitmapShader shader;
    private Bitmap bitmap;
    private Matrix matrix = new Matrix();

    public CCSRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        Bitmap newBitmap = null;

        if (drawable instanceof BitmapDrawable) {
            newBitmap = ((BitmapDrawable) drawable).getBitmap();
        } else if (drawable instanceof ColorDrawable) {
            Rect bounds = drawable.getBounds();
            int width = bounds.right - bounds.left;
            int height = bounds.bottom - bounds.top;
            int color = ((ColorDrawable) drawable).getColor();

            int alpha = Color.alpha(color);
            int r = Color.red(color);
            int g = Color.green(color);
            int b = Color.blue(color);

            // The bitmap matches the drawable's bounds and is flooded with its color, alpha
            // included.
            newBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas bitmapCanvas = new Canvas(newBitmap);
            bitmapCanvas.drawARGB(alpha, r, g, b);
        }

        if (newBitmap != null) {
            // The circle's diameter is the view's shorter side, for example 200 for a 200x300
            // view.
            int size = Math.min(getWidth(), getHeight());
            if (shader == null || !newBitmap.equals(bitmap)) {
                bitmap = newBitmap;
                shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            }

            // Each axis is scaled separately so the bitmap fills a size-by-size square, stretching
            // it if its aspect ratio differs: a 100x50 bitmap in a 200 square gets scale 2 by 4.
            matrix.setScale(size / (float) newBitmap.getWidth(), size / (float) newBitmap.getHeight());
            shader.setLocalMatrix(matrix);
            paint.setShader(shader);
            // The centre is at (size/2, size/2), so in a non-square view the circle sits in the
            // top-left square.
            canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        } else {
            super.onDraw(canvas);
        }
    }
}
