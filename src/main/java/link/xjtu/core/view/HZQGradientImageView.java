package link.xjtu.core.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView with a linear shade drawn over it: transparent up to the start offset, darkening
 * to the shade colour at the end offset and dark beyond (equal offsets give a sharp edge).
 * Offsets are fractions (0..1) of the gradient line, which crosses the whole view through its
 * centre at the angle given by setRotate, in degrees counter-clockwise: 0 runs left to right,
 * 90 bottom to top, 270 (the default) top to bottom.
 */
public class HZQGradientImageView extends ImageView {

  private static final int SHADE_COLOR = 0xCC000000;

  private float startOffset = 0f;
  private float endOffset = 1f;
  private int rotate = 270;
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

  public HZQGradientImageView(Context context) {
    super(context);
  }

  public HZQGradientImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public HZQGradientImageView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public void setStartOffset(float startOffset) {
    this.startOffset = startOffset;
    invalidate();
  }

  public void setEndOffset(float endOffset) {
    this.endOffset = endOffset;
    invalidate();
  }

  public void setRotate(int rotate) {
    this.rotate = rotate;
    invalidate();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    int width = getWidth();
    int height = getHeight();
    if (width == 0 || height == 0) {
      return;
    }
    double radians = Math.toRadians(rotate);
    // Screen y grows downwards, so the angle's sine is negated.
    float dx = (float) Math.cos(radians);
    float dy = (float) -Math.sin(radians);
    // Half the length of a line through the centre that reaches the farthest corners.
    float half = (Math.abs(width * dx) + Math.abs(height * dy)) / 2f;
    float cx = width / 2f;
    float cy = height / 2f;
    float start = Math.max(0f, Math.min(1f, startOffset));
    float end = Math.max(start, Math.min(1f, endOffset));
    paint.setShader(new LinearGradient(cx - dx * half, cy - dy * half, cx + dx * half, cy + dy * half,
        new int[]{Color.TRANSPARENT, Color.TRANSPARENT, SHADE_COLOR, SHADE_COLOR},
        new float[]{0f, start, end, 1f}, Shader.TileMode.CLAMP));
    canvas.drawRect(0, 0, width, height, paint);
  }
}
