package unnamed;

import it.brilevik.trsp.pack.inst.InstanceResolver;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

/**
 * The object stream a block is written with; bnh reads it back through the same resolver.
 */
public class bni
extends ObjectOutputStream {
    public bni(OutputStream outputStream, InstanceResolver resolver) throws IOException {
        super(outputStream);
    }
}
