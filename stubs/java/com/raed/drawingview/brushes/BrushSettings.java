// Stand-in for the drawing view's brush settings: the selected brush (0 pen, 4 eraser, as HighlightFragment uses them) and the colour.
package com.raed.drawingview.brushes;

public class BrushSettings {
    public static final int PEN = 0;
    public static final int ERASER = 4;

    private int selectedBrush = PEN;
    private int color = 0xFF000000;

    public int getSelectedBrush() {
        return selectedBrush;
    }

    public void setSelectedBrush(int selectedBrush) {
        this.selectedBrush = selectedBrush;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
