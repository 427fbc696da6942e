/*
 * Builds a panel with a message line at the top, a clickable "Show details" label at the bottom
 * and, between them, a grid of margin figures that starts hidden. The grid's values are read as
 * strings from a map. The constructor picks a two-column grid keyed by Mvp_ and Es_ names when
 * assetClass is exactly "Bonds", and a one-column grid with unprefixed keys otherwise.
 * DetailsToggleListener, attached to the label, reaches back into this object through the
 * package-private showDetailLbl and detailsAreVisible fields to flip visibility and label text on
 * each left click. setMessage can change the top text at any time after construction.
 */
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

public class DetailsPanel
extends JPanel {
    /**
     * Both texts are HTML, so the label renders them in bold. DetailsToggleListener switches the
     * label between the two, so the wording always matches detailsAreVisible.
     */
    static final String SHOW_DETAILS_TEXT = "<html><strong>Show details ...</strong></html>";
    static final String HIDE_DETAILS_TEXT = "<html><strong>Hide details</strong></html>";
    /**
     * Package-private because DetailsToggleListener rewrites its text on every toggle.
     */
    final JLabel showDetailLbl;
    /**
     * Created empty in the constructor and filled only by setMessage.
     */
    private final JLabel messageLbl;
    /**
     * Starts false to agree with the grid being hidden and the label reading SHOW_DETAILS_TEXT at
     * construction; only DetailsToggleListener changes it.
     */
    boolean detailsAreVisible = false;

    /**
     * Map values are read once here and copied into labels as strings, so later changes to the map
     * are not shown. mouseAdapter may be null, and a null assetClass selects the default grid.
     */
    public DetailsPanel(Map map, MouseAdapter mouseAdapter, String assetClass) {
        this.setLayout(new BorderLayout());
        this.messageLbl = new JLabel();
        // Calling equals on the literal keeps a null assetClass from throwing and sends it to the
        // default grid. The match is case-sensitive, so "bonds" also gets the default grid.
        JPanel detailsPanel = "Bonds".equals(assetClass) ? this.createBondDetailsPanel(map) : this.createDefaultDetailsPanel(map);
        // Hidden so the panel opens collapsed. This must agree with detailsAreVisible being false;
        // otherwise the first click would switch the label to Hide while leaving an already
        // visible grid unchanged.
        detailsPanel.setVisible(false);
        this.showDetailLbl = new JLabel(SHOW_DETAILS_TEXT);
        // The hand cursor marks the label as clickable.
        this.showDetailLbl.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        // The toggle listener receives this panel and the grid, and changes both on each left
        // press.
        this.showDetailLbl.addMouseListener(new DetailsToggleListener(this, detailsPanel));
        // A caller-supplied adapter hears the same presses on the label as the toggle does, so
        // outside code can react to the clicks. When it is null, nothing extra is added.
        if (mouseAdapter != null) {
            this.showDetailLbl.addMouseListener(mouseAdapter);
        }
        JPanel messagePanel = new JPanel();
        messagePanel.add(this.messageLbl);
        // An empty title gives a framed box around the message with no caption text.
        messagePanel.setBorder(BorderFactory.createTitledBorder(""));
        // "North", "South" and "Center" are the string values of the BorderLayout region
        // constants.
        this.add(messagePanel, "North");
        // The toggle label sits at the left edge.
        JPanel togglePanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        togglePanel.add(this.showDetailLbl);
        this.showDetailLbl.setForeground(Color.BLACK);
        // Because the toggle is in South and the grid in Center, opening the grid places it
        // between the message and the toggle rather than below the toggle.
        this.add(togglePanel, "South");
        // BorderLayout skips invisible components, so while hidden the grid takes no space and the
        // panel's preferred height covers only the message and the toggle.
        this.add(detailsPanel, "Center");
    }

    /**
     * Lays out a 6-row by 3-column grid. Row 0 holds the two column headers at columns 1 and 2 and
     * leaves the corner empty. Column 0 holds five row titles in rows 1 to 5, column 1 holds the
     * Mvp_ values and column 2 holds the Es_ values.
     */
    private JPanel createBondDetailsPanel(Map map) {
        JPanel detailsPanel = new JPanel(new GridBagLayout());
        TitledBorder titledBorder = BorderFactory.createTitledBorder("Details");
        titledBorder.setTitleJustification(TitledBorder.CENTER);
        detailsPanel.setBorder(titledBorder);
        // The matte border draws a 1-pixel black line under the header text only, since its top,
        // left and right widths are zero.
        JLabel corporateBondLbl = new JLabel("Corporate Bond");
        corporateBondLbl.setHorizontalAlignment(SwingConstants.CENTER);
        corporateBondLbl.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, Color.BLACK));
        JLabel nonCorporateBondLbl = new JLabel("Non Corporate Bond");
        nonCorporateBondLbl.setHorizontalAlignment(SwingConstants.CENTER);
        nonCorporateBondLbl.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, Color.BLACK));
        // HTML paragraphs break the title over lines. This one takes three lines, so it sets its
        // row's height above that of the single-line value cells.
        JLabel unadjustedAddMarginTitleLbl = new JLabel("<html><body style='text-align: center'><p>Total Non</p><p>Adjusted</p><p>Additional Margin</p></body></html>");
        unadjustedAddMarginTitleLbl.setHorizontalAlignment(SwingConstants.CENTER);
        unadjustedAddMarginTitleLbl.setVerticalAlignment(SwingConstants.CENTER);
        JLabel adjustmentFactorTitleLbl = new JLabel("<html><body style='text-align: center'><p>Adjustment Factor</p></body></html>");
        adjustmentFactorTitleLbl.setHorizontalAlignment(SwingConstants.CENTER);
        adjustmentFactorTitleLbl.setVerticalAlignment(SwingConstants.CENTER);
        JLabel adjustedAddMarginTitleLbl = new JLabel("<html><body style='text-align: center'><p>Adjusted</p><p>Additional Margin</p></body></html>");
        adjustedAddMarginTitleLbl.setHorizontalAlignment(SwingConstants.CENTER);
        adjustedAddMarginTitleLbl.setVerticalAlignment(SwingConstants.CENTER);
        JLabel mtmMarginTitleLbl = new JLabel("<html><body style='text-align: center'><p>Mark to Market</p><p>Margin</p></body></html>");
        mtmMarginTitleLbl.setHorizontalAlignment(SwingConstants.CENTER);
        mtmMarginTitleLbl.setVerticalAlignment(SwingConstants.CENTER);
        JLabel totalMarginTitleLbl = new JLabel("<html><body style='text-align: center'><p>Partial Initial</p><p>Margin</p></body></html>");
        totalMarginTitleLbl.setHorizontalAlignment(SwingConstants.CENTER);
        totalMarginTitleLbl.setVerticalAlignment(SwingConstants.CENTER);
        // A missing key yields null, and a label built from null shows no text. A value that is
        // not a String fails the cast with ClassCastException.
        String mvpUnadjustedAddMargin = (String)map.get("Mvp_AnadjustedAddMargin");
        String esUnadjustedAddMargin = (String)map.get("Es_AnadjustedAddMargin");
        String mvpAdjustmentFactor = (String)map.get("Mvp_AdjustmentFactor");
        // The percent sign is added only to non-blank text. For example, "12.5" becomes "12.5 %",
        // while null or "   " stays as it is, so an absent factor never shows a lone "%".
        if (mvpAdjustmentFactor != null && !mvpAdjustmentFactor.trim().isEmpty()) {
            mvpAdjustmentFactor = mvpAdjustmentFactor + " %";
        }
        String esAdjustmentFactor = (String)map.get("Es_AdjustmentFactor");
        if (esAdjustmentFactor != null && !esAdjustmentFactor.trim().isEmpty()) {
            esAdjustmentFactor = esAdjustmentFactor + " %";
        }
        String mvpAdjustedAddMargin = (String)map.get("Mvp_AdjustedAddMargin");
        String esAdjustedAddMargin = (String)map.get("Es_AdjustedAddMargin");
        String mvpMtmMargin = (String)map.get("Mvp_MtmMargin");
        String esMtmMargin = (String)map.get("Es_MtmMargin");
        String mvpTotalMargin = (String)map.get("Mvp_TotalMargin");
        String esTotalMargin = (String)map.get("Es_TotalMargin");
        // Every value label is centered and black. Each Mvp_ value goes to column 1 and its Es_
        // partner to column 2 of the same row.
        JLabel mvpUnadjustedAddMarginLbl = new JLabel(mvpUnadjustedAddMargin);
        mvpUnadjustedAddMarginLbl.setHorizontalAlignment(SwingConstants.CENTER);
        mvpUnadjustedAddMarginLbl.setForeground(Color.BLACK);
        JLabel esUnadjustedAddMarginLbl = new JLabel(esUnadjustedAddMargin);
        esUnadjustedAddMarginLbl.setHorizontalAlignment(SwingConstants.CENTER);
        esUnadjustedAddMarginLbl.setForeground(Color.BLACK);
        JLabel mvpAdjustmentFactorLbl = new JLabel(mvpAdjustmentFactor);
        mvpAdjustmentFactorLbl.setHorizontalAlignment(SwingConstants.CENTER);
        mvpAdjustmentFactorLbl.setForeground(Color.BLACK);
        JLabel esAdjustmentFactorLbl = new JLabel(esAdjustmentFactor);
        esAdjustmentFactorLbl.setHorizontalAlignment(SwingConstants.CENTER);
        esAdjustmentFactorLbl.setForeground(Color.BLACK);
        JLabel mvpAdjustedAddMarginLbl = new JLabel(mvpAdjustedAddMargin);
        mvpAdjustedAddMarginLbl.setHorizontalAlignment(SwingConstants.CENTER);
        mvpAdjustedAddMarginLbl.setForeground(Color.BLACK);
        JLabel esAdjustedAddMarginLbl = new JLabel(esAdjustedAddMargin);
        esAdjustedAddMarginLbl.setHorizontalAlignment(SwingConstants.CENTER);
        esAdjustedAddMarginLbl.setForeground(Color.BLACK);
        JLabel mvpMtmMarginLbl = new JLabel(mvpMtmMargin);
        mvpMtmMarginLbl.setHorizontalAlignment(SwingConstants.CENTER);
        mvpMtmMarginLbl.setForeground(Color.BLACK);
        JLabel esMtmMarginLbl = new JLabel(esMtmMargin);
        esMtmMarginLbl.setHorizontalAlignment(SwingConstants.CENTER);
        esMtmMarginLbl.setForeground(Color.BLACK);
        JLabel mvpTotalMarginLbl = new JLabel(mvpTotalMargin);
        mvpTotalMarginLbl.setHorizontalAlignment(SwingConstants.CENTER);
        mvpTotalMarginLbl.setForeground(Color.BLACK);
        JLabel esTotalMarginLbl = new JLabel(esTotalMargin);
        esTotalMarginLbl.setHorizontalAlignment(SwingConstants.CENTER);
        esTotalMarginLbl.setForeground(Color.BLACK);
        // One constraints object is reused for every add. GridBagLayout copies the constraints
        // when a component is added, so changing gridx and gridy afterwards does not move earlier
        // cells. The top inset puts 10 pixels between rows.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        // HORIZONTAL fill stretches each label across its cell, so the header underline runs the
        // full width of its column.
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        // Besides the 10-pixel row gap, the left inset of 5 and right inset of 2 pixels separate
        // neighbouring columns.
        gridBagConstraints.insets = new Insets(10, 5, 0, 2);
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridx = 1;
        // Nothing is added at gridx 0, gridy 0, so the header row begins over the first value
        // column.
        detailsPanel.add(corporateBondLbl, gridBagConstraints);
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridx = 2;
        detailsPanel.add(nonCorporateBondLbl, gridBagConstraints);
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridx = 0;
        detailsPanel.add(unadjustedAddMarginTitleLbl, gridBagConstraints);
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridx = 0;
        detailsPanel.add(adjustmentFactorTitleLbl, gridBagConstraints);
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridx = 0;
        detailsPanel.add(adjustedAddMarginTitleLbl, gridBagConstraints);
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridx = 0;
        detailsPanel.add(mtmMarginTitleLbl, gridBagConstraints);
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridx = 0;
        detailsPanel.add(totalMarginTitleLbl, gridBagConstraints);
        // Cell positions come only from gridx and gridy, so adding all the titles before the
        // values does not change where anything lands.
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridx = 1;
        detailsPanel.add(mvpUnadjustedAddMarginLbl, gridBagConstraints);
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridx = 2;
        detailsPanel.add(esUnadjustedAddMarginLbl, gridBagConstraints);
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridx = 1;
        detailsPanel.add(mvpAdjustmentFactorLbl, gridBagConstraints);
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridx = 2;
        detailsPanel.add(esAdjustmentFactorLbl, gridBagConstraints);
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridx = 1;
        detailsPanel.add(mvpAdjustedAddMarginLbl, gridBagConstraints);
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridx = 2;
        detailsPanel.add(esAdjustedAddMarginLbl, gridBagConstraints);
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridx = 1;
        detailsPanel.add(mvpMtmMarginLbl, gridBagConstraints);
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridx = 2;
        detailsPanel.add(esMtmMarginLbl, gridBagConstraints);
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridx = 1;
        detailsPanel.add(mvpTotalMarginLbl, gridBagConstraints);
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridx = 2;
        detailsPanel.add(esTotalMarginLbl, gridBagConstraints);
        return detailsPanel;
    }

    /**
     * Uses the same row titles and layout as the bond grid, but with a single value column read
     * from unprefixed keys. The last title reads Initial Margin rather than Partial Initial
     * Margin, and a strut fills the third column.
     */
    private JPanel createDefaultDetailsPanel(Map map) {
        JPanel detailsPanel = new JPanel(new GridBagLayout());
        TitledBorder titledBorder = BorderFactory.createTitledBorder("Details");
        titledBorder.setTitleJustification(TitledBorder.CENTER);
        detailsPanel.setBorder(titledBorder);
        JLabel corporateBondLbl = new JLabel("Corporate Bond");
        corporateBondLbl.setHorizontalAlignment(SwingConstants.CENTER);
        corporateBondLbl.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, Color.BLACK));
        JLabel unadjustedAddMarginTitleLbl = new JLabel("<html><body style='text-align: center'><p>Total Non</p><p>Adjusted</p><p>Additional Margin</p></body></html>");
        unadjustedAddMarginTitleLbl.setHorizontalAlignment(SwingConstants.CENTER);
        unadjustedAddMarginTitleLbl.setVerticalAlignment(SwingConstants.CENTER);
        JLabel adjustmentFactorTitleLbl = new JLabel("<html><body style='text-align: center'><p>Adjustment Factor</p></body></html>");
        adjustmentFactorTitleLbl.setHorizontalAlignment(SwingConstants.CENTER);
        adjustmentFactorTitleLbl.setVerticalAlignment(SwingConstants.CENTER);
        JLabel adjustedAddMarginTitleLbl = new JLabel("<html><body style='text-align: center'><p>Adjusted</p><p>Additional Margin</p></body></html>");
        adjustedAddMarginTitleLbl.setHorizontalAlignment(SwingConstants.CENTER);
        adjustedAddMarginTitleLbl.setVerticalAlignment(SwingConstants.CENTER);
        JLabel mtmMarginTitleLbl = new JLabel("<html><body style='text-align: center'><p>Mark to Market</p><p>Margin</p></body></html>");
        mtmMarginTitleLbl.setHorizontalAlignment(SwingConstants.CENTER);
        mtmMarginTitleLbl.setVerticalAlignment(SwingConstants.CENTER);
        JLabel totalMarginTitleLbl = new JLabel("<html><body style='text-align: center'><p>Initial Margin</p></body></html>");
        totalMarginTitleLbl.setHorizontalAlignment(SwingConstants.CENTER);
        totalMarginTitleLbl.setVerticalAlignment(SwingConstants.CENTER);
        // These keys carry no Mvp_ or Es_ prefix, and the mark-to-market key is spelled MTMMargin,
        // unlike Mvp_MtmMargin in the bond grid.
        String unadjustedAddMargin = (String)map.get("AnadjustedAddMargin");
        String adjustmentFactor = (String)map.get("AdjustmentFactor");
        // Same rule as the bond grid: only non-blank text gets the " %" suffix, so null and blank
        // values show no sign.
        if (adjustmentFactor != null && !adjustmentFactor.trim().isEmpty()) {
            adjustmentFactor = adjustmentFactor + " %";
        }
        String adjustedAddMargin = (String)map.get("AdjustedAddMargin");
        String mtmMargin = (String)map.get("MTMMargin");
        String totalMargin = (String)map.get("TotalMargin");
        JLabel unadjustedAddMarginLbl = new JLabel(unadjustedAddMargin);
        unadjustedAddMarginLbl.setHorizontalAlignment(SwingConstants.CENTER);
        unadjustedAddMarginLbl.setForeground(Color.BLACK);
        JLabel adjustmentFactorLbl = new JLabel(adjustmentFactor);
        adjustmentFactorLbl.setHorizontalAlignment(SwingConstants.CENTER);
        adjustmentFactorLbl.setForeground(Color.BLACK);
        JLabel adjustedAddMarginLbl = new JLabel(adjustedAddMargin);
        adjustedAddMarginLbl.setHorizontalAlignment(SwingConstants.CENTER);
        adjustedAddMarginLbl.setForeground(Color.BLACK);
        JLabel mtmMarginLbl = new JLabel(mtmMargin);
        mtmMarginLbl.setHorizontalAlignment(SwingConstants.CENTER);
        mtmMarginLbl.setForeground(Color.BLACK);
        JLabel totalMarginLbl = new JLabel(totalMargin);
        totalMarginLbl.setHorizontalAlignment(SwingConstants.CENTER);
        totalMarginLbl.setForeground(Color.BLACK);
        // An invisible strut 130 pixels wide, placed in column 2, reserves that much empty width
        // to the right of the single value column.
        Component strut = Box.createHorizontalStrut(130);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(10, 5, 0, 2);
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridx = 1;
        detailsPanel.add(corporateBondLbl, gridBagConstraints);
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridx = 0;
        detailsPanel.add(unadjustedAddMarginTitleLbl, gridBagConstraints);
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridx = 0;
        detailsPanel.add(adjustmentFactorTitleLbl, gridBagConstraints);
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridx = 0;
        detailsPanel.add(adjustedAddMarginTitleLbl, gridBagConstraints);
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridx = 0;
        detailsPanel.add(mtmMarginTitleLbl, gridBagConstraints);
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridx = 0;
        detailsPanel.add(totalMarginTitleLbl, gridBagConstraints);
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridx = 1;
        detailsPanel.add(unadjustedAddMarginLbl, gridBagConstraints);
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridx = 1;
        detailsPanel.add(adjustmentFactorLbl, gridBagConstraints);
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridx = 1;
        detailsPanel.add(adjustedAddMarginLbl, gridBagConstraints);
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridx = 1;
        detailsPanel.add(mtmMarginLbl, gridBagConstraints);
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridx = 1;
        detailsPanel.add(totalMarginLbl, gridBagConstraints);
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridx = 2;
        // gridheight 5 makes the strut span rows 1 to 5. It is set only after every other add,
        // because the reused constraints would otherwise give each later label a five-row span
        // too.
        gridBagConstraints.gridheight = 5;
        detailsPanel.add(strut, gridBagConstraints);
        return detailsPanel;
    }

    /**
     * Replaces the top message. The text may be HTML like the toggle texts, and null or "" leaves
     * the line blank.
     */
    public void setMessage(String message) {
        this.messageLbl.setText(message);
    }
}
