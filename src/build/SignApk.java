import com.android.apksig.ApkSigner;
import com.android.apksig.KeyConfig;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.Collections;

/** Signs an APK with the key of a PKCS12 keystore, with apksig's default schemes (v1 JAR, v2, v3).
 *  Usage: java -cp 'target/apksig/*' src/build/SignApk.java keystore password alias in.apk out.apk   (JEP 330)
 *  The JDK's jarsigner makes only v1, which Robolectric's PackageManager cannot read (its v1 path is native code). */
public class SignApk {
    public static void main(String[] args) throws Exception {
        char[] password = args[1].toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(Paths.get(args[0]))) {
            keyStore.load(in, password);
        }
        PrivateKey key = (PrivateKey) keyStore.getKey(args[2], password);
        X509Certificate cert = (X509Certificate) keyStore.getCertificate(args[2]);
        ApkSigner.SignerConfig signer = new ApkSigner.SignerConfig.Builder(args[2], new KeyConfig.Jca(key),
                Collections.singletonList(cert)).build();
        new ApkSigner.Builder(Collections.singletonList(signer))
                .setInputApk(new File(args[3])).setOutputApk(new File(args[4])).build().sign();
    }
}
