/*
 * Renders cells of a 4 by 2 JTable through HighlightedRowRenderer and checks the colours. Column 0
 * is dark with white, centred text. Other columns use the table's colours, and odd rows take
 * UIManager's "Table.alternateRowColor" only when it is set.
 */
package it.brilevik.gatemarket.clearing.tools.riskmanagement.whatif;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class HighlightedRowRendererTest {

    private final JTable table = new JTable(4, 2);
    private final HighlightedRowRenderer renderer = new HighlightedRowRenderer();

    /**
     * UIManager defaults are global, so the key is cleared after each test to keep it out of the
     * others.
     */
    @AfterEach
    void resetAlternateRowColor() {
        UIManager.put("Table.alternateRowColor", null);
    }

    private Component render(int row, int column) {
        return renderer.getTableCellRendererComponent(table, "x", false, false, row, column);
    }

    @Test
    void firstColumnIsDarkWithWhiteText() {
        Component cell = render(2, 0);
        assertEquals(new Color(11, 25, 28), cell.getBackground());
        assertEquals(Color.WHITE, cell.getForeground());
        assertEquals(SwingConstants.CENTER, renderer.getHorizontalAlignment());
    }

    @Test
    void oddRowsTakeTheAlternateColorOnlyWhereTheLookAndFeelDefinesIt() {
        table.setBackground(Color.YELLOW);
        assertEquals(Color.YELLOW, render(1, 1).getBackground());

        // Row 1 is odd and takes pink; even row 2 keeps the table's yellow.
        UIManager.put("Table.alternateRowColor", Color.PINK);
        assertEquals(Color.PINK, render(1, 1).getBackground());
        assertEquals(Color.YELLOW, render(2, 1).getBackground());
        assertEquals(table.getForeground(), render(1, 1).getForeground());
    }
}
