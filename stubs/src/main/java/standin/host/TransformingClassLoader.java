// Stand-in host: the class loader that defines game and mod classes itself, through Mixin's transformer.
package standin.host;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.CodeSource;
import java.security.ProtectionDomain;
import java.security.cert.Certificate;
import java.util.HashMap;
import java.util.Map;

import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

/**
 * Parent-first for the JDK, Mixin, ASM, Guava, Apache, JUnit/Hamcrest and the host package itself
 * (standin.host, not its subpackages); every other class is read from the parent's class path,
 * passed through Mixin and defined here. Resources come from the parent.
 */
public class TransformingClassLoader extends ClassLoader {
    private static final String[] PARENT_FIRST = {
        "java.", "javax.", "jdk.", "sun.", "org.spongepowered.", "org.objectweb.", "com.google.",
        "org.apache.", "org.junit.", "junit.", "org.hamcrest."
    };
    private static final String HOST_PACKAGE = "standin.host.";

    private final IMixinTransformer transformer;
    private final Map<String, ProtectionDomain> domains = new HashMap<>();

    public TransformingClassLoader(ClassLoader parent, IMixinTransformer transformer) {
        super(parent);
        this.transformer = transformer;
    }

    static boolean isParentFirst(String name) {
        for (String prefix : PARENT_FIRST) {
            if (name.startsWith(prefix)) {
                return true;
            }
        }
        return name.startsWith(HOST_PACKAGE) && name.indexOf('.', HOST_PACKAGE.length()) < 0;
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        synchronized (getClassLoadingLock(name)) {
            Class<?> type = findLoadedClass(name);
            if (type == null) {
                type = isParentFirst(name) ? getParent().loadClass(name) : defineTransformed(name);
            }
            if (resolve) {
                resolveClass(type);
            }
            return type;
        }
    }

    private Class<?> defineTransformed(String name) throws ClassNotFoundException {
        String path = name.replace('.', '/') + ".class";
        URL url = getParent().getResource(path);
        if (url == null || "jrt".equals(url.getProtocol())) {
            // Not on the class path, or a class of the JDK itself: only the parent can have it.
            return getParent().loadClass(name);
        }
        byte[] bytes;
        try (InputStream in = url.openStream()) {
            bytes = readAll(in);
        } catch (IOException e) {
            throw new ClassNotFoundException(name, e);
        }
        // Mixin is the only transformer applied; Forge's loader also runs access transformers and
        // coremods on class bytes.
        bytes = transformer.transformClassBytes(name, name, bytes);
        definePackageOf(name);
        return defineClass(name, bytes, 0, bytes.length, domainOf(url, path));
    }

    private void definePackageOf(String name) {
        int dot = name.lastIndexOf('.');
        if (dot < 0) {
            return;
        }
        String packageName = name.substring(0, dot);
        if (getPackage(packageName) == null) {
            try {
                definePackage(packageName, null, null, null, null, null, null, null);
            } catch (IllegalArgumentException alreadyDefined) {
                // defined meanwhile: nothing to do
            }
        }
    }

    /** The jar or folder the class file came from. */
    private ProtectionDomain domainOf(URL classFile, String path) throws ClassNotFoundException {
        String text = classFile.toString();
        String location;
        if ("jar".equals(classFile.getProtocol()) && text.endsWith("!/" + path)) {
            location = text.substring("jar:".length(), text.length() - path.length() - 2);
        } else if (text.endsWith(path)) {
            location = text.substring(0, text.length() - path.length());
        } else {
            location = text;
        }
        ProtectionDomain domain = domains.get(location);
        if (domain == null) {
            try {
                CodeSource source = new CodeSource(new URL(location), (Certificate[]) null);
                domain = new ProtectionDomain(source, null, this, null);
            } catch (MalformedURLException e) {
                throw new ClassNotFoundException("Bad class location " + location, e);
            }
            domains.put(location, domain);
        }
        return domain;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) > 0) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }
}
