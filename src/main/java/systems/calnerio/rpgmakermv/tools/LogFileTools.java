/*
 * Appends text to, reads and deletes one log file named app_log.log inside a given directory.
 * Write and delete errors go to the verbose log, and read errors yield an empty string.
 */
package systems.calnerio.rpgmakermv.tools;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;

public class LogFileTools {

    public static final String LOGNAMW="app_log.log";

    public static void save_log(String dir,String string){
        try {
            // CREATE with APPEND makes the first call create the file and later calls add to its
            // end, with no separator between entries.
            Files.write(Paths.get(dir+"/"+LOGNAMW),string.getBytes(StandardCharsets.UTF_8), StandardOpenOption.CREATE,StandardOpenOption.APPEND);
        } catch (IOException e) {
            L.v(e.getLocalizedMessage() + "--");
        }
    }

    public static String get_log(String dir){
        // Stays empty when the file is missing, has zero bytes or cannot be read.
        String log="";
        boolean exist= Files.exists(Paths.get(dir+"/"+LOGNAMW), LinkOption.NOFOLLOW_LINKS);
        if(exist){
            try {
                byte[] bytes= Files.readAllBytes(Paths.get(dir+"/"+LOGNAMW));
                if(bytes.length>0){
                    log=new String(bytes);
                }
            } catch (Exception e) {

            }
        }
        return log;
    }

    public static void delete_log(String dir){
        try {
            // Files.delete throws NoSuchFileException when no log exists, which is logged like any
            // other failure.
            Files.delete(Paths.get(dir+"/"+LOGNAMW));
        } catch (IOException e) {
            L.v(e.getLocalizedMessage() + "--");
        }
    }

}
