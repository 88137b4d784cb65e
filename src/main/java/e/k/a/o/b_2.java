package e.k.a.o;

import com.tickaroo.tikxml.TikXmlConfig;
import com.tickaroo.tikxml.XmlReader;
import com.tickaroo.tikxml.typeadapter.ChildElementBinder;

import java.io.IOException;

/**
 * Same signature as a_2; the two differ only by type.
 */
public interface b_2<T> extends ChildElementBinder<T> {
    void fromXml(XmlReader reader, TikXmlConfig config, T value) throws IOException;
}
