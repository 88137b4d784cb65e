package e.k.a.o;

import e.k.a.j_2;

import java.io.IOException;

/**
 * Same signature as a_2; the two differ only by type.
 */
public interface b_2<T> {
    void fromXml(j_2 reader, e.k.a.b_2 config, T value) throws IOException;
}
