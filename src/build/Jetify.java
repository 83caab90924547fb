/*
 * Finds archives whose class files, top-level or inside jars nested one level deep, name the
 * listed support-library packages, and passes only those archives to a single Jetifier Processor
 * run. Each result is written beside its input with a .jetified suffix and then moved over the
 * input. When nothing matches, the program exits before loading the config.
 */
import com.android.tools.build.jetifier.core.config.Config;
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

/**
 * In-place Jetifier for AARs/jars still compiled against the old support library: rewrites android.support.*
 * class references (bytecode and XML) to androidx.* -- what Gradle's android.enableJetifier=true does.
 * Only archives whose classes actually reference android/support/{v4,v7,design,annotation,...} types are touched.
 * Usage (JEP 330 single-file launch): java -cp 'target/jetifier/*' src/build/Jetify.java a.aar b.aar ...
 */
@SuppressWarnings("deprecation")
public class Jetify {
    /**
     * The leading L is the JVM descriptor prefix for a class type, so this finds type descriptors
     * and signatures inside class bytes, for example Landroid/support/v4/app/Fragment;.
     */
    private static final Pattern SUPPORT_TYPE =
            Pattern.compile("Landroid/support/(v4|v7|v13|design|annotation|constraint|transition|graphics|percent|customtabs)/");

    public static void main(String[] args) throws IOException {
        Set<FileMapping> mappings = new LinkedHashSet<>();
        for (String a : args) {
            File in = new File(a);
            if (needsJetifier(in)) mappings.add(new FileMapping(in, new File(a + ".jetified")));
        }
        if (mappings.isEmpty()) return;
        Config config = ConfigParser.INSTANCE.loadDefaultConfig();
        Processor processor = Processor.Companion.createProcessor3(config,
                false /* reversedMode */, false /* rewritingSupportLib */, true /* useFallbackIfTypeIsMissing */,
                false /* allowAmbiguousPackages */, false /* stripSignatures */, null /* dataBindingVersion */);
        // Every mapping must get its output file here, because the loop below moves each getTo
        // path and Files.move throws if one is absent.
        processor.transform2(mappings, true /* copyUnmodifiedLibsAlso */, false /* skipLibsWithAndroidXReferences */);
        for (FileMapping m : mappings) {
            // REPLACE_EXISTING is needed because the input still exists at this point.
            Files.move(m.getTo().toPath(), m.getFrom().toPath(), StandardCopyOption.REPLACE_EXISTING);
            System.out.println("jetify: rewrote android.support -> androidx in " + m.getFrom().getName());
        }
    }

    private static boolean needsJetifier(File archive) throws IOException {
        try (ZipFile zip = new ZipFile(archive)) {
            for (ZipEntry e : java.util.Collections.list(zip.entries())) {
                String n = e.getName();
                if (n.endsWith(".class") && scan(zip.getInputStream(e).readAllBytes())) return true;
                // A nested jar, such as the classes.jar of an AAR, is streamed from the outer zip
                // without being extracted.
                if (n.endsWith(".jar") && scanJar(zip.getInputStream(e))) return true;
            }
        }
        return false;
    }

    private static boolean scanJar(InputStream in) throws IOException {
        try (ZipInputStream z = new ZipInputStream(in)) {
            for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                if (e.getName().endsWith(".class") && scan(z.readAllBytes())) return true;
            }
        }
        return false;
    }

    private static boolean scan(byte[] classBytes) {
        // ISO-8859-1 maps every byte to exactly one char, so any class bytes decode without error
        // and ASCII descriptor text stays intact for the regex.
        return SUPPORT_TYPE.matcher(new String(classBytes, StandardCharsets.ISO_8859_1)).find();
    }
}
