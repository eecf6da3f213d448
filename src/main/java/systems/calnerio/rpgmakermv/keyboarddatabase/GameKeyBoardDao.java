/*
 * Room queries that read all GameKeyboardParameter rows, insert rows, or clear the table.
 */
package systems.calnerio.rpgmakermv.keyboarddatabase;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface GameKeyBoardDao {
    @Query("SELECT * FROM GameKeyboardParameter")
    List<GameKeyboardParameter> getGameKeyboardParameter();
    /**
     * Uses the default abort strategy, so inserting a keyboardid that already exists makes the
     * insert fail.
     */
    @Insert
    void insertGameKeyboardParameter(GameKeyboardParameter ... gameKeyboardParameters);
    @Query("DELETE FROM GameKeyboardParameter")
    void deleteAllGameKeyboardParameter();
}
