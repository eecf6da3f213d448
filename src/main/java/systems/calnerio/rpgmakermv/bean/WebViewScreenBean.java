/*
 * Immutable: all four values are set once in the constructor and only read back through getters.
 */
package systems.calnerio.rpgmakermv.bean;

/**
 * The game area an overlay leaves free: its size and its position on screen, in pixels.
 */
public class WebViewScreenBean {
    private int width;
    private int height;
    /**
     * The position is kept as float while the size is int, so a caller that puts these into layout
     * margins must cast or round them.
     */
    private float endx;
    private float endy;

    public WebViewScreenBean(int width, int height, float endx, float endy) {
        this.width = width;
        this.height = height;
        this.endx = endx;
        this.endy = endy;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public float getEndx() {
        return endx;
    }

    public float getEndy() {
        return endy;
    }
}
