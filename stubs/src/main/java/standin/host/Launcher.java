// Stand-in host: the launcher that boots Mixin, creates the transforming loader and loads the mods, as Forge's loader would.
package standin.host;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.jar.Manifest;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.service.MixinService;

/**
 * Usage: java -cp MOD_JAR:STANDINS_JAR:LIBS standin.host.Launcher [--mixin.config NAME]... MAIN_CLASS ARGS...
 */
public final class Launcher {
    private static final String MIXIN_CONFIG_ARG = "--mixin.config";
    private static final String LOADER_CLASS = "net.minecraftforge.fml.loading.FMLLoader";

    private static volatile ClassLoader transformingLoader;
    private static Throwable bootFailure;

    private Launcher() {
    }

    /**
     * Once per JVM: boots Mixin with the configs named by the class path's manifests (MixinConfigs)
     * and by "--mixin.config NAME" arguments, creates the transforming loader, and runs the loading
     * steps inside it (mods constructed, configs loaded, setup events posted). Later calls return
     * the same loader (or, if the first boot failed, an IllegalStateException naming its failure).
     */
    public static synchronized ClassLoader boot(String... args) {
        if (bootFailure != null) {
            throw new IllegalStateException("The host failed to boot earlier in this JVM", bootFailure);
        }
        if (transformingLoader != null) {
            return transformingLoader;
        }
        try {
            return bootOnce(args);
        } catch (RuntimeException | Error e) {
            bootFailure = e;
            throw e;
        }
    }

    private static ClassLoader bootOnce(String[] args) {
        MixinBootstrap.init();
        // Configs are taken from every manifest on the class path plus the arguments, while Forge
        // reads the MixinConfigs attribute only from mod jars.
        for (String config : mixinConfigs(args)) {
            Mixins.addConfiguration(config);
        }
        HostMixinService service = (HostMixinService) MixinService.getService();
        service.gotoPhase(MixinEnvironment.Phase.INIT);
        service.gotoPhase(MixinEnvironment.Phase.DEFAULT);
        ClassLoader loader = new TransformingClassLoader(Launcher.class.getClassLoader(), service.createTransformer());
        transformingLoader = loader;
        Thread thread = Thread.currentThread();
        ClassLoader previous = thread.getContextClassLoader();
        thread.setContextClassLoader(loader);
        try {
            Class.forName(LOADER_CLASS, true, loader).getMethod("loadMods").invoke(null);
        } catch (InvocationTargetException e) {
            throw rethrow(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot run the loading steps", e);
        } finally {
            thread.setContextClassLoader(previous);
        }
        return loader;
    }

    /** The transforming loader, or null before boot. */
    public static ClassLoader transformingLoader() {
        return transformingLoader;
    }

    /** Boots, then runs MAIN_CLASS's main with the remaining arguments inside the transforming loader. */
    public static void main(String[] args) throws Exception {
        List<String> rest = withoutMixinConfigs(args);
        if (rest.isEmpty()) {
            System.err.println("Usage: standin.host.Launcher [--mixin.config NAME]... MAIN_CLASS [ARGS...]");
            System.exit(2);
        }
        ClassLoader loader = boot(args);
        Thread.currentThread().setContextClassLoader(loader);
        Method main = Class.forName(rest.get(0), true, loader).getMethod("main", String[].class);
        try {
            main.invoke(null, (Object) rest.subList(1, rest.size()).toArray(new String[0]));
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof Exception) {
                throw (Exception) cause;
            }
            throw rethrow(cause);
        }
    }

    private static Set<String> mixinConfigs(String[] args) {
        Set<String> configs = new LinkedHashSet<>();
        try {
            Enumeration<URL> manifests = Launcher.class.getClassLoader().getResources("META-INF/MANIFEST.MF");
            while (manifests.hasMoreElements()) {
                try (InputStream in = manifests.nextElement().openStream()) {
                    String value = new Manifest(in).getMainAttributes().getValue("MixinConfigs");
                    if (value != null) {
                        addAll(configs, value);
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot read the class path's manifests", e);
        }
        for (int i = 0; i + 1 < args.length; i++) {
            if (MIXIN_CONFIG_ARG.equals(args[i])) {
                addAll(configs, args[++i]);
            }
        }
        return configs;
    }

    private static void addAll(Set<String> configs, String commaSeparated) {
        for (String name : commaSeparated.split(",")) {
            if (!name.trim().isEmpty()) {
                configs.add(name.trim());
            }
        }
    }

    private static List<String> withoutMixinConfigs(String[] args) {
        List<String> rest = new ArrayList<>(Arrays.asList(args));
        for (int i = 0; i < rest.size(); ) {
            if (MIXIN_CONFIG_ARG.equals(rest.get(i)) && i + 1 < rest.size()) {
                rest.subList(i, i + 2).clear();
            } else {
                i++;
            }
        }
        return rest;
    }

    private static RuntimeException rethrow(Throwable t) {
        if (t instanceof RuntimeException) {
            return (RuntimeException) t;
        }
        if (t instanceof Error) {
            throw (Error) t;
        }
        return new IllegalStateException(t);
    }
}
