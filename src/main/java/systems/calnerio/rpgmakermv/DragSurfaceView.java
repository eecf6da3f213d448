package systems.calnerio.rpgmakermv;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

/**
 * A transparent surface drawn above the window. It draws one bitmap at (cx, cy) on a background
 * thread each time the flag is raised.
 */
public class DragSurfaceView extends SurfaceView implements SurfaceHolder.Callback, Runnable {

    private float cx = 100, cy = 100;

    private SurfaceHolder mSurfaceHolder = null;

    private Thread thread = null;

    /**
     * Static, so it is shared by every instance. The UI thread sets it and the render thread
     * clears it. It is volatile so that the spin loop in run sees the writes.
     */
    private static volatile boolean flag;

    Context context;

    /**
     * Static, so it outlives any single view. surfaceCreated loads the default drawable only when
     * nothing has been set yet.
     */
    private static Bitmap mBitmap;

    int clearColor = Color.parseColor("#00ffffff");

    private MouseEven mouseEven;
    private float oldcx = 0f, oldcy = 0f;
    int step = 1;

    public interface MouseEven {
        void mouseMOVE(float offsetX, float offsetY);

        void mouseleave(float offsetX, float offsetY);
    }

    public float getCx() {
        return cx;
    }

    public float getCy() {
        return cy;
    }

    public void setmBitmap(Bitmap mBitmap) {

        // A redraw is requested only when a different bitmap reference is passed in.
        if (DragSurfaceView.mBitmap != mBitmap) {
            DragSurfaceView.mBitmap = mBitmap;
            flag = true;
        }


    }

    public void setMouseEven(MouseEven mouseEven) {
        this.mouseEven = mouseEven;
    }

    private int screenW, screenH;

    public DragSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        mSurfaceHolder = this.getHolder();
        mSurfaceHolder.addCallback(this);
        setZOrderOnTop(true);
        this.getHolder().setFormat(PixelFormat.TRANSLUCENT);

    }


    public static Bitmap getBitmapResources(Context context, int resid) {
        return BitmapFactory.decodeResource(context.getResources(), resid);
    }

    protected void myDraw() {
        Canvas canvas = mSurfaceHolder.lockCanvas();
        // No canvas once the surface is gone; the frame is dropped.
        if (canvas == null) return;
        // CLEAR wipes the previous frame to transparent, so the bitmap does not leave a trail at
        // its old position.
        canvas.drawColor(clearColor, PorterDuff.Mode.CLEAR);

        canvas.drawBitmap(mBitmap, cx, cy, null);
        mSurfaceHolder.unlockCanvasAndPost(canvas);
    }

    @Override
    public void run() {
        while (true) {
            try {
                while (!flag && !Thread.currentThread().isInterrupted()) ;

                // Once the view is not visible, or the hidden window interrupted it, the thread
                // ends. Only surfaceCreated starts a new one.
                if (getVisibility() != View.VISIBLE || Thread.currentThread().isInterrupted())
                    return;

                myDraw();

                flag = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mouseEven == null) return true;
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE://鼠标移动
                // The int cast truncates positions to whole pixels, for example 12.7 becomes 12.
                cx = (int) event.getX();
                cy = (int) event.getY();
                // step starts at 1 and alternates between -1 and 1, so only every second MOVE
                // event requests a redraw. The first move gives -1 and no redraw; the second gives
                // 1 and a redraw.
                step = step * -1;
                if (step > 0)
                    flag = true;
                break;

            case MotionEvent.ACTION_DOWN://鼠标按下
                cx = (int) event.getX();
                cy = (int) event.getY();
                // The listener gets (0, 0) on press and the final position on release. MOVE events
                // are not reported to it.
                mouseEven.mouseMOVE(0, 0);
                flag = true;
                break;

            case MotionEvent.ACTION_UP://鼠标抬起
                cx = (int) event.getX();
                cy = (int) event.getY();
                mouseEven.mouseMOVE(cx, cy);
                oldcx = cx;
                oldcy = cy;
                flag = true;
                break;
        }
        return true;
    }


    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        screenW = this.getWidth();
        screenH = this.getHeight();
        // Raised before the thread starts, so the first frame is drawn right away.
        flag = true;
        thread = new Thread(this);
        if (mBitmap == null) {
            mBitmap = getBitmapResources(context, R.drawable.x1);
        }
        thread.start();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // This only reads isRecycled. The static bitmap stays usable for the next surface.
        doRecycledIfNot(mBitmap);

    }

    public static void doRecycledIfNot(Bitmap bitmap) {
        bitmap.isRecycled();
    }


    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        // 不可见时关闭线程
        if (visibility != View.VISIBLE) {
            flag = false;
            if (thread != null) {
                thread.interrupt();
                thread = null;
            }
        }
        super.onWindowVisibilityChanged(visibility);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

    }
}
