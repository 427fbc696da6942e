package unnamed;

import it.brilevik.trsp.pack.inst.InstanceResolver;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;

/**
 * The object stream a block is read with; the classes of the objects read are resolved by name
 * through the resolver.
 */
public class bnh
extends ObjectInputStream {
    private final InstanceResolver resolver;

    public bnh(InputStream inputStream, InstanceResolver resolver) throws IOException {
        super(inputStream);
        this.resolver = resolver;
    }

    @Override
    protected Class<?> resolveClass(ObjectStreamClass objectStreamClass) throws IOException, ClassNotFoundException {
        return this.resolver.resolve(objectStreamClass.getName());
    }
}
