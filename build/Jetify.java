import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

/**
 * Build tool: rewrites support-library references in AARs to androidx (jetifier).
 * Usage: java -cp JETIFIER_CLASSPATH Jetify.java IN.aar OUT.aar [IN.aar OUT.aar ...]
 */
public class Jetify {
    public static void main(String[] args) {
        Set<FileMapping> mappings = new HashSet<>();
        for (int i = 0; i + 1 < args.length; i += 2) {
            mappings.add(new FileMapping(new File(args[i]), new File(args[i + 1])));
        }
        Processor processor = Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(),
                false, false, true, false, false, null);
        System.out.println("jetified " + mappings.size() + " file(s): " + processor.transform2(mappings, true, false));
    }
}
