/*
 * Finds a listening port for the server: getPort walks upward from 8080 and asks available whether
 * each number can be bound, falling back to a random number if the scan finds none.
 */
package systems.calnerio.rpgmakermv.server.util;

import java.io.IOException;
import java.net.DatagramSocket;
import java.net.ServerSocket;

import systems.calnerio.rpgmakermv.tools.L;

public class PortUtils {
    public static final int MIN_PORT_NUMBER = 1;
    public static final int MAX_PORT_NUMBER = 65536;

    /**
     * Check the port is available or not.
     *
     * @param port listen port.
     * @return true, otherwise is false.
     */
    private static boolean available(int port) {
        if (port < MIN_PORT_NUMBER || port > MAX_PORT_NUMBER)
            throw new IllegalArgumentException("Invalid start port: " + port);

        ServerSocket ss = null;
        DatagramSocket ds = null;

        boolean result = true;
        // A port counts as free only if both a TCP and a UDP socket can bind it; any IOException
        // marks it busy, and the finally block closes whatever was opened so the probe releases
        // the port.
        try {
            ss = new ServerSocket(port);
            ss.setReuseAddress(true);
            ds = new DatagramSocket(port);
            ds.setReuseAddress(true);
        } catch (IOException e) {
            result = false;
        } finally {
            if (ds != null) ds.close();
            if (ss != null) try {
                ss.close();
            } catch (IOException ignore) {
            }
        }
        return result;
    }


    /**
     * Get a available port, or a random one if none is free.
     *
     * @return port.
     */
    public static int getPort() {
        int availablePort = 8080;
        for (int i = availablePort; i < MAX_PORT_NUMBER; i++) {
            if (available(i)) {
                return i;
            }
        }
        L.v("--------获取端口异常-------------------------------------");
        // Math.random() lies in [0,1), so the cast yields 1 through 65535, and that number is not
        // checked for availability.
        return (int) (Math.random() * 65535 + 1);
    }

}
