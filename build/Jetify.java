/*
 * Converts one AAR with Jetifier's default config, writing to a temp file that is then moved onto
 * the output path; a[0] and a[1] must both be given.
 */
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Collections;

/** Rewrites an AAR built on the old support library to use androidx: Jetify in.aar out.aar (an AAR
 * that is already on androidx is left as it is) */
public class Jetify {
    public static void main(String[] a) throws Exception {
        File in = new File(a[0]), tmp = File.createTempFile("jetified", ".aar");
        // Deleted at once so that, afterwards, tmp.exists() shows only whether transform2 wrote
        // output.
        tmp.delete();
        Processor p = Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, false, null);
        p.transform2(Collections.singleton(new FileMapping(in, tmp)), false, false);
        // Without output, a[1] is left untouched; otherwise any file already there is replaced.
        if (tmp.exists()) Files.move(tmp.toPath(), new File(a[1]).toPath(), StandardCopyOption.REPLACE_EXISTING);
    }
}
