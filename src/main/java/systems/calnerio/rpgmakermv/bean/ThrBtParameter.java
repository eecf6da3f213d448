/*
 * Holds a key's label text and an integer code as a pair. Both are set once in the constructor and
 * are only read through the getters. Being Serializable, an instance can be passed as an Intent or
 * Bundle extra.
 */
package systems.calnerio.rpgmakermv.bean;

import java.io.Serializable;

/**
 * 摇杆按键配置参数
 */
public class ThrBtParameter implements Serializable {
    private String keyboardName ; //按键文本
    private int keycodesx ; // sx按键类型数据

    public ThrBtParameter(String keyboardName, int keycodesx) {
        this.keyboardName = keyboardName;
        this.keycodesx = keycodesx;
    }

    public String getKeyboardName() {
        return keyboardName;
    }

    public int getKeycodesx() {
        return keycodesx;
    }

    @Override
    public String toString() {
        return "ThrBtParameter{" +
                "keyboardName='" + keyboardName + '\'' +
                ", keycodesx=" + keycodesx +
                '}';
    }
}
