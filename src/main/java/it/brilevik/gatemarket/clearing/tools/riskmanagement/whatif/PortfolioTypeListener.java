/*
 * Passes the action command of each portfolio radio button event, EMPTY_PORTFOLIO or
 * EXISTING_PORTFOLIO, unchanged to the controller's cD method.
 */
package it.brilevik.gatemarket.clearing.tools.riskmanagement.whatif;

import it.brilevik.gatemarket.clearing.tools.riskmanagement.common.u;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PortfolioTypeListener
implements ActionListener {
    final u controller;
    final PortfolioSelectionPanel owner;

    PortfolioTypeListener(PortfolioSelectionPanel portfolioSelectionPanel, u controller) {
        this.owner = portfolioSelectionPanel;
        this.controller = controller;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        // The command string, not the source button, identifies the choice, so one instance serves
        // both buttons.
        this.controller.cD(actionEvent.getActionCommand());
    }
}
