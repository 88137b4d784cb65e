package e.k.a.o;

import com.tickaroo.tikxml.TikXmlConfig;
import com.tickaroo.tikxml.XmlReader;
import com.tickaroo.tikxml.typeadapter.AttributeBinder;

import java.io.IOException;

/**
 * fromXml gets the value to read into and returns nothing.
 */
public interface a_2<T> extends AttributeBinder<T> {
    void fromXml(XmlReader reader, TikXmlConfig config, T value) throws IOException;
}
