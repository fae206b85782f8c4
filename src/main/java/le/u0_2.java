package le;

import java.io.File;

public class u0_2 extends SubtitleUnzip {
    public u0_2(Object subscriber, File file, int index) {
        super(file);
    }
}
