/*
 * Describes one filter option with three strings and a selected flag. VideoFilterAdapter reads
 * only filterId, as a color string, and isSelect.
 */
package flc.ast.bean.video;

import androidx.annotation.Keep;

@Keep
public class MyVideoFilterBean {
    private String filter;
    private String filterName;
    /**
     * Must hold a string that Color.parseColor accepts, since the adapter parses it on every bind.
     */
    private String filterId;
    private boolean isSelect;

    public MyVideoFilterBean(String filter, String filterName, String filterId, boolean isSelect) {
        this.filter = filter;
        this.filterName = filterName;
        this.filterId = filterId;
        this.isSelect = isSelect;
    }

    public String getFilter() {
        return filter;
    }

    public String getFilterId() {
        return filterId;
    }

    public String getFilterName() {
        return filterName;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public void setFilterId(String filterId) {
        this.filterId = filterId;
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
