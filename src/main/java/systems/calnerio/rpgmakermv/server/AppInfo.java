package systems.calnerio.rpgmakermv.server;

/**
 * Names the package whose AndServer registrations the annotation processor generates.
 */
@com.yanzhenjie.andserver.annotation.AppInfo("systems.calnerio.rpgmakermv")
public class AppInfo {
}
