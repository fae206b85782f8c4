package le;

import java.io.File;

public class c1_2 extends SubtitleUnzip {
    public c1_2(Object subscriber, File file) {
        super(file);
    }
}
