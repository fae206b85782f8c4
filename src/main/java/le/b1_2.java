package le;

import java.io.File;

public class b1_2 extends SubtitleUnzip {
    public b1_2(Object subscriber, File file) {
        super(file);
    }
}
