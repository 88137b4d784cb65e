package e.k.a.o;

import e.k.a.j_2;

import java.io.IOException;

/**
 * fromXml gets the value to read into and returns nothing.
 */
public interface a_2<T> {
    void fromXml(j_2 reader, e.k.a.b_2 config, T value) throws IOException;
}
