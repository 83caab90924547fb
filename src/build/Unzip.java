import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/** Unzips many archives in one JVM (a `jar xf` per AAR costs a JVM start each).
 *  Usage: java src/build/Unzip.java archive1 destDir1 [archive2 destDir2 ...]   (JEP 330 single-file launch)
 *  Entries named META-INF/MANIFEST.MF are skipped; existing files are overwritten. */
public class Unzip {
    public static void main(String[] args) throws IOException {
        for (int i = 0; i + 1 < args.length; i += 2) {
            Path dest = Paths.get(args[i + 1]).toAbsolutePath().normalize();
            Files.createDirectories(dest);
            try (ZipInputStream zip = new ZipInputStream(Files.newInputStream(Paths.get(args[i])))) {
                for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                    if (e.getName().equalsIgnoreCase("META-INF/MANIFEST.MF")) continue;
                    Path out = dest.resolve(e.getName()).normalize();
                    if (!out.startsWith(dest)) throw new IOException("bad entry " + e.getName() + " in " + args[i]);
                    if (e.isDirectory()) { Files.createDirectories(out); continue; }
                    Files.createDirectories(out.getParent());
                    Files.copy(zip, out, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }
}
