package le;

import java.io.File;

public class a1_2 extends SubtitleUnzip {
    public a1_2(Object subscriber, File file) {
        super(file);
    }
}
