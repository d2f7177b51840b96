package model;

/**
 * One text colour of the video editor's palette, as "#RRGGBB", and whether it is the chosen one.
 */
public class ColorBean {
    public String color;
    public boolean selected;

    public ColorBean(String color, boolean selected) {
        this.color = color;
        this.selected = selected;
    }
}
