/*
 * One step of the auth chain, handed a string by the previous step.
 */
package systems.calnerio.rpgmakermv.Authandler;

public interface HandlerInterface {
void attach(String x);
}
