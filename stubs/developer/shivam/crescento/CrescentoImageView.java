// Stand-in for developer.shivam.crescento.CrescentoImageView (Crescento library, not served): an ImageView whose bottom edge is curved.
package developer.shivam.crescento;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class CrescentoImageView extends AppCompatImageView {

    private final Path clip = new Path();

    public CrescentoImageView(Context context) {
        super(context);
    }

    public CrescentoImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CrescentoImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The curve depth is always an eighth of the height and no Crescento attribute is read
        // from attrs, whereas the Crescento view takes its curvature from XML attributes.
        float curve = h / 8f;
        clip.reset();
        clip.moveTo(0, 0);
        clip.lineTo(w, 0);
        clip.lineTo(w, h - curve);
        clip.quadTo(w / 2f, h + curve, 0, h - curve);
        clip.close();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int save = canvas.save();
        if (!clip.isEmpty()) {
            canvas.clipPath(clip);
        }
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
