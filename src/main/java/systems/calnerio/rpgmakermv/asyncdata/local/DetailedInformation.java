/*
 * Stores three values as single files in a caller-given directory: the user id as raw text, and
 * two key lists as Java-serialized ArrayLists. Reads fail soft rather than throw, so callers must
 * check a list for null before using it. The rocker and single-key methods share getKey and
 * saveKey and differ only in the file name.
 */
package systems.calnerio.rpgmakermv.asyncdata.local;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import systems.calnerio.rpgmakermv.bean.ThrBtParameter;
import systems.calnerio.rpgmakermv.tools.FileTools;
import systems.calnerio.rpgmakermv.tools.L;

/**
 * Files in the app's files dir: the user id, and the key lists of the rocker and single-key
 * overlays. Call these off the main thread.
 */
public class DetailedInformation {
    /**
     * File names inside dir; renaming one leaves data saved under the old name unread.
     */
    private static final String USERID = "userid";
    private static final String ROCKERKEY = "rockeroverlaykey";
    private static final String SINGLEKEY = "singlekeyoverlaykey";

    /**
     * Returns "" when no id was saved.
     */
    public static String getUserId(String dir) {
        try {
            // Reads the whole file at once and decodes it as UTF-8; any IOException, including a
            // missing file, goes to the catch.
            return new String(Files.readAllBytes(Paths.get(dir, USERID)), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }

    public static void saveUserId(String dir, String id) {
        FileTools.writeAndCreadStringTofile(dir, USERID, id);
    }

    public static List<ThrBtParameter> getRockerOverlayKey(String dir) {
        return getKey(dir, ROCKERKEY);
    }

    public static void saveRockerOverlayKey(String dir, List<ThrBtParameter> list) {
        saveKey(dir, ROCKERKEY, list);
    }

    public static List<ThrBtParameter> getSingleKeyOverlayKey(String dir) {
        return getKey(dir, SINGLEKEY);
    }

    public static void saveSingleKeyOverlayKey(String dir, List<ThrBtParameter> list) {
        saveKey(dir, SINGLEKEY, list);
    }

    /**
     * Returns null when nothing was saved or the file can't be read.
     */
    @SuppressWarnings("unchecked")
    private static List<ThrBtParameter> getKey(String dir, String fileName) {
        // try-with-resources closes the stream even when readObject throws.
        try (ObjectInputStream in = new ObjectInputStream(Files.newInputStream(Paths.get(dir, fileName)))) {
            // The cast is unchecked: only the List type is verified here, so elements of another
            // class would fail later, when they are read as ThrBtParameter.
            return (List<ThrBtParameter>) in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            return null;
        }
    }

    private static void saveKey(String dir, String fileName, List<ThrBtParameter> list) {
        // Files.newOutputStream with no options creates or truncates the file, so each save
        // replaces the previous list.
        try (ObjectOutputStream out = new ObjectOutputStream(Files.newOutputStream(Paths.get(dir, fileName)))) {
            // Copying into an ArrayList makes the stored object an ArrayList whatever List was
            // passed; a null list throws NullPointerException, which the catch does not handle.
            out.writeObject(new ArrayList<>(list));
        } catch (IOException e) {
            // A failed write is only logged; a half-written file then reads back as null from
            // getKey.
            L.v(e.getLocalizedMessage() + "--");
        }
    }
}
