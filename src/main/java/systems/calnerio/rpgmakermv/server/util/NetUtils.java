/*
 * Finds an address for the device itself by scanning the network interfaces in the order the
 * system lists them.
 */
package systems.calnerio.rpgmakermv.server.util;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

public class NetUtils {
    /**
     * The device's own IPv4 address on its network, or the loopback address when it has none.
     */
    public static InetAddress getLocalIPAddress() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    // Takes the first address that passes: IPv6 addresses are skipped, so a device
                    // with only IPv6 addresses gets loopback.
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address;
                    }
                }
            }
        } catch (SocketException e) {
            // If the interfaces can't be listed, the error is logged and the loop is left for the
            // loopback fallback.
            Logger.e(e);
        }
        return InetAddress.getLoopbackAddress();
    }
}
