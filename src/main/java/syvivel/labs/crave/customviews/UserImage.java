package syvivel.labs.crave.customviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.khittv.khittv.R;
import com.squareup.picasso.Transformation;

public class UserImage extends FrameLayout {

    private ImageView imageView;
    private boolean premium;
    private boolean verified;

    public UserImage(Context context) {
        super(context);
        initViews();
    }

    public UserImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public UserImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        imageView = (ImageView) LayoutInflater.from(getContext()).inflate(getLayoutResource(), this, false);
        addView(imageView);
    }

    protected float getBorderWidth() {
        return getContext().getResources().getDimension(R.dimen.user_profile_image_stroke_width);
    }

    protected int getLayoutResource() {
        return R.layout.profile_user_image_view;
    }

    public ImageView getImageView() {
        return imageView;
    }

    /** Premium users get a gold border around their picture. */
    public void setPremium(boolean premium) {
        this.premium = premium;
    }

    /** Verified members get a border in the app's main color. */
    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    /** Round crop with a border that shows the premium / verified state set before loading. */
    public Transformation getImageTransformation() {
        int color = premium ? R.color.premium_discount_badge_color : verified ? R.color.master : R.color.user_profile_image_stroke_color;
        return new BorderTransformation(getBorderWidth(), getResources().getColor(color));
    }

    /** Crops a bitmap to a circle and draws a border of the given width and color around it. */
    static class BorderTransformation implements Transformation {
        private final float borderWidth;
        private final int borderColor;

        BorderTransformation(float borderWidth, int borderColor) {
            this.borderWidth = borderWidth;
            this.borderColor = borderColor;
        }

        @Override
        public Bitmap transform(Bitmap source) {
            int size = Math.min(source.getWidth(), source.getHeight());
            Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);
            BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            Matrix matrix = new Matrix();
            matrix.setTranslate(-(source.getWidth() - size) / 2f, -(source.getHeight() - size) / 2f);
            shader.setLocalMatrix(matrix);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(shader);
            float radius = size / 2f;
            canvas.drawCircle(radius, radius, radius, paint);
            if (borderWidth > 0) {
                Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
                border.setStyle(Paint.Style.STROKE);
                border.setStrokeWidth(borderWidth);
                border.setColor(borderColor);
                canvas.drawCircle(radius, radius, radius - borderWidth / 2, border);
            }
            source.recycle();
            return output;
        }

        @Override
        public String key() {
            return "border(" + borderWidth + "," + borderColor + ")";
        }
    }
}
