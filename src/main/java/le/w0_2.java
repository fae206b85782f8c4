package le;

import java.io.File;

public class w0_2 extends SubtitleUnzip {
    public w0_2(Object subscriber, File file, int index) {
        super(file);
    }
}
