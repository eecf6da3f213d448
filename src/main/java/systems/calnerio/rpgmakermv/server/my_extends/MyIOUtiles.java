package systems.calnerio.rpgmakermv.server.my_extends;

import com.yanzhenjie.andserver.util.IOUtils;

/**
 * 拓展
 */
public class MyIOUtiles extends IOUtils {
}
