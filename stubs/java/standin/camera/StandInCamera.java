// A stand-in for the phone's camera (a device): what it sees. By default it points at a printed card with a QR code
// of CARD on a grey table; a test may hold another picture in front of it (show), or none (show(null)).
package standin.camera;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.king.zxing.util.CodeUtils;

public final class StandInCamera {
    public static final String CARD = "stand-in camera: QR test card";
    private static Bitmap inView;
    private static boolean shown;

    private StandInCamera() {
    }

    public static synchronized void show(Bitmap picture) {
        inView = picture;
        shown = true;
    }

    /** The frame the camera takes now (640 x 480), or null when it sees nothing. */
    public static synchronized Bitmap frame() {
        if (!shown) show(card());
        if (inView == null) return null;
        Bitmap frame = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(frame);
        canvas.drawColor(Color.GRAY);
        float scale = Math.min(1f, 360f / Math.max(inView.getWidth(), inView.getHeight()));
        canvas.translate((640 - inView.getWidth() * scale) / 2, (480 - inView.getHeight() * scale) / 2);
        canvas.scale(scale, scale);
        canvas.drawBitmap(inView, 0, 0, null);
        return frame;
    }

    private static Bitmap card() {
        return CodeUtils.createQRCode(CARD, 300);
    }
}
