package systems.calnerio.rpgmakermv.bean;

public class WebPlayerPp {
    /**
     * Package-private with no accessors, so only classes in this package can read it.
     */
    int playerId ; //玩家 ID
}
