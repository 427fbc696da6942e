/*
 * Renders table cells with centered text. Column 0 is painted in a fixed dark colour with white
 * text, and the other columns use the table's colours, striped on odd rows when the look and feel
 * supplies Table.alternateRowColor.
 */
package it.brilevik.gatemarket.clearing.tools.riskmanagement.whatif;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

import sun.swing.DefaultLookup;

class HighlightedRowRenderer
extends DefaultTableCellRenderer {
    private Color firstColumnBackground = new Color(11, 25, 28);

    public HighlightedRowRenderer() {
        this.setHorizontalAlignment(SwingConstants.CENTER);
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        // One renderer instance paints every cell, so both branches below set background and
        // foreground on each call; otherwise column 0's dark colours would carry over into the
        // next cell painted.
        Component component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        if (column == 0) {
            // first column is drawn as a dark header column
            component.setBackground(this.firstColumnBackground);
            component.setForeground(Color.WHITE);
        } else {
            Color alternateRowColor = DefaultLookup.getColor(this, this.ui, "Table.alternateRowColor");
            // Rows are zero-based, so rows 1, 3 and 5 get the alternate colour and row 0 the table
            // background. When no alternate colour is defined, every row uses the table
            // background.
            if (alternateRowColor != null && row % 2 != 0) {
                component.setBackground(alternateRowColor);
            } else {
                component.setBackground(table.getBackground());
            }
            super.setForeground(table.getForeground());
        }
        return component;
    }
}
