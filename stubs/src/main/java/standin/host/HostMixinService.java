// Stand-in host: the Mixin service, which gives Mixin the host's classes, class bytes and logging.
package standin.host;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Collection;
import java.util.Collections;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.platform.container.ContainerHandleVirtual;
import org.spongepowered.asm.launch.platform.container.IContainerHandle;
import org.spongepowered.asm.logging.ILogger;
import org.spongepowered.asm.logging.Level;
import org.spongepowered.asm.logging.LoggerAdapterAbstract;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;
import org.spongepowered.asm.service.IClassBytecodeProvider;
import org.spongepowered.asm.service.IClassProvider;
import org.spongepowered.asm.service.IClassTracker;
import org.spongepowered.asm.service.IMixinAuditTrail;
import org.spongepowered.asm.service.ITransformerProvider;
import org.spongepowered.asm.service.MixinServiceAbstract;
import org.spongepowered.asm.util.IConsumer;

/**
 * Classes are found through the transforming loader once it exists (before that, through the
 * host's own loader); class bytes and resources are read from the host's own loader.
 */
public class HostMixinService extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider {
    private IConsumer<MixinEnvironment.Phase> phaseConsumer;

    @Override
    public String getName() {
        return "StandinHost";
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public IClassProvider getClassProvider() {
        return this;
    }

    @Override
    public IClassBytecodeProvider getBytecodeProvider() {
        return this;
    }

    @Override
    public ITransformerProvider getTransformerProvider() {
        return null;
    }

    @Override
    public IClassTracker getClassTracker() {
        return null;
    }

    @Override
    public IMixinAuditTrail getAuditTrail() {
        return null;
    }

    @Override
    public Collection<String> getPlatformAgents() {
        return Collections.singletonList(HostAgent.class.getName());
    }

    @Override
    public IContainerHandle getPrimaryContainer() {
        return new ContainerHandleVirtual(getName());
    }

    @Override
    public InputStream getResourceAsStream(String name) {
        return hostLoader().getResourceAsStream(name);
    }

    @Override
    protected ILogger createLogger(String name) {
        return new Log4jLogger(name);
    }

    @Override
    public void wire(MixinEnvironment.Phase phase, IConsumer<MixinEnvironment.Phase> phaseConsumer) {
        super.wire(phase, phaseConsumer);
        this.phaseConsumer = phaseConsumer;
    }

    @Override
    public void unwire() {
        super.unwire();
        this.phaseConsumer = null;
    }

    /** Moves Mixin to the given phase; only possible until the DEFAULT phase is reached. */
    void gotoPhase(MixinEnvironment.Phase phase) {
        IConsumer<MixinEnvironment.Phase> consumer = phaseConsumer;
        if (consumer == null) {
            throw new IllegalStateException("Mixin's phase switcher was not wired to the service");
        }
        consumer.accept(phase);
    }

    IMixinTransformer createTransformer() {
        return getInternal(IMixinTransformerFactory.class).createTransformer();
    }

    @Override
    public URL[] getClassPath() {
        return new URL[0];
    }

    @Override
    public Class<?> findClass(String name) throws ClassNotFoundException {
        return findClass(name, true);
    }

    @Override
    public Class<?> findClass(String name, boolean initialize) throws ClassNotFoundException {
        ClassLoader transforming = Launcher.transformingLoader();
        return Class.forName(name, initialize, transforming != null ? transforming : hostLoader());
    }

    @Override
    public Class<?> findAgentClass(String name, boolean initialize) throws ClassNotFoundException {
        return Class.forName(name, initialize, hostLoader());
    }

    @Override
    public ClassNode getClassNode(String name) throws ClassNotFoundException, IOException {
        return getClassNode(name, true, 0);
    }

    @Override
    public ClassNode getClassNode(String name, boolean runTransformers) throws ClassNotFoundException, IOException {
        return getClassNode(name, runTransformers, 0);
    }

    /**
     * runTransformers is ignored. The node is always built from the untransformed bytes in the
     * host's own loader, whereas in Mixin's service contract true asks for the other class
     * transformers to be run first.
     */
    @Override
    public ClassNode getClassNode(String name, boolean runTransformers, int readerFlags)
            throws ClassNotFoundException, IOException {
        String path = name.replace('.', '/') + ".class";
        try (InputStream in = hostLoader().getResourceAsStream(path)) {
            if (in == null) {
                throw new ClassNotFoundException(name);
            }
            ClassNode node = new ClassNode();
            new ClassReader(in).accept(node, readerFlags);
            return node;
        }
    }

    private static ClassLoader hostLoader() {
        return HostMixinService.class.getClassLoader();
    }

    /** Mixin's messages, passed to log4j. */
    private static final class Log4jLogger extends LoggerAdapterAbstract {
        private final Logger logger;

        Log4jLogger(String name) {
            super(name);
            this.logger = LogManager.getLogger(name);
        }

        @Override
        public String getType() {
            return "Log4j";
        }

        @Override
        public void catching(Level level, Throwable t) {
            logger.catching(level(level), t);
        }

        @Override
        public void log(Level level, String message, Object... params) {
            logger.log(level(level), message, params);
        }

        @Override
        public void log(Level level, String message, Throwable t) {
            logger.log(level(level), message, t);
        }

        @Override
        public <T extends Throwable> T throwing(T t) {
            return logger.throwing(t);
        }

        private static org.apache.logging.log4j.Level level(Level level) {
            return org.apache.logging.log4j.Level.valueOf(level.name());
        }
    }
}
