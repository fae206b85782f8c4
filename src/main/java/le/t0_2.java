package le;

import java.io.File;

public class t0_2 extends SubtitleUnzip {
    public t0_2(Object subscriber, File file, int index) {
        super(file);
    }
}
