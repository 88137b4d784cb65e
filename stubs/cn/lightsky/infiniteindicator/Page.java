// Stand-in for InfiniteIndicator's banner page (cn.lightsky.infiniteindicator, not served by any
// registry): data is what a tap acts on, res is what the ImageLoader draws (an image URL here).
package cn.lightsky.infiniteindicator;

public class Page {
    public final Object data;
    public final Object res;

    public Page(Object data, Object res) {
        this.data = data;
        this.res = res;
    }
}
