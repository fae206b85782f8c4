/*
 * One subtitle search hit, with its format, name, language and download link. Equality and hashing
 * go by link alone.
 */
package oc;

import java.util.Objects;

/** One hit of the subtitle search. */
public class Subtitle {
    public String format, displayName, language, link, extension, status, fileId;

    public Subtitle(String format, String displayName, String language, String link) {
        this.format = format;
        this.displayName = displayName;
        this.language = language;
        this.link = link;
    }

    public String getLink() { return link; }
    public String getExtension() { return extension; }
    public String getStatus() { return status; }
    public String getFileId() { return fileId; }
    public String getLanguage() { return language; }
    public String getDisplayName() { return displayName; }
    public String getFormat() { return format; }

    @Override
    public boolean equals(Object o) {
        // Two hits with the same link are equal whatever their other fields, and two hits with
        // null links are also equal.
        return o instanceof Subtitle && Objects.equals(link, ((Subtitle) o).link);
    }

    @Override
    public int hashCode() {
        // Hashes only the link, matching equals, so hash sets keep one hit per link.
        return Objects.hashCode(link);
    }
}
