package stubhost;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Enumeration;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDexFile;

/**
 * The host's stand-in for Android's dex listing, which ARouter scans for its route classes.
 * Under Robolectric there is no dex: DexFile.getClassNameList is a native no-op, so ARouter's
 * ClassUtils finds no "com.alibaba.android.arouter.routes" classes and ARouter.init registers
 * nothing (not even ARouter's own autowired/interceptor services). This shadow answers the
 * listing from the JVM class path instead, so ARouter's unmodified init finds the classes that
 * arouter-compiler generated (and the library's own ARouter$$Root$$arouterapi).
 * Registered for all tests by "shadows=" in robolectric.properties.
 */
@Implements(value = dalvik.system.DexFile.class, isInAndroidSdk = false)
public class ArouterDexFileShadow extends ShadowDexFile {
    static final String ROUTES = "com/alibaba/android/arouter/routes";

    @Implementation
    protected static String[] getClassNameList(Object cookie) throws IOException {
        TreeSet<String> names = new TreeSet<>();
        ClassLoader cl = ArouterDexFileShadow.class.getClassLoader();
        Enumeration<URL> roots = cl.getResources(ROUTES);
        while (roots.hasMoreElements()) {
            URL url = roots.nextElement();
            if ("file".equals(url.getProtocol())) {
                File[] files;
                try {
                    files = new File(url.toURI()).listFiles();
                } catch (URISyntaxException e) {
                    throw new IOException(e);
                }
                if (files == null) continue;
                for (File f : files) add(names, ROUTES + "/" + f.getName());
            } else if ("jar".equals(url.getProtocol())) {
                JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
                for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                    String n = e.nextElement().getName();
                    if (n.startsWith(ROUTES + "/") && n.indexOf('/', ROUTES.length() + 1) < 0) add(names, n);
                }
            }
        }
        return names.toArray(new String[0]);
    }

    private static void add(TreeSet<String> names, String path) {
        if (path.endsWith(".class")) {
            names.add(path.substring(0, path.length() - ".class".length()).replace('/', '.'));
        }
    }
}
