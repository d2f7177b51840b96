// Stand-in for the maker's framework (not served): provider of an item type (-2) this app never produces, so it never renders.
package stark.common.basic.adaptermutil;

public class StkSingleSpanProvider<T> extends StkEmptyProvider<T> {
    public static final int TYPE = -2;

    public StkSingleSpanProvider(int widthDp) {
        super(widthDp);
    }

    @Override
    public int getItemViewType() {
        return TYPE;
    }
}
