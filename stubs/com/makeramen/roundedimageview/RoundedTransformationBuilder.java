// Stand-in for makeramen's RoundedTransformationBuilder: builds a Picasso Transformation that rounds a bitmap's corners (or makes it oval) and draws a border.
package com.makeramen.roundedimageview;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

public class RoundedTransformationBuilder {
    private int borderColor;
    private float borderWidth;
    private float cornerRadius;
    private boolean oval;

    public RoundedTransformationBuilder borderColor(int color) {
        borderColor = color;
        return this;
    }

    public RoundedTransformationBuilder borderWidth(float px) {
        borderWidth = px;
        return this;
    }

    public RoundedTransformationBuilder cornerRadius(float px) {
        cornerRadius = px;
        return this;
    }

    public RoundedTransformationBuilder oval(boolean isOval) {
        oval = isOval;
        return this;
    }

    public Transformation build() {
        final int color = borderColor;
        final float width = borderWidth, radius = cornerRadius;
        final boolean isOval = oval;
        return new Transformation() {
            @Override
            public Bitmap transform(Bitmap source) {
                Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(output);
                RectF bounds = new RectF(width / 2, width / 2, source.getWidth() - width / 2, source.getHeight() - width / 2);
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
                Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
                border.setStyle(Paint.Style.STROKE);
                border.setStrokeWidth(width);
                border.setColor(color);
                if (isOval) {
                    canvas.drawOval(bounds, paint);
                    if (width > 0) canvas.drawOval(bounds, border);
                } else {
                    canvas.drawRoundRect(bounds, radius, radius, paint);
                    if (width > 0) canvas.drawRoundRect(bounds, radius, radius, border);
                }
                if (output != source) source.recycle();
                return output;
            }

            @Override
            public String key() {
                return "rounded(" + color + "," + width + "," + radius + "," + isOval + ")";
            }
        };
    }
}
