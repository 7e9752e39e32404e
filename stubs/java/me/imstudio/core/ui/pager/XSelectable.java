// Stand-in for XSelectable of the me.imstudio core library, which no package registry serves:
// an item of an XRecyclerAdapter list that can be marked selected.
package me.imstudio.core.ui.pager;

public class XSelectable {

    private transient boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
