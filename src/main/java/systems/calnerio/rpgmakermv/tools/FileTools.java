/*
 * Writes strings to files and reads every regular file of a directory back as StorageData name and
 * content pairs, all through java.nio.file. The two writers catch IOException themselves, while
 * getallconfig throws it to the caller. No state is kept between calls.
 */
package systems.calnerio.rpgmakermv.tools;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import systems.calnerio.rpgmakermv.bean.StorageData;

public class FileTools {
    /**
     * Joins dir and fileName with '/'. With no open options, Files.write creates the file or
     * truncates it and replaces its content. The whole content string is logged first, and any
     * failure only goes to the verbose log.
     */
    public static void writeAndCreadStringTofile(String dir, String fileName, String string) {

        L.v("writeAndCreadStringTofile(" + fileName + "," + string + ");");

        try {
            Files.write(Paths.get(dir + "/" + fileName), string.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {

            L.v(e.getLocalizedMessage() + "--");

        }
    }

    public static void writeAndUpdateStringTofile(String dir, String string) {
        try {
            // CREATE_NEW makes the write fail when the path already exists, so an existing file
            // keeps its content. That exception is caught and dropped with every other
            // IOException. Here dir must be the full file path.
            Files.write(Paths.get(dir), string.getBytes(StandardCharsets.UTF_8), StandardOpenOption.CREATE_NEW);
        } catch (IOException ex) {
        }
    }

    /**
     * Lists only the direct entries of dir, with no recursion, and skips directories and any name
     * containing DS_Store. Each kept file is then read whole. An empty directory gives an empty
     * list, and a missing dir throws.
     */
    public static List<StorageData> getallconfig(String dir) throws IOException {
        List<StorageData> storageDataList = new ArrayList<>();
        List<Path> list;
        try (Stream<Path> files = Files.list(Paths.get(dir))) {
            // The matching paths are collected into a list before the try block ends, so the
            // directory stream is closed before any file is read.
            list = files.filter((Path file) ->
                    !Files.isDirectory(file) && !file.getFileName().toString().contains("DS_Store")
            ).collect(Collectors.toList());
        }
        for (Path path : list) {
            byte[] bytes = Files.readAllBytes(path);
            // Decodes with the platform default charset, whereas the writers encode UTF-8.
            String value = new String(bytes);
            storageDataList.add(new StorageData(path.getFileName().toString(), value));
        }
        return storageDataList;
    }
}
