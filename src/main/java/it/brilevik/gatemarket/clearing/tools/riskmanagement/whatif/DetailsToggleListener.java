/*
 * Flips a DetailsPanel's details grid between shown and hidden on each left mouse press. It keeps
 * the owner's detailsAreVisible flag, the toggle label's text and the grid's visibility in step,
 * then lays the owner out again.
 */
package it.brilevik.gatemarket.clearing.tools.riskmanagement.whatif;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

class DetailsToggleListener
extends MouseAdapter {
    final JPanel detailsPanel;
    final DetailsPanel owner;

    DetailsToggleListener(DetailsPanel owner, JPanel detailsPanel) {
        this.owner = owner;
        this.detailsPanel = detailsPanel;
    }

    @Override
    public void mousePressed(MouseEvent mouseEvent) {
        // Middle and right presses are ignored.
        if (SwingUtilities.isLeftMouseButton(mouseEvent)) {
            this.owner.detailsAreVisible = !this.owner.detailsAreVisible;
            if (this.owner.detailsAreVisible) {
                this.owner.showDetailLbl.setText(DetailsPanel.HIDE_DETAILS_TEXT);
            } else {
                this.owner.showDetailLbl.setText(DetailsPanel.SHOW_DETAILS_TEXT);
            }
            this.detailsPanel.setVisible(this.owner.detailsAreVisible);
            // revalidate is needed because BorderLayout reassigns space only on layout; without it
            // the grid's old space would stay as it was until some other change triggered a
            // layout.
            this.owner.revalidate();
            this.owner.repaint();
        }
    }
}
