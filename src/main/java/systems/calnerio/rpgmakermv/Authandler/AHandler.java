/*
 * Base for each step of the auth chain: a step passes its result string on to trueAHandler when it
 * succeeds, or to falseAHandler otherwise.
 */
package systems.calnerio.rpgmakermv.Authandler;

public abstract class AHandler implements HandlerInterface {
    protected HandlerInterface falseAHandler;
    protected HandlerInterface trueAHandler;
    public final String TAG="xxx";
    public void setTrueAHandler(HandlerInterface trueAHandler) {
        this.trueAHandler = trueAHandler;
    }
    public void setFalseAHandler(HandlerInterface falseAHandler) {
        this.falseAHandler = falseAHandler;
    }
}
