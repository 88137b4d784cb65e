package e.k.a.o;

import e.k.a.j_2;
import e.k.a.l_2;

import java.io.IOException;

public interface e_2<T> {
    String a = "$$TypeAdapter";

    /**
     * Unlike a_2 and b_2, this fromXml returns the value.
     */
    T fromXml(j_2 reader, e.k.a.b_2 config) throws IOException;

    void toXml(l_2 writer, e.k.a.b_2 config, T value, String elementName) throws IOException;
}
