/*
 * Plain in-memory keyboard layout value holding a name, row count, height, width, width scale and
 * x code. It carries no Room annotations, so GameKeyBoardDatabase does not store it.
 */
package systems.calnerio.rpgmakermv.keyboarddatabase;

public class KeyboardParameter {
    /**
     * Arguments go in the order name, row, height, width, width scale, code; width and width scale
     * are floats while height is an int.
     */
    public KeyboardParameter(String keyboardName,int keyboardRow , int keyboardHeight , float keyboardWidth , float keyboardWidthscale , int KeyCodesX){
        this.keyboardName = keyboardName;
        this.keyboardRow = keyboardRow;
        this.keyboardHeight = keyboardHeight;
        this.keyboardWidth = keyboardWidth;
        this.keyboardWidthscale = keyboardWidthscale;
        this.KeyCodesX = KeyCodesX;
    }
    private String keyboardName;
    private int keyboardRow;
    private int keyboardHeight;
    private float keyboardWidth;
    private float keyboardWidthscale;
    /**
     * Capitalised unlike the other fields; the accessors getKeyCodesX and setKeyCodesX read and
     * write it.
     */
    private int KeyCodesX;

    public String getKeyboardName() {
        return keyboardName;
    }

    public void setKeyboardName(String keyboardName) {
        this.keyboardName = keyboardName;
    }

    public int getKeyboardRow() {
        return keyboardRow;
    }

    public void setKeyboardRow(int keyboardRow) {
        this.keyboardRow = keyboardRow;
    }

    public int getKeyboardHeight() {
        return keyboardHeight;
    }

    public void setKeyboardHeight(int keyboardHeight) {
        this.keyboardHeight = keyboardHeight;
    }

    public float getKeyboardWidth() {
        return keyboardWidth;
    }

    public void setKeyboardWidth(float keyboardWidth) {
        this.keyboardWidth = keyboardWidth;
    }

    public float getKeyboardWidthscale() {
        return keyboardWidthscale;
    }

    public void setKeyboardWidthscale(float keyboardWidthscale) {
        this.keyboardWidthscale = keyboardWidthscale;
    }

    public int getKeyCodesX() {
        return KeyCodesX;
    }

    /**
     * Assigns without this. because the parameter keyCodesX differs from the field KeyCodesX only
     * in case.
     */
    public void setKeyCodesX(int keyCodesX) {
        KeyCodesX = keyCodesX;
    }


}
