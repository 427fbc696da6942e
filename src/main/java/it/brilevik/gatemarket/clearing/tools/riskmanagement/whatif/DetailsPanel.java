package it.brilevik.gatemarket.clearing.tools.riskmanagement.whatif;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

/**
 * Collapsible block with a message strip at the top, a clickable label at the bottom and a details
 * grid in the center. The grid starts hidden and is shown or hidden by pressing the label.
 */
public class DetailsPanel
extends JPanel {
    static final String SHOW_DETAILS_TEXT = "<html><strong>Show details ...</strong></html>";
    static final String HIDE_DETAILS_TEXT = "<html><strong>Hide details</strong></html>";
    final JLabel showDetailLbl;
    private final JLabel messageLbl;
    boolean detailsAreVisible = false;

    /**
     * Every value read from map is cast to String, so a value of another type throws
     * ClassCastException. A missing key gives a null value, which shows as an empty cell. Only the
     * exact, case-sensitive assetClass "Bonds" selects the two-column bond grid; any other value,
     * including null, gets the single-column grid. mouseAdapter may be null.
     */
    public DetailsPanel(Map map, MouseAdapter mouseAdapter, String assetClass) {
        this.setLayout(new BorderLayout());
        this.messageLbl = new JLabel();
        // The constant-first equals keeps a null assetClass from throwing.
        JPanel detailsPanel = "Bonds".equals(assetClass) ? this.createBondDetailsPanel(map) : this.createDefaultDetailsPanel(map);
        // Hidden at start to match detailsAreVisible being false and the label reading "Show
        // details".
        detailsPanel.setVisible(false);
        this.showDetailLbl = new JLabel(SHOW_DETAILS_TEXT);
        // The hand cursor marks the label as clickable.
        this.showDetailLbl.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        // The grid is not stored in a field, so the toggle listener is the only holder of a
        // reference to it.
        this.showDetailLbl.addMouseListener(new DetailsToggleListener(this, detailsPanel));
        // An optional second listener on the same label; null means only the toggle reacts to
        // presses.
        if (mouseAdapter != null) {
            this.showDetailLbl.addMouseListener(mouseAdapter);
        }
        JPanel jPanel = new JPanel();
        jPanel.add(this.messageLbl);
        // A titled border with an empty title draws a plain frame around the message.
        jPanel.setBorder(BorderFactory.createTitledBorder(""));
        this.add(jPanel, "North");
        // The toggle label sits at the left edge.
        JPanel jPanel2 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        jPanel2.add(this.showDetailLbl);
        this.showDetailLbl.setForeground(Color.BLACK);
        this.add(jPanel2, "South");
        this.add(detailsPanel, "Center");
    }

    /**
     * Two value columns under a header row at gridy 0: "Mvp_" keys fill column 1 and "Es_" keys
     * fill column 2. Row titles sit in column 0, rows 1 to 5. Each value must share its row with
     * its title.
     */
    private JPanel createBondDetailsPanel(Map map) {
        JPanel jPanel = new JPanel(new GridBagLayout());
        TitledBorder titledBorder = BorderFactory.createTitledBorder("Details");
        titledBorder.setTitleJustification(TitledBorder.CENTER);
        jPanel.setBorder(titledBorder);
        JLabel jLabel = new JLabel("Corporate Bond");
        jLabel.setHorizontalAlignment(SwingConstants.CENTER);
        // A one-pixel bottom-only matte border underlines the column heading.
        jLabel.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, Color.BLACK));
        JLabel jLabel2 = new JLabel("Non Corporate Bond");
        jLabel2.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel2.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, Color.BLACK));
        JLabel jLabel3 = new JLabel("<html><body style='text-align: center'><p>Total Non</p><p>Adjusted</p><p>Additional Margin</p></body></html>");
        jLabel3.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel3.setVerticalAlignment(SwingConstants.CENTER);
        JLabel jLabel4 = new JLabel("<html><body style='text-align: center'><p>Adjustment Factor</p></body></html>");
        jLabel4.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel4.setVerticalAlignment(SwingConstants.CENTER);
        JLabel jLabel5 = new JLabel("<html><body style='text-align: center'><p>Adjusted</p><p>Additional Margin</p></body></html>");
        jLabel5.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel5.setVerticalAlignment(SwingConstants.CENTER);
        JLabel jLabel6 = new JLabel("<html><body style='text-align: center'><p>Mark to Market</p><p>Margin</p></body></html>");
        jLabel6.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel6.setVerticalAlignment(SwingConstants.CENTER);
        JLabel jLabel7 = new JLabel("<html><body style='text-align: center'><p>Partial Initial</p><p>Margin</p></body></html>");
        jLabel7.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel7.setVerticalAlignment(SwingConstants.CENTER);
        // Keys are matched by exact spelling and must match the producer of the map.
        String string = (String)map.get("Mvp_AnadjustedAddMargin");
        String string2 = (String)map.get("Es_AnadjustedAddMargin");
        String string3 = (String)map.get("Mvp_AdjustmentFactor");
        // The suffix is added only to non-blank values, so "12.5" shows as "12.5 %", while null or
        // blank stays as it is rather than showing a lone " %".
        if (string3 != null && !string3.trim().isEmpty()) {
            string3 = string3 + " %";
        }
        String string4 = (String)map.get("Es_AdjustmentFactor");
        if (string4 != null && !string4.trim().isEmpty()) {
            string4 = string4 + " %";
        }
        String string5 = (String)map.get("Mvp_AdjustedAddMargin");
        String string6 = (String)map.get("Es_AdjustedAddMargin");
        String string7 = (String)map.get("Mvp_MtmMargin");
        String string8 = (String)map.get("Es_MtmMargin");
        String string9 = (String)map.get("Mvp_TotalMargin");
        String string10 = (String)map.get("Es_TotalMargin");
        JLabel jLabel8 = new JLabel(string);
        jLabel8.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel8.setForeground(Color.BLACK);
        JLabel jLabel9 = new JLabel(string2);
        jLabel9.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel9.setForeground(Color.BLACK);
        JLabel jLabel10 = new JLabel(string3);
        jLabel10.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel10.setForeground(Color.BLACK);
        JLabel jLabel11 = new JLabel(string4);
        jLabel11.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel11.setForeground(Color.BLACK);
        JLabel jLabel12 = new JLabel(string5);
        jLabel12.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel12.setForeground(Color.BLACK);
        JLabel jLabel13 = new JLabel(string6);
        jLabel13.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel13.setForeground(Color.BLACK);
        JLabel jLabel14 = new JLabel(string7);
        jLabel14.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel14.setForeground(Color.BLACK);
        JLabel jLabel15 = new JLabel(string8);
        jLabel15.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel15.setForeground(Color.BLACK);
        JLabel jLabel16 = new JLabel(string9);
        jLabel16.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel16.setForeground(Color.BLACK);
        JLabel jLabel17 = new JLabel(string10);
        jLabel17.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel17.setForeground(Color.BLACK);
        // One constraints object is reused for every add. GridBagLayout copies the constraints
        // when a component is added, so changing gridx and gridy afterwards does not move earlier
        // cells. The top inset puts 10 pixels between rows.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(10, 5, 0, 2);
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridx = 1;
        jPanel.add(jLabel, gridBagConstraints);
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridx = 2;
        jPanel.add(jLabel2, gridBagConstraints);
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridx = 0;
        jPanel.add(jLabel3, gridBagConstraints);
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridx = 0;
        jPanel.add(jLabel4, gridBagConstraints);
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridx = 0;
        jPanel.add(jLabel5, gridBagConstraints);
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridx = 0;
        jPanel.add(jLabel6, gridBagConstraints);
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridx = 0;
        jPanel.add(jLabel7, gridBagConstraints);
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridx = 1;
        jPanel.add(jLabel8, gridBagConstraints);
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridx = 2;
        jPanel.add(jLabel9, gridBagConstraints);
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridx = 1;
        jPanel.add(jLabel10, gridBagConstraints);
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridx = 2;
        jPanel.add(jLabel11, gridBagConstraints);
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridx = 1;
        jPanel.add(jLabel12, gridBagConstraints);
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridx = 2;
        jPanel.add(jLabel13, gridBagConstraints);
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridx = 1;
        jPanel.add(jLabel14, gridBagConstraints);
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridx = 2;
        jPanel.add(jLabel15, gridBagConstraints);
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridx = 1;
        jPanel.add(jLabel16, gridBagConstraints);
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridx = 2;
        jPanel.add(jLabel17, gridBagConstraints);
        return jPanel;
    }

    /**
     * Single value column at gridx 1 with keys that have no prefix. Rows 1 to 5 mirror the bond
     * grid, but the last row is titled "Initial Margin".
     */
    private JPanel createDefaultDetailsPanel(Map map) {
        JPanel jPanel = new JPanel(new GridBagLayout());
        TitledBorder titledBorder = BorderFactory.createTitledBorder("Details");
        titledBorder.setTitleJustification(TitledBorder.CENTER);
        jPanel.setBorder(titledBorder);
        JLabel jLabel = new JLabel("Corporate Bond");
        jLabel.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, Color.BLACK));
        JLabel jLabel2 = new JLabel("<html><body style='text-align: center'><p>Total Non</p><p>Adjusted</p><p>Additional Margin</p></body></html>");
        jLabel2.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel2.setVerticalAlignment(SwingConstants.CENTER);
        JLabel jLabel3 = new JLabel("<html><body style='text-align: center'><p>Adjustment Factor</p></body></html>");
        jLabel3.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel3.setVerticalAlignment(SwingConstants.CENTER);
        JLabel jLabel4 = new JLabel("<html><body style='text-align: center'><p>Adjusted</p><p>Additional Margin</p></body></html>");
        jLabel4.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel4.setVerticalAlignment(SwingConstants.CENTER);
        JLabel jLabel5 = new JLabel("<html><body style='text-align: center'><p>Mark to Market</p><p>Margin</p></body></html>");
        jLabel5.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel5.setVerticalAlignment(SwingConstants.CENTER);
        JLabel jLabel6 = new JLabel("<html><body style='text-align: center'><p>Initial Margin</p></body></html>");
        jLabel6.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel6.setVerticalAlignment(SwingConstants.CENTER);
        String string = (String)map.get("AnadjustedAddMargin");
        String string2 = (String)map.get("AdjustmentFactor");
        // As in the bond grid, the " %" suffix is appended only when the factor is non-blank.
        if (string2 != null && !string2.trim().isEmpty()) {
            string2 = string2 + " %";
        }
        String string3 = (String)map.get("AdjustedAddMargin");
        String string4 = (String)map.get("MTMMargin");
        String string5 = (String)map.get("TotalMargin");
        JLabel jLabel7 = new JLabel(string);
        jLabel7.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel7.setForeground(Color.BLACK);
        JLabel jLabel8 = new JLabel(string2);
        jLabel8.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel8.setForeground(Color.BLACK);
        JLabel jLabel9 = new JLabel(string3);
        jLabel9.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel9.setForeground(Color.BLACK);
        JLabel jLabel10 = new JLabel(string4);
        jLabel10.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel10.setForeground(Color.BLACK);
        JLabel jLabel11 = new JLabel(string5);
        jLabel11.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel11.setForeground(Color.BLACK);
        Component component = Box.createHorizontalStrut(130);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(10, 5, 0, 2);
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridx = 1;
        jPanel.add(jLabel, gridBagConstraints);
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridx = 0;
        jPanel.add(jLabel2, gridBagConstraints);
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridx = 0;
        jPanel.add(jLabel3, gridBagConstraints);
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridx = 0;
        jPanel.add(jLabel4, gridBagConstraints);
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridx = 0;
        jPanel.add(jLabel5, gridBagConstraints);
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridx = 0;
        jPanel.add(jLabel6, gridBagConstraints);
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridx = 1;
        jPanel.add(jLabel7, gridBagConstraints);
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridx = 1;
        jPanel.add(jLabel8, gridBagConstraints);
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridx = 1;
        jPanel.add(jLabel9, gridBagConstraints);
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridx = 1;
        jPanel.add(jLabel10, gridBagConstraints);
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridx = 1;
        jPanel.add(jLabel11, gridBagConstraints);
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridheight = 5;
        jPanel.add(component, gridBagConstraints);
        return jPanel;
    }

    /**
     * Sets the text of the top strip and can be called at any time after construction. JLabel
     * renders text starting with "<html>" as HTML.
     */
    public void setMessage(String string) {
        this.messageLbl.setText(string);
    }
}
