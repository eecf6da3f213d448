package systems.calnerio.rpgmakermv.keyboarddatabase;

import java.util.List;

/**
 * Reads, adds or clears stored keyboard parameters. insert accepts zero or more entries.
 */
public interface GameKeyBoardDao {
    List<GameKeyboardParameter> getGameKeyboardParameter();
    void insertGameKeyboardParameter(GameKeyboardParameter ... gameKeyboardParameters);
    void deleteAllGameKeyboardParameter();
}
