/*
 * Room entity for one stored keyboard row, keyed by keyboardid, with a name, a column type and an
 * x code value; Room maps the four private fields through their getters and setters.
 */
package systems.calnerio.rpgmakermv.keyboarddatabase;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class GameKeyboardParameter {

    /**
     * Room builds rows through this constructor, since the class has no no-arg one and the
     * parameter names match the fields.
     */
    public GameKeyboardParameter(int keyboardid , String keyboardName , int keyboardcolumntype , int keycodesx){
        this.keyboardid = keyboardid;
        this.keyboardName = keyboardName;
        this.keyboardcolumntype = keyboardcolumntype;
        this.keycodesx = keycodesx;
    }

    //键盘ID
    @PrimaryKey
    private int keyboardid;

    //键盘名称
    private String keyboardName;

    //键盘种类
    private int keyboardcolumntype;

    //键盘X轴码值
    private int keycodesx;

    public int getKeyboardid() {
        return keyboardid;
    }

    /**
     * keyboardid is the primary key, so two rows with the same value cannot both be stored.
     */
    public void setKeyboardid(int keyboardid) {
        this.keyboardid = keyboardid;
    }

    public String getKeyboardName() {
        return keyboardName;
    }

    public void setKeyboardName(String keyboardName) {
        this.keyboardName = keyboardName;
    }

    public int getKeyboardcolumntype() {
        return keyboardcolumntype;
    }

    public void setKeyboardcolumntype(int keyboardcolumntype) {
        this.keyboardcolumntype = keyboardcolumntype;
    }

    public int getKeycodesx() {
        return keycodesx;
    }

    public void setKeycodesx(int keycodesx) {
        this.keycodesx = keycodesx;
    }

    /**
     * Prints id, name and column type; keycodesx is left out of the text.
     */
    @Override
    public String toString() {
        return "GameKeyboardParameter{" +
                "keyboardid=" + keyboardid +
                ", keyboardName='" + keyboardName + '\'' +
                ", keyboardcolumntype=" + keyboardcolumntype +
                '}';
    }

}
