package e.k.a.o;

import com.tickaroo.tikxml.TikXmlConfig;
import com.tickaroo.tikxml.XmlReader;
import com.tickaroo.tikxml.XmlWriter;
import com.tickaroo.tikxml.typeadapter.TypeAdapter;

import java.io.IOException;

public interface e_2<T> extends TypeAdapter<T> {
    String a = GENERATED_CLASS_SUFFIX;

    /**
     * Unlike a_2 and b_2, this fromXml returns the value.
     */
    T fromXml(XmlReader reader, TikXmlConfig config) throws IOException;

    void toXml(XmlWriter writer, TikXmlConfig config, T value, String elementName) throws IOException;
}
