/*
 * Extracts each non-directory zip entry it is given to a file named subtitle beside the zip,
 * replacing the previous file. When several entries are fed in, the last one extracted wins.
 */
package le;

import java.io.File;
import java.util.function.Consumer;

import logging.Logger;
import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.FileHeader;

/** Unpacks a subtitle entry of the downloaded zip to the player's subtitle file. */
public class SubtitleUnzip implements Consumer<FileHeader> {
    private final File zip;

    public SubtitleUnzip(File zip) {
        this.zip = zip;
    }

    @Override
    public void accept(FileHeader header) {
        if (header.isDirectory()) {
            return;
        }
        try {
            new File(zip.getParent(), "subtitle").delete();
            new ZipFile(zip).extractFile(header, zip.getParent(), "subtitle");
        } catch (ZipException e) {
            Logger.tag("SubtitleUnzip").e(e, "unzip failed");
        }
    }
}
