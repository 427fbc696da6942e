package it.brilevik.trsp.pack.inst;

/**
 * Resolves the classes of objects read back from a stream by name, through the current thread's
 * context class loader.
 */
public class InstanceResolver {
    private static final InstanceResolver SHARED = new InstanceResolver();

    /**
     * The shared resolver.
     */
    public static InstanceResolver Ny() {
        return SHARED;
    }

    public Class<?> resolve(String className) throws ClassNotFoundException {
        return Class.forName(className, false, Thread.currentThread().getContextClassLoader());
    }
}
