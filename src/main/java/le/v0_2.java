package le;

import java.io.File;

public class v0_2 extends SubtitleUnzip {
    public v0_2(Object subscriber, File file, int index) {
        super(file);
    }
}
