package le;

import java.io.File;

public class x0_2 extends SubtitleUnzip {
    public x0_2(Object subscriber, File file) {
        super(file);
    }
}
