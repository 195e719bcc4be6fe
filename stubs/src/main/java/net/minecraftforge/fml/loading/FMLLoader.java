// Stand-in for Forge's FMLLoader: also runs the host's loading steps inside the transforming loader (written from the mod's calls; not the real API).
package net.minecraftforge.fml.loading;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ConfigTracker;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.loading.moddiscovery.ModFileInfo;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;

public class FMLLoader {
    private static final Logger LOGGER = LogManager.getLogger();
    private static final String MOD = "Lnet/minecraftforge/fml/common/Mod;";
    private static final String SUBSCRIBER = "Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;";
    private static final LoadingModList LOADING_MOD_LIST = new LoadingModList();
    private static boolean loaded;

    private FMLLoader() {
    }

    public static LoadingModList getLoadingModList() {
        return LOADING_MOD_LIST;
    }

    /**
     * The host's loading steps, once per JVM, called reflectively by standin.host.Launcher:
     * construct each present mod's @Mod classes and register its @Mod.EventBusSubscriber classes
     * (the host is a client), load the COMMON configs from ./config, then post
     * FMLCommonSetupEvent and FMLClientSetupEvent on each mod's event bus.
     */
    public static synchronized void loadMods() {
        if (loaded) {
            return;
        }
        loaded = true;
        Map<Path, List<ScannedClass>> scans = new HashMap<>();
        Map<String, IEventBus> modBuses = new LinkedHashMap<>();
        for (ModFileInfo mod : ModList.get().getModFiles()) {
            List<ScannedClass> classes = scans.computeIfAbsent(mod.getRoot(), FMLLoader::scan);
            IEventBus modBus = new EventBus();
            modBuses.put(mod.getModId(), modBus);
            ModLoadingContext.get().setActiveMod(mod.getModId(), modBus);
            try {
                for (ScannedClass scanned : classes) {
                    if (mod.getModId().equals(scanned.modValue)) {
                        LOGGER.info("Constructing mod {} ({})", mod.getModId(), scanned.name);
                        construct(scanned.name);
                    }
                }
                for (ScannedClass scanned : classes) {
                    // The side is fixed as CLIENT here. Forge instead checks the annotation's
                    // sides against the side it is actually running on (FMLEnvironment.dist).
                    if (scanned.subscriber && mod.getModId().equals(scanned.subscriberModId)
                            && (scanned.dists == null || scanned.dists.contains("CLIENT"))) {
                        IEventBus bus = "MOD".equals(scanned.bus) ? modBus : MinecraftForge.EVENT_BUS;
                        bus.register(load(scanned.name));
                    }
                }
            } finally {
                ModLoadingContext.get().setActiveMod(null, null);
            }
        }
        ConfigTracker.INSTANCE.loadConfigs(ModConfig.Type.COMMON, Paths.get("config"));
        // Only the two setup events reach the mod buses here. Forge also posts other lifecycle
        // events to them, such as InterModEnqueueEvent, InterModProcessEvent and
        // FMLLoadCompleteEvent, so handlers for those never run in this stub.
        for (IEventBus bus : modBuses.values()) {
            bus.post(new FMLCommonSetupEvent());
        }
        for (IEventBus bus : modBuses.values()) {
            bus.post(new FMLClientSetupEvent());
        }
    }

    private static Class<?> load(String name) {
        try {
            return Class.forName(name, true, FMLLoader.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("Cannot load " + name, e);
        }
    }

    private static void construct(String name) {
        try {
            Constructor<?> constructor = load(name).getDeclaredConstructor();
            constructor.setAccessible(true);
            constructor.newInstance();
        } catch (InvocationTargetException e) {
            // A failing constructor ends loading here with this exception, and no later mod is
            // constructed. Forge instead gathers mod loading errors and reports them together.
            throw new IllegalStateException("Mod class " + name + " failed to construct", e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot construct mod class " + name, e);
        }
    }

    /** Reads the annotations of every class file in a jar or folder, without loading any class. */
    private static List<ScannedClass> scan(Path root) {
        List<ScannedClass> classes = new ArrayList<>();
        try {
            if (Files.isDirectory(root)) {
                List<Path> files;
                try (Stream<Path> walk = Files.walk(root)) {
                    files = walk.filter(p -> isClassFile(root.relativize(p).toString().replace('\\', '/')))
                            .sorted().collect(Collectors.toList());
                }
                for (Path file : files) {
                    try (InputStream in = Files.newInputStream(file)) {
                        classes.add(read(in));
                    }
                }
            } else {
                try (ZipFile jar = new ZipFile(root.toFile())) {
                    Enumeration<? extends ZipEntry> entries = jar.entries();
                    while (entries.hasMoreElements()) {
                        ZipEntry entry = entries.nextElement();
                        if (isClassFile(entry.getName())) {
                            try (InputStream in = jar.getInputStream(entry)) {
                                classes.add(read(in));
                            }
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot scan mod classes in " + root, e);
        }
        return classes;
    }

    private static boolean isClassFile(String name) {
        return name.endsWith(".class") && !name.startsWith("META-INF/") && !name.endsWith("module-info.class");
    }

    private static ScannedClass read(InputStream in) throws IOException {
        ScannedClass scanned = new ScannedClass();
        new ClassReader(in).accept(scanned, ClassReader.SKIP_CODE | ClassReader.SKIP_DEBUG | ClassReader.SKIP_FRAMES);
        return scanned;
    }

    /** What the class file says: its @Mod id and its @Mod.EventBusSubscriber values. */
    private static final class ScannedClass extends ClassVisitor {
        String name;
        String modValue;
        boolean subscriber;
        String subscriberModId;
        List<String> dists;
        String bus = "FORGE";

        ScannedClass() {
            super(Opcodes.ASM9);
        }

        @Override
        public void visit(int version, int access, String name, String signature, String superName, String[] interfaces) {
            this.name = name.replace('/', '.');
        }

        @Override
        public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
            if (MOD.equals(descriptor)) {
                return new AnnotationVisitor(Opcodes.ASM9) {
                    @Override
                    public void visit(String key, Object value) {
                        if ("value".equals(key)) {
                            modValue = (String) value;
                        }
                    }
                };
            }
            if (SUBSCRIBER.equals(descriptor)) {
                subscriber = true;
                return new AnnotationVisitor(Opcodes.ASM9) {
                    @Override
                    public void visit(String key, Object value) {
                        if ("modid".equals(key)) {
                            subscriberModId = (String) value;
                        }
                    }

                    @Override
                    public void visitEnum(String key, String enumDescriptor, String value) {
                        if ("bus".equals(key)) {
                            bus = value;
                        }
                    }

                    @Override
                    public AnnotationVisitor visitArray(String key) {
                        if (!"value".equals(key)) {
                            return null;
                        }
                        dists = new ArrayList<>();
                        return new AnnotationVisitor(Opcodes.ASM9) {
                            @Override
                            public void visitEnum(String unused, String enumDescriptor, String value) {
                                dists.add(value);
                            }
                        };
                    }
                };
            }
            return null;
        }
    }
}
