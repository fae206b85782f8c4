package le;

import java.io.File;

public class s0_2 extends SubtitleUnzip {
    public s0_2(Object subscriber, File file, int index) {
        super(file);
    }
}
