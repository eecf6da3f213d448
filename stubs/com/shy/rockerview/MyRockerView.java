// Stand-in for the outside joystick view com.shy.rockerview.MyRockerView, which no registry here
// serves: a plain pad and knob that report the direction of the touch around the centre.
package com.shy.rockerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class MyRockerView extends View {

    public enum DirectionMode {DIRECTION_8, DIRECTION_4_ROTATE_45}

    public enum Direction {
        DIRECTION_CENTER, DIRECTION_UP, DIRECTION_DOWN, DIRECTION_LEFT, DIRECTION_RIGHT,
        DIRECTION_UP_LEFT, DIRECTION_UP_RIGHT, DIRECTION_DOWN_LEFT, DIRECTION_DOWN_RIGHT
    }

    public interface OnShakeListener {
        void onStart();

        void direction(Direction direction);

        void onFinish();
    }

    private static final Direction[] EIGHT = {Direction.DIRECTION_RIGHT, Direction.DIRECTION_DOWN_RIGHT,
            Direction.DIRECTION_DOWN, Direction.DIRECTION_DOWN_LEFT, Direction.DIRECTION_LEFT,
            Direction.DIRECTION_UP_LEFT, Direction.DIRECTION_UP, Direction.DIRECTION_UP_RIGHT};
    private static final Direction[] FOUR = {Direction.DIRECTION_RIGHT, Direction.DIRECTION_DOWN,
            Direction.DIRECTION_LEFT, Direction.DIRECTION_UP};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private DirectionMode mode = DirectionMode.DIRECTION_8;
    private OnShakeListener listener;
    private Direction current = Direction.DIRECTION_CENTER;
    private float knobX = -1, knobY = -1;

    public MyRockerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnShakeListener(DirectionMode mode, OnShakeListener listener) {
        this.mode = mode;
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy);
        paint.setColor(Color.DKGRAY);
        canvas.drawCircle(cx, cy, r, paint);
        paint.setColor(Color.LTGRAY);
        canvas.drawCircle(knobX < 0 ? cx : knobX, knobY < 0 ? cy : knobY, r / 3, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (listener == null) return true;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                listener.onStart();
                // falls through: the press reports its direction too
            case MotionEvent.ACTION_MOVE:
                knobX = event.getX();
                knobY = event.getY();
                report(directionOf(knobX - getWidth() / 2f, knobY - getHeight() / 2f));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                knobX = knobY = -1;
                current = Direction.DIRECTION_CENTER;
                listener.onFinish();
                break;
        }
        invalidate();
        return true;
    }

    // Screen y grows downwards, so the angle runs clockwise from the right.
    private Direction directionOf(float dx, float dy) {
        if (Math.hypot(dx, dy) < Math.min(getWidth(), getHeight()) / 6f) {
            return Direction.DIRECTION_CENTER;
        }
        double angle = (Math.toDegrees(Math.atan2(dy, dx)) + 360) % 360;
        if (mode == DirectionMode.DIRECTION_8) {
            return EIGHT[(int) ((angle + 22.5) / 45) % 8];
        }
        return FOUR[(int) ((angle + 45) / 90) % 4];
    }

    private void report(Direction direction) {
        if (direction != current) {
            current = direction;
            listener.direction(direction);
        }
    }
}
